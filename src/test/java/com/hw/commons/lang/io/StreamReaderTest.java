/*
 * Tests StreamWriter and StreamReader on a record written in both byte orders and read back field
 * by field, and on short reads by endianness. It also covers data arriving byte by byte or cut
 * short, a writer on a missing folder, and whitespace-separated text tokens read from a file.
 */
package com.hw.commons.lang.io;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StreamReaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private void roundTrip(boolean isClan) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        StreamWriter sw = new StreamWriter(bos);
        sw.isClan = isClan;
        sw.writeInt(-123456);
        sw.writeUInt(0x01020304);
        sw.writeFloat(1.25f);
        sw.writeFloatArray(new float[] { -2.5f, 1e10f });
        sw.writeStr("plain");
        sw.writeString("中文abc");
        sw.writeHWNC("abcde");
        sw.writeStr("");
        sw.writeByte((byte) 0xFE);
        sw.close();
        byte[] data = bos.toByteArray();
        assertEquals(data.length, sw.bufferSize);
        // writeInt fills bytes 0 to 3, so byte 4 is the first byte of 0x01020304 and shows the
        // order used.
        assertEquals(isClan ? 0x01 : 0x04, data[4]);

        StreamReader sr = new StreamReader(data);
        sr.isClan = isClan;
        assertEquals(-123456, sr.readInt());
        assertEquals(0x01020304, sr.readUInt());
        assertEquals(1.25f, sr.readFloat(), 0);
        assertArrayEquals(new float[] { -2.5f, 1e10f }, sr.readFloatArray(2), 0);
        assertEquals("plain", sr.readStr());
        assertEquals("中文abc", sr.readString());
        assertEquals("abcde", sr.readHWNCString(sr, sr.readInt()));
        assertEquals("", sr.readStr());
        assertEquals(0xFE, sr.readUByte());
        // Reading an int past the end gives Integer.MIN_VALUE instead of throwing.
        assertEquals(Integer.MIN_VALUE, sr.readInt());
    }

    @Test
    public void recordsRoundTripLittleAndBigEndian() {
        roundTrip(false);
        roundTrip(true);
    }

    @Test
    public void readsShortByEndianness() {
        StreamReader sr = new StreamReader(new byte[] { 1, 2, 1, 2 });
        sr.isClan = true;
        // Bytes {1, 2} read high byte first give 0x0102 = 258, and low byte first 0x0201 = 513;
        // each call takes the next two bytes.
        assertEquals(258, sr.readShortInt());
        sr.isClan = false;
        assertEquals(513, sr.readShortInt());
    }

    @Test
    public void shortOrPiecewiseDataAndBadPaths() {
        StreamReader sr = new StreamReader(StreamUtilsTest.byteByByte(new byte[] { 7, 0, 0, 0, 'a' }));
        // isClan is false unless set, so {7,0,0,0} reads as 7.
        assertEquals(7, sr.readInt());
        // One byte remains where two are asked for, so the read gives null, and so do the string
        // reads after it.
        assertNull(sr.readByteString(2));
        assertNull(sr.readString());
        assertNull(sr.readStr());
        StreamReader hw = new StreamReader(new byte[] { 'a', 'b' });
        assertNull(hw.readHWNCString(hw, 3));
        try {
            new StreamWriter(tmp.getRoot() + "/no/dir.bin");
            fail();
        } catch (UncheckedIOException expected) {
        }
    }

    @Test
    public void readsTextTokens() throws Exception {
        File f = tmp.newFile("tokens.txt");
        Files.write(f.toPath(), " 12\t-3.5\r\n  name --x\n7".getBytes("UTF-8"));
        StreamReader sr = new StreamReader(f.getPath());
        // Tab, CR and LF all separate tokens, and numbers are parsed from the token text.
        assertEquals(12, sr.readOneTonkenToInt());
        assertEquals(-3.5f, sr.readOneTonkenToFloat(), 0);
        assertEquals("name", sr.readOneTonken());
        // The byte passed counts as an extra separator, so "--x" yields "x".
        assertEquals("x", sr.readOneTonken((byte) '-'));
        assertFalse(sr.readFileEnd());
        assertEquals("7", sr.readOneTonken());
        assertTrue(sr.readFileEnd());
        // At end of file a token read returns "" and readFileEnd is true; a reader on a missing
        // file reports the end at once.
        assertEquals("", sr.readOneTonken());
        sr.closeStream();
        assertTrue(new StreamReader(tmp.getRoot() + "/missing.txt").readFileEnd());
    }
}
