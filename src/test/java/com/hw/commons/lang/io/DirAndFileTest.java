package com.hw.commons.lang.io;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DirAndFileTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fileMD5CheckSum() throws Exception {
        File f = tmp.newFile("abc.txt");
        Files.write(f.toPath(), "abc".getBytes("UTF-8"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DirAndFile.getFileMD5CheckSum(f.getPath()));
        assertEquals("", DirAndFile.getFileMD5CheckSum(tmp.getRoot() + "/missing"));
    }

    @Test
    public void classFolders() {
        String sep = File.separator;
        String dir = DirAndFile.getClassDir(DirAndFile.class);
        assertTrue(dir, dir.endsWith(sep + "classes" + sep + "com" + sep + "hw" + sep + "commons" + sep + "lang" + sep + "io" + sep));
        assertTrue(new File(dir, "DirAndFile.class").isFile());
        assertTrue(DirAndFile.getClassCurDir(DirAndFile.class).endsWith(sep + "classes" + sep));
        String jarDir = DirAndFile.getClassCurDir(Test.class);
        assertTrue(new File(jarDir).isDirectory());
        assertTrue(new File(jarDir, "junit-4.13.2.jar").isFile());
    }

    @Test
    public void appendStrWithCharSet() throws Exception {
        String path = tmp.getRoot() + "/append.txt";
        assertTrue(DirAndFile.addStrToFile("中文", path, "UTF-8"));
        assertTrue(DirAndFile.addStrToFile("追加", path, "UTF-8"));
        assertEquals("中文追加", DirAndFile.loadStrFromFile(path, "UTF-8"));
        String gbk = tmp.getRoot() + "/gbk.txt";
        assertTrue(DirAndFile.saveStrToFile("一", gbk, "GBK"));
        assertTrue(DirAndFile.addStrToFile("二", gbk, "GBK"));
        assertEquals(4, DirAndFile.getFileSize(gbk));
        assertEquals("一二", DirAndFile.loadStrFromFile(gbk, "GBK"));
        assertFalse(DirAndFile.addStrToFile("x", gbk, "no-such-charset"));
        assertFalse(DirAndFile.addStrToFile("x", tmp.getRoot() + "/none/a.txt", "UTF-8"));
    }
}
