/*
 * Converts between byte arrays and int, short and float values in both byte orders: the plain
 * methods read the low byte first and the "_C" methods the high byte first. It also has small
 * casts and string conversions.
 */
package com.hw.commons.lang.utils;

public class Convert {

    /**
     * 4个字节（低位在前）转为整数
     */
    public static int byteToInt(byte[] b) {
        // Masking each byte with 0xff stops sign extension, since a byte of 0x80 would otherwise
        // become a negative int and fill the high bits. For example, {0x04,0x03,0x02,0x01} gives
        // 0x01020304.
        return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
    }

    /**
     * 4个字节（高位在前）转为整数
     */
    public static int byteToInt_C(byte[] b) {
        return (b[0] & 0xff) << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | (b[3] & 0xff);
    }

    /**
     * 4个字节（高位在前）转为无符号整数
     */
    public static int byteToUInt_C(byte[] b) {
        return byteToInt_C(b);
    }

    /**
     * 2个字节（低位在前）转为短整数
     */
    public static short byteToShortInt(byte[] b) {
        // The cast to short keeps the low 16 bits, so {0xFF,0xFF} gives -1.
        return (short) ((b[0] & 0xff) | (b[1] & 0xff) << 8);
    }

    /**
     * 2个字节（高位在前）转为短整数
     */
    public static short byteToShortInt_C(byte[] b) {
        return (short) ((b[0] & 0xff) << 8 | (b[1] & 0xff));
    }

    /**
     * 从index开始的4个字节（低位在前）转为float
     */
    public static float byteTofloat(byte[] b, int index) {
        // Bytes index through index+3 must exist in b.
        byte[] c = {b[index], b[index + 1], b[index + 2], b[index + 3]};
        return Float.intBitsToFloat(byteToInt(c));
    }

    /**
     * 从index开始的4个字节（高位在前）转为float
     */
    public static float byteTofloat_C(byte[] b, int index) {
        byte[] c = {b[index], b[index + 1], b[index + 2], b[index + 3]};
        return Float.intBitsToFloat(byteToInt_C(c));
    }

    /**
     * float转为4个字节（低位在前）
     */
    public static byte[] floatTobyte(float value) {
        int v = Float.floatToIntBits(value);
        // The unsigned shift and the byte cast keep one 8-bit slice each, so 1.0f (bits
        // 0x3F800000) becomes {0x00,0x00,0x80,0x3F}.
        return new byte[]{(byte) v, (byte) (v >>> 8), (byte) (v >>> 16), (byte) (v >>> 24)};
    }

    /**
     * float转为4个字节（高位在前）
     */
    public static byte[] floatToByte_C(float value) {
        int v = Float.floatToIntBits(value);
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    /**
     * 字节按系统默认编码转为字符串
     */
    public static String toString(byte[] b) {
        // Uses the platform default charset, so the same bytes can decode differently on other
        // machines.
        return new String(b);
    }

    public static String toString(byte[] b, int offset, int length) {
        return new String(b, offset, length);
    }

    public static String toString(int value) {
        return String.valueOf(value);
    }

    /**
     * 整数转为字符串，左边用pad补足到length位
     */
    public static String toString(int value, int length, String pad) {
        // Example: value 7, length 3 and pad "0" give "007"; a value already at least length
        // characters long is returned unchanged.
        StringBuilder sb = new StringBuilder(String.valueOf(value));
        while (sb.length() < length) {
            sb.insert(0, pad);
        }
        return sb.toString();
    }

    public static float toFloat(String value) {
        return Float.parseFloat(value);
    }

    /**
     * 取低8位
     */
    public static byte toByte(int value) {
        return (byte) value;
    }

    /**
     * Only the low 8 bits of the UTF-16 unit survive.
     */
    public static byte toByte(char value) {
        return (byte) value;
    }

    public static char toChar(int value) {
        return (char) value;
    }

    public static int toInt(boolean value) {
        return value ? 1 : 0;
    }

    public static int toInt(String value, int radix) {
        return Integer.parseInt(value, radix);
    }

    public static int toInt(char value) {
        return value;
    }
}
