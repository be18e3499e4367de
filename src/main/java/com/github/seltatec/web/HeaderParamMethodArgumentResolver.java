/*
 * Fills handler parameters marked with HeaderParam from a request header and converts the header
 * text to the parameter's declared type.
 */
package com.github.seltatec.web;

import com.github.seltatec.annotation.HeaderParam;
import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * HeaderParam 注解参数解析,header为空时参数为null
 */
public class HeaderParamMethodArgumentResolver implements HandlerMethodArgumentResolver {

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        return parameter.hasParameterAnnotation(HeaderParam.class);
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
                                  NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {
        String name = parameter.getParameterAnnotation(HeaderParam.class).value();
        // An empty annotation value falls back to the parameter's name, as with TestController's
        // @HeaderParam Integer count, which reads the count header.
        if (name.isEmpty()) {
            name = parameter.getParameterName();
        }
        String header = webRequest.getHeader(name);
        // The data binder converts the String to the parameter type, so header "3" becomes Integer
        // 3, and a missing header stays null.
        return binderFactory.createBinder(webRequest, null, name)
                .convertIfNecessary(header, parameter.getParameterType(), parameter);
    }
}
