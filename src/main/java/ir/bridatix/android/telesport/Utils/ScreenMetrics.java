/*
 * Reads the default display's pixel size once, on the first getInstance call, and serves the
 * cached values after that. It relies on AppController.getInstance being set, so it must not be
 * used before the application's onCreate has assigned it.
 */
package ir.bridatix.android.telesport.Utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenMetrics {
    private static ScreenMetrics instance;
    private int heightPixels;
    private int widthPixels;
    private boolean isTablet;

    private ScreenMetrics() {
        WindowManager wm = (WindowManager) AppController.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // If the window service is unavailable, the metrics keep their zero defaults and both
        // getters return 0.
        if (wm != null) wm.getDefaultDisplay().getMetrics(metrics);
        heightPixels = metrics.heightPixels;
        widthPixels = metrics.widthPixels;
        isTablet = (AppController.getInstance().getApplicationContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static ScreenMetrics getInstance() {
        if (instance == null)
            instance = new ScreenMetrics();
        return instance;
    }

    public int getHeight() {
        return heightPixels;
    }

    public int getWidth() {
        return widthPixels;
    }
}
