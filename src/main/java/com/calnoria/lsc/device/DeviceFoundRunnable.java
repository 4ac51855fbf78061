/*
 * Posted to the UI thread once per scan result; it forwards the device to the activity only while
 * scanning is true, which drops late results.
 */
package com.calnoria.lsc.device;

import android.bluetooth.BluetoothDevice;

class DeviceFoundRunnable implements Runnable {
    ScanCallback callback;
    BluetoothDevice device;

    DeviceFoundRunnable(ScanCallback callback, BluetoothDevice device) {
        this.callback = callback;
        this.device = device;
    }

    @Override
    public void run() {
        if (callback.activity.scanning) {//不让手动停止扫描后在回调里继续添加设备
            callback.activity.onDeviceFound(device);
        }
    }
}
