/*
 * Immutable holder tying a Spring MethodParameter to its argument object and a JSON string; Lombok
 * @Data adds getters, equals, hashCode and toString.
 */
package com.github.seltatec.web;

import lombok.Data;
import org.springframework.core.MethodParameter;

@Data
public class WebData {
    /**
     * 方法参数
     */
    private final MethodParameter parameter;
    /**
     * 参数对象
     */
    private final Object arg;
    /**
     * json字符串
     */
    private final String jsonString;

    public WebData(MethodParameter parameter, Object arg, String jsonString) {
        this.parameter = parameter;
        this.arg = arg;
        this.jsonString = jsonString;
    }
}
