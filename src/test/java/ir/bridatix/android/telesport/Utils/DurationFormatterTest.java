/*
 * Checks formatDuration by splitting its output at the first space into the time and the unit
 * word, so the unit text itself is never compared, only whether two durations share it.
 */
package ir.bridatix.android.telesport.Utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class DurationFormatterTest {
    private final DurationFormatter formatter = new DurationFormatter();

    @Test
    public void aDurationReadsAsHoursMinutesAndPaddedSecondsWithItsUnit() {
        assertEquals("0:05", time(5000));
        assertEquals("0:59", time(59999));
        assertEquals("1:00", time(60000));
        assertEquals("12:34", time(754000));
        // 3723000 ms is 3723 s, that is 1 hour, 2 minutes and 3 seconds, and only the seconds are
        // padded.
        assertEquals("1:2:03", time(3723000));
        // under a minute one unit (seconds), from a minute on the other (minutes)
        assertEquals(unit(5000), unit(59999));
        assertNotEquals(unit(59999), unit(60000));
        assertEquals(unit(60000), unit(3723000));
    }

    private String time(long milliseconds) {
        return formatter.formatDuration(milliseconds).split(" ")[0];
    }

    private String unit(long milliseconds) {
        return formatter.formatDuration(milliseconds).split(" ")[1];
    }
}
