package com.github.seltatec.caller;

import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 测试用的调用方应用
 */
@SpringBootApplication
public class TestApplication {
}
