/*
 * Caller-side endpoints that exercise each library feature for WebTest. They cover header binding,
 * schema-checked body binding with its per-thread copy, result wrapping for objects and Strings,
 * and exception translation.
 */
package com.github.seltatec.caller;

import com.github.seltatec.abnormal.ServiceRuntimeException;
import com.github.seltatec.annotation.HeaderParam;
import com.github.seltatec.annotation.JsonSchema;
import com.github.seltatec.annotation.ResponseResult;
import com.github.seltatec.result.ResultCode;
import com.github.seltatec.web.WebData;
import com.github.seltatec.web.WebdDtaContainer;
import lombok.Data;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

import java.util.Collections;
import java.util.Map;

/**
 * 测试用的调用方控制器
 */
@RestController
public class TestController {

    @Data
    public static class User {
        private String name;
        private Integer age;
    }

    /**
     * A caller-defined code, showing that ServiceRuntimeException accepts any ResultCode rather
     * than only the library's enum.
     */
    enum Code implements ResultCode {
        DENIED;

        @Override
        public String getMessage() {
            return "denied";
        }

        @Override
        public String getCode() {
            return "403";
        }
    }

    @GetMapping("/header")
    public String header(@HeaderParam("X-Name") String name, @HeaderParam Integer count) {
        return name + ":" + count;
    }

    @PostMapping("/user")
    public String user(@JsonSchema("schema/user.json") User user) {
        WebData webData = WebdDtaContainer.getWebDatarm();
        // Echoes the name, whether the stored arg is the very instance passed in, and the raw
        // body, giving for example tom|true|{"name":"tom","age":3}.
        return user.getName() + "|" + (webData.getArg() == user) + "|" + webData.getJsonString();
    }

    @PostMapping("/unread")
    public void unread(@JsonSchema("schema/user.json") User user) {
    }

    @ResponseResult
    @GetMapping("/object")
    public Map<String, String> object() {
        return Collections.singletonMap("key", "value");
    }

    @ResponseResult
    @GetMapping("/string")
    public String string() {
        return "text";
    }

    @GetMapping("/error")
    public String error() {
        // The explicit message "no entry" replaces the code's own "denied" in the result.
        throw new ServiceRuntimeException(Code.DENIED, "no entry");
    }
}
