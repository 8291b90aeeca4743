/*
 * Holds one lazily created instance that opens the private quick_card_base_data preferences from
 * QuickCardManager's context and offers int and string get and put helpers. initInstance must run
 * before getInstance or getPrefs return anything but null. The helpers act on whichever
 * SharedPreferences they are given, and writes use apply(), which saves to disk in the background.
 */
package com.meizu.flyme.quickcardsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meizu.flyme.quickcardsdk.QuickCardManager;

public class QuickCardPrefs {
    private static volatile QuickCardPrefs instance;
    /**
     * Static but set by the constructor, so it stays null until initInstance runs.
     */
    private static SharedPreferences prefs;

    private QuickCardPrefs() {
        prefs = QuickCardManager.getInstance().getContext().getSharedPreferences("quick_card_base_data", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs() {
        return prefs;
    }

    public static QuickCardPrefs getInstance() {
        return instance;
    }

    /**
     * Double-checked locking on the volatile instance creates it at most once across threads.
     */
    public static void initInstance() {
        if (instance == null) {
            synchronized (QuickCardPrefs.class) {
                if (instance == null) {
                    instance = new QuickCardPrefs();
                }
            }
        }
    }

    public int getInt(SharedPreferences prefs, String theKey, int defaultValue) {
        return prefs.getInt(theKey, defaultValue);
    }

    public String getString(SharedPreferences prefs, String theKey) {
        return prefs.getString(theKey, "");
    }

    public void putString(SharedPreferences prefs, String theKey, String theString) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(theKey, theString);
        editor.apply();
    }

    public void putInt(SharedPreferences prefs, String theKey, int theInt) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(theKey, theInt);
        editor.apply();
    }
}
