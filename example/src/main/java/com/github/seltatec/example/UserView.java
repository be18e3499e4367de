/*
 * Response view holding the copied user fields plus the token digest, creation time and raw
 * request JSON.
 */
package com.github.seltatec.example;

import lombok.Data;

/**
 * 用户返回视图
 */
@Data
public class UserView {
    private String name;
    private Integer age;
    private String tokenMd5;
    private String createdAt;
    private String json;
}
