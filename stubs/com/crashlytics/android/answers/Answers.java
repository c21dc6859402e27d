// Stand-in for com.crashlytics.android.answers.Answers of Crashlytics Answers (not served by any
// registry). It sends nothing: logged events are kept in a list for a test to read.
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;

public class Answers {
    private static Answers instance;

    public static final List<CustomEvent> loggedEvents = new ArrayList<>();

    public static Answers getInstance() {
        if (instance == null)
            instance = new Answers();
        return instance;
    }

    public void logCustom(CustomEvent event) {
        loggedEvents.add(event);
    }
}
