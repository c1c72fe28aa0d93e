/*
 * An Application subclass that records itself as instance in onCreate, installs a default EventBus
 * that stays silent when an event has no subscribers, and starts Fabric with a Crashlytics kit
 * whose core is disabled. It also holds a static IServiceEntryPoint behind static accessors. Each
 * method derives a sum from one of the shared counters selfcall3 and selfcall2 and stores it mod
 * 128 in a counter, so later branches depend on which methods ran before. Depending on the method,
 * odd or even sums lead into throwing statements.
 */
package com.cysafen.lclpaiementmobile.app;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.cysafen.cbp.application.IServiceEntryPoint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import util.Logs;

public class App extends Application {

    private static App instance;
    private static IServiceEntryPoint entryPoint;
    // Control-flow counters; some parities lead into deliberate faults.
    private static int selfcall3 = 1;
    private static final String tag = Logs.tagFor(App.class);
    private static int selfcall2;

    static {
        int counter = selfcall3;
        int common = counter & 3;
        int diff = (counter | 3) & ~common;
        int carry = -(-(common << 1));
        // diff and carry are the XOR and doubled AND of counter and 3, so sum is counter + 3,
        // which is 4 from the initial 1, and the null dereference is skipped.
        int sum = (diff & carry) + (diff | carry);
        selfcall2 = sum % 128;
        if (sum % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public static void setEntryPoint(IServiceEntryPoint entryPt) {
        int counter = selfcall3;
        int sum = (counter ^ 0x5c) + ((counter & 0x5c) << 1);
        // sum is counter + 0x5c, and adding -1 gives 92 from a counter of 1, which is even, so the
        // field is stored without the null call.
        int adjusted = (sum & ~0) + (sum | 0xffffffff);
        selfcall2 = adjusted % 128;
        if (adjusted % 2 != 0) {
            entryPoint = entryPt;
            ((App) null).superHashCode();
            return;
        }
        entryPoint = entryPt;
    }

    public static IServiceEntryPoint getEntryPoint() {
        int counter = selfcall3;
        int sum = (counter & ~0x6b | ~counter & 0x6b) + ((counter & 0x6b) << 1);
        selfcall2 = sum % 128;
        IServiceEntryPoint data;
        if (sum % 2 != 0) {
            data = entryPoint;
            int length = ((Object[]) null).length;
        } else {
            data = entryPoint;
        }
        int next = selfcall3;
        int nextSum = ((next | 0x43) << 1) - (next ^ 0x43);
        selfcall2 = nextSum % 128;
        int parity = nextSum % 2;
        return data;
    }

    public static Context getAppContext() {
        int counter = selfcall3;
        int diff = counter ^ 0x3f;
        int doubled = (counter & 0x3f | diff) << 1;
        int negated = -diff;
        int sum = ((doubled | negated) << 1) - (doubled ^ negated);
        selfcall2 = sum % 128;
        int parity = sum % 2;
        // instance is assigned only in onCreate, so calling this earlier throws
        // NullPointerException.
        Context data = instance.getApplicationContext();
        int next = selfcall3;
        int nextDiff = next & ~0x6f | ~next & 0x6f;
        int nextCarry = -(-((next & 0x6f) << 1));
        int nextSum = (nextDiff ^ nextCarry) + ((nextCarry & nextDiff) << 1);
        selfcall2 = nextSum % 128;
        int nextParity = nextSum % 2;
        return data;
    }

    @Override
    protected void attachBaseContext(Context base) {
        int counter = selfcall2;
        int sum = (counter ^ 0x4e) + ((counter & 0x4e) << 1);
        // Android calls this before onCreate, so it reads selfcall2 as the static block left it (4
        // if nothing else ran), giving 82 - 1 = 81.
        int adjusted = (sum & ~0) + (sum | 0xffffffff);
        selfcall3 = adjusted % 128;
        int parity = adjusted % 2;
        super.attachBaseContext(base);
        int next = selfcall2;
        int nextSum = ((next | 0x2b) << 1) - (next ^ 0x2b);
        selfcall3 = nextSum % 128;
        // From 4, nextSum is 4 + 0x2b = 47, which is odd, so the division is skipped and selfcall3
        // stays 47 for onCreate.
        if (nextSum % 2 == 0) {
            int tempTry = 28 / 0;
        }
    }

    @Override
    public void onCreate() {
        int counter = selfcall3;
        // With selfcall3 at 47, sum is 47 + 0x1d = 76, which is even, so the else branch runs.
        int sum = ((counter | 0x1d) << 1) - (counter ^ 0x1d);
        selfcall2 = sum % 128;
        EventBusBuilder builder;
        if (sum % 2 != 0) {
            instance = this;
            super.onCreate();
            builder = EventBus.builder();
            int tempTry = 92 / 0;
        } else {
            // instance is set before super.onCreate so getAppContext works from this point on.
            instance = this;
            super.onCreate();
            builder = EventBus.builder();
        }
        int current = selfcall2;
        int common = current & 0x7d;
        int diff = (current | 0x7d) & ~common;
        int carry = -(-(common << 1));
        int nextSum = ((diff | carry) << 1) - (diff ^ carry);
        // 76 + 0x7d is 201, so selfcall3 becomes 73.
        selfcall3 = nextSum % 128;
        int parity = nextSum % 2;
        // installDefaultEventBus makes this bus the one EventBus.getDefault returns and throws
        // EventBusException if a default already exists.
        builder.logNoSubscriberMessages(false)
                .sendNoSubscriberEvent(false)
                .installDefaultEventBus();

        // Crashlytics
        CrashlyticsCore.Builder coreBuilder = new CrashlyticsCore.Builder().disabled(true);
        int step = selfcall3 + 25 - 1;
        // step is 73 + 24 = 97, and adding -1 leaves 96 in selfcall2.
        int adjusted = (step & ~0) + (step | 0xffffffff);
        selfcall2 = adjusted % 128;
        CrashlyticsCore core = coreBuilder.build();
        Kit[] kits = new Kit[1];
        Crashlytics.Builder crashlyticsBuilder = new Crashlytics.Builder().core(core);
        int latest = selfcall2;
        // finalSum is latest + 0x4e - 1, which is 173 from 96, so selfcall3 becomes 45 and the odd
        // result skips the division.
        int finalSum = (latest & 0x4e) + (latest | 0x4e) - 1;
        selfcall3 = finalSum % 128;
        // The single slot is filled before the array is passed to Fabric.with.
        kits[0] = crashlyticsBuilder.build();
        Fabric.with(this, kits);
        if (finalSum % 2 == 0) {
            int tempTry = 37 / 0;
        }
    }

    /**
     * Calls the inherited hashCode, bypassing any override in App.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
