package com.calvotia.read.dokit;

/**
 * Dev builds' rewarded-ad fallback switch (RewardAdView reads it): when set, ads load a unit that
 * never fills, so the H5 fallback shows. Nothing sets it in this build; it stays off.
 */
public final class RewardFallbackKit {
    public static boolean sFallback;
}
