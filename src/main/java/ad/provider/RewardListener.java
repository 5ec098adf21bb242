/*
 * Implemented by callers of InterstitialAdvFactory.loadReward; failures arrive as an AdError
 * carrying the SDK's code.
 */
package ad.provider;

/**
 * Hears a reward video: loaded, played to the end, reward given, closed, or failed.
 */
public interface RewardListener {

    void onError(AdError error);

    void onAdLoaded();

    void onVideoComplete();

    void onRewardVerify();

    void onAdClose();
}
