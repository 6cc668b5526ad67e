/*
 * Exercises DirAndFile on a temporary folder. It covers MD5 sums, class folders, charset-aware
 * save, append and load, path and extension helpers, copy and move rules, line reading, regex
 * listing, heartbeat files and recursive delete.
 */
package com.hw.commons.lang.io;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.hw.commons.lang.type.TDateTime;

public class DirAndFileTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fileMD5CheckSum() throws Exception {
        File f = tmp.newFile("abc.txt");
        Files.write(f.toPath(), "abc".getBytes("UTF-8"));
        // The digest of "abc" is the standard MD5 test value; an unreadable file gives "" rather
        // than an exception.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DirAndFile.getFileMD5CheckSum(f.getPath()));
        assertEquals("", DirAndFile.getFileMD5CheckSum(tmp.getRoot() + "/missing"));
    }

    @Test
    public void classFolders() {
        String sep = File.separator;
        String dir = DirAndFile.getClassDir(DirAndFile.class);
        // Assumes the tests run from a compiled classes folder, so the class folder is classes
        // plus the package path, ending in a separator.
        assertTrue(dir, dir.endsWith(sep + "classes" + sep + "com" + sep + "hw" + sep + "commons" + sep + "lang" + sep + "io" + sep));
        assertTrue(new File(dir, "DirAndFile.class").isFile());
        assertTrue(DirAndFile.getClassCurDir(DirAndFile.class).endsWith(sep + "classes" + sep));
        // For a class loaded from a jar, getClassCurDir gives the jar's folder, checked here by
        // finding the JUnit jar in it.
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
        // GBK stores each of these two characters in two bytes, so a size of 4 shows that no BOM
        // or newline was added.
        assertEquals(4, DirAndFile.getFileSize(gbk));
        assertEquals("一二", DirAndFile.loadStrFromFile(gbk, "GBK"));
        assertFalse(DirAndFile.addStrToFile("x", gbk, "no-such-charset"));
        // Appending returns false for an unknown charset or a missing parent folder; it does not
        // create folders.
        assertFalse(DirAndFile.addStrToFile("x", tmp.getRoot() + "/none/a.txt", "UTF-8"));
    }

    @Test
    public void copyKeepsDataAndPathsWithoutExtension() throws Exception {
        String root = tmp.getRoot().getPath();
        String sep = File.separator;
        String dest = DirAndFile.combinePath(root, "dest.txt");
        assertTrue(DirAndFile.saveStrToFile("旧", dest, "UTF-8"));
        assertFalse(DirAndFile.copyFile(root + sep + "missing.txt", dest, true));
        // The path through "." names the same file as the source, so the copy is refused, and the
        // load after it shows the file was not truncated.
        assertFalse(DirAndFile.copyFile(dest, root + sep + "." + sep + "dest.txt", true));
        assertFalse(DirAndFile.moveFile(dest, dest));
        assertEquals("旧", DirAndFile.loadStrFromFile(dest, "UTF-8"));

        // Only the last name is searched for an extension, so the dot in "v1.d" is ignored and
        // "data" gets ".bin" appended.
        String noExt = root + sep + "v1.d" + sep + "data";
        assertEquals(noExt, DirAndFile.getFilePathNoExt(noExt));
        assertEquals(noExt + ".bin", DirAndFile.changeFileNameExt(noExt, "bin"));
        assertEquals("b.txt", DirAndFile.changeFileName("a.txt", "b.txt"));

        List<String> found = new ArrayList<>();
        // Listing a missing folder adds nothing and throws nothing, with or without a pattern.
        DirAndFile.getFiles(root + sep + "missing", true, true, found);
        DirAndFile.getFiles(root + sep + "missing", true, ".*", true, found);
        assertTrue(found.isEmpty());
    }

    @Test
    public void pathsCopyMoveListSaveLoad() throws Exception {
        String root = tmp.getRoot().getPath();
        String sep = File.separator;
        assertEquals(root + sep + "a" + sep + "b.txt", DirAndFile.combinePath(root, "a", "b.txt"));
        // A blank leading part is dropped instead of producing a leading separator.
        assertEquals("b.txt", DirAndFile.combinePath(" ", "b.txt"));
        // Only the last extension is split off, so "archive.tar.gz" gives "archive.tar" and "gz".
        assertEquals("archive.tar", DirAndFile.getFileNameNoExt(root + sep + "archive.tar.gz"));
        assertEquals("gz", DirAndFile.getFileNameExt("archive.tar.gz"));
        assertEquals(root + sep + "x.bin", DirAndFile.changeFileNameExt(root + sep + "x.txt", "bin"));

        String src = DirAndFile.combinePath(root, "src.txt");
        // The d1 and d2 folders do not exist yet; copyFile creates them and keeps the source's
        // modification time.
        String dest = DirAndFile.combinePath(root, "d1" + sep + "d2", "dest.txt");
        assertTrue(DirAndFile.saveStrToFile("源文件", src, "GBK"));
        assertEquals("源文件", DirAndFile.loadStrFromFile(src, "GBK"));
        assertTrue(new File(src).setLastModified(1600000000000L));
        assertTrue(DirAndFile.copyFile(src, dest));
        assertEquals(1600000000000L, new File(dest).lastModified());
        assertTrue(DirAndFile.saveStrToFile("旧", dest, "UTF-8"));
        // With overwrite false, an existing destination stops the copy and keeps its content.
        assertFalse(DirAndFile.copyFile(src, dest, false));
        assertEquals("旧", DirAndFile.loadStrFromFile(dest, "UTF-8"));
        // moveFile replaces a destination that already exists.
        assertTrue(DirAndFile.moveFile(src, dest));
        assertFalse(DirAndFile.existsFile(src));
        assertEquals("源文件", DirAndFile.loadStrFromFile(dest, "GBK"));
        assertEquals(-1, DirAndFile.getFileSize(src));
        assertFalse(DirAndFile.copyFile(src, root + sep + "other.txt"));

        String lines = DirAndFile.combinePath(root, "d1", "lines.TXT");
        assertTrue(DirAndFile.saveStringsToFile(new String[] { " 第一行 ", "second" }, lines, "UTF-8"));
        // Lines are trimmed when read, and a missing file gives null.
        assertEquals(Arrays.asList("第一行", "second"), DirAndFile.readFileByLines(lines, "UTF-8"));
        assertNull(DirAndFile.readFileByLines(src, "UTF-8"));

        List<String> found = new ArrayList<>();
        // Both files are found, one in d1/d2 and the upper-case "lines.TXT", so the search enters
        // subfolders and the match is not case-sensitive. Sorting removes any dependence on
        // listing order.
        DirAndFile.getFiles(root, false, ".*\\.txt", true, found);
        Collections.sort(found);
        assertEquals(Arrays.asList(new File(dest).getPath(), new File(lines).getPath()), found);

        String heart = DirAndFile.combinePath(root, "d1" + sep + "hb", "heart.txt");
        DirAndFile.writeHeartTime(heart);
        // The heartbeat file holds the current time as text that TDateTime.parse can read, and
        // writeHeartTime creates the missing hb folder.
        assertEquals(0, TDateTime.now().subtract(TDateTime.parse(DirAndFile.loadStrFromFile(heart)), TDateTime.PartType.MINUTE));

        // d1 still holds files and subfolders, so deleteDir must remove its contents as well.
        assertTrue(DirAndFile.deleteDir(DirAndFile.combinePath(root, "d1")));
        assertFalse(DirAndFile.existsDir(DirAndFile.combinePath(root, "d1")));
    }
}
