/*
 * Holds the ads and rewards switches, read once from SharedPreferences, with both defaulting to
 * true.
 */
package com.lanmenix.generallibrary;

import android.content.SharedPreferences;

public class BaseConfig implements AppConfig{
    public static final String USE_ADS = "use_ads";
    private static final String USE_REWARDS= "use_rewards";
    private boolean useAds;
    private boolean useRewards;

    /**
     * The setters change only these fields and write nothing back to prefs, so a new BaseConfig
     * reads the stored values again.
     */
    public BaseConfig(SharedPreferences prefs){
        this.useAds = prefs.getBoolean(USE_ADS, true); //default true
        this.useRewards = prefs.getBoolean(USE_REWARDS, true); //default true
    }

    @Override
    public boolean isUseAds() { return useAds;
    }

    @Override
    public void setUseAds(boolean useAds) { this.useAds = useAds;
    }

    @Override
    public boolean isUseRewards() { return useRewards;
    }

    @Override
    public void setUseRewards(boolean value) { this.useRewards = value;
    }
}
