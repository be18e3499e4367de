/*
 * Unchecked exception that carries a ResultCode next to the usual message and cause, so a catcher
 * can read a code as well as text; each constructor hands message, cause or both to
 * RuntimeException and keeps the code.
 */
package com.github.seltatec.abnormal;

import com.github.seltatec.result.ResultCode;

/**
 * 自定义返回枚举RunTime异常
 */
public class ServiceRuntimeException extends RuntimeException {
    private ResultCode resultCode;

    public ServiceRuntimeException(ResultCode resultCode) {
        // The message is taken from the code itself, so a null resultCode fails here with a
        // NullPointerException.
        super(resultCode.getMessage());
        this.resultCode = resultCode;
    }

    public ServiceRuntimeException(ResultCode resultCode, String message) {
        super(message);
        this.resultCode = resultCode;
    }

    public ServiceRuntimeException(ResultCode resultCode, String message, Throwable cause) {
        super(message, cause);
        this.resultCode = resultCode;
    }

    public ServiceRuntimeException(ResultCode resultCode, Throwable cause) {
        super(cause);
        this.resultCode = resultCode;
    }

    protected ServiceRuntimeException(ResultCode resultCode, String message,
                                      Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
        this.resultCode = resultCode;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }
}
