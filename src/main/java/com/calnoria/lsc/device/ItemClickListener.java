/*
 * Handles a tap on a listed device: it stops the scan, broadcasts the device with
 * ACTION_RESULT_BLE_DEVICE and closes the screen shortly after.
 */
package com.calnoria.lsc.device;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    public static final String KEY_DEVICE_INFO = "device";
    BleConnectActivity activity;

    ItemClickListener(BleConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.setScanning(false);
        final BluetoothDevice device = activity.bleListAdapter.getDevice(position);
        Intent intent = new Intent();
        intent.setAction(IntentActions.ACTION_RESULT_BLE_DEVICE);
        intent.putExtra(KEY_DEVICE_INFO, device);
        activity.sendBroadcast(intent);
        // The finish runs 300 ms later through deviceHandler, so the removeCallbacksAndMessages
        // call in onDestroy also cancels it if it has not yet run.
        activity.deviceHandler.postDelayed(new FinishRunnable(this), 300);
    }
}
