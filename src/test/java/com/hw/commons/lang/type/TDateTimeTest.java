/*
 * Exercises TDateTime formatting, parsing, field arithmetic, month-end and weekday helpers, and
 * conversion to and from a fractional day count. It checks that out-of-range fields roll forward
 * into the next month and that text which cannot be parsed throws.
 */
package com.hw.commons.lang.type;

import static org.junit.Assert.*;

import org.junit.Test;

public class TDateTimeTest {
    @Test
    public void stringFormat() {
        TDateTime dt = new TDateTime(2023, 3, 5, 8, 7, 9);
        // Braced tokens are replaced by fields: {yy} yields the two-digit year 23, and {DD} is
        // expected to render the same day as {dd}.
        assertEquals("2023-03-05 08:07:09 23/03/05", dt.stringFormat("{yyyy}-{MM}-{dd} {HH}:{mm}:{ss} {yy}/{MM}/{DD}"));
        // One day after 30 November crosses into December and renders as 12, so months are
        // 1-based.
        assertEquals("2023 12", new TDateTime(2023, 11, 30, 12, 0, 0).addDays(1).stringFormat("{yyyy} {MM}"));
        // February 2023 has 28 days, so day 30 is not rejected but overflows by two days to 2
        // March.
        TDateTime rolled = new TDateTime(2023, 2, 30, 8, 0, 0);
        assertEquals("2023-03-02", rolled.stringFormat("{yyyy}-{MM}-{dd}"));
    }

    @Test
    public void parseAddSubtractAndOleDates() {
        TDateTime a = TDateTime.parse("2024/01/31 23:30:00");
        assertEquals("2024-01-31 23:30:00", a.toString());
        // The digits-only form parses to the same instant as the slash form, and the second
        // argument does not change the result here.
        TDateTime b = TDateTime.parse("20240131233000", "ignored");
        assertEquals(0, a.subtract(b, TDateTime.PartType.SECOND));
        // addMonthsToNew clamps 31 January to 29 February in leap year 2024 and leaves a
        // unchanged.
        assertEquals("2024-02-29 23:30:00", a.addMonthsToNew(1).toString());
        assertEquals("2024-01-31 23:30:00", a.toString());
        // addDays and addHours mutate a: 31 Jan 23:30 plus one day is 1 Feb 23:30, plus one hour
        // is 2 Feb 00:30.
        assertEquals("2024-02-02 00:30:00", a.addDays(1).addHours(1).toString());
        assertEquals(25, a.subtract(b, TDateTime.PartType.HOUR));
        // b is 25 hours before a, which gives -1 rather than -2, so whole days truncate toward
        // zero.
        assertEquals(-1, b.subtract(a, TDateTime.PartType.DAY));
        // a now lies in February 2024.
        assertEquals(29, a.getLastDayOfMonth());
        assertEquals("2024-02-29", a.getLastDateOfMonth().toString("yyyy-MM-dd"));
        assertEquals(28, TDateTime.parse("2023-02-10 00:00:00").getLastDayOfMonth());
        assertEquals("星期五", a.getWeek2().toChinese());
        assertTrue(a.getWeek2().equal(TWeek.Friday));
        assertEquals(TWeek.Unknown, TWeek.getWeek(9));

        // Half a day past the whole count gives noon, and the value converts back exactly.
        TDateTime ole = TDateTime.doubleToDateTime(45000.5);
        assertEquals("2023-03-15 12:00:00", ole.toString());
        assertEquals(45000.5, ole.toDouble(), 1e-9);
        // A day count far outside the supported range yields null.
        assertNull(TDateTime.doubleToDateTime(3000000));
        try {
            TDateTime.parse("not a date");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
