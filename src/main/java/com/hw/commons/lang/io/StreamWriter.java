/*
 * Writes ints, floats, single bytes, byte arrays and length-prefixed strings to a buffered output
 * stream, and counts the bytes written in bufferSize. The public isClan flag is read on every int,
 * unsigned int and float write. When it is true, ints are laid out here high byte first; when it
 * is false, the encoding comes from StreamUtils or Convert. Each string writer puts a 4-byte
 * length before the bytes. writeHWNCString also adds zero padding, and writeHWNCStringSize
 * computes its size in advance. Output stays in the buffer until flush or close.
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

public class StreamWriter {
    private OutputStream stream;
    /**
     * When true, writeInt and writeUInt build their bytes here, and writeFloat uses
     * Convert.floatToByte_C in place of Convert.floatTobyte.
     */
    public boolean isClan = false;
    /**
     * Counts the bytes handed to the buffered stream since construction, not the bytes flushed.
     * Each write method adds what it wrote, for example 4 for an int.
     */
    public int bufferSize;
    public StreamWriter(String filePath){
        try {
            // FileOutputStream creates or truncates the file. A path that cannot be opened is
            // rethrown as UncheckedIOException, so callers get no checked exception.
            OutputStream os = new FileOutputStream(filePath);
            this.stream = new BufferedOutputStream(os);
            bufferSize=0;
        } catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
    }
    public StreamWriter(OutputStream os){
        this.stream = new BufferedOutputStream(os);
        bufferSize=0;
    }
    public void writeInt(int value){
        if(isClan){
            // Most significant byte first: 0x01020304 is written as 01 02 03 04. writeByteArray
            // adds the 4 to bufferSize.
            byte[] b = new byte[]{
                    (byte) (value >>> 24),
                    (byte) (value >>> 16),
                    (byte) (value >>> 8),
                    (byte) value
            };
            writeByteArray(b);
        }
        else {
            StreamUtils.writeToStream(stream, value);
            // In this branch the count is added here. In the isClan branch it is added inside
            // writeByteArray.
            bufferSize+=4;
        }
    }
    public void write( int value){ writeInt(value); }
    public void writeStr(String value){
        // Null and empty strings are written as a bare length of 0 with no bytes after it; a
        // string of spaces is written as it is.
        if(StrUtils.IsNullOrWhiteSpace(value)){
            writeInt(0);
        }
        else {
            // getBytes() uses the platform default charset, so the length prefix is a byte count
            // that depends on that charset for non-ASCII text. writeString always uses UTF-8.
            byte[] b = value.getBytes();
            int l = b.length;
            writeInt(l);
            writeByteArray(b);
        }
    }
    public void  write( String value){ writeStr(value);}
    public void writeString(String value){
        if(StrUtils.IsNullOrWhiteSpace(value)){
            writeInt(0);
        }
        else {
            try {
                // The prefix is the UTF-8 byte count, not the char count: "中" gives a length of 3
                // followed by 3 bytes.
                byte[] b = value.getBytes("UTF-8");
                int l = b.length;
                writeInt(l);
                writeByteArray(b);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
    public void writeUtf8(String value){ writeString(value); }
    public void writeHWNC(String value){ writeHWNCString(value); }
    public void writeHWNCString(String value){
        if(StrUtils.IsNullOrWhiteSpace(value)){
            // Blank input still writes 4 bytes, which matches the 4 that writeHWNCStringSize
            // returns for it.
            writeUInt(0);
        }
        else {
            try {
                byte[] b = value.getBytes("UTF8");
                int l = b.length;
                writeInt(l);
                writeByteArray(b);
                // With l=5, size is 3, so three zero bytes follow and the record is 12 bytes. With
                // l=8, size is 4, the loop condition rejects it, and no padding is written.
                int size = 4-(l%4);
                byte padding = 0;
                // pad with zero bytes up to a multiple of 4
                while (size <4 && size >0){
                    writeByte(padding);
                    size--;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Returns the number of bytes writeHWNCString would write for the same value, for example 12
     * for 5 UTF-8 bytes (4 + 5 + 3). It returns 0 only when the charset lookup throws.
     */
    public int writeHWNCStringSize(String value){
        if(StrUtils.IsNullOrWhiteSpace(value)){
            return 4;
        }
        else {
            try {
                byte[] b = value.getBytes("UTF8");
                int l = b.length;
                int size = l%4;
                if(size >0){
                    return 4+l+(4-size);
                }
                else
                    return 4+l;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return 0;
            }
        }
    }
    public void writeByteArray(byte[] value){
        try {
            stream.write(value,0,value.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
        bufferSize+=value.length;
    }
    public void write(byte[] value) { writeByteArray(value);}
    public void write(byte value) {writeByte(value);}
    public void writeByte(byte value){
        try {
            stream.write(value);
            bufferSize++;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void writeUInt(int value){
        if(isClan){
            byte[] b = new byte[]{
                    (byte) (value >>> 24),
                    (byte) (value >>> 16),
                    (byte) (value >>> 8),
                    (byte) value
            };
            writeByteArray(b);
        }
        else {
            // When isClan is false this delegates to writeInt, so signed and unsigned ints are
            // encoded the same way.
            writeInt(value);
        }
    }
    public void writeFloat(float value){
        if(isClan){
            // bufferSize grows by the length of the array returned by Convert, whichever branch
            // runs.
            writeByteArray(Convert.floatToByte_C(value));
        }
        else {
            writeByteArray(Convert.floatTobyte(value));
        }
    }
    public void write(float value){ writeFloat(value);}
    public void write(float[] value){writeFloatArray(value);}
    public void writeFloatArray(float[] data){
        for(int i=0;i<data.length;i++){
            writeFloat(data[i]);
        }
    }
    /**
     * Bytes reach the underlying stream only when the buffer fills, here, or on close.
     */
    public void flush(){
        try {
            stream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void close(){
        try {
            // BufferedOutputStream flushes before it closes the wrapped stream, and this includes
            // a stream passed to the second constructor.
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
