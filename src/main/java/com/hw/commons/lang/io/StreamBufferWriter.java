/*
 * Encodes ints, floats, byte arrays and length-prefixed strings into a BufferedOutputStream over a
 * file or a caller's stream. Ints, strings and floats all end in write(byte[]), which forwards the
 * bytes and adds their count to bufferSize. I/O errors are printed and reported as false or 0
 * rather than thrown. The isClan flag selects the int byte order and the _C float converter, and
 * string lengths are written as 4-byte ints in that order. writeHWNC writes a padded string layout
 * that getHWNCSize predicts, and close flushes before closing so buffered bytes reach the
 * underlying stream.
 */
package com.hw.commons.lang.io;

import com.hw.commons.lang.utils.Convert;
import com.hw.commons.lang.utils.StrUtils;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;

public class StreamBufferWriter {
    private BufferedOutputStream _bos = null;
    /**
     * Total bytes passed without error to the buffered stream by write(byte) and write(byte[]),
     * which every other write goes through; flush does not reset it.
     */
    public int bufferSize;
    
    public boolean isClan = false;

    // 文件
    public StreamBufferWriter(String fullPath) {
        try {
            OutputStream oStream = new FileOutputStream(fullPath);
            _bos = new BufferedOutputStream(oStream);
            bufferSize = 0;
        } catch (FileNotFoundException e) {
            // An unopenable path makes construction fail with an unchecked exception.
            throw new UncheckedIOException(e);
        }
    }

    // 流
    public StreamBufferWriter(OutputStream os) {
        _bos = new BufferedOutputStream(os);
        bufferSize = 0;
    }

    /**
     * 写入字节
     * 
     * @param value
     * @return
     */
    public boolean write(byte value) {
        try {
            _bos.write(value);
            bufferSize += 1;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 写入字节数组
     * 
     * @param value
     */
    public int write(byte[] value) {
        try {
            int l = value.length;
            _bos.write(value, 0, l);
            bufferSize += l;
            return l;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 写入整数
     * 
     * @param value
     * @return
     */
    public boolean write(int value) {
        byte[] b = new byte[4];
        if (this.isClan) {
            // When isClan is true the most significant byte goes first, so 0x01020304 becomes 01
            // 02 03 04; when false it becomes 04 03 02 01.
            b[0] = (byte) (value >>> 24);
            b[1] = (byte) (value >>> 16);
            b[2] = (byte) (value >>> 8);
            b[3] = (byte) (value);
        } else {
            b[3] = (byte) (value >>> 24);
            b[2] = (byte) (value >>> 16);
            b[1] = (byte) (value >>> 8);
            b[0] = (byte) (value);
        }

        // write(byte[]) returns 4 on success and 0 on error, so any positive count means all four
        // bytes went out.
        if (write(b) > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 写入字符串
     * 
     * @param value
     * @return 写入的字节长度（含长度字节）
     */
    public int write(String value) {
        // A string that StrUtils.IsNullOrWhiteSpace accepts is written as a zero length alone,
        // with no payload.
        if (StrUtils.IsNullOrWhiteSpace(value)) {
            if (write(0)) {
                return 4;
            } else {
                return 0;
            }
        } else {
            // getBytes() uses the platform default charset, unlike writeUtf8.
            byte[] b = value.getBytes();
            int l = b.length;
            // The prefix counts encoded bytes, not characters, and the returned 4 + l includes the
            // prefix.
            if (write(l) && write(b) > 0) {
                return 4 + l;
            } else {
                return 0;
            }
        }
    }

    /**
     * 写入一个float
     * 
     * @param value
     * @return
     */
    public int write(float value) {
        if (this.isClan) {
            return write(Convert.floatToByte_C(value));
        } else {
            return write(Convert.floatTobyte(value));
        }
    }

    /**
     * 写入一个float数组
     * 
     * @param data
     */
    public int write(float[] data) {
        int l = 0;
        for (int i = 0; i < data.length; i++) {
            // Adds up the count for each float; a failed float adds 0.
            l += write(data[i]);
        }
        return l;
    }

    /**
     * 写入字符串，编码格式为UTF-8
     * 
     * @param value
     * @return 写入的字节长度（含长度字节）
     */
    public int writeUtf8(String value) {
        if (!StrUtils.IsNullOrWhiteSpace(value)) {
            try {
                byte[] b = value.getBytes("UTF-8");
                int l = b.length;
                if (write(l) && write(b) > 0) {
                    return 4 + l;
                } else {
                    return 0;
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return 0;

            }
        } else {
            if (write(0)) {
                return 4;
            } else {
                return 0;
            }
        }
    }

    /**
     * 写入4字节对齐字符串
     * 
     * @param value
     * @return 写入的字节长度（含长度字节）
     */
    public int writeHWNC(String value) {
        int l = this.writeUtf8(value);
        if (l > 0) {
            // l includes the 4-byte prefix. For "abcde", l = 9 and size = 3, so three zero bytes
            // follow and 12 is returned. When l is already a multiple of 4, size is 4 and the loop
            // guard writes nothing.
            int size = 4 - l % 4;
            byte bb = 0;
            while (size < 4 && size > 0) {
                this.write(bb);
                size--;
            }

            // (4 - l % 4) % 4 turns a remainder of 0 into 0 padding, matching the bytes the loop
            // wrote.
            return l + (4 - l % 4) % 4;
        }

        return 0;
    }

    public void flush() {
        try {
            _bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void close() {
        try {
            // Flushing first pushes buffered bytes out before the stream closes; an error from
            // either call is printed, not thrown.
            _bos.flush();
            _bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算4字节对齐字符串大小
     * 
     * @param value
     * @return
     */
    public static int getHWNCSize(String value) {
        // Mirrors writeHWNC: a blank string costs only its 4-byte zero length.
        if (StrUtils.IsNullOrWhiteSpace(value)) {
            return 4;
        }

        try {
            byte[] b = value.getBytes("UTF8");
            int l = b.length;
            int size = l % 4;
            if (size > 0) {
                // Prefix, payload and padding together: 5 UTF-8 bytes give 4 + 5 + 3 = 12.
                return 4 + l + 4 - size;
            } else {
                return 4 + l;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
