/*
 * Receives LE scan results from the Bluetooth stack and moves each one onto the UI thread as a
 * DeviceFoundRunnable; the signal strength and scan record bytes are ignored.
 */
package com.calnoria.lsc.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class ScanCallback implements BluetoothAdapter.LeScanCallback {
    public BleConnectActivity activity;

    ScanCallback(BleConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        //设备扫描回调
        activity.runOnUiThread(new DeviceFoundRunnable(this, device));
    }
}
