/*
 * Holds static values for the whole process, with no locking; readers see whatever was last
 * assigned. Fields without an initialiser stay null, zero or false until something sets them.
 */
package ir.bridatix.android.telesport.session;

/**
 * Values shared across the app while it runs. Screen sizes are set by AppController at start;
 * the others arrive with the server's replies.
 */
public class AppConfig {
    public static int screenWidth;
    public static int screenHeight;

    // The share text appends the app's package name to this store link.
    public static String storeUrl = "https://play.google.com/store/apps/details?id=";
    public static String shareUrl;
    public static String sendNumber;
    public static String receiveNumber;
    public static String supportEmail;

    public static boolean isByVisible;
    public static String marketDescription;
}
