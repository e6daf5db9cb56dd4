// Stand-in for XXPermissions: checks runtime permissions with Android's permission API and
// requests the missing ones through PermissionFragment, answering an OnPermissionCallback.
// A permission that Android introduced after the running version counts as granted there.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getActivity());
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            permission(group);
        }
        return this;
    }

    /** Asks for the permissions not granted yet; all granted already answers onGranted at once. */
    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            (isGranted(context, permission) ? granted : missing).add(permission);
        }
        if (missing.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        Activity activity = activity(context);
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("XXPermissions needs a FragmentActivity to request permissions");
        }
        PermissionFragment.request((FragmentActivity) activity, missing, granted, callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= since(permission)
                    && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, String[]... groups) {
        for (String[] group : groups) {
            if (!isGranted(context, group)) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's page in the system settings, where denied permissions can be granted. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        // The permissions list is ignored in this stub, which always opens the app's details page;
        // XXPermissions picks the settings page to open from the permissions it is given.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /** The Android version from which a permission exists and has to be granted at run time. */
    private static int since(String permission) {
        if (Arrays.asList(Permission.BLUETOOTH_SCAN, Permission.BLUETOOTH_CONNECT, Permission.BLUETOOTH_ADVERTISE)
                .contains(permission)) {
            return Build.VERSION_CODES.S;
        }
        if (Permission.ACCESS_BACKGROUND_LOCATION.equals(permission)) {
            return Build.VERSION_CODES.Q;
        }
        return Build.VERSION_CODES.M;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
