/*
 * Answers connectivity questions from the active network as the application context's
 * ConnectivityManager reports it. Every query fetches fresh info through getActiveNetworkInfo, so
 * a result reflects only the moment of the call.
 */
package ir.bridatix.android.telesport.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state read from the application's ConnectivityManager.
 */
public class NetworkUtils {
    private static NetworkUtils instance;

    private NetworkUtils() {
    }

    public static NetworkUtils getInstance() {
        if (instance == null)
            instance = new NetworkUtils();
        return instance;
    }

    /**
     * Returns null when the system service is missing or no network is active. Each public method
     * turns that null into false or an empty text.
     */
    private NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) AppController.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Unlike isConnected, a network that is still connecting counts here as available.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * The active network's type name (e.g. WIFI or MOBILE), or an empty text when there is none.
     */
    public String getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }
}
