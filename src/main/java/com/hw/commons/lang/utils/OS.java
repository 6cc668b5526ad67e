/*
 * Classifies the running platform from the os.name and os.arch system properties using
 * case-insensitive substring matches.
 */
package com.hw.commons.lang.utils;

public class OS {
    /**
     * 操作系统类型
     */

    public static enum OSType {
        Windows, Linux, Unknown;
        private OSType() { }
    }

    /**
     * 获取操作系统类型
     *
     * @return
     */

    public static OSType getOSType() {
        // Names containing neither windows nor linux map to Unknown.
        String osname = System.getProperty("os.name").toLowerCase();
        if (osname.indexOf("windows") >= 0) {
            return OSType.Windows;
        } else if (osname.indexOf("linux") >= 0) {
            return OSType.Linux;
        } else {
            return OSType.Unknown;
        }
    }

    /**
     * 获取操作系统位数
     *
     * @return 32位或64位
     */
    public static int getOSBit() {
        String osarch = System.getProperty("os.arch").toLowerCase();
        // Any architecture containing 64, such as amd64, reports 64; every other value, including
        // x86, reports 32.
        if (osarch.indexOf("64") >= 0) {
            return 64;
        } else {
            return 32;
        }
    }
}
