package com.rallalio.videocut.widget.thum;

/**
 * One thumbnail of the strip: the cached JPEG's path and the video time it was taken at, in
 * milliseconds.
 */
public class VideoFrameInfo {

    public String path;

    public long time;
}
