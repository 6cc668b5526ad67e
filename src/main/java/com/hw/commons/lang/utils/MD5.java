/*
 * Streams a file through MD5 in 8 KB chunks and returns the 16 digest bytes as 32 lowercase hex
 * digits. Any failure, such as a missing file, returns an empty string.
 */
package com.hw.commons.lang.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5 {

    /**
     * 计算文件的MD5校验码
     *
     * @param path 文件路径
     * @return 32位小写十六进制串，读取失败返回""
     */
    public static String getFileMD5CheckSum(String path) {
        try (InputStream is = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) > 0) {
                md.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // The %x format treats a negative byte as unsigned, so 0xF0 becomes "f0" rather
                // than a negative value.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
