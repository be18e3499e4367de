/*
 * Handles a user-creation request. The X-Token header and the schema-checked body arrive through
 * the library's resolvers, and the returned view is wrapped in a Result because the class carries
 * ResponseResult.
 */
package com.github.seltatec.example;

import com.github.seltatec.abnormal.ServiceRuntimeException;
import com.github.seltatec.annotation.HeaderParam;
import com.github.seltatec.annotation.JsonSchema;
import com.github.seltatec.annotation.ResponseResult;
import com.github.seltatec.tool.BeanUtils;
import com.github.seltatec.tool.DateFormatterUtil;
import com.github.seltatec.tool.DigestAlgorithmUtil.MD5DigestAlgorithm;
import com.github.seltatec.web.WebdDtaContainer;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

import java.util.Date;

/**
 * 示例用户接口
 */
@RestController
@ResponseResult
public class UserController {

    @PostMapping("/users")
    public UserView create(@HeaderParam("X-Token") String token, @JsonSchema("schema/user.json") User user) {
        // The header resolver passes null when X-Token is absent, so this turns that case into a
        // 401 TOKEN_MISSING result.
        if (token == null) {
            throw new ServiceRuntimeException(ExampleResultCode.TOKEN_MISSING);
        }
        UserView view = BeanUtils.getBeanCopyUtil(user, new UserView());
        view.setTokenMd5(MD5DigestAlgorithm.encrypt(token));
        view.setCreatedAt(DateFormatterUtil.formatDate14(new Date()));
        // The JSON schema resolver stored the raw body for this thread while it resolved user, so
        // it can be read here before the interceptor clears it.
        view.setJson(WebdDtaContainer.getWebDatarm().getJsonString());
        return view;
    }
}
