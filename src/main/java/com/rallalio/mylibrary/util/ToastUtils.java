package com.rallalio.mylibrary.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.rallalio.mylibrary.MyLibraryApp;

/**
 * Short toasts on the application context. Calls from other threads are posted to the main thread.
 */
public class ToastUtils {
    public static void show(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyLibraryApp.getApplication(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(MyLibraryApp.getApplication(), msg, Toast.LENGTH_SHORT).show());
        }
    }

    public static void show(int stringId) {
        show(MyLibraryApp.getApplication().getString(stringId));
    }
}
