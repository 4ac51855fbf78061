package com.calnoria.lsc.connection;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.calnoria.lsc.R;

/**
 * Loading dialog that POSTMethod shows while a request runs: a progress spinner in MyTheme.
 */
public class CustomProgressDialog extends Dialog {

    private CustomProgressDialog(Context context) {
        super(context, R.style.MyTheme);
    }

    public static CustomProgressDialog buildDialog(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        dialog.setContentView(new ProgressBar(context));
        return dialog;
    }
}
