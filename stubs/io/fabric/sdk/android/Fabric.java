// Stand-in for io.fabric.sdk.android.Fabric of the Fabric SDK (not served by any registry).
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static Fabric singleton;

    // The kits passed to with(), kept for a test to read.
    public static final List<Kit> kits = new ArrayList<>();

    private Fabric() {
    }

    /**
     * Keeps the kits from every call; the real with() initializes only on its first call and
     * ignores later kits.
     */
    public static Fabric with(Context context, Kit... kits) {
        Fabric.kits.addAll(Arrays.asList(kits));
        if (singleton == null)
            singleton = new Fabric();
        return singleton;
    }
}
