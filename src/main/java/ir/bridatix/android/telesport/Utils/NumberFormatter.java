/*
 * A lazily created singleton whose format method applies one of three conversions chosen by the
 * type code; any other code returns a new plain Object.
 */
package ir.bridatix.android.telesport.Utils;

public class NumberFormatter {
    private static NumberFormatter instance;

    private NumberFormatter() {
    }

    public static NumberFormatter getInstance() {
        if (instance == null)
            instance = new NumberFormatter();
        return instance;
    }

    public Object format(Object target, int type) {
        switch (type) {
            // first character from an Arabic or Persian digit to an English one
            case 1:
                String number = String.valueOf(target);
                // An empty string makes charAt throw StringIndexOutOfBoundsException.
                int ch = number.charAt(0);

                // The subtraction shifts the digit block down to ASCII; for example, Arabic 1635
                // minus 1584 is 51, which is the character 3.
                if (ch >= 1632 && ch <= 1641) //Arabic
                    return String.valueOf((char) (ch - 1584));

                if (ch >= 1776 && ch <= 1785) //Persian
                    return String.valueOf((char) (ch - 1728));

                return number;

            // spaces to dashes, parentheses removed
            case 2:
                return String.valueOf(target).replace(" ", "-").replace("(", "").replace(")", "");

            // rounded to two decimal places
            case 3:
                // The target must be a boxed Double, or the cast throws ClassCastException. For
                // example, 1.2345 scales to 123.45, rounds to 123 and is returned as 1.23.
                double d = (double) target;
                long factor = (long) Math.pow(10, 2);
                d = d * factor;
                long tmp = Math.round(d);
                return (double) tmp / factor;

            default:
                return new Object();
        }
    }
}
