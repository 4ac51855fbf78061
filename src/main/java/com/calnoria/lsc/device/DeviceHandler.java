/*
 * Main-thread handler for the scan screen. MSG_DEVICE_FOUND adds a named device to the list when
 * hasUnderscoreFifthFromEnd accepts its name, then refreshes the list; MSG_FINISH closes the
 * activity.
 */
package com.calnoria.lsc.device;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;

class DeviceHandler extends Handler {
    final BleConnectActivity activity;

    DeviceHandler(BleConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case BleConnectActivity.MSG_DEVICE_FOUND:
                BluetoothDevice device = (BluetoothDevice) msg.obj;
                final String deviceName = device.getName();
                if (null != deviceName && deviceName.length() > 0) {
                    if (deviceName.length() > 0 && hasUnderscoreFifthFromEnd(deviceName)) {
                        //添加设备到列表中
                        activity.bleListAdapter.addDevice(device);
                        activity.bleListAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case BleConnectActivity.MSG_FINISH:
                activity.finish();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

    // true when the fifth character from the end of the name is "_"
    public static boolean hasUnderscoreFifthFromEnd(String str) {
        boolean flag = false;
        if (null != str) {
            if (!str.equals("")) {
                if (str.length() < 5) {
                    return flag;
                }
                // Takes the single character at index length minus 5. For Band_A1B2, with length
                // 9, that is substring(4, 5), an underscore, so the result is true; null, empty
                // strings and names shorter than 5 characters give false.
                final String marker = str.substring(str.length() - 5, str.length() - 4);
                if (marker.equals("_")) {
                    flag = true;
                }
            }
        }
        return flag;
    }
}
