/*
 * Finds where a class was loaded from through its protection domain's code source. The URL is
 * turned into a File via a URI so that escaped characters in the path are decoded, and any failure
 * there becomes an IllegalStateException.
 */
package com.hw.commons.lang.utils;

import java.io.File;

public class ClassUtils {

    /**
     * 获取类文件所在目录
     *
     * @param clazz 类
     * @return 以文件分隔符结尾的目录
     */
    public static String getClassDir(Class<?> clazz) {
        String name = clazz.getName();
        // For "a.b.C" this keeps "a.b." and turns it into "a/b/" with the platform separator; a
        // class with no package gives "".
        String pkgPath = name.substring(0, name.lastIndexOf('.') + 1).replace('.', File.separatorChar);
        return getLocation(clazz).getPath() + File.separator + pkgPath;
    }

    /**
     * 获取类的加载目录：类路径目录，或jar包所在目录
     *
     * @param clazz 类
     * @return 以文件分隔符结尾的目录
     */
    public static String getClassCurDir(Class<?> clazz) {
        File location = getLocation(clazz);
        if (location.isFile()) {
            location = location.getParentFile();
        }
        return location.getPath() + File.separator;
    }

    private static File getLocation(Class<?> clazz) {
        try {
            return new File(clazz.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
