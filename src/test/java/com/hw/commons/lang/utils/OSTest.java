/*
 * Derives the expected OS type from os.name and the expected bitness from os.arch, then expects
 * OS.getOSType and OS.getOSBit to agree with them.
 */
package com.hw.commons.lang.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class OSTest {
    @Test
    public void typeAndBitsFollowSystemProperties() {
        String name = System.getProperty("os.name").toLowerCase();
        OS.OSType expected = name.contains("windows") ? OS.OSType.Windows
                : name.contains("linux") ? OS.OSType.Linux : OS.OSType.Unknown;
        assertEquals(expected, OS.getOSType());
        assertEquals(System.getProperty("os.arch").contains("64") ? 64 : 32, OS.getOSBit());
    }
}
