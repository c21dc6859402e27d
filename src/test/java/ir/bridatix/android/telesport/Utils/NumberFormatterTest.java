/*
 * Checks the shared NumberFormatter's type 1 digit mapping, type 2 title conversion and type 3
 * rounding.
 */
package ir.bridatix.android.telesport.Utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NumberFormatterTest {
    private final NumberFormatter formatter = NumberFormatter.getInstance();

    @Test
    public void type1GivesEnglishDigitsForArabicAndPersianOnesAndKeepsOthers() {
        assertEquals("09121234567", formatter.format("09121234567", 1));
        assertEquals("3", formatter.format("\u0663", 1));
        assertEquals("9", formatter.format("\u06f9", 1));
        assertEquals("0", formatter.format("\u06f0", 1));
    }

    @Test
    public void type2MakesATitleALinkPartAndType3RoundsToTwoPlaces() {
        assertEquals("Final-highlights-2018", formatter.format("Final highlights (2018)", 2));
        // 1.236 rounds up to 1.24 and 1.234 down to 1.23; the zero delta demands exact doubles.
        assertEquals(1.24, (double) formatter.format(1.236, 3), 0);
        assertEquals(1.23, (double) formatter.format(1.234, 3), 0);
        assertEquals(-2.5, (double) formatter.format(-2.5, 3), 0);
    }
}
