/*
 * AndPermission rationale. When the library calls showRationale, it shows a dialog listing the
 * permissions' readable names, one per line. It then resumes the request with executor.execute or
 * ends it with executor.cancel.
 */
package com.c3.jbz.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * Tells why the permissions are asked for before asking again.
 */
public class DefaultRationale implements Rationale {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        String names = TextUtils.join("\n", Permission.transformText(context, permissions));
        // Not cancelable, so back or an outside tap cannot dismiss it, and the executor always
        // gets one of the two answers.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage("需要以下权限才能继续：\n" + names)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Continuing hands control back to the library to ask for the permissions
                        // again.
                        executor.execute();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.cancel();
                    }
                })
                .show();
    }
}
