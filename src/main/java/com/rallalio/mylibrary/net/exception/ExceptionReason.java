package com.rallalio.mylibrary.net.exception;

/**
 * 捕获的异常类型
 */

public enum ExceptionReason {
    /**
     * 解析数据失败
     */
    PARSE_ERROR,
    /**
     * 请求网络失败
     */
    BAD_NETWORK,
    /**
     * 连接错误
     */
    CONNECT_ERROR,
    /**
     * 连接超时
     */
    CONNECT_TIMEOUT,
    /**
     * 未知错误
     */
    UNKNOWN_ERROR,
    /**
     * 登陆token过期
     */
    TOKEN_TIMEOUT;
}
