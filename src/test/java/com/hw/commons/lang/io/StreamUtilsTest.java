/*
 * Tests the binary stream helpers of StreamUtils by writing values in sequence and reading them
 * back in the same order. The reads come from a whole buffer and from a stream that yields one
 * byte per read. It also tests the file helpers for objects, text and byte arrays.
 */
package com.hw.commons.lang.io;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.hw.commons.lang.type.TDateTime;

public class StreamUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** 每次read只交出一个字节的流，如网络流 */
    static InputStream byteByByte(byte[] data) {
        List<InputStream> parts = new ArrayList<>();
        for (byte b : data) {
            parts.add(new ByteArrayInputStream(new byte[] { b }));
        }
        return new SequenceInputStream(Collections.enumeration(parts));
    }

    @Test
    public void valuesReadFromStreamThatDeliversInPieces() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        StreamUtils.writeToStream(os, 0x01020304);
        StreamUtils.writeToStream(os, new byte[] { 9, 8, 7 });
        StreamUtils.writeToStream(os, "分段读取");
        InputStream is = byteByByte(os.toByteArray());
        assertEquals(0x01020304, StreamUtils.readIntFromStream(is));
        assertArrayEquals(new byte[] { 9, 8, 7 }, StreamUtils.readBytesFromStream(is));
        assertEquals("分段读取", StreamUtils.readStringFromStream(is));
        // Reading a byte array after the stream is used up gives null.
        assertNull(StreamUtils.readBytesFromStream(is));
    }

    @Test
    public void valuesRoundTripInOrder() {
        String text = "长字符串".repeat(20);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        StreamUtils.writeToStream(os, -5);
        StreamUtils.writeToStream(os, (byte) 0xFE);
        StreamUtils.writeToStream(os, (byte) 0xFF);
        StreamUtils.writeToStream(os, 0x0102030405060708L);
        StreamUtils.writeToStream(os, -1.5e300);
        StreamUtils.writeToStream(os, Boolean.TRUE);
        StreamUtils.writeToStream(os, new byte[] { 9, 8, 7 });
        StreamUtils.writeToStream(os, text);
        StreamUtils.writeToStream(os, "");
        StreamUtils.writeToStream(os, new TDateTime(2023, 3, 15, 12, 30, 45));
        // Sizes: the int takes 4 bytes, each single byte 1, the long and the double 8 each, the
        // boolean 1, {9,8,7} a 4-byte count plus 3, the empty string one length byte and the
        // date-time 8.
        byte[] data = os.toByteArray();
        // 240 UTF-8 bytes take two 7-bit length bytes
        assertEquals(4 + 2 + 8 + 8 + 1 + 7 + 2 + 240 + 1 + 8, data.length);

        InputStream is = new ByteArrayInputStream(data);
        assertEquals(-5, StreamUtils.readIntFromStream(is));
        // The bytes 0xFE and 0xFF read low byte first form 0xFFFE, which is -2 as a short.
        assertEquals(-2, (short) StreamUtils.readShortIntFromStream(is));
        // The long was written low half first, so it is rebuilt from two ints; masking the low
        // half keeps its sign bit out of the high half.
        long low = StreamUtils.readIntFromStream(is) & 0xFFFFFFFFL;
        assertEquals(0x0102030405060708L, (long) StreamUtils.readIntFromStream(is) << 32 | low);
        assertEquals(-1.5e300, StreamUtils.readDoubleFromStream(is), 0);
        assertTrue(StreamUtils.readBooleanFromStream(is));
        assertArrayEquals(new byte[] { 9, 8, 7 }, StreamUtils.readBytesFromStream(is));
        assertEquals(text, StreamUtils.readStringFromStream(is));
        assertEquals("", StreamUtils.readStringFromStream(is));
        assertEquals("2023-03-15 12:30:45", StreamUtils.readDateTimeFromStream(is).toString());
        // At the end of the stream, readByteFromStream gives -1.
        assertEquals(-1, StreamUtils.readByteFromStream(is));
    }

    @Test
    public void objectsStringsAndBytesInFiles() throws Exception {
        String path = tmp.getRoot() + "/obj.bin";
        // The list comes back equal after passing through the file, and a missing file throws
        // IOException, unlike the other file helpers here, which return null or false.
        StreamUtils.writeObjectToFile(new ArrayList<>(Arrays.asList("a", "b")), path);
        assertEquals(Arrays.asList("a", "b"), StreamUtils.readObjectFromFile(path));
        try {
            StreamUtils.readObjectFromFile(tmp.getRoot() + "/missing.bin");
            fail();
        } catch (IOException expected) {
        }

        // Each write replaces what the file held, which at first is the stored list.
        assertTrue(StreamUtils.writerStrToFile("one", path));
        assertEquals("one", DirAndFile.loadStrFromFile(path));
        assertTrue(StreamUtils.writeBufferedStrToFile("two", path));
        assertEquals("two", DirAndFile.loadStrFromFile(path));
        assertTrue(StreamUtils.writeByteArrayToFile(new byte[] { 1, 2, 3 }, path));
        assertArrayEquals(new byte[] { 1, 2, 3 }, StreamUtils.readByteArrayFromFile(path));
        assertNull(StreamUtils.readByteArrayFromFile(tmp.getRoot() + "/missing.bin"));
        // Writers return false, not an exception, when the parent folder is missing.
        assertFalse(StreamUtils.writerStrToFile("x", tmp.getRoot() + "/no/dir.txt"));
        assertFalse(StreamUtils.writeByteArrayToFile(new byte[] { 1 }, tmp.getRoot() + "/no/dir.bin"));
    }
}
