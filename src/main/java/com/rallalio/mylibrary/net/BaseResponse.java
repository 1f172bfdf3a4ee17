package com.rallalio.mylibrary.net;

/**
 * The backend's envelope: {"code", "msg", "data"}; code 1 is success.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    /**
     * The server's msg text.
     */
    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
