/*
 * Timed end of a scan, posted by setScanning: it resets the scan UI and stops the LE scan using
 * the activity's shared callback.
 */
package com.calnoria.lsc.device;

class StopScanRunnable implements Runnable {
    final BleConnectActivity activity;

    StopScanRunnable(BleConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        System.out.println("认证  = 停止扫描=");
        activity.resetScanUi();
        activity.bluetoothAdapter.stopLeScan(activity.scanCallback);
    }
}
