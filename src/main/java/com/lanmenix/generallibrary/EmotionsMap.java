package com.lanmenix.generallibrary;

import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Maps emotion index 0..17 to the name of its emotion list, read from preference "emotion"+index
 * with Constants.EMOTIONS_STRINGS[index] as fallback. The twin of BeliefMap.
 */
public class EmotionsMap {
    private static final String EMOTION_BASE_KEY = "emotion";

    private SharedPreferences sharedPreferences;

    private HashMap<Integer, String> emotionsHashMap;

    public EmotionsMap (SharedPreferences prefs) {
        sharedPreferences = prefs;
        emotionsHashMap = new HashMap<Integer, String>();
        loadEmotions(sharedPreferences);
    }

    private void loadEmotions (SharedPreferences prefs) {
        for (int i = 0; i < Constants.EMOTIONS_COUNT; i++) {
            emotionsHashMap.put(i,
                    prefs.getString(EMOTION_BASE_KEY + Integer.toString(i),
                            Constants.EMOTIONS_STRINGS[i]));
        }
    }

    /**
     * Reloads from preferences on each call and returns the same map instance.
     */
    public HashMap<Integer, String> getEmotionsHashMap () {
        loadEmotions(sharedPreferences);
        return emotionsHashMap;
    }
}
