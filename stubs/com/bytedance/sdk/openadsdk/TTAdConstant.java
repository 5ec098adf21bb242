package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK (see TTAdSdk): the screen orientation of a video slot.
 */
public final class TTAdConstant {

    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }
}
