/*
 * Parameter annotation whose value names a request header, retained at runtime so it can be read
 * by reflection.
 */
package com.github.seltatec.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * header参数注解方式,value是header的名称
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface HeaderParam {
    String value() default "";
}
