/*
 * Round-trips a record through StreamBufferWriter and StreamBufferReader in little-endian order
 * and, with isClan set, big-endian order, checking the byte count of each write. It also tests
 * short data that arrives one byte at a time, and a reader opened on a file.
 */
package com.hw.commons.lang.io;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StreamBufferReaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private void roundTrip(boolean isClan) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        StreamBufferWriter sbw = new StreamBufferWriter(bos);
        sbw.isClan = isClan;
        assertTrue(sbw.write(0x01020304));
        // The counts show the layout: a string gets a 4-byte length, so "plain" takes 4+5=9 bytes
        // and "中文abc" takes 4 plus 9 UTF-8 bytes, 13.
        assertEquals(4, sbw.write(-7.75f));
        assertEquals(8, sbw.write(new float[] { 1f, 2f }));
        assertEquals(9, sbw.write("plain"));
        assertEquals(13, sbw.writeUtf8("中文abc"));
        // HWNC text is padded to a multiple of four bytes, so "abcde" takes 4+8=12 bytes and
        // "abcd" takes 4+4=8.
        assertEquals(12, sbw.writeHWNC("abcde"));
        assertEquals(8, sbw.writeHWNC("abcd"));
        assertEquals(4, sbw.write(""));
        sbw.write((byte) 0x80);
        sbw.close();
        byte[] data = bos.toByteArray();
        assertEquals(data.length, sbw.bufferSize);
        // The first byte of 0x01020304 shows the byte order: 0x01 when isClan is true, 0x04
        // otherwise.
        assertEquals(isClan ? 0x01 : 0x04, data[0]);

        StreamBufferReader sbr = new StreamBufferReader(data);
        sbr.isClan = isClan;
        assertEquals(0x01020304, sbr.readInt());
        assertEquals(-7.75f, sbr.readFloat(), 0);
        assertArrayEquals(new float[] { 1f, 2f }, sbr.readFloatArray(2), 0);
        assertEquals("plain", sbr.readStr());
        assertEquals("中文abc", sbr.readStrUtf8());
        assertEquals("abcde", sbr.readHWNCStr());
        assertEquals("abcd", sbr.readHWNCStr());
        assertEquals("", sbr.readStr());
        // readUByte returns the byte unsigned, 128 rather than -128; a float read past the end
        // gives NaN.
        assertEquals(0x80, sbr.readUByte());
        assertEquals(0, sbr.available());
        assertEquals(Float.NaN, sbr.readFloat(), 0);
    }

    @Test
    public void recordsRoundTripLittleAndBigEndian() {
        roundTrip(false);
        roundTrip(true);
    }

    @Test
    public void shortOrPiecewiseDataAndClose() {
        StreamBufferReader sbr = new StreamBufferReader(
                StreamUtilsTest.byteByByte(new byte[] { 2, 0, 0, 0, 'a', 'b', 5, 0, 0, 0, 'c' }));
        assertEquals("ab", sbr.readStrUtf8());
        // The second record claims 5 bytes but only one follows, so the read gives null.
        assertNull(sbr.readStrUtf8());
        assertNull(sbr.readStr());

        String path = tmp.getRoot() + "/rec.bin";
        assertTrue(StreamUtils.writeByteArrayToFile(new byte[] { 3, 0, 0, 0 }, path));
        StreamBufferReader file = new StreamBufferReader(path);
        assertEquals(3, file.readInt());
        file.close();
        assertEquals(-1, file.available());
    }
}
