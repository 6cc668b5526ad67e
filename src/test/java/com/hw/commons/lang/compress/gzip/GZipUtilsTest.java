/*
 * Tests GZipUtils against the Apache Commons Compress readers. It packs a folder into a .tar.gz
 * and checks every entry's name and content, then gzips one file and restores it to a file and to
 * a stream, including the failures for empty input and for a name without ".gz".
 */
package com.hw.commons.lang.compress.gzip;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GZipUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void compressFolderToTarGz() throws Exception {
        File dir = tmp.newFolder("data");
        // Ten characters repeated 12 times plus ".txt" make a 124-character name, longer than the
        // 100-byte tar name field, so this checks long-name support.
        String longName = "n123456789".repeat(12) + ".txt";
        Files.createDirectories(dir.toPath().resolve("sub"));
        Files.write(dir.toPath().resolve("a.txt"), "alpha".getBytes("UTF-8"));
        Files.write(dir.toPath().resolve("sub").resolve(longName), "beta".getBytes("UTF-8"));
        String dest = tmp.getRoot() + "/data.tar.gz";

        GZipUtils.compressFileOrDir(dir.getPath(), dest);

        // A LinkedHashMap keeps archive order; folders are stored as "/" instead of content.
        Map<String, String> entries = new LinkedHashMap<>();
        try (TarArchiveInputStream tis = new TarArchiveInputStream(
                new GzipCompressorInputStream(new FileInputStream(dest)))) {
            for (TarArchiveEntry e; (e = tis.getNextTarEntry()) != null;) {
                entries.put(e.getName(), e.isDirectory() ? "/" : new String(tis.readAllBytes(), "UTF-8"));
            }
        }
        // Four entries means the top folder is an entry itself, both folders are listed and
        // nothing else was added.
        assertEquals(4, entries.size());
        assertEquals("/", entries.get("data/"));
        assertEquals("alpha", entries.get("data/a.txt"));
        assertEquals("/", entries.get("data/sub/"));
        assertEquals("beta", entries.get("data/sub/" + longName));
        // Packing must leave no temporary file beside the archive.
        assertFalse(new File(dest + ".tmp").exists());
    }

    @Test
    public void compressFileAndDecompress() throws Exception {
        File in = tmp.newFile("a.txt");
        byte[] data = "gzip 数据\n".repeat(100).getBytes("UTF-8");
        Files.write(in.toPath(), data);
        String gz = in.getPath() + ".gz";
        GZipUtils.compressArchive(in.getPath(), gz);
        // Deleting the input first lets the next check prove that decompress(gz) recreated a.txt
        // by dropping the ".gz" suffix.
        assertTrue(in.delete());

        assertTrue(GZipUtils.decompress(gz));
        assertArrayEquals(data, Files.readAllBytes(in.toPath()));
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        assertTrue(GZipUtils.decompress(gz, os));
        assertArrayEquals(data, os.toByteArray());
        assertFalse(GZipUtils.decompress(new ByteArrayInputStream(new byte[0]), os));
        File noExt = new File(tmp.getRoot(), "packed");
        byte[] packed = Files.readAllBytes(new File(gz).toPath());
        assertTrue(new File(gz).renameTo(noExt));
        // Without the suffix, decompress reports false and leaves the packed bytes as they were.
        assertFalse(GZipUtils.decompress(noExt.getPath()));
        assertArrayEquals(packed, Files.readAllBytes(noExt.toPath()));
    }
}
