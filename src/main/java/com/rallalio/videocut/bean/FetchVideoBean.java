package com.rallalio.videocut.bean;

/**
 * data of /shopapi/video/send: the address of the video the shared link points to.
 */
public class FetchVideoBean {

    private String video_url;

    public String getVideo_url() {
        return video_url;
    }
}
