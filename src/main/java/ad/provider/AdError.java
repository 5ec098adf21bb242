/*
 * Immutable pair of an ad SDK's numeric failure code and its message, passed to
 * AdLoadCallback.onError and RewardListener.onError.
 */
package ad.provider;

/**
 * Why an ad failed, with the SDK's code and message.
 */
public final class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
