// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (not served by any registry used
// here). It sends nothing: logged events are kept in a list for a test to read, and each is written
// as a line to standard error.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    // Each logged event as its name and parameters.
    public static final List<Map.Entry<String, Bundle>> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * Takes any name and parameters; the real logEvent drops events whose name breaks its rules,
     * such as a name longer than 40 characters.
     */
    public void logEvent(String name, Bundle params) {
        loggedEvents.add(new AbstractMap.SimpleImmutableEntry<>(name, params));
        System.err.println("[stand-in FirebaseAnalytics] " + name + " " + params);
    }
}
