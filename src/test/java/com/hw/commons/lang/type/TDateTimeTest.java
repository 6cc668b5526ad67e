package com.hw.commons.lang.type;

import static org.junit.Assert.*;

import org.junit.Test;

public class TDateTimeTest {
    @Test
    public void stringFormat() {
        TDateTime dt = new TDateTime(2023, 3, 5, 8, 7, 9);
        assertEquals("2023-03-05 08:07:09 23/03/05", dt.stringFormat("{yyyy}-{MM}-{dd} {HH}:{mm}:{ss} {yy}/{MM}/{DD}"));
        assertEquals("2023 12", new TDateTime(2023, 11, 30, 12, 0, 0).addDays(1).stringFormat("{yyyy} {MM}"));
    }
}
