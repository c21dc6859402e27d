/*
 * Splits a millisecond count into hours, minutes and seconds, then joins them with
 * DebugMode.prefix and one of two fixed suffixes.
 */
package ir.bridatix.android.telesport.Utils;

import ir.bridatix.android.telesport.session.DebugMode;

// formats milliseconds as [h:]m:ss followed by a seconds or minutes label
public class DurationFormatter {

    public String formatDuration(long milliseconds) {

        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        // For example, 125,000 ms gives 0 h, 2 min and 5 s, shown as 2:05. Minutes are never
        // zero-padded, while seconds always take two digits.
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        String hh = "";
        if (hours > 0) {
            hh = DebugMode.prefix + hours + ":";
        }

        String mm = String.valueOf(minutes);

        String ss = "";
        if (seconds < 10) {
            ss = "0" + seconds;
        } else {
            ss = seconds + "";
        }

        // Only a duration under one minute, such as 59,000 ms shown as 0:59, gets the first
        // suffix.
        if (hours < 1 && minutes < 1) {
            return DebugMode.prefix + hh + mm + ":" + ss + " \u062b\u0627\u0646\u06cc\u0647";
        }
        return DebugMode.prefix + hh + mm + ":" + ss + " \u062f\u0642\u06cc\u0642\u0647";
    }
}
