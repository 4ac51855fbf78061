/*
 * Shows and hides a loading dialog by posting messages to a Handler, so the dialog work runs on
 * the thread that built the helper even when show or dismiss is called elsewhere. show stores the
 * prompt in a shared list before posting MESSAGE_SHOW, and the handler reads it back and replaces
 * any current dialog. The handler holds the helper through a SoftReference.
 */
package com.calnoria.lsc.steps;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;

import com.calnoria.lsc.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Vector;

/**
 * Class for show loading message dialog
 */
public class ProgressDialogHelper {

    private Context context = null;


    private Handler handler = null;


    private static final int MESSAGE_SHOW = 1;


    private static final int MESSAGE_DISMISS = 0;


    private Dialog dialog = null;
    private Vector<HashMap<String, Object>> messages = new Vector<HashMap<String, Object>>();


    /**
     * Must run on a thread with a Looper, since the Handler created here binds to the calling
     * thread's Looper.
     */
    public ProgressDialogHelper(Context context) {
        this.context = context;
        handler = new DialogHandler(this);
    }


    public void dismiss() {
        handler.sendEmptyMessage(MESSAGE_DISMISS);
    }


    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }


    /**
     * The list is cleared before the add, so it holds only the newest prompt. If show runs twice
     * before the handler does, both MESSAGE_SHOW messages display the latest prompt.
     */
    public void show(String message) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        synchronized (messages) {// the handler's get(0) waits until the new prompt is in
            messages.clear();
            map.put("prompt", message);
            messages.add(map);
        }
        handler.sendEmptyMessage(MESSAGE_SHOW);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }


    /**
     * Dismisses any current dialog first, so this helper keeps at most one dialog open. The dialog
     * can be closed with back but not by touching outside it.
     */
    private void showDialog(String message) {
        dismissDialog();
        dialog = new Dialog(context, R.style.MyTheme);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        if (message == null || message.length() == 0) {

        } else {

        }
    }


    private static class DialogHandler extends Handler {
        SoftReference<ProgressDialogHelper> dialogRef;


        public DialogHandler(ProgressDialogHelper dialog) {
            dialogRef = new SoftReference<ProgressDialogHelper>(dialog);
        }


        @Override
        public void handleMessage(Message msg) {
            ProgressDialogHelper dialog = dialogRef.get();
            // Only these two codes are handled; any other message code is ignored.
            if (msg.what == MESSAGE_DISMISS) {
                dialog.dismissDialog();
            } else if (msg.what == MESSAGE_SHOW) {
                dialog.showDialog((String) dialog.messages.get(0).get(
                        "prompt"));
            }
        }
    }
}
