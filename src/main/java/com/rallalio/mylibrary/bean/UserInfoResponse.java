package com.rallalio.mylibrary.bean;

/**
 * data of POST /shopapi/user/centre.
 */
public class UserInfoResponse {

    private String nickname;
    private int is_vip;
    /**
     * Expiry as a numeric string (Unix time).
     */
    private String expiration_time;

    public String getNickname() {
        return nickname;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getExpiration_time() {
        return expiration_time;
    }
}
