// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions), written from this app's callers.
// Checks with ContextCompat.checkSelfPermission and asks through the activity's own permission request
// (ActivityResultRegistry -> ActivityCompat.requestPermissions), then calls the callback back:
// onGranted(granted, all) when anything was granted, otherwise onDenied(denied, never).
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        add(permission);
        return this;
    }

    public XXPermissions permission(String[] permissions) {
        for (String p : permissions) add(p);
        return this;
    }

    public XXPermissions permission(String[][] groups) {
        for (String[] group : groups) permission(group);
        return this;
    }

    private void add(String permission) {
        if (!permissions.contains(permission)) permissions.add(permission);
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGranted(Context context, String[] permissions) {
        for (String p : permissions) {
            if (!isGranted(context, p)) return false;
        }
        return true;
    }

    public static boolean isGranted(Context context, String[][] groups) {
        for (String[] group : groups) {
            if (!isGranted(context, group)) return false;
        }
        return true;
    }

    /** Opens the system settings page of this app, where the user grants permissions by hand. */
    public static void startPermissionActivity(Activity activity, String[] permissions) {
        // The permissions argument is unused, so this always opens the app's details page;
        // XXPermissions uses the permissions passed to pick which settings page to open.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public void request(OnPermissionCallback callback) {
        final String[] asked = permissions.toArray(new String[0]);
        if (isGranted(context, asked)) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        final ComponentActivity activity = findActivity(context);
        if (activity == null) {
            // Nothing here can show the system's permission dialog: what is not held stays denied.
            deliver(null, asked, callback);
            return;
        }
        final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(
                "XXPermissions#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    holder[0].unregister();
                    deliver(activity, asked, callback);
                });
        holder[0] = launcher;
        launcher.launch(asked);
    }

    private void deliver(Activity activity, String[] asked, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String p : asked) {
            if (isGranted(context, p)) {
                granted.add(p);
            } else {
                denied.add(p);
                // Denied and the system gives no rationale: it will not ask again.
                if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                    never = true;
                }
            }
        }
        // When some permissions are granted and some denied, only onGranted(granted, false) runs
        // here; XXPermissions also calls onDenied for the denied ones in that case.
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        } else {
            callback.onDenied(denied, never);
        }
    }

    private static ComponentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) return (ComponentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
