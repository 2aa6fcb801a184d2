/** Stand-in for the permission helper library: tells whether a permission is granted. */
package com.hjq.permissions;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import androidx.core.content.ContextCompat;

public class XXPermissions {

    private XXPermissions() {
    }

    /** True when the permission is granted; all-files access is checked the way the API level needs. */
    public static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // What Environment.isExternalStorageManager() asks, without needing a mounted volume
                AppOpsManager ops = context.getSystemService(AppOpsManager.class);
                return ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                        Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
            }
            return hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return hasPermission(context, permission);
    }

    private static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
