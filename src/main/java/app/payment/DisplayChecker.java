/*
 * Detects whether any display known to an Android Context is switched off, and supplies the
 * Failure value to report for that case. getInstance hands out one lazily created shared instance
 * and refreshes its Context on each call. process then scans the displays returned by
 * DisplayManagerCompat, and run returns the Failure built by createFailure. Every method except
 * the constructor also advances the static counters flowPhase and flowState, reduced modulo 128.
 * The parity of each new value chooses between branch paths, so these counters are state shared
 * across all calls.
 */
package app.payment;

import android.content.Context;
import android.view.Display;

import com.cysafen.cbp.application.Failure;

import androidx.core.hardware.display.DisplayManagerCompat;

public class DisplayChecker extends BaseChecker {
    /**
     * Created by the first getInstance call and reused afterwards; only getInstance assigns it.
     */
    private static DisplayChecker instance;
    /**
     * Replaced on every getInstance call, so process reads displays from the context passed most
     * recently.
     */
    private Context context;
    // Counters that only drive the opaque branch conditions below.
    private static int flowPhase = 1;
    private static int flowState = 0;

    @Override
    public Object run() {
        final int phase = flowPhase;
        // Twice (phase | 0x23) minus (phase ^ 0x23) equals phase + 0x23, so next is flowPhase plus
        // 35. The initial flowPhase of 1 gives 36, which is even, so the else path runs. Both
        // paths return the same createFailure result.
        final int next = ((phase ^ 0x23 | phase & 0x23) << 1) - (~phase & 0x23 | phase & ~0x23);
        flowState = next % 128;
        Failure failure;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            failure = createFailure();
            try {
                final int trap = 25 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            failure = createFailure();
        }
        return failure;
    }

    private DisplayChecker(Context context) {
        this.context = context;
    }

    /**
     * The private constructor leaves this as the only way to get a DisplayChecker. Every call,
     * including the first, stores the given context on the shared instance.
     */
    public static DisplayChecker getInstance(Context context) {
        final int state = flowState;
        // Because ~-x equals x - 1, next reduces to flowState plus 89, e.g. 0 gives 89.
        final int next = ((state | 0x59) << 1) - ~-(~state & 0x59 | state & ~0x59) - 1;
        flowPhase = next % 128;
        final int parity = next % 2;
        if (instance == null) {
            instance = new DisplayChecker(context);
            final int again = flowState;
            final int doubled = (again ^ 0x3b | again & 0x3b) << 1;
            final int negated = -(~again & 0x3b | again & ~0x3b);
            // (doubled ^ negated) plus twice their AND is their plain sum, so sum is flowState
            // plus 59.
            final int sum = (doubled ^ negated) + ((negated & doubled) << 1);
            flowPhase = sum % 128;
            final int sumParity = sum % 2;
        }
        final DisplayChecker displayChecker = instance;
        displayChecker.context = context;
        final int end = flowPhase + 71;
        flowState = end % 128;
        final int endParity = end % 2;
        return displayChecker;
    }

    @Override
    public boolean process() {
        final int start = flowPhase;
        final int startMask = start & 0x51;
        final int startMerged = -(-(start ^ 0x51 | startMask));
        int one = 1;
        final int startSum = (startMask ^ startMerged) + ((startMerged & startMask) << 1);
        flowState = startSum % 128;
        final int startParity = startSum % 2;
        // Displays come from the stored context. With an empty array the loop's first test already
        // finds index equal to length.
        final Display[] displays = DisplayManagerCompat.getInstance(this.context).getDisplays();
        final int length = displays.length;
        final int phase = flowPhase;
        final int phaseMask = phase & 0x25;
        final int phaseMerged = phase ^ 0x25 | phaseMask;
        final int phaseSum = (phaseMask ^ phaseMerged) + ((phaseMerged & phaseMask) << 1);
        flowState = phaseSum % 128;
        final int phaseParity = phaseSum % 2;
        int index = 0;
        while (true) {
            // Reached once every display has been checked without a match. next is flowPhase plus
            // 110 minus 1, since OR with all ones is -1, and an even next returns false.
            if ((index < length ? 29 : 41) != 29) {
                final int raised = flowPhase + 110;
                final int next = (raised & ~0) + (raised | 0xffffffff);
                flowState = next % 128;
                if ((next % 2 != 0 ? 0 : one) != 0) {
                    return false;
                }
                try {
                    final int trap = 33 / 0;
                    return false;
                } catch (Throwable e) {
                    throw e;
                }
            }
            final int state = flowState;
            final int masked = state & 0x13;
            final int sum = masked + (state ^ 0x13 | masked);
            flowPhase = sum % 128;
            final int parity = sum % 2;
            // 1 is Display.STATE_OFF
            if ((displays[index].getState() == 1 ? 58 : 33) != 33) {
                final int bumped = flowState + 18 - 1;
                flowPhase = bumped % 128;
                final int bumpedParity = bumped % 2;
                final int again = flowState;
                final int low = again & 0x11;
                final int mixed = ((again ^ 0x11 | low) << 1) - ~-((again | 0x11) & ~low) - 1;
                flowPhase = mixed % 128;
                if ((mixed % 2 == 0 ? 63 : 48) != 48) {
                    try {
                        final int trap = 45 / 0;
                        return true;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return true;
            }
            // Advances index by one.
            final int cleared = index & ~0x4f;
            final int toggled = index ^ 0xffffffb0 | cleared;
            final int stepped = ((cleared | toggled) << 1) - (toggled ^ cleared) + 82;
            index = (stepped & ~0) + (stepped | 0xffffffff);
            final int current = flowState;
            final int advanced = ((current | 0x55) << 1) - (current ^ 0x55);
            flowPhase = advanced % 128;
            final int advancedParity = advanced % 2;
        }
    }

    /**
     * Returns Failure.DISPLAY_OFF on every call. The arithmetic around it sets flowState to
     * flowPhase plus 109 and then to flowPhase plus 15.
     */
    public Failure createFailure() {
        final int phase = flowPhase;
        final int next = ((phase | 0x6d) << 1) - (~phase & 0x6d | phase & ~0x6d);
        flowState = next % 128;
        final int parity = next % 2;
        final Failure failure = Failure.DISPLAY_OFF;
        final int again = flowPhase;
        final int sum = ((again ^ 0xf | again & 0xf) << 1) - (~again & 0xf | again & ~0xf);
        flowState = sum % 128;
        final int sumParity = sum % 2;
        return failure;
    }

}
