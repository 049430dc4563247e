/*
 * Loads 31 belief strings from shared preferences, under keys "belief0" to "belief30". A missing
 * key falls back to the matching entry of Constants.DEFAULT_BELIEF_STRINGS. getBeliefHashMap
 * rereads the preferences on each call, so values saved elsewhere show up on the next call.
 */
package com.lanmenix.generallibrary;

import android.content.SharedPreferences;

import java.util.HashMap;

public class BeliefMap {
    private static final String BELIEF_BASE_KEY = "belief";
    public static final int BELIEF_COUNT = 31;

    private SharedPreferences sharedPreferences;

    private HashMap<Integer, String> beliefHashMap;

    public BeliefMap (SharedPreferences prefs) {
        sharedPreferences = prefs;
        beliefHashMap = new HashMap<Integer, String>();
        loadBeliefs(sharedPreferences);
    }

    private void loadBeliefs (SharedPreferences prefs) {
        beliefHashMap.put(0, prefs.getString(BELIEF_BASE_KEY, 
                Constants.DEFAULT_BELIEF_STRINGS[0]));
        for (int i = 0; i < BELIEF_COUNT; i++) {
            beliefHashMap.put(i, 
                    prefs.getString(BELIEF_BASE_KEY + Integer.toString(i), 
                            Constants.DEFAULT_BELIEF_STRINGS[i]));
        }
    }

    public HashMap<Integer, String> getBeliefHashMap () {
        loadBeliefs(sharedPreferences);
        return beliefHashMap;
    }



}
