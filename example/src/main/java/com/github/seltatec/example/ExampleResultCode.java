/*
 * Supplies the example application's own result code. ServiceRuntimeException carries it, and the
 * advice answers with its code and message when the X-Token header is absent.
 */
package com.github.seltatec.example;

import com.github.seltatec.result.ResultCode;

/**
 * 示例应用自己的返回码
 */
public enum ExampleResultCode implements ResultCode {
    TOKEN_MISSING("401", "X-Token header is missing");

    private final String code;
    private final String message;

    ExampleResultCode(String code, String message) {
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
