/*
 * Keeps a single int of app settings in one lazily created instance. apply overwrites the stored
 * value, which starts at DEFAULT.
 */
package ir.bridatix.android.telesport.Utils;

/**
 * App-wide settings, applied once by AppController when the app starts.
 */
public class AppSettings {
    // The settings the app starts with.
    public static final int DEFAULT = 0;

    private static AppSettings instance;
    private int settings = DEFAULT;

    private AppSettings() {
    }

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static AppSettings getInstance() {
        if (instance == null)
            instance = new AppSettings();
        return instance;
    }

    public void apply(int settings) {
        this.settings = settings;
    }
}
