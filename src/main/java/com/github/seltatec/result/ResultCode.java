/*
 * Contract for return codes: each pairs a code string with its message.
 */
package com.github.seltatec.result;

/**
 * 自定义返回码接口
 */
public interface ResultCode {
    String getMessage();
    String getCode();
}
