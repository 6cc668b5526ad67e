package com.hw.commons.lang.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class DESTest {
    static final String KEY = "\u0034\u0057\u0079\u009B\u00BC\u00DF\u00F1\u0013";
    static final String PLAIN = "\u0001\u0023\u0045\u0067\u0089\u00AB\u00CD\u00EF";

    @Test
    public void deCryptStandardVector() {
        assertEquals(PLAIN, DES.deCryptStr("85E813540F0AB405", KEY));
        assertEquals("", DES.deCryptStr("", KEY));
    }

    @Test
    public void enCryptStandardVectorAndRoundTrip() {
        assertEquals("85E813540F0AB405", DES.enCryptStr(PLAIN, KEY));
        String text = "Hello, DES! longer than one block";
        String hex = DES.enCryptStr(text, "secret");
        assertEquals(80, hex.length());
        assertEquals(text, DES.deCryptStr(hex, "secret"));
        assertNotEquals(text, DES.deCryptStr(hex, "secreT"));
    }
}
