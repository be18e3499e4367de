/*
 * Parameter annotation holding a JSON schema string, retained at runtime; value has no default, so
 * every use must supply one.
 */
package com.github.seltatec.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * JsonSchema 注解,json的schema
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonSchema {
    String value();
}
