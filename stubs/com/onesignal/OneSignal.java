// Stand-in for com.onesignal.OneSignal of the OneSignal SDK (not served by any registry). It
// registers nowhere: init() only records that it ran, and says so on standard error.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    // True once init() has run; a test may read and reset it.
    public static boolean initDone;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private Builder(Context context) {
        }

        public void init() {
            initDone = true;
            System.err.println("[stand-in OneSignal] init: push started");
        }
    }
}
