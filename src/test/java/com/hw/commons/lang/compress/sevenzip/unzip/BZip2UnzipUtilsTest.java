/*
 * Packs the same data with BZip2ZipUtils.zip from a file path, from a byte array and from a stream
 * of known length. It then unpacks the 7z files with BZip2UnzipUtils from a File, a path and a
 * byte array, comparing each result with the input.
 */
package com.hw.commons.lang.compress.sevenzip.unzip;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.hw.commons.lang.compress.sevenzip.zip.BZip2ZipUtils;

public class BZip2UnzipUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void zipAndUnzipBZip2SevenZ() throws Exception {
        // The repeated mix of ASCII and Chinese text checks that multi-byte data survives.
        byte[] data = "bzip2 七z ".repeat(500).getBytes("UTF-8");
        File in = tmp.newFile("in.bin");
        Files.write(in.toPath(), data);
        String fromPath = tmp.getRoot() + "/path.7z";
        String fromBytes = tmp.getRoot() + "/bytes.7z";
        String fromStream = tmp.getRoot() + "/stream.7z";
        BZip2ZipUtils.zip(in.getPath(), fromPath);
        BZip2ZipUtils.zip(data, fromBytes);
        BZip2ZipUtils.zip(new ByteArrayInputStream(data), data.length, fromStream);

        // The archive holds exactly one entry, named after the destination file without ".7z"
        // ("path" for path.7z), not after the input file.
        try (SevenZFile z = new SevenZFile(new File(fromPath))) {
            assertEquals("path", z.getNextEntry().getName());
            assertNull(z.getNextEntry());
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        BZip2UnzipUtils.unzip(new File(fromBytes), os);
        assertArrayEquals(data, os.toByteArray());
        String out = tmp.getRoot() + "/out.bin";
        BZip2UnzipUtils.unzip(fromPath, out);
        assertArrayEquals(data, Files.readAllBytes(new File(out).toPath()));
        // The stream is reused, so it is emptied before the third unpack.
        os.reset();
        BZip2UnzipUtils.unzip(Files.readAllBytes(new File(fromStream).toPath()), os);
        assertArrayEquals(data, os.toByteArray());
    }
}
