/*
 * Spring MVC interceptor that, before a handler method runs, gives the controller bean the current
 * request and response so the controller can use them later. The chain then continues as normal.
 */
package com.telvira.base.support.springsupport.interceptor;

import com.telvira.base.support.springsupport.KDController;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * spring mvc 接口拦截初始化数据
 *
 */

@Repository
public class SpringMVCControllerInterceptor extends HandlerInterceptorAdapter {

    private static Log log = LogFactory.getLog(SpringMVCControllerInterceptor.class);

    /**
     * 初始化控制器的请求与响应
     */
    @Override
    public boolean preHandle(
            HttpServletRequest request,
            HttpServletResponse response,
            Object handler) throws Exception {
        log.info("init controller ......");
        // Only handler methods expose a controller bean; any other handler type passes through
        // unchanged.
        if (handler instanceof HandlerMethod) {
            HandlerMethod handlerMethod = (HandlerMethod) handler;
            // Precondition: every handler-method bean must be a KDController, or this cast throws
            // ClassCastException and the request fails.
            KDController<?> controller = (KDController<?>) handlerMethod.getBean();
            controller.setRequest(request);
            controller.setResponse(response);
        }
        // The adapter's default returns true, so execution proceeds.
        return super.preHandle(request, response, handler);
    }
}
