/*
 * Drives the caller application's controller through MockMvc inside a full Spring Boot context,
 * checking each annotation end to end. Errors come back as Result JSON, so the assertions read
 * codes and messages from the response body rather than from HTTP status. The last test also
 * checks that the per-thread request data is gone once a request ends.
 */
package com.github.seltatec.caller;

import com.github.seltatec.web.WebdDtaContainer;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 注解接入 Spring MVC 测试,应用和控制器是调用方的部分
 */
@SpringBootTest
@AutoConfigureMockMvc
class WebTest {

    @Autowired
    private MockMvc mockMvc;

    @Test
    void headersReachHandler() throws Exception {
        // X-Name is named in the annotation, while count is found by parameter name, so both must
        // reach the handler converted.
        mockMvc.perform(get("/header").header("X-Name", "tom").header("count", "3"))
                .andExpect(content().string("tom:3"));
    }

    @Test
    void validBodyIsBoundAndKeptForHandler() throws Exception {
        String json = "{\"name\":\"tom\",\"age\":3}";
        // The handler must see the exact raw text and the same object it received as its argument.
        mockMvc.perform(post("/user").contentType(MediaType.APPLICATION_JSON).content(json))
                .andExpect(content().string("tom|true|" + json));
    }

    @Test
    void badBodiesAnswerParameterError() throws Exception {
        // No content at all, so the resolver reports an empty body.
        mockMvc.perform(post("/user").contentType(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.code").value("400"));
        // Truncated JSON fails to parse.
        mockMvc.perform(post("/user").contentType(MediaType.APPLICATION_JSON).content("{\"name\""))
                .andExpect(jsonPath("$.code").value("400"));
        // Well-formed JSON that the schema rejects; the joined message must mention the missing
        // name property.
        mockMvc.perform(post("/user").contentType(MediaType.APPLICATION_JSON).content("{\"age\":-1}"))
                .andExpect(jsonPath("$.code").value("400"))
                .andExpect(jsonPath("$.message").value(org.hamcrest.Matchers.containsString("name")));
    }

    @Test
    void responseResultWrapsObjectAndString() throws Exception {
        mockMvc.perform(get("/object"))
                .andExpect(jsonPath("$.code").value("200"))
                .andExpect(jsonPath("$.data.key").value("value"));
        // The String case must still come back with JSON content type, with the text under data.
        mockMvc.perform(get("/string"))
                .andExpect(content().contentTypeCompatibleWith(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.code").value("200"))
                .andExpect(jsonPath("$.data").value("text"));
    }

    @Test
    void serviceRuntimeExceptionAnswersItsCode() throws Exception {
        mockMvc.perform(get("/error"))
                .andExpect(jsonPath("$.code").value("403"))
                .andExpect(jsonPath("$.message").value("no entry"));
    }

    @Test
    void nothingIsLeftAfterRequest() throws Exception {
        // MockMvc runs the request on the test thread, so this thread's container can be checked
        // directly afterwards.
        mockMvc.perform(post("/unread").contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"tom\"}"));
        assertNull(WebdDtaContainer.getWebDatarm());
    }
}
