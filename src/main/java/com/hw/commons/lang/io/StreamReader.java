/*
 * Reads a file, a byte array or a stream in two separate ways: as whitespace-separated text
 * tokens, or as fixed-size binary values and length-prefixed strings. Token reads go through
 * readByteToBuffer, which refills the private _buffer in chunks of up to 2 MiB via readBuffer and
 * walks it with _bufferPos, where -1 marks end of input or failure. Binary reads call
 * readByteArray straight on the underlying stream, so they never see bytes that token reads have
 * already pulled into _buffer. A caller should therefore finish one style before switching to the
 * other. The isClan flag chooses the _C converters of Convert for numbers, and failures come back
 * as values such as NaN, Integer.MIN_VALUE or null.
 */
package com.hw.commons.lang.io;

import com.hw.commons.lang.utils.Convert;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class StreamReader {

    private InputStream stream;

    /**
     * Chunk of the stream used only by token reading; it stays null until the first token read.
     */
    private byte[] _buffer;

    /**
     * Next index into _buffer; -1 means the input is exhausted, failed or was never opened.
     */
    private int _bufferPos;

    /**
     * Most recent byte taken from _buffer, which byteBufferIsSeparator inspects.
     */
    private byte _byteBuffer;

    public boolean isClan = false;

    public StreamReader(String filePath) {
        try {
            InputStream is = new FileInputStream(filePath);
            this.stream = new BufferedInputStream(is);
            _buffer = null;
            _bufferPos = 0;
        } catch (FileNotFoundException e) {
            // A missing file leaves stream null and marks end of input, so the constructor does
            // not throw and readFileEnd returns true.
            _bufferPos = -1;
        }
    }

    // 字节
    public StreamReader(byte[] buf) {
        InputStream is = new ByteArrayInputStream(buf);
        stream = new BufferedInputStream(is);
        _buffer = null;
        _bufferPos = 0;
    }

    public StreamReader(InputStream is) {
        this.stream = new BufferedInputStream(is);
        _buffer = null;
        _bufferPos = 0;
    }

    public InputStream _stream() {
        return stream;
    }

    public void closeStream() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Clearing the field makes later binary reads return their failure values, because
            // fillBuffer rejects a null stream.
            stream = null;
        }
    }

    public boolean readFileEnd() {
        // True only when a token read has reached the end or the file failed to open; binary reads
        // never set it.
        if (this._bufferPos == -1) {
            return true;
        }
        return false;
    }

    private boolean byteBufferIsSeparator() {
        // The separators are space, vertical tab, line feed, carriage return and horizontal tab.
        if (_byteBuffer == ' ' || 
            _byteBuffer == 0x0b || 
            _byteBuffer == 0x0a ||
            _byteBuffer == 0x0d || 
            _byteBuffer == 9) {
            return true;
        }
        return false;
    }

    /**
     * Moves the token cursor within the current _buffer. -1 ends token reading, and a value at or
     * past the buffer length forces a refill on the next byte.
     */
    public void setBufferPos(int pos) {
        this._bufferPos = pos;
    }

    private boolean readByteToBuffer() {
        if (_bufferPos < 0) {
            return false;
        } else {
            if (_buffer == null) {
                _buffer = this.readBuffer();
            } else {
                // A fully consumed chunk is replaced; readBuffer sets _bufferPos to 0 on success
                // or -1 when nothing is left.
                if (_bufferPos >= _buffer.length) {
                    _buffer = this.readBuffer();
                }
            }

            // Checked again because the refill may have reached end of input.
            if (_bufferPos < 0) {
                return false;
            } else {
                _byteBuffer = _buffer[_bufferPos];
                _bufferPos += 1;

                return true;
            }
        }
    }

    public byte[] readOneTonkenToByte() {
        // Token bytes gather here, and the array doubles from 500 when full; a 1200-byte token
        // grows it to 1000 and then to 2000.
        byte[] blst = new byte[500];
        int i = 0;
        boolean isSeparator = false;
        boolean isBegin = false;

        while (this._bufferPos >= 0) {
            if (readByteToBuffer()) {
                isSeparator = byteBufferIsSeparator();
                if (isSeparator) {
                    // Leading separators are skipped. The first separator after a token byte ends
                    // the token and is consumed with it.
                    if (isBegin) {
                        byte[] ret = new byte[i];
                        System.arraycopy(blst, 0, ret, 0, i);
                        return ret;
                    } else {
                        continue;
                    }
                } else {
                    isBegin = true;
                    if (i == blst.length) {
                        blst = Arrays.copyOf(blst, i * 2);
                    }
                    blst[i++] = _byteBuffer;
                }
            } else {
                // At end of input the bytes collected so far are returned, which is an empty array
                // when only separators remained.
                byte[] ret = new byte[i];
                System.arraycopy(blst, 0, ret, 0, i);
                return ret;
            }
        }
        // null comes back only when token reading had already ended before this call.
        return null;
    }

    public String readOneTonken() {
        byte[] bArray = readOneTonkenToByte();
        if (bArray == null) {
            // Exhausted input gives "" rather than null.
            return "";
        } else {
            return Convert.toString(bArray);
        }
    }

    public String readOneTonken(byte b) {
        byte[] bArray = readOneTonkenToByte();
        if (bArray == null) {
            return "";
        } else {
            // Strips only the leading copies of b: with b = '0', the token 00420 becomes 420. If
            // every byte equals b, len reaches 0.
            int sta = 0;
            int len = bArray.length;
            for (int i = 0; i < bArray.length; i++) {
                byte c = bArray[i];
                if (b == c) {
                    sta++;
                    len--;
                } else {
                    break;
                }
            }
            return Convert.toString(bArray, sta, len);
        }
    }

    public int readOneTonkenToInt() {
        String string = this.readOneTonken();
        // The token is parsed as a float and then cast, which truncates toward zero, so 3.9 gives
        // 3.
        return (int) Convert.toFloat(string);
    }

    public float readOneTonkenToFloat() {
        String string = this.readOneTonken();
        return Convert.toFloat(string);
    }

    private byte[] readBuffer() {
        // Set first so that every early return leaves token reading marked as ended.
        _bufferPos = -1;
        int length = 1048576;

        int allbytes = 0;
        try {
            allbytes = this.stream.available();
        } catch (IOException e) {
            return null;
        }

        // The chunk size comes from available(). Over 2 MiB reads 2 MiB, up to 1 MiB reads
        // everything, and anything in between reads 1 MiB, so 1.5 MiB available gives 1048576.
        if (allbytes > 1024 * 1024 * 2) {
            length = 1024 * 1024 * 2;
        } else if (allbytes <= length) {
            length = allbytes;
        }

        // Zero available bytes is treated as end of input.
        if (length == 0) {
            _bufferPos = -1;
            return null;
        }

        byte[] buffer = new byte[length];

        try {
            this.stream.read(buffer, 0, length);
        } catch (IOException e) {
            return null;
        }

        _bufferPos = 0;

        return buffer;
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
    public int readUInt() {
        byte[] byteArray = readByteArray(4);
        if (byteArray == null) {
            return Integer.MIN_VALUE;
        }
        
        // Only this isClan branch differs from readInt, using Convert.byteToUInt_C.
        if(this.isClan) {
            return Convert.byteToUInt_C(byteArray);
        }else {
            return Convert.byteToInt(byteArray);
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
     * @param len 长度
     */
    public String readByteStr(int len) {
        byte[] byteArray = readByteArray(len);
        if (byteArray == null) {
            return null;
        }

        return Convert.toString(byteArray);
    }

    /**
     * 读取字节，创建一个字符串，编码方式为UTF8
     * @param len 长度
     */
    public String readByteString(int len) {
        try {
            byte[] byteArray = readByteArray(len);
            if (byteArray == null) {
                return null;
            }
            // Decodes as UTF-8, where readByteStr uses Convert.toString.
            return new String(byteArray, "UTF8");
        } catch (UnsupportedEncodingException e) {
            return "UnsupportedEncoding";
        }
    }

    public byte[] readByteArray(int size) {
        // Reads the stream directly, bypassing _buffer. It returns null on a short read, on a
        // negative size, or after closeStream has set stream to null.
        return StreamUtils.fillBuffer(this.stream, size);
    }

    /**
     * 读取一个无符号的字节，创建一个整型
     * 
     * @return
     */
    public int readUByte() {
        byte[] byteArray = readByteArray(1);
        if (byteArray == null) {
            // Byte.MIN_VALUE (-128) marks failure and cannot clash with a real value in 0..255.
            return Byte.MIN_VALUE;
        }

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
     * @param sr 数据流
     * @param len 长度
     * @return
     */
    public String readHWNCString(StreamReader sr, int len) {
        // Reads from sr, not from this reader. The padding after len bytes is skipped even when
        // the payload read failed; len 6 skips 2 bytes, for 8 in total.
        byte[] byteArray = sr.readByteArray(len);
        int size = len % 4;
        if (size > 0) {
            size = 4 - size;
            sr.readByteArray(size);
        }
        if (byteArray == null) {
            return null;
        }
        try {
            return new String(byteArray, "UTF8");
        } catch (UnsupportedEncodingException e) {
            return "UnsupportedEncoding";
        }
    }

    /**
     * 读取字符串
     * 
     * @return
     */
    public String readString() {
        int size = this.readInt();
        // A zero length returns "". A failed length read gives Integer.MIN_VALUE, which
        // readByteArray rejects as negative, so null is returned.
        if (size == 0) {
            return "";
        }

        return this.readByteString(size);
    }

    /**
     * 读取字节，创建一个字符串
     * @return
     */
    public String readStr() {
        // Same framing as readString, but the payload is decoded with Convert.toString instead of
        // UTF-8.
        int size = readInt();
        if (size == 0) {
            return "";
        }

        return readByteStr(size);
    }

    /**
     * 读取一个float数组
     * 
     * @param size
     * @return
     */
    public float[] readFloatArray(int size) {
        // A failed element becomes NaN, and the loop still fills every slot.
        float[] data = new float[size];
        for (int i = 0; i < data.length; i++) {
            data[i] = this.readFloat();
        }
        return data;
    }
}
