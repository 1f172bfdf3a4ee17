/*
 * Hands out one shared instance of this ImageEngine, created on first use.
 */
package com.rallalio.videocut.engine;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The album's image engine, handed to EasyPhotos.createAlbum.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * synchronized, so two first calls on different threads cannot create two instances.
     */
    public static synchronized GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }
}
