/*
 * Keeps at most one progress dialog in a static field. Showing dismisses any earlier dialog first,
 * and dismissing clears the field even when the dialog was not showing.
 */
package com.c3.jbz.util;

import android.content.Context;

import com.c3.jbz.base.ui.ProgressDialog;

/**
 * One progress dialog at a time for the whole app.
 */
public class DialogUtil {

    private static ProgressDialog progressDialog;

    private DialogUtil() {
    }

    public static void showProgressDialog(Context context, String message) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context, message);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
