/*
 * Stand-in for the EasyPhotos library (com.huantansheng.easyphotos), which no registry serves.
 * Written from this app's callers: the builder EasyPhotos.createAlbum returns.
 */
package com.huantansheng.easyphotos.Builder;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;

public class AlbumBuilder {
    private final FragmentActivity activity;

    public AlbumBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    /** The app passes only "video"; the picker always asks for videos, whatever is passed. */
    public AlbumBuilder filter(String... types) {
        return this;
    }

    /** Unused: the library needs the authority only for a camera capture, and there is no camera entry. */
    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        return this;
    }

    /**
     * Opens the platform's picker for "video/*". The choice comes back to callback through a
     * headless fragment added to the activity: onResult with one Photo whose path is a readable
     * file, or onCancel.
     */
    public void start(SelectCallback callback) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("video/*");
        AlbumResultFragment fragment = new AlbumResultFragment();
        fragment.pickIntent = intent;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, AlbumResultFragment.TAG)
                .commitNow();
    }
}
