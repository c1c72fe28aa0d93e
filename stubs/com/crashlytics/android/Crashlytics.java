/*
 * Stand-in for the Crashlytics kit (not served): wraps the core kit that the app configures.
 * The crash-reporting service itself is not rebuilt.
 */
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Crashlytics extends Kit {

    // Custom keys attached to the next report; nothing is sent from here.
    private static final Map<String, String> keys = new ConcurrentHashMap<>();

    public final CrashlyticsCore core;

    Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public static void setString(String key, String value) {
        keys.put(key, value == null ? "" : value);
    }

    public static class Builder {

        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core != null ? core : new CrashlyticsCore.Builder().build());
        }
    }
}
