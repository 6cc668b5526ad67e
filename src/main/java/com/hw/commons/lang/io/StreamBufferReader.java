/*
 * Decodes fixed-size binary values and length-prefixed strings from a file, a stream or a byte
 * array, all read through one BufferedInputStream that StreamUtils.fillBuffer fills. Every typed
 * read goes through readByteArray, which adds the requested size to overRead and returns null when
 * the bytes cannot all be read. Each caller turns that null into a failure value such as NaN,
 * Integer.MIN_VALUE or null. The public isClan flag picks between the plain and _C converters of
 * Convert for multi-byte numbers, and it can be switched between reads. The string reads without a
 * size argument call readInt first, so the length prefix uses the same isClan byte order as the
 * numbers.
 */
package com.hw.commons.lang.io;

import com.hw.commons.lang.utils.Convert;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;

public class StreamBufferReader {
    public boolean isClan = false;

    private BufferedInputStream _bis = null;

    /**
     * Running total of bytes requested through readByteArray. It is added before the read, so a
     * failed or short read still advances it.
     */
    public int overRead = 0;

    // 文件
    public StreamBufferReader(String fullPath) {
        try {
            InputStream is = new FileInputStream(fullPath);
            _bis = new BufferedInputStream(is);
        } catch (FileNotFoundException e) {
            // A missing file makes construction fail with an unchecked exception, so no reader is
            // ever left without a stream.
            throw new UncheckedIOException(e);
        }
    }

    // 流
    public StreamBufferReader(InputStream is) {
        _bis = new BufferedInputStream(is);
    }

    // 字节
    public StreamBufferReader(byte[] buf) {
        InputStream is = new ByteArrayInputStream(buf);
        _bis = new BufferedInputStream(is);
    }

    public int available() {
        try {
            return _bis.available();
        } catch (IOException e) {
            // -1 marks an I/O error and stays distinct from 0, which only means nothing can be
            // read without blocking.
            return -1;
        }
    }

    /**
     * 读取4个字节，创建一个float值
     */
    public float readFloat() {
        byte[] byteArray = readByteArray(4);
        if (byteArray == null) {
            return Float.NaN;
        }
        if (this.isClan) {
            return Convert.byteTofloat_C(byteArray, 0);
        } else {
            return Convert.byteTofloat(byteArray, 0);
        }
    }

    /**
     * 读取4个字节，创建一个整数
     */
    public int readInt() {
        byte[] byteArray = readByteArray(4);
        if (byteArray == null) {
            return Integer.MIN_VALUE;
        }

        if (this.isClan) {
            return Convert.byteToInt_C(byteArray);
        } else {
            return Convert.byteToInt(byteArray);
        }
    }

    /**
     * 读取2个字节，创建一个短整数
     */
    public short readShortInt() {
        byte[] byteArray = readByteArray(2);
        if (byteArray == null) {
            return Short.MIN_VALUE;
        }

        if (this.isClan) {
            return Convert.byteToShortInt_C(byteArray);
        } else {
            return Convert.byteToShortInt(byteArray);
        }
    }

    /**
     * 读取字节，创建一个字符串
     * 
     * @param size 长度
     */
    public String readStr(int size) {
        // A negative size makes fillBuffer return null, so this returns null. That includes the
        // Integer.MIN_VALUE that readStr() gets from a failed length read.
        byte[] byteArray = readByteArray(size);
        if (byteArray == null) {
            return null;
        }

        return Convert.toString(byteArray);
    }

    /**
     * 读取字节，创建一个字符串，编码方式为UTF8
     * 
     * @param size 长度
     */
    public String readStrUtf8(int size) {
        try {
            byte[] byteArray = readByteArray(size);
            if (byteArray == null) {
                return null;
            }
            return new String(byteArray, "UTF8");
        } catch (UnsupportedEncodingException e) {
            return "UnsupportedEncoding";
        }
    }

    public String readStr() {
        int size = readInt();
        // A zero length returns "" without touching the stream, since no payload bytes follow.
        if (size == 0) {
            return "";
        }

        return readStr(size);
    }

    /**
     * 读取字节数组
     * 
     * @param size
     * @return
     */
    public byte[] readByteArray(int size) {
        this.overRead += size;
        return StreamUtils.fillBuffer(this._bis, size);
    }

    /**
     * 读取一个无符号的字节，创建一个整型
     * 
     * @return
     */
    public int readUByte() {
        byte[] byteArray = readByteArray(1);
        if (byteArray == null) {
            // Byte.MIN_VALUE (-128) marks failure and cannot clash with a real result, which is
            // always 0..255.
            return Byte.MIN_VALUE;
        }

        // Masking with 0xff removes sign extension, so byte -1 becomes 255.
        return byteArray[0] & 0xff;
    }

    /**
     * 读取一个字节
     * 
     * @return
     */
    public byte readByte() {
        byte[] byteArray = readByteArray(1);
        if (byteArray == null) {
            return Byte.MIN_VALUE;
        }

        return byteArray[0];
    }

    /**
     * 读取4字节对齐字符串
     * 
     * @return
     */
    public String readHWNCStr() {
        int len = readInt();
        if (len == 0) {
            return "";
        }

        String str = readStrUtf8(len);
        // The payload is padded to a multiple of four bytes. For len 5, 5 % 4 = 1, so 3 padding
        // bytes are skipped and the next read starts 4 + 5 + 3 = 12 bytes after the prefix.
        int size = len % 4;
        if (size > 0) {
            readByteArray(4 - size);
        }

        return str;
    }

    /**
     * 读取字节，创建一个字符串，编码方式为UTF8
     */
    public String readStrUtf8() {
        int size = readInt();
        if (size == 0) {
            return "";
        }

        return readStrUtf8(size);
    }

    /**
     * 关闭流
     */
    public void close() {
        try {
            _bis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取一个float数组
     * 
     * @param size
     * @return
     */
    public float[] readFloatArray(int size) {
        // Reads size floats in sequence. A failed element becomes NaN and the loop still fills the
        // remaining slots.
        float[] data = new float[size];
        for (int i = 0; i < data.length; i++) {
            data[i] = readFloat();
        }
        return data;
    }
}
