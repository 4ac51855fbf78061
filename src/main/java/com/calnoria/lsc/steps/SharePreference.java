package com.calnoria.lsc.steps;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over four private preference files: config, guide, bra and notice.
 */
public class SharePreference {

    private static SharedPreferences sharedPreferencesA = null;
    private static SharedPreferences sharedPreferencesB = null;
    private static SharedPreferences sharedPreferencesC = null;
    private static SharedPreferences sharedPreferencesD = null;

    /**
     * Each file is fetched once and cached in a static field; the context is only used on that
     * first call, and later calls ignore it.
     */
    public static void saveConfig(Context context,String key, String value) {
        if (sharedPreferencesA == null)
            sharedPreferencesA = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // commit() writes synchronously and blocks the calling thread until the write is done.
        sharedPreferencesA.edit().putString(key, value).commit();
    }

    public static String getConfig(Context context, String key, String defaultValue) {
        if (sharedPreferencesA == null)
            sharedPreferencesA = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Returns defaultValue when the key is absent.
        return sharedPreferencesA.getString(key, defaultValue);
    }

    /**
     * Removes every key in config only; the other files are untouched.
     */
    public static void clearConfig(Context context) {
        if (sharedPreferencesA == null)
            sharedPreferencesA = context.getSharedPreferences("config",Context.MODE_PRIVATE);
        sharedPreferencesA.edit().clear().commit();
    }

    public static void saveGuide(Context context,String key, String value) {
        if (sharedPreferencesB == null)
            sharedPreferencesB = context.getSharedPreferences("guide", Context.MODE_PRIVATE);
        sharedPreferencesB.edit().putString(key, value).commit();
    }

    public static String getGuide(Context context, String key, String defaultValue) {
        if (sharedPreferencesB == null)
            sharedPreferencesB = context.getSharedPreferences("guide", Context.MODE_PRIVATE);
        return sharedPreferencesB.getString(key, defaultValue);
    }

    public static void saveBra(Context context,String key, String value) {
        if (sharedPreferencesC == null)
            sharedPreferencesC = context.getSharedPreferences("bra", Context.MODE_PRIVATE);
        sharedPreferencesC.edit().putString(key, value).commit();
    }

    public static String getBra(Context context, String key, String defaultValue) {
        if (sharedPreferencesC == null)
            sharedPreferencesC = context.getSharedPreferences("bra", Context.MODE_PRIVATE);
        return sharedPreferencesC.getString(key, defaultValue);
    }

    public static void saveNotice(Context context,String key, String value) {
        if (sharedPreferencesD == null)
            sharedPreferencesD = context.getSharedPreferences("notice", Context.MODE_PRIVATE);
        sharedPreferencesD.edit().putString(key, value).commit();
    }

    public static String getNotice(Context context, String key, String defaultValue) {
        if (sharedPreferencesD == null)
            sharedPreferencesD = context.getSharedPreferences("notice", Context.MODE_PRIVATE);
        return sharedPreferencesD.getString(key, defaultValue);
    }

    /**
     * Clears every key in notice; config, guide and bra stay as they are.
     */
    public static void clearNotice(Context context) {
        if (sharedPreferencesD == null)
            sharedPreferencesD = context.getSharedPreferences("notice",Context.MODE_PRIVATE);
        sharedPreferencesD.edit().clear().commit();
    }
}
