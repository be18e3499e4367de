/*
 * Plugs the library into Spring MVC. It adds both annotation argument resolvers, registers the
 * interceptor that clears the per-thread request data, and imports the response advice. The
 * resolvers share the application's ObjectMapper, so body parsing follows its settings.
 */
package com.github.seltatec.web;

import com.fasterxml.jackson.databind.ObjectMapper;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

import java.util.List;

/**
 * 注册注解参数解析、请求数据清理和统一返回结果
 */
@Configuration
@Import(ResponseResultAdvice.class)
public class WebAutoConfiguration implements WebMvcConfigurer {
    private final ObjectMapper objectMapper;

    public WebAutoConfiguration(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    @Override
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
        resolvers.add(new HeaderParamMethodArgumentResolver());
        resolvers.add(new JsonSchemaMethodArgumentResolver(objectMapper));
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // No path patterns are given, so the interceptor applies to every MVC request and clears
        // the container after each one.
        registry.addInterceptor(new WebDataInterceptor());
    }
}
