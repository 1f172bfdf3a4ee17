/*
 * Runtime exception that carries a server error code alongside its message.
 */
package com.rallalio.mylibrary.net.exception;

/**
 * 自定义后台出错
 */

public class ApiException extends RuntimeException {

    private int mErrorCode;

    public ApiException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.mErrorCode = errorCode;
    }


    /**
     * token过期情况的处理
     */
    public boolean isTokenExpried() {
        // Only code -1 counts as an expired token; for example, code 0 returns false.
        if (mErrorCode == -1) {
            return true;
        }
        return false;
    }
}
