/*
 * Stand-in for the EasyPhotos library (com.huantansheng.easyphotos), which no registry serves.
 * Written from this app's callers: the chosen item handed to SelectCallback.onResult.
 */
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {
    /** Display name of the file. */
    public String name;
    /** The uri the picker returned. */
    public Uri uri;
    /** A readable file holding the item. */
    public String path;
    /** MIME type, for example video/mp4; null when the provider does not say. */
    public String type;

    public Photo(String name, Uri uri, String path, String type) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.type = type;
    }
}
