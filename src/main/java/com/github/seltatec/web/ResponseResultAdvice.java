/*
 * Wraps the bodies of handlers marked with ResponseResult, on the method or its class, in a Result
 * with the SUCCESS code. It also answers a ServiceRuntimeException from any controller with a
 * Result carrying the exception's code and message. The supports method decides per return type,
 * and beforeBodyWrite adapts the wrapped Result to whichever converter Spring chose.
 */
package com.github.seltatec.web;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.seltatec.abnormal.ServiceRuntimeException;
import com.github.seltatec.annotation.ResponseResult;
import com.github.seltatec.result.Result;
import com.github.seltatec.result.ResultCodeEnum;
import org.springframework.core.MethodParameter;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

/**
 * ResponseResult 注解统一返回结果,ServiceRuntimeException 转为返回结果
 */
@RestControllerAdvice
public class ResponseResultAdvice implements ResponseBodyAdvice<Object> {
    private final ObjectMapper objectMapper;

    public ResponseResultAdvice(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    @Override
    public boolean supports(MethodParameter returnType, Class<? extends HttpMessageConverter<?>> converterType) {
        // The class-level check lets UserController's single annotation cover all of its methods.
        return returnType.hasMethodAnnotation(ResponseResult.class)
                || AnnotatedElementUtils.hasAnnotation(returnType.getContainingClass(), ResponseResult.class);
    }

    @Override
    public Object beforeBodyWrite(Object body, MethodParameter returnType, MediaType selectedContentType,
                                  Class<? extends HttpMessageConverter<?>> selectedConverterType,
                                  ServerHttpRequest request, ServerHttpResponse response) {
        Result result = new Result(ResultCodeEnum.SUCCESS.getCode(), ResultCodeEnum.SUCCESS.getMessage(), body);
        // Other converters, such as Jackson's, serialize the Result object directly; only a String
        // return value reaches the String converter below.
        if (!StringHttpMessageConverter.class.isAssignableFrom(selectedConverterType)) {
            return result;
        }
        // The String converter writes only Strings, so it is handed the JSON text of the result.
        response.getHeaders().setContentType(MediaType.APPLICATION_JSON);
        try {
            // For example, a handler returning "text" yields the JSON text
            // {"code":"200","message":"success","data":"text"}.
            return objectMapper.writeValueAsString(result);
        } catch (JsonProcessingException e) {
            throw new RuntimeException("result json error", e);
        }
    }

    /**
     * This applies to exceptions from any controller, even one without ResponseResult, so /error
     * answers code 403 with message "no entry". The handler method itself has no ResponseResult,
     * so supports returns false for it and the Result is not wrapped a second time.
     */
    @ExceptionHandler(ServiceRuntimeException.class)
    public Result handleServiceRuntimeException(ServiceRuntimeException e) {
        return new Result(e.getResultCode().getCode(), e.getMessage(), null);
    }
}
