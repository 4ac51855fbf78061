/*
 * Action strings for broadcasts within the app; ItemClickListener sends ACTION_RESULT_BLE_DEVICE
 * with the chosen BluetoothDevice under the extra key device.
 */
package com.calnoria.lsc.device;

public class IntentActions {

    public static final String ACTION_RESULT_BLE_DEVICE = "TAG_RESULT_BLE_DEVICE_ACTION";

    public static final String ACTION_SEND_PPG = "TAG_SEND_PPG_ACTION";

    public static final String ACTION_SEND_ECG = "TAG_SEND_ECG_ACTION";

    public static final String ACTION_SEND_HEART = "TAG_SEND_HEART_ACTION";

    public static final String ACTION_SEND_PHOTO = "TAG_SEND_PHOTO_ACTION";

    public static final String ACTION_UPDATE_DEVICE_FILE_STATE_SUCCESS = "TAG_UPDATE_DEVICE_FILE_STATE_SUCCESS";


}
