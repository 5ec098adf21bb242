package cn.a.lib.app.delegate;

/**
 * A part of the app that the application hands its lifecycle to (MainApplication.delegates).
 */
public interface IApplicationDelegate {
}
