package com.video.editing.d;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.hjq.permissions.XXPermissions;

/**
 * Asks for permissions; remembers that they were asked for ("ps" in the "permission" prefs).
 */
public class PermissionHelper {

    public interface PermissionGrantCallback {
        void onGranted();
    }

    /**
     * Calls back at once when every permission is granted, else asks the user; the screen
     * checks again when it resumes.
     */
    public static void request(Fragment fragment, PermissionGrantCallback callback, String... permissions) {
        new SharedPrefs(fragment.requireContext(), "permission").putInt("ps", 1);
        boolean granted = true;
        for (String permission : permissions) {
            granted &= XXPermissions.isGranted(fragment.requireContext(), permission);
        }
        boolean allFiles = permissions[0].equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        if (granted) {
            callback.onGranted();
        } else if (allFiles && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            fragment.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + fragment.requireContext().getPackageName())));
        } else {
            // Before Android 11, all-files access is the storage permissions
            fragment.requestPermissions(allFiles ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE} : permissions, 1);
        }
    }
}
