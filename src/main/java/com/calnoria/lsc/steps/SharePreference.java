/*
 * Stores and reads string values in four separate private SharedPreferences files named config,
 * guide, bra and notice. Each static method opens its file on first use with the Context passed in
 * and caches the handle in a static field, so later calls reuse it whatever Context they pass.
 * Saves and clears use commit, which writes synchronously and blocks the caller until done. Only
 * config and notice have a clear method.
 */
package com.calnoria.lsc.steps;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreference {

    /**
     * Each handle stays null until the first method that touches its file runs.
     */
    private static SharedPreferences configPreferences = null;
    private static SharedPreferences guidePreferences = null;
    private static SharedPreferences braPreferences = null;
    private static SharedPreferences noticePreferences = null;

    public static void saveConfig(Context context,String key, String value) {
        if (configPreferences == null)
            configPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // commit returns whether the write succeeded, and that result is discarded here.
        configPreferences.edit().putString(key, value).commit();
    }

    public static String getConfig(Context context, String key, String defaultValue) {
        if (configPreferences == null)
            configPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Returns defaultValue when the key is absent. A value stored under the key with a
        // non-string type makes getString throw ClassCastException.
        return configPreferences.getString(key, defaultValue);
    }

    public static void clearConfig(Context context) {
        if (configPreferences == null)
            configPreferences = context.getSharedPreferences("config",Context.MODE_PRIVATE);
        // Removes every key in the config file and leaves the other three files untouched.
        configPreferences.edit().clear().commit();
    }

    public static void saveGuide(Context context,String key, String value) {
        if (guidePreferences == null)
            guidePreferences = context.getSharedPreferences("guide", Context.MODE_PRIVATE);
        guidePreferences.edit().putString(key, value).commit();
    }

    public static String getGuide(Context context, String key, String defaultValue) {
        if (guidePreferences == null)
            guidePreferences = context.getSharedPreferences("guide", Context.MODE_PRIVATE);
        // Same lookup rules as getConfig, applied to the guide file.
        return guidePreferences.getString(key, defaultValue);
    }

    public static void saveBra(Context context,String key, String value) {
        if (braPreferences == null)
            braPreferences = context.getSharedPreferences("bra", Context.MODE_PRIVATE);
        braPreferences.edit().putString(key, value).commit();
    }

    public static String getBra(Context context, String key, String defaultValue) {
        if (braPreferences == null)
            braPreferences = context.getSharedPreferences("bra", Context.MODE_PRIVATE);
        // Same lookup rules as getConfig, applied to the bra file.
        return braPreferences.getString(key, defaultValue);
    }

    public static void saveNotice(Context context,String key, String value) {
        if (noticePreferences == null)
            noticePreferences = context.getSharedPreferences("notice", Context.MODE_PRIVATE);
        noticePreferences.edit().putString(key, value).commit();
    }

    public static String getNotice(Context context, String key, String defaultValue) {
        if (noticePreferences == null)
            noticePreferences = context.getSharedPreferences("notice", Context.MODE_PRIVATE);
        return noticePreferences.getString(key, defaultValue);
    }

    public static void clearNotice(Context context) {
        if (noticePreferences == null)
            noticePreferences = context.getSharedPreferences("notice",Context.MODE_PRIVATE);
        // Removes every key in the notice file and leaves the other three files untouched.
        noticePreferences.edit().clear().commit();
    }
}
