package com.rallalio.videocut.util.audio;

/**
 * Full set of lifecycle hooks. LifecycleHelper forwards each event of its owner to the matching
 * method.
 */
public interface LifecycleCallback {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
