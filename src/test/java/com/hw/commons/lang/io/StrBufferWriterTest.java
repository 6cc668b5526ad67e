/*
 * Checks StrBufferWriter's right-aligned columns by writing a short table and comparing the file's
 * text after close.
 */
package com.hw.commons.lang.io;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StrBufferWriterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesFormattedColumns() {
        String path = tmp.getRoot() + "/table.txt";
        StrBufferWriter w = new StrBufferWriter(path);
        w.write("id", 4);
        w.write(42, 5);
        w.write(3.14159f, 7, 2);
        assertTrue(w.write((String) null));
        w.writeDef(7);
        w.write("\n");
        // A newline follows only each full row of two, so the 5 ends its line without one.
        w.writeArray(new int[] { 1, 2, 3, 4, 5 }, 3, 2);
        w.write("\n");
        // -2.25 with one decimal rounds half up to -2.3.
        w.writeArray(new float[] { 1.5f, -2.25f }, 6, 1, 2);
        w.close();
        assertEquals("  id   42   3.14      7\n  1  2\n  3  4\n  5\n   1.5  -2.3\n",
                DirAndFile.loadStrFromFile(path));
    }
}
