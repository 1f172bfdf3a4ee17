/*
 * Stand-in for the EasyPhotos library (com.huantansheng.easyphotos), which no registry serves.
 * Written from this app's callers: the headless fragment that receives the picker's answer for
 * AlbumBuilder.start.
 */
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class AlbumResultFragment extends Fragment {
    static final String TAG = "com.huantansheng.easyphotos.AlbumResultFragment";
    private static final int REQUEST_PICK = 0x2a;

    Intent pickIntent;
    SelectCallback callback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across configuration changes, so the answer still finds the callback.
        setRetainInstance(true);
        if (pickIntent != null && savedInstanceState == null) {
            startActivityForResult(pickIntent, REQUEST_PICK);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (callback == null) {
            // Recreated after the process was gone: nobody is waiting for the answer.
            return;
        }
        Photo photo = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            photo = toPhoto(requireContext(), data.getData());
        }
        if (photo == null) {
            callback.onCancel();
            return;
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(photo);
        callback.onResult(photos, false);
    }

    /**
     * A file uri is used as it is; a content uri by the file MediaStore names for it, or else by a
     * copy of its stream in the cache folder. Null when it cannot be read.
     */
    private static Photo toPhoto(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return file.canRead() ? new Photo(file.getPath()) : null;
        }
        String name = null;
        String path = null;
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                name = nameIndex >= 0 ? cursor.getString(nameIndex) : null;
                path = dataIndex >= 0 ? cursor.getString(dataIndex) : null;
            }
        } catch (RuntimeException e) {
            // A provider that refuses the query still may open the stream below.
        }
        if (name == null) {
            name = uri.getLastPathSegment() != null ? uri.getLastPathSegment()
                    : String.valueOf(System.currentTimeMillis());
        }
        name = new File(name).getName();
        if (path != null && new File(path).canRead()) {
            return new Photo(path);
        }
        // Copied in the calling (main) thread: the callers expect the answer right away.
        File copy = new File(new File(context.getCacheDir(), "easyphotos"), name);
        copy.getParentFile().mkdirs();
        try (InputStream in = resolver.openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            copy.delete();
            return null;
        }
        return new Photo(copy.getPath());
    }
}
