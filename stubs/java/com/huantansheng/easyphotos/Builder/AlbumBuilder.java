/*
 * Stand-in for the EasyPhotos library (com.huantansheng.easyphotos), which no registry serves.
 * Written from this app's callers: the builder EasyPhotos.createAlbum returns.
 */
package com.huantansheng.easyphotos.Builder;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;

import java.util.ArrayList;
import java.util.List;

public class AlbumBuilder {
    private final FragmentActivity activity;
    private final List<String> mimeTypes = new ArrayList<>();

    public AlbumBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Limits the album to the given kinds: "video", or picture formats such as "gif", "jpeg",
     * "png". Without a filter the album shows pictures.
     */
    public AlbumBuilder filter(String... types) {
        for (String type : types) {
            mimeTypes.add("video".equals(type) ? "video/*" : "image/" + type);
        }
        return this;
    }

    /**
     * The library needs the authority only to hand a camera capture a file; this album has no
     * camera entry, so nothing uses it.
     */
    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        return this;
    }

    /**
     * Opens the platform's picker. The choice comes back to callback through a headless fragment
     * added to the activity: onResult with one Photo whose path is a readable file, or onCancel.
     */
    public void start(SelectCallback callback) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeTypes.isEmpty()) {
            intent.setType("image/*");
        } else if (mimeTypes.size() == 1) {
            intent.setType(mimeTypes.get(0));
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
        }
        AlbumResultFragment fragment = new AlbumResultFragment();
        fragment.pickIntent = intent;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, AlbumResultFragment.TAG)
                .commitNow();
    }
}
