/*
 * Reports whether Huawei Mobile Services can be used, through one shared instance whose context is
 * replaced on every getInstance call. process returns true when the availability check gives 0 and
 * false for any other status, and run returns the Failure from getFailure. Each counter update
 * adds an odd constant to one counter and stores the sum modulo 128 in the other, so from their
 * starting values flowCounter stays even and flowIndex odd, which keeps every parity test off its
 * throwing branch.
 */
package app.payment;

import android.content.Context;

import com.cysafen.cbp.application.Failure;
import com.huawei.hms.api.HuaweiApiAvailability;

public class HmsStatusReporter extends Result {
    /**
     * Replaced on every getInstance call, so process queries with the context passed most
     * recently.
     */
    private Context context;
    // Counters that drive the opaque branch checks below.
    private static int flowCounter = 0;
    private static int flowIndex = 1;
    private static HmsStatusReporter instance;

    @Override
    public boolean process() {
        int current = flowCounter;
        int shared = current & 0x4b;
        boolean available = true;
        // Reduces to current + 75; with flowCounter even this is odd, so the else-if branch below
        // is the one that runs.
        int next = ((current ^ 0x4b | shared) << 1) - ((current | 0x4b) & ~shared);
        flowIndex = next % 128;
        check: {
            if ((next % 2 == 0 ? 0 : 1) != 1) {
                int status = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
                int marker;
                try {
                    int length = ((Object[]) null).length;
                    marker = status != 0 ? 85 : 34;
                } catch (Throwable e) {
                    throw e;
                }
                if (marker != 85) {
                    break check;
                }
            } else if ((HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) != 0 ? 1 : 0) == 0) {
                break check;
            }
            int base = flowIndex;
            int flipped = base ^ 0x35;
            // Reduces to base + 53, returning flowCounter to its entry value; being even, the
            // ternary picks 42 and false is returned.
            int after = ((base & 0x35 | flipped) << 1) - ~-flipped - 1;
            flowCounter = after % 128;
            return (after % 2 != 0 ? 56 : 42) != 56 ? false : available;
        }
        int base = flowIndex;
        int common = base & 5;
        int merged = -(-(base ^ 5 | common));
        int after = (common ^ merged) + ((merged & common) << 1);
        flowCounter = after % 128;
        int parity = after % 2;
        return true;
    }

    @Override
    public Object run() {
        int current = flowIndex;
        // Reduces to flowIndex + 17, even because flowIndex is odd, so the parity test in
        // getFailure avoids its division.
        int next = ((current | 0x11) << 1) - (current ^ 0x11);
        flowCounter = next % 128;
        int parity = next % 2;
        Failure failure = getFailure();
        int base = flowIndex;
        int left = (base ^ 0x4f | base & 0x4f) << 1;
        int right = -(~base & 0x4f | base & ~0x4f);
        int after = (left ^ right) + ((right & left) << 1);
        flowCounter = after % 128;
        int afterParity = after % 2;
        return failure;
    }

    private HmsStatusReporter(Context context) {
        this.context = context;
    }

    public static HmsStatusReporter getInstance(Context context) {
        int current = flowCounter;
        int shared = current & 0x51;
        int next = ((current | 0x51) & ~shared) + (shared << 1);
        flowIndex = next % 128;
        int parity = next % 2;
        // Created only on the first call; later calls reuse the instance and just swap its
        // context.
        if (instance == null) {
            instance = new HmsStatusReporter(context);
            int base = flowIndex;
            int created = (base & ~0x2f | ~base & 0x2f) + ((base & 0x2f) << 1);
            flowCounter = created % 128;
            int createdParity = created % 2;
        }
        HmsStatusReporter reporter = instance;
        reporter.context = context;
        int last = flowCounter;
        int left = (last ^ 0x3f | last & 0x3f) << 1;
        int right = -(~last & 0x3f | last & ~0x3f);
        // From the starting counters 0 and 1, the first call sets flowIndex to 81, flowCounter to
        // 0 and then flowIndex to 63; 63 is odd, so the reporter is returned without the division.
        int after = (left ^ right) + ((right & left) << 1);
        flowIndex = after % 128;
        if ((after % 2 == 0 ? 1 : 0) != 1) {
            return reporter;
        }
        try {
            int trap = 71 / 0;
            return reporter;
        } catch (Throwable e) {
            throw e;
        }
    }

    public Failure getFailure() {
        // Evaluates to flowCounter + 79. Whenever this method returns, the result is Failure.MESSAGING_UNAVAILABLE,
        // because both branches pick it.
        int next = flowCounter + 80 + 0 - 1;
        flowIndex = next % 128;
        Failure failure;
        if ((next % 2 == 0 ? 44 : 33) != 33) {
            failure = Failure.MESSAGING_UNAVAILABLE;
            try {
                int trap = 9 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            failure = Failure.MESSAGING_UNAVAILABLE;
        }
        int base = flowIndex;
        // Reduces to base + 93, keeping flowCounter even for the next caller.
        int after = (base & ~0x5d | ~base & 0x5d) + ((base & 0x5d) << 1);
        flowCounter = after % 128;
        int parity = after % 2;
        return failure;
    }
}
