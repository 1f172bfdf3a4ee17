/*
 * Single hook LifecycleHelper calls when its owner reaches ON_DESTROY.
 */
package com.rallalio.videocut.util.audio;

public interface LifecycleDestroyCallback {
    void onDestroy();
}
