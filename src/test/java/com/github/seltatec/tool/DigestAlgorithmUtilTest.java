/*
 * Checks that MD5 gives the same lowercase hex digest for a String, a byte array, a stream and a
 * file.
 */
package com.github.seltatec.tool;

import com.github.seltatec.tool.DigestAlgorithmUtil.MD5DigestAlgorithm;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * 摘要算法测试
 */
class DigestAlgorithmUtilTest {

    @Test
    void md5OfStringStreamAndFileAgree(@TempDir Path dir) throws Exception {
        // A known digest fixes the expected output form of 32 lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5DigestAlgorithm.encrypt("abc"));

        byte[] bytes = "hello md5".getBytes("UTF-8");
        Path file = Files.write(dir.resolve("data.txt"), bytes);
        // The same bytes, passed as an array, a stream and a temporary file, must produce one
        // digest.
        String digest = MD5DigestAlgorithm.encrypt(bytes);
        assertEquals(digest, MD5DigestAlgorithm.encrypt(new ByteArrayInputStream(bytes)));
        assertEquals(digest, MD5DigestAlgorithm.encrypt(file.toFile()));
    }
}
