/*
 * Stand-in for AndPermission's SettingExecutor (app copy, not in the tree): opens the system page of this app's
 * details, where the user can grant the permissions, for a result with the given request code.
 */
package com.android.permissionmanage;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.android.permissionmanage.target.AppActivityTarget;

public class SettingExecutor {
    private final AppActivityTarget target;
    private final int requestCode;

    public SettingExecutor(AppActivityTarget target, int requestCode) {
        this.target = target;
        this.requestCode = requestCode;
    }

    public void execute() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", target.getContext().getPackageName(), null));
        target.startActivityForResult(intent, requestCode);
    }
}
