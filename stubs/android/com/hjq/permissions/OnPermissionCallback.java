// Stand-in for XXPermissions (com.hjq.permissions.OnPermissionCallback), written from this app's callers.
// onGranted gets the granted permissions and whether all requested ones were granted; onDenied (optional)
// gets the denied ones and whether any of them is denied for good (the system will not ask again).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
