/*
 * Computes message digests of bytes, strings, streams or files with a named JDK MessageDigest
 * algorithm and returns them as lowercase hex. The package-level encrypt overloads throw checked
 * exceptions, while the nested MD5 class fixes the algorithm name and wraps every failure in a
 * RuntimeException.
 */
package com.github.seltatec.tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要算法工具类.
 */
public class DigestAlgorithmUtil {

    /**
     * 生成摘要
     *
     * @param data      数据信息
     * @param algorithm 算法名称
     */
    static String encrypt(byte[] data, String algorithm) throws NoSuchAlgorithmException {

        // 根据值拿到加密实例
        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
        // digest hashes the whole array in one call; an empty array still yields the algorithm's
        // fixed-length digest.
        byte[] bytes = messageDigest.digest(data);
        return byte2Hex(bytes);
    }

    /**
     * 生成摘要
     *
     * @param data      数据信息
     * @param algorithm 算法名称
     */
    static String encrypt(String data, String algorithm) throws NoSuchAlgorithmException {
        // getBytes uses the platform default charset, so the bytes hashed depend on that setting.
        return encrypt(data.getBytes(), algorithm);
    }

    /**
     * 生成摘要
     *
     * @param inputStream 输入流
     * @param algorithm   算法名称
     */
    static String encrypt(InputStream inputStream, String algorithm) throws NoSuchAlgorithmException, IOException {

        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
        byte[] bytes = new byte[1024];

        // 分块读取流并更新摘要
        int length;
        // Reads chunks of up to 1024 bytes until end of stream, feeding in only the first length
        // bytes of each read; the stream is not closed here, so the caller owns it.
        while ((length = inputStream.read(bytes)) != -1) {
            messageDigest.update(bytes, 0, length);
        }

        return byte2Hex(messageDigest.digest());
    }


    /**
     * 生成文件摘要
     *
     * @param file      文件
     * @param algorithm 算法名称
     */
    static String encrypt(File file, String algorithm) throws IOException, NoSuchAlgorithmException {
        try (InputStream inputStream = new FileInputStream(file)) {
            return encrypt(inputStream, algorithm);
        }
    }

    /**
     * 二进制转十六进制字符串
     */
    private static String byte2Hex(byte[] bytes) {
        StringBuilder data = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            // Emits the high nibble then the low nibble, each masked with 0xf so negative bytes
            // stay in 0..15; byte -1 gives "ff" and 10 gives "0a", two characters per byte.
            data.append(Integer.toHexString((b >> 4) & 0xf));
            data.append(Integer.toHexString(b & 0xf));
        }
        return data.toString();
    }

    /**
     * md5工具
     */
    public static class MD5DigestAlgorithm {
        private final static String ALGORITHM = "MD5";
        public static String encrypt(byte[] data) {
            try {
                return DigestAlgorithmUtil.encrypt(data, ALGORITHM);
            } catch (Exception e) {
                throw new RuntimeException("md5 encrypt error", e);
            }
        }

        public static String encrypt(String data) {
            return encrypt(data.getBytes());
        }
        public static String encrypt(InputStream inputStream) {
            try {
                return DigestAlgorithmUtil.encrypt(inputStream, ALGORITHM);
            } catch (Exception e) {
                throw new RuntimeException("md5 encrypt error", e);
            }
        }
        public static String encrypt(File file) {
            // The stream is opened here and closed by try-with-resources; a missing file is
            // wrapped like any other failure.
            try (InputStream inputStream = new FileInputStream(file)) {
                return MD5DigestAlgorithm.encrypt(inputStream);
            } catch (Exception e) {
                throw new RuntimeException("md5 encrypt error", e);
            }
        }
    }
}
