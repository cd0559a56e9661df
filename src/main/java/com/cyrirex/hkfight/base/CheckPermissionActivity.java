/*
 * Requests only the permissions that are not yet granted. It then calls permissionGranted either
 * at once or from the result callback, once every requested permission has been granted.
 */
package com.cyrirex.hkfight.base;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 需要运行时权限的页面：checkPermissions(...) 全部已授权（或用户同意）后回调 permissionGranted()
 */
public abstract class CheckPermissionActivity extends BaseActivity {
    /**
     * Checked in the callback so that results from other requests made by subclasses are ignored
     * here.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    protected void checkPermissions(String... permissions) {
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needRequest.add(permission);
            }
        }
        // An empty list, including a call with no permissions at all, means no dialog and an
        // immediate callback.
        if (needRequest.isEmpty()) {
            permissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, needRequest.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) return;
        for (int result : grantResults) {
            // A single denial shows a toast and returns, so permissionGranted is not called.
            if (result != PackageManager.PERMISSION_GRANTED) {
                tsg("请在设置中开启所需权限");
                return;
            }
        }
        permissionGranted();
    }

    public abstract void permissionGranted();
}
