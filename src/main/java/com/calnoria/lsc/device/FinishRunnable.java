/*
 * Posted by ItemClickListener after a delay; it sends MSG_FINISH to the activity's DeviceHandler,
 * which then closes the scan screen.
 */
package com.calnoria.lsc.device;

import android.os.Message;

class FinishRunnable implements Runnable {
    final ItemClickListener parent;

    FinishRunnable(ItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = BleConnectActivity.MSG_FINISH;
        parent.activity.deviceHandler.sendMessage(msg);
    }
}
