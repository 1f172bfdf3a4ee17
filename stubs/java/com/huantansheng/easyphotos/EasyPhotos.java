/*
 * Stand-in for the EasyPhotos library (com.huantansheng.easyphotos), which no registry serves.
 * Written from this app's callers: EasyPhotos.createAlbum(...).filter(...)
 * .setFileProviderAuthority(...).start(callback).
 */
package com.huantansheng.easyphotos;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {

    private EasyPhotos() {
    }

    /**
     * An album on the platform's own picker. The picker draws its own thumbnails, so imageEngine
     * is not needed; it offers no camera entry, so isShowCamera must be false (as the app passes),
     * and useWidth, which only sizes the library's own album grid, has nothing to size.
     */
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, boolean useWidth,
                                           ImageEngine imageEngine) {
        if (isShowCamera) {
            throw new UnsupportedOperationException("this stand-in offers no camera entry");
        }
        return new AlbumBuilder(activity);
    }
}
