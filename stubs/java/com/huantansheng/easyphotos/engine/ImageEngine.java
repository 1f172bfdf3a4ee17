/*
 * Stand-in for the EasyPhotos library (com.huantansheng.easyphotos), which no registry serves.
 * Written from this app's callers: the image loader the app hands to EasyPhotos.createAlbum.
 */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    /** Shows the picture or video frame at uri in imageView. */
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
