package com.rallalio.videocut.bean;

/**
 * data of shopapi/config/getPolicyAgreement: the HTML text of the agreement or policy.
 */
public class UserAgreementBean {

    private String content;

    public String getContent() {
        return content;
    }
}
