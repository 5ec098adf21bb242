package app.core;

/**
 * A screen that receives letters through the Notifier.
 */
public interface NotifyDestination {
}
