/*
 * Resolves parameters marked with JsonSchema. It reads the raw request body, validates it against
 * a draft 7 JSON Schema loaded from the classpath, then binds it to the parameter type with the
 * shared ObjectMapper. Every failure is thrown as a ServiceRuntimeException with PARAM_ERROR,
 * which the advice turns into a 400 result. On success it stores the parameter, the bound object
 * and the raw text for the current thread in WebdDtaContainer, so the handler can read them until
 * WebDataInterceptor removes them.
 */
package com.github.seltatec.web;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.seltatec.abnormal.ServiceRuntimeException;
import com.github.seltatec.annotation.JsonSchema;
import com.github.seltatec.result.ResultCodeEnum;
import com.networknt.schema.JsonSchemaFactory;
import com.networknt.schema.SpecVersion;
import com.networknt.schema.ValidationMessage;
import org.springframework.core.MethodParameter;
import org.springframework.util.StreamUtils;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

import javax.servlet.http.HttpServletRequest;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * JsonSchema 注解参数解析,校验请求体并存入当前线程
 */
public class JsonSchemaMethodArgumentResolver implements HandlerMethodArgumentResolver {
    /**
     * One static factory serves every resolver instance and builds draft 7 schemas from classpath
     * URIs.
     */
    private final static JsonSchemaFactory jsonSchemaFactory = JsonSchemaFactory.getInstance(SpecVersion.VersionFlag.V7);

    /**
     * Keyed by the classpath location of the schema.
     */
    private final Map<String, com.networknt.schema.JsonSchema> schemaCache = new ConcurrentHashMap<>();

    private final ObjectMapper objectMapper;

    public JsonSchemaMethodArgumentResolver(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        return parameter.hasParameterAnnotation(JsonSchema.class);
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
                                  NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {
        String location = parameter.getParameterAnnotation(JsonSchema.class).value();
        HttpServletRequest request = webRequest.getNativeRequest(HttpServletRequest.class);
        // The body stream can be read only once, so the text is kept for storing alongside the
        // result; a request without content yields an empty string.
        String jsonString = StreamUtils.copyToString(request.getInputStream(), StandardCharsets.UTF_8);
        Object arg;
        try {
            JsonNode jsonNode = objectMapper.readTree(jsonString);
            // An empty body parses to a missing node and is rejected here, while malformed JSON
            // such as {"name" throws JsonProcessingException instead.
            if (jsonNode.isMissingNode()) {
                throw new ServiceRuntimeException(ResultCodeEnum.PARAM_ERROR, "request body is empty");
            }
            Set<ValidationMessage> messages = schemaCache
                    .computeIfAbsent(location, k -> jsonSchemaFactory.getSchema(URI.create("classpath:" + k)))
                    .validate(jsonNode);
            if (!messages.isEmpty()) {
                // All schema messages are joined with "; " into one result message; for example,
                // {"age":-1} produces text that names the name property.
                throw new ServiceRuntimeException(ResultCodeEnum.PARAM_ERROR,
                        messages.stream().map(ValidationMessage::getMessage).collect(Collectors.joining("; ")));
            }
            // Binding with the generic parameter type keeps type arguments, so a List<User>
            // parameter still gets User elements.
            arg = objectMapper.treeToValue(jsonNode, objectMapper.constructType(parameter.getGenericParameterType()));
        } catch (JsonProcessingException e) {
            // Binding failures from treeToValue are also JsonProcessingException, so they answer
            // PARAM_ERROR as well.
            throw new ServiceRuntimeException(ResultCodeEnum.PARAM_ERROR, "request body can not be read as json: " + e.getOriginalMessage(), e);
        }
        // This runs only after a successful bind, so a rejected request stores nothing for the
        // handler.
        WebdDtaContainer.setWebData(new WebData(parameter, arg, jsonString));
        return arg;
    }
}
