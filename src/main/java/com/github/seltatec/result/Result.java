/*
 * Body written both for wrapped handler results and for ServiceRuntimeException errors, where data
 * is null.
 */
package com.github.seltatec.result;

import lombok.Data;

/**
 * 统一返回结果
 */
@Data
public class Result {
    /**
     * 返回码
     */
    private String code;
    /**
     * 返回信息
     */
    private String message;
    /**
     * 返回数据
     */
    private Object data;

    public Result(String code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
