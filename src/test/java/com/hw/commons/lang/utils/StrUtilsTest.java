/*
 * Covers the StrUtils substring helpers, arithmetic expression evaluation, fixed-length byte
 * encoding, int array membership and the null-or-blank check.
 */
package com.hw.commons.lang.utils;

import static org.junit.Assert.*;

import java.nio.BufferOverflowException;

import org.junit.Test;

public class StrUtilsTest {
    @Test
    public void substringsScriptsBytesAndArrays() throws Exception {
        assertEquals("bc", StrUtils.subString("a[bc]d", "[", "]"));
        // With only a start marker, the text after it is returned. A marker that is absent returns
        // the whole input.
        assertEquals("bc]d", StrUtils.subString("a[bc]d", "["));
        assertEquals("a[bc]d", StrUtils.subString("a[bc]d", "<"));
        assertEquals("bc", StrUtils.subString("abcd", 1, 3));
        // An end index of 10, past the length of 4, is clamped.
        assertEquals("cd", StrUtils.subString2("abcd", 2, 10));
        assertEquals(8f, StrUtils.runStringFloat("1+2*3.5"), 0);
        // The three UTF-8 bytes are zero-padded to length 5. A length of -1 means no padding, and
        // a length shorter than the encoding throws.
        assertArrayEquals(new byte[] { (byte) 0xE4, (byte) 0xB8, (byte) 0x80, 0, 0 }, StrUtils.getBytes("一", 5, "UTF-8"));
        assertArrayEquals(new byte[] { 'a', 'b' }, StrUtils.getBytes("ab", -1));
        try {
            StrUtils.getBytes("abcde", 4);
            fail();
        } catch (BufferOverflowException expected) {
        }
        assertTrue(StrUtils.intInIntArray(3, new int[] { 1, 3 }));
        assertFalse(StrUtils.intInIntArray(2, new int[] { 1, 3 }));
        assertTrue(StrUtils.IsNullOrWhiteSpace(null));
        // A lone space is not treated as blank here.
        assertFalse(StrUtils.IsNullOrWhiteSpace(" "));
    }
}
