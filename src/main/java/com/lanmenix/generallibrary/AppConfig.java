package com.lanmenix.generallibrary;

/**
 * The app's switches for ads and rewards.
 */
public interface AppConfig {
    boolean isUseAds();

    void setUseAds(boolean useAds);

    boolean isUseRewards();

    void setUseRewards(boolean value);
}
