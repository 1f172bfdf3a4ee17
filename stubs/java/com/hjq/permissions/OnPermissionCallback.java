/*
 * Stand-in for the XXPermissions library (com.hjq.permissions), which no registry serves.
 * Written from this app's callers: the callback they pass to XXPermissions.request.
 */
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {
    /**
     * @param permissions the requested permissions that are held
     * @param all         true when every requested permission is held
     */
    void onGranted(@NonNull List<String> permissions, boolean all);

    /**
     * @param permissions the requested permissions that are not held
     * @param never       true when the user chose not to be asked again
     */
    default void onDenied(@NonNull List<String> permissions, boolean never) {
        // Callers that only act on a full grant need not handle a refusal.
    }
}
