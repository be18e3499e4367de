/*
 * Removes the per-thread request data once a request completes, even after a handler exception, so
 * a pooled thread does not carry one request's body into the next.
 */
package com.github.seltatec.web;

import org.springframework.web.servlet.HandlerInterceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 请求结束后清除当前线程的请求数据
 */
public class WebDataInterceptor implements HandlerInterceptor {

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        WebdDtaContainer.removeWebData();
    }
}
