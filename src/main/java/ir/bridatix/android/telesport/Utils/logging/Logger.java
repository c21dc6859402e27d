package ir.bridatix.android.telesport.Utils.logging;

// Logging is disabled: both methods do nothing.
public class Logger {
    /**
     * Tag and message are discarded, so callers need no guard before logging.
     */
    public static void logInfo(String tag, String message){
    }

    public static void logWarning(String tag, String message){
    }
}
