/*
 * Stand-in for the XXPermissions library (com.hjq.permissions), which no registry serves.
 * Written from this app's callers: the permission names they request.
 */
package com.hjq.permissions;

public final class Permission {
    /** All-files access (API 30+); below API 30 it stands for reading and writing external storage. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private Permission() {
    }
}
