/*
 * Stand-in for the EasyPhotos library (com.huantansheng.easyphotos), which no registry serves.
 * Written from this app's callers: the callback they pass to AlbumBuilder.start.
 */
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {
    /**
     * @param photos     the chosen items
     * @param isOriginal whether the user asked for the original files (always false here)
     */
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    /** The user left the picker without choosing. */
    public abstract void onCancel();
}
