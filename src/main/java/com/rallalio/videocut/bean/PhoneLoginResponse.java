/*
 * Holds the token and nickname from the login answer, readable only through the two getters.
 */
package com.rallalio.videocut.bean;

/**
 * data of /shopapi/register/login.
 */
public class PhoneLoginResponse {

    private String token;
    private String nickname;

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }
}
