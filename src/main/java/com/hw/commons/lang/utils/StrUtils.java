package com.hw.commons.lang.utils;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

public class StrUtils {

    /**
     * 截取字符串
     *
     * @param str
     * @param startStr
     * @param endStr
     * @return <em>起始字符串不在截取的字符串之内</em>
     */
    public static String subString(final String str, final String startStr, final String endStr) {
        // The whole of startStr is skipped. If startStr is absent, indexOf gives -1, which the
        // overload turns into 0, so the match starts at the beginning.
        int beginIndex = str.indexOf(startStr);
        if (beginIndex >= 0) beginIndex += startStr.length();
        // If endStr is absent, -1 makes the overload run to the end of the string.
        int endIndex = str.indexOf(endStr);
        return subString(str, beginIndex, endIndex);
    }

    /**
     * 截取字符串
     *
     * @param str
     * @param startStr :起始字符
     * @return
     */
    public static String subString(final String str, final String startStr) {
        int beginIndex = str.indexOf(startStr) + 1;
        // Returns everything after the first character of startStr's first match, or the whole
        // string if there is no match.
        return subString(str, beginIndex, -1);
    }

    /**
     * 截取字符串
     *
     * @param str
     * @param beginIndex : 起始索引
     * @param endIndex   ：结束索引
     * @return
     */
    public static String subString(final String str, int beginIndex, int endIndex) {
        //解决索引值小于0的情况
        if (beginIndex < 0) beginIndex = 0;
        // A negative endIndex means "to the end"; an endIndex before beginIndex still throws.
        if (endIndex < 0) endIndex = str.length();
        return str.substring(beginIndex, endIndex);
    }

    /**
     * 截取字符串
     *
     * @param str
     * @param beginIndex
     * @param length
     * @return
     */
    public static String subString2(final String str, int beginIndex, int length) {
        int endIndex = beginIndex + length;
        // The end is clamped to the length, but a beginIndex beyond the length still throws.
        if (endIndex > str.length()) endIndex = str.length();
        return str.substring(beginIndex, endIndex);
    }

    /**
     * 运行字符串，并将结果转换为浮点型返回
     *
     * @param expression
     * @return
     * @throws ScriptException
     */
    public static float runStringFloat(final String expression) throws ScriptException {
        ScriptEngine engine = new ScriptEngineManager().getEngineByName("JavaScript");
        // The result must be numeric, or a ClassCastException follows; a null engine, for example
        // when no JavaScript engine is installed, fails here too.
        return ((Number) engine.eval(expression)).floatValue();
    }

    /**
     * 判断一个int是否在一个数组当中
     *
     * @param value ：要判断的数据
     * @param array ：要判断的数据存在的数组
     * @return
     */
    public static boolean intInIntArray(final int value, final int[] array) {
        for (int item : array) {
            if (value == item) return true;
        }
        return false;
    }

    /**
     * 将字符串转换为byte[]，并填充到指定长度
     *
     * @param str    ：字符串
     * @param length ：byte[]的长度
     * @param charSet ：字符集
     * @return
     */
    public static byte[] getBytes(String str, int length,String charSet) throws UnsupportedEncodingException {
        byte[] buffer = null;
        if (IsNullOrWhiteSpace(charSet)) {
            // A null or empty charSet falls back to the platform default encoding.
            buffer = str.getBytes();
        } else {
            buffer = str.getBytes(charSet);
        }
        // A length of -1 returns the encoded bytes unpadded. Otherwise the array is zero-padded up
        // to length; put throws BufferOverflowException if the encoded bytes exceed length, e.g. 5
        // bytes into a length of 4.
        if (length == -1) {
            return buffer;
        }
        final ByteBuffer byteBuffer = ByteBuffer.allocate(length);
        byteBuffer.put(buffer);
        return byteBuffer.array();
    }

    /**
     * 将字符串转换为byte[]，并填充到指定长度
     *
     * @param str    ：字符串
     * @param length ：byte[]的长度
     * @return
     */
    public static byte[] getBytes(String str, int length) throws UnsupportedEncodingException{
        return getBytes(str,length,null);
    }

    /**
     * Despite the name, only null or empty counts; a string of spaces returns false.
     */
    public static boolean IsNullOrWhiteSpace(final String str) {
        if (str == null || str.isEmpty())
            return true;
        return false;
    }
}
