/*
 * Expects invokeMethod to find public methods by name, treat a null argument array as no
 * arguments, and return null when no method matches.
 */
package com.hw.commons.lang.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class ReflectUtilsTest {
    @Test
    public void invokesPublicMethodByName() throws Exception {
        assertEquals("abcdef", ReflectUtils.invokeMethod("abc", "concat", new Object[] { "def" }));
        assertEquals(3, ReflectUtils.invokeMethod("abc", "length", null));
        assertNull(ReflectUtils.invokeMethod("abc", "noSuchMethod", new Object[0]));
    }
}
