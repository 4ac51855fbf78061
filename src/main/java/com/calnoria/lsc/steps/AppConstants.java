/*
 * Collects shared static settings: sample limits and buffer sizes, filter and scaling values,
 * intent extra keys, message and request codes, run states, and storage paths under external
 * storage. Fields not marked final can be reassigned at run time by any caller.
 */
package com.calnoria.lsc.steps;

import android.os.Environment;

public class  AppConstants {


    public static final int ECG_SAMPLE_LIMIT_A = 170;
    public static final int ECG_SAMPLE_LIMIT_B = 65;
    public static int sampleMax = 28000;
    public static int sampleMin = 4000;
    public static int sampleBufferSize = 8000;
    public static final int DEFAULT_CHANNEL_COUNT = 100;
    public static boolean debugEnabled = false;
    public static int filterOrder = 10;
    public static float scaleFactorA = 0.03825f;
    public static float thresholdA = 900.0f;

    public static float scaleFactorB = 3.85f;
    public static float thresholdB = 900.0f;

    public static int refreshIntervalMs = 1000;

    public static String EXTRA_TAG_NAME = "intent.tag.name";
    public static String EXTRA_TAG_TYPE = "intent.tag.type";

    public static final int MSG_CODE_A = 301;
    public static final int MSG_CODE_B = 302;
    public static final int MSG_CODE_C = 303;

    public static final int REQUEST_CODE = 101;

    public final static int STATE_IDLE = 0;
    public final static int STATE_RUNNING = 1;
    public final static int STATE_DONE = 2;

    /**
     * Computed once when the class initializes, so later changes to sampleMax or sampleMin do not
     * update it. With the starting values it is 24 + 1 = 25.
     */
    public static int sampleStepCount = (sampleMax - sampleMin) / 1000 + 1; // (28000 - 4000) / 1000 + 1

    /**
     * The directory's File is joined as a string, giving its path followed by /wear_heart/. The
     * two subdirectory paths below it have no trailing slash.
     */
    public static String ROOT_DIR = Environment.getExternalStorageDirectory() + "/wear_heart/";
    public static String ECG_DATA_DIR = ROOT_DIR + "ecgdata";
    public static String SCREENSHOT_DIR = ROOT_DIR + "screenshot";

}
