/*
 * Adapts any Runnable into an AdHandle; destroy() runs it each time it is called.
 */
package ad.sdk.common.util;

public final class AdHandleFactory {

    private AdHandleFactory() {
    }

    /**
     * A handle whose destroy() runs the given action.
     */
    public static AdHandle create(Runnable onDestroy) {
        return onDestroy::run;
    }
}
