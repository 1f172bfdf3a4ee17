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
     * is not needed, and useWidth, which only sizes the library's own album grid, has nothing to
     * size.
     */
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, boolean useWidth,
                                           ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }
}
