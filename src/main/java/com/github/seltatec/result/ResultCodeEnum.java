/*
 * Library result codes: SUCCESS fills each body that ResponseResultAdvice wraps, and PARAM_ERROR
 * marks a JSON body that is empty, unreadable or rejected by its schema.
 */
package com.github.seltatec.result;

/**
 * 库自带的返回码
 */
public enum ResultCodeEnum implements ResultCode {
    SUCCESS("200", "success"),
    PARAM_ERROR("400", "parameter error");

    private final String code;
    private final String message;

    ResultCodeEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getCode() {
        return code;
    }
}
