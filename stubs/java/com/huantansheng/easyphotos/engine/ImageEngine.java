/*
 * Stand-in for the EasyPhotos library (com.huantansheng.easyphotos), which no registry serves.
 * Written from this app's callers: the image loader the app hands to EasyPhotos.createAlbum.
 * The stand-in album draws nothing itself, so the interface asks for nothing.
 */
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
