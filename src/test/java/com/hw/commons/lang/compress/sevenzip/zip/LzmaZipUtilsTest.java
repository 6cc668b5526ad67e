/*
 * Packs a text file with LzmaZipUtils.lzmaZip and decodes it by hand with the SevenZip LZMA
 * decoder. This checks the output layout: five property bytes, an 8-byte uncompressed size, then
 * the compressed stream.
 */
package com.hw.commons.lang.compress.sevenzip.zip;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import SevenZip.Compression.LZMA.Decoder;

public class LzmaZipUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void lzmaFileDecodesToInput() throws Exception {
        File in = tmp.newFile("in.txt");
        byte[] data = "lzma lzma lzma 压缩 ".repeat(200).getBytes("UTF-8");
        Files.write(in.toPath(), data);
        String out = tmp.getRoot() + "/in.txt.lzma";

        LzmaZipUtils.lzmaZip(in.getPath(), out);

        try (InputStream is = new FileInputStream(out)) {
            byte[] props = is.readNBytes(5);
            long size = 0;
            for (int i = 0; i < 8; i++) {
                // The size is little-endian, so byte i is shifted left by 8*i; read() returns 0 to
                // 255, and the long cast keeps shifts past 31 bits from being lost.
                size |= (long) is.read() << (8 * i);
            }
            assertEquals(data.length, size);
            Decoder decoder = new Decoder();
            assertTrue(decoder.SetDecoderProperties(props));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            assertTrue(decoder.Code(is, bos, size));
            assertArrayEquals(data, bos.toByteArray());
        }
        // The input is 22 UTF-8 bytes repeated 200 times, 4400 bytes in all, so the file must stay
        // under 1100 bytes with its header included.
        assertTrue(Files.size(new File(out).toPath()) < data.length / 4);
    }
}
