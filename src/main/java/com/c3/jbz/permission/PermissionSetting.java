/*
 * Handles permissions that were denied for good. showSetting joins their readable names with '、'
 * into a long toast, then sends the user to the app's permission settings through AndPermission.
 */
package com.c3.jbz.permission;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

/**
 * Opens the app's permission settings for permissions that were always denied. The context may be
 * the application's, so it shows a toast rather than a dialog.
 */
public class PermissionSetting {

    private final Context context;

    public PermissionSetting(Context context) {
        this.context = context;
    }

    public void showSetting(List<String> permissions) {
        String names = TextUtils.join("、", Permission.transformText(context, permissions));
        Toast.makeText(context, "请在设置中开启权限：" + names, Toast.LENGTH_LONG).show();
        // Nothing here receives a result, so this class never learns what the user changed in
        // settings.
        AndPermission.permissionSetting(context).execute();
    }
}
