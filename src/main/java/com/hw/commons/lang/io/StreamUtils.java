/*
 * Static helpers for a compact binary format and for whole-file I/O. Numbers are little-endian:
 * ints take 4 bytes, and doubles and TDateTime values take 8 bytes through their long bits.
 * Strings are a 7-bit variable-length byte count followed by UTF-8 bytes. The read methods pair
 * with the matching writeToStream overloads, and fillBuffer is the shared primitive that
 * StreamBufferReader and StreamReader also use to read exactly size bytes or get null. Most
 * methods swallow exceptions and return a default value, while the object serialization helpers
 * let IOException reach the caller.
 */
package com.hw.commons.lang.io;

import com.hw.commons.lang.type.TDateTime;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class StreamUtils {
    /**
     * 读满size个字节；流为空、长度为负、流提前结束或读取出错时返回null
     */
    static byte[] fillBuffer(InputStream stream, int size) {
        if (stream == null || size < 0) {
            return null;
        }

        // A size of 0 returns an empty array without reading.
        byte[] buffer = new byte[size];
        try {
            // 一次read可能读不满，循环读取
            int off = 0;
            while (off < size) {
                int n = stream.read(buffer, off, size - off);
                // A negative count means the stream ended before size bytes arrived, so the
                // partial data is dropped.
                if (n < 0) {
                    return null;
                }
                off += n;
            }
        } catch (Exception e) {
            return null;
        }
        return buffer;
    }

    public static byte readByteFromStream(InputStream stream) {
        try {
            // read() gives 0..255, or -1 at end of stream; the cast turns both 255 and -1 into
            // byte -1.
            return (byte) stream.read();
        } catch (Exception ex) {
            return -1;
        }
    }

    public static char readCharFromStream(InputStream stream) {
        try {
            // At end of stream, -1 casts to char 0xFFFF.
            return (char) stream.read();
        } catch (Exception ex) {
            return ' ';
        }
    }

    public static byte[] readBytesFromStream(InputStream stream) {
        try {
            // On a short stream fillBuffer returns null inside readIntFromStream, and indexing
            // that null throws NullPointerException; the exception is caught here and becomes
            // null. A negative count also makes fillBuffer return null.
            int c = readIntFromStream(stream);
            return fillBuffer(stream, c);
        } catch (Exception ex) {

        }
        return null;
    }

    public static int readIntFromStream(InputStream stream) {
        byte[] buffer = StreamUtils.fillBuffer(stream, 4);

        // Low byte first: bytes 01 02 00 00 give 1 + 2 * 256 = 513. Masking with 255 keeps
        // negative bytes from sign-extending.
        return (buffer[0] & 255) + ((buffer[1] & 255) << 8) + ((buffer[2] & 255) << 16)
            + ((buffer[3] & 255) << 24);
    }

    public static Short readShortIntFromStream(InputStream stream) {
        byte[] buffer = StreamUtils.fillBuffer(stream, 2);
        // Same little-endian order over two bytes, so 34 12 gives 0x1234.
        return (short) (buffer[0] & 0xFF | (buffer[1] & 0xFF) << 8);
    }

    public static double readDoubleFromStream(InputStream stream) {
        try {
            byte[] buffer = StreamUtils.fillBuffer(stream, 8);
            long l;

            // buffer[7] needs no mask because its sign-extended bits shift past bit 63. The other
            // bytes are masked to 0..255 before they are shifted into place.
            l = (((long) buffer[7]) << 56) + (((long) buffer[6] & 255) << 48) + (((long) buffer[5] & 255) << 40)
                + (((long) buffer[4] & 255) << 32) + (((long) buffer[3] & 255) << 24) + ((buffer[2] & 255) << 16)
                + ((buffer[1] & 255) << 8) + ((buffer[0] & 255) << 0);
            return Double.longBitsToDouble(l);
        } catch (Exception ex) {
            // A short stream gives a null buffer that throws inside the try, so -1 is returned.
            return -1;
        }
    }

    public static TDateTime readDateTimeFromStream(InputStream stream) {
        try {
            // readDoubleFromStream reports failure as -1 instead of throwing, so the now()
            // fallback applies only when doubleToDateTime throws.
            double d = readDoubleFromStream(stream);
            return TDateTime.doubleToDateTime(d);
        } catch (Exception ex) {
            return TDateTime.now();
        }
    }

    public static boolean readBooleanFromStream(InputStream stream) {
        try {
            int ch = stream.read();
            // Only a 0 byte is false; any other value, including -1 at end of stream, is true.
            if (ch == 0) {
                return false;
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static String readStringFromStream(InputStream stream) {
        int current;
        int length = 0;
        int shift = 0;
        // The length is a 7-bit varint, low group first, where a set high bit means another byte
        // follows. Bytes AC 02 give 0x2C + (2 << 7) = 300.
        do {
            try {
                current = stream.read();
                // End of stream inside the length returns "".
                if (current < 0) {
                    return "";
                }
                length |= (current & 0x7F) << shift;
                shift += 7;
            } catch (Exception e) {
                break;
            }
        } while (current >= 0x80);

        try {
            // A short payload gives a null buffer; the String constructor then throws and "" is
            // returned.
            byte[] b = fillBuffer(stream, length);
            return new String(b, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    // ====================[Write]=========================================

    public static void writeToStream(OutputStream stream, byte value) {
        try {
            stream.write(value);
        } catch (Exception e) {

        }
    }

    public static void writeToStream(OutputStream stream, Boolean value) {
        try {
            if (value) {
                stream.write(1);
            } else {
                stream.write(0);
            }
        } catch (Exception e) {

        }
    }

    public static void writeToStream(OutputStream stream, byte[] value) {
        try {
            // A 4-byte little-endian length, then the raw bytes: the layout readBytesFromStream
            // expects.
            writeToStream(stream, value.length);
            stream.write(value, 0, value.length);
        } catch (Exception e) {

        }
    }

    public static void writeToStream(OutputStream stream, int value) {
        try {
            // OutputStream.write(int) keeps only the low 8 bits, so these four calls emit the int
            // low byte first.
            stream.write(value);
            stream.write(value >>> 8);
            stream.write(value >>> 16);
            stream.write(value >>> 24);
        } catch (Exception e) {

        }
    }

    public static void writeToStream(OutputStream stream, long value) {
        final byte[] writeBuffer = new byte[8];
        // Little-endian like the int overload; readDoubleFromStream reverses this layout for
        // double bits.
        writeBuffer[0] = (byte) (value >>> 0);
        writeBuffer[1] = (byte) (value >>> 8);
        writeBuffer[2] = (byte) (value >>> 16);
        writeBuffer[3] = (byte) (value >>> 24);
        writeBuffer[4] = (byte) (value >>> 32);
        writeBuffer[5] = (byte) (value >>> 40);
        writeBuffer[6] = (byte) (value >>> 48);
        writeBuffer[7] = (byte) (value >>> 56);
        try {
            stream.write(writeBuffer, 0, 8);
        } catch (IOException e) {
        }
    }

    public static void writeToStream(OutputStream stream, double value) {
        writeToStream(stream, Double.doubleToLongBits(value));
    }

    public static void writeToStream(OutputStream stream, TDateTime value) {
        writeToStream(stream, Double.doubleToLongBits(value.toDouble()));
    }

    public static void writeToStream(OutputStream stream, String value) {

        try {
            // An empty string becomes a single 0 length byte. A null value throws inside the try,
            // and nothing is written.
            if (!value.equals("")) {
                byte[] b = value.getBytes("UTF-8");
                int l = b.length;

                // 7位变长编码写入长度
                while (l > 0) {
                    // For 300 bytes, the first chunk is 300 & 0x7f = 44, which becomes 0xAC with
                    // the continuation bit; then l = 2 is written as 02.
                    int chunk = l & 0x7f;
                    l >>= 7;
                    if (l > 0)
                        chunk |= 0x80;

                    stream.write(chunk);
                }
                stream.write(b, 0, b.length);
            } else {
                stream.write(0);
            }
        } catch (Exception e) {

        }

    }

    public static void writeObjectToFile(Object obj, String outFilePath) throws IOException {

        File file = new File(outFilePath);

        // Uses Java serialization. The two streams close in reverse order when the block ends, and
        // any IOException reaches the caller.
        try (FileOutputStream out = new FileOutputStream(file);
                ObjectOutputStream objOut = new ObjectOutputStream(out)) {

            objOut.writeObject(obj);

            objOut.flush();
        }

    }

    public static Object readObjectFromFile(String inFilePath) throws IOException, ClassNotFoundException {

        Object temp = null;

        File file = new File(inFilePath);

        try (FileInputStream in = new FileInputStream(file);
                ObjectInputStream objIn = new ObjectInputStream(in)) {

            temp = objIn.readObject();
        }

        return temp;

    }

    public static boolean writerStrToFile(String str, String filePath) {
        // FileWriter encodes with the platform default charset and overwrites any existing file.
        try (FileWriter fwFileWriter = new FileWriter(filePath)) {
            fwFileWriter.write(str);
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    public static boolean writeBufferedStrToFile(String str, String fullPath) {
        File f = new File(fullPath);
        OutputStreamWriter writer = null;
        BufferedWriter bw = null;
        try {
            OutputStream os = new FileOutputStream(f);
            // OutputStreamWriter also uses the platform default charset.
            writer = new OutputStreamWriter(os);
            bw = new BufferedWriter(writer);
            bw.write(str);
            bw.flush();
            bw.close();
            return true;
        } catch (Exception e) {

            return false;
        } finally {
            try {
                if (bw != null) {
                    // Closes on the failure path as well; after success this second close has no
                    // effect on the already closed BufferedWriter.
                    bw.close();
                }
            } catch (IOException e) {
            }
        }
    }

    public static boolean writeByteArrayToFile(byte[] data, String fullPath) {
        try {
            // Writes the raw bytes with no length prefix, unlike writeToStream(byte[]).
            // StreamBufferWriter prints write errors instead of throwing, so false comes only from
            // a path that cannot be opened.
            StreamBufferWriter sbw = new StreamBufferWriter(fullPath);
            sbw.write(data);
            sbw.close();
            return true;
        } catch (UncheckedIOException e) {
            return false;
        }
    }

    public static byte[] readByteArrayFromFile(String filePath) {
        byte[] result;
        FileChannel fc = null;
        try {
            fc = new RandomAccessFile(filePath, "r").getChannel();

            // Maps the whole file read-only, and load() pulls it into memory before the copy; an
            // empty file yields an empty array.
            MappedByteBuffer byteBuffer = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size()).load();

            result = new byte[(int) fc.size()];
            if (byteBuffer.remaining() > 0) {

                byteBuffer.get(result, 0, byteBuffer.remaining());
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fc != null) {
                try {
                    // Closing the channel in finally runs on both the success and failure paths.
                    fc.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
