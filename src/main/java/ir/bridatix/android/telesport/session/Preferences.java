/*
 * Lazy singleton over the private "UserConfig" SharedPreferences file. It holds the session token,
 * user id, phone, email, device GUID and a first-run flag. getInstance must be called first,
 * because it sets the static prefs and editor that every getter and setter uses. Each setter
 * writes through the one shared editor and applies the change asynchronously.
 */
package ir.bridatix.android.telesport.session;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import ir.bridatix.android.telesport.Utils.AppController;

public class Preferences
{
    private static Preferences instance;
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    private Preferences()
    {
    }

    @SuppressLint("CommitPrefEdits")
    public static Preferences getInstance()
    {
        // Runs only on first use; AppController.getInstance() must already return the application
        // here.
        if (instance == null)
        {
            instance = new Preferences();
            prefs = AppController.getInstance().getApplicationContext().getSharedPreferences("UserConfig", Context.MODE_PRIVATE);
            editor = prefs.edit();
        }
        return instance;
    }

    public String getToken()
    {
        // A missing string value reads as "", and isFirstRun reads true until markFirstRunDone is
        // called.
        return prefs.getString(PrefKeys.tokenKey, "");
    }

    public String getUserId()
    {
        return prefs.getString(PrefKeys.userIdKey, "");
    }

    public String getPhone()
    {
        return prefs.getString(PrefKeys.phoneKey, "");
    }

    public String getDeviceGuid()
    {
        return prefs.getString(PrefKeys.deviceGuidKey, "");
    }

    public String getEmail()
    {
        return prefs.getString(PrefKeys.emailKey, "");
    }

    public boolean isFirstRun()
    {
        return prefs.getBoolean(PrefKeys.firstRunKey, true);
    }

    public void setToken(String token)
    {
        // apply() updates memory at once and writes to disk in the background, returning no
        // success result.
        editor.putString(PrefKeys.tokenKey, token).apply();
    }

    public void setUserId(String userId)
    {
        editor.putString(PrefKeys.userIdKey, userId).apply();
    }

    public void setPhone(String phone)
    {
        editor.putString(PrefKeys.phoneKey, phone).apply();
    }

    public void setDeviceGuid(String deviceGuid)
    {
        editor.putString(PrefKeys.deviceGuidKey, deviceGuid).apply();
    }

    public void setEmail(String email)
    {
        editor.putString(PrefKeys.emailKey, email).apply();
    }

    public void markFirstRunDone()
    {
        editor.putBoolean(PrefKeys.firstRunKey, false).apply();
    }

    /**
     * Only token and user id are blanked; device GUID, email, phone and the first-run flag are kept.
     */
    public void clearSession()
    {
        setToken("");
        setUserId("");
    }
}
