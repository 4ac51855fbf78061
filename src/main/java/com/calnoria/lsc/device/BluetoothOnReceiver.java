package com.calnoria.lsc.device;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Starts the scan once the Bluetooth switch that the screen turned on is on. */
class BluetoothOnReceiver extends BroadcastReceiver {
    final BleConnectActivity activity;

    BluetoothOnReceiver(BleConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
            activity.setScanning(true);
        }
    }
}
