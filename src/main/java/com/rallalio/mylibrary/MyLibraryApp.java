package com.rallalio.mylibrary;

import android.app.Application;

/**
 * The manifest's Application class. It keeps the running instance so code without a Context at
 * hand (interceptors, ToastUtils) can reach the application context.
 */
public class MyLibraryApp extends Application {

    private static MyLibraryApp application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    public static Application getApplication() {
        return application;
    }
}
