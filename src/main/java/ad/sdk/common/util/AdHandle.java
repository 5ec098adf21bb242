/*
 * Has one method, so AdHandleFactory builds it from a Runnable.
 */
package ad.sdk.common.util;

/**
 * What a native ad load hands back: destroy() frees the ad.
 */
public interface AdHandle {

    void destroy();
}
