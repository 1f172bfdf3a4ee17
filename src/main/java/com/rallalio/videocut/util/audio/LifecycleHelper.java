/*
 * Forwards androidx lifecycle events of an Activity, Fragment or other LifecycleOwner to a
 * LifecycleCallback and an optional LifecycleDestroyCallback. A constructor registers the helper
 * as observer, and each annotated method forwards its event only if a callback is set. ON_DESTROY
 * goes to both, the general callback first, so setters called after construction still receive
 * later events.
 */
package com.rallalio.videocut.util.audio;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class LifecycleHelper implements LifecycleObserver {

    public LifecycleHelper(Context context){
        // A Context that isn't a LifecycleOwner is never registered, so no events reach the
        // callbacks.
        if(context instanceof LifecycleOwner){
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }

    }

    public LifecycleHelper(Fragment fragment){
        // Observes the fragment's own lifecycle, not its view lifecycle.
        fragment.getLifecycle().addObserver(this);
    }

    public LifecycleHelper(LifecycleOwner owner){
        owner.getLifecycle().addObserver(this);
    }

    private LifecycleCallback callback;

    private LifecycleDestroyCallback destroyCallback;

    public void setCallback(LifecycleCallback callback) {
        this.callback = callback;
    }

    public void setDestroyCallback(LifecycleDestroyCallback destroyCallback) {
        this.destroyCallback = destroyCallback;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(){
        if(callback != null) callback.onCreate();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(){
        if(callback != null) callback.onStart();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(){
        if(callback != null) callback.onResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(){
        if(callback != null) callback.onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(){
        if(callback != null) callback.onStop();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        // The general callback runs before destroyCallback, so its cleanup is done before the
        // destroy hook sees the event.
        if(callback != null) callback.onDestroy();
        if(destroyCallback != null) destroyCallback.onDestroy();
    }
}
