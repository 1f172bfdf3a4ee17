/*
 * Stand-in for the EasyPhotos library (com.huantansheng.easyphotos), which no registry serves.
 * Written from this app's callers: the chosen item handed to SelectCallback.onResult.
 */
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    /** A readable file holding the item. */
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
