/*
 * Request body, bound from JSON only after the user schema accepts it.
 */
package com.github.seltatec.example;

import lombok.Data;

/**
 * 用户请求
 */
@Data
public class User {
    private String name;
    private Integer age;
}
