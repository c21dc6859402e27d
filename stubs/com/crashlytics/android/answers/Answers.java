// Stand-in for com.crashlytics.android.answers.Answers of Crashlytics Answers (not served by any
// registry). It sends nothing: logged events are kept in a list for a test to read, and each is
// written as a line to standard error.
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;

public class Answers {
    private static Answers instance;

    public static final List<CustomEvent> loggedEvents = new ArrayList<>();

    /**
     * Creates one instance on first use; the real getInstance returns the kit that Fabric.with
     * registered.
     */
    public static Answers getInstance() {
        if (instance == null)
            instance = new Answers();
        return instance;
    }

    public void logCustom(CustomEvent event) {
        loggedEvents.add(event);
        System.err.println("[stand-in Answers] " + event.getEventName() + " " + event.getCustomAttributes());
    }
}
