/*
 * Stores the process-wide application Context, runs a one-time startup sequence through
 * ServiceLocator and ProviderRegistry, and exposes the stored Context and a SharedPreferences
 * lookup. Most methods rewrite the shared static step and counter with arithmetic, and several
 * pick a branch by the parity of the result. decrypt turns int arrays into the strings used by the
 * constructor and by the reflective preference lookup. scheduleDelayedTask posts DelayedWorkTask,
 * which asks WorkScheduler to schedule its workers.
 */
package app.payment;

import vm.CharCipher;

import android.content.Context;
import android.content.SharedPreferences;

import com.cysafen.cbp.boot.context.work.manager.WorkScheduler;
import com.cysafen.cbp.library.R;

import java.util.concurrent.TimeUnit;

public final class AppContext {
    private static boolean initialized;
    // control-flow counters driving the parity checks below
    private static int counter;
    private static Context appContext;
    private static int step = 1;
    /**
     * Key material for CharCipher; decrypt works on a copy, so this array is only read.
     */
    private static int[] keyTable = {657260185, -1776383346, 505586262, 3369016, -2070004831, 171289930, -1428442986, 639911522, -1332431384, 2077499075, -1242234860, 1730792657, 1246591491, 668509052, 1675238422, 299216534, -924126637, 1091039005};

    private AppContext() {
        // Always throws, so no instance can be made; the message comes from 26 ints giving 52
        // chars, of which decrypt keeps 50.
        throw new UnsupportedOperationException(decrypt(new int[]{-95840536, -1296399164, 101278413, -1420194729, -2067099052, -1908957416, 191091822, 1659349333, -476938883, 158196490, 1555613402, 1418530465, 1436665189, 1367223654, 548769363, 2067772940, -1659007550, -1829646146, -1979525002, -998911605, 714784391, -763992145, 564209856, 1126309896, 1165425746, 704858174}, 50).intern());
    }

    public static void init(Context context) {
        int current = step;
        // XOR plus twice the AND equals the sum, so this is current + 55; with step at its initial
        // 1 that gives 56, which is even.
        int next = (current ^ 0x37) + ((current & 0x37) << 1);
        counter = next % 128;
        boolean alreadyInitialized;
        if (next % 2 != 0) {
            alreadyInitialized = initialized;
            ((AppContext) null).baseHashCode();
        } else {
            alreadyInitialized = initialized;
        }
        // initialized is set before any startup call, so a repeated or nested init skips the whole
        // sequence and only updates counter.
        if (!alreadyInitialized) {
            initialized = true;
            // Must be stored before registerContext, which hands appContext to the messaging
            // interface.
            appContext = context;
            ServiceLocator.loadInitializer().initialize();
            ServiceLocator.preloadServices();
            resetState();
            registerContext();
            ServiceLocator.loadLogBuffer().start();
            int afterInit = step;
            // Same identity as above, giving afterInit + 3.
            int sum = (afterInit & ~3 | ~afterInit & 3) + ((afterInit & 3) << 1);
            counter = sum % 128;
        }
        int last = step;
        int lowBit = last & 1;
        int merged = -(-(last ^ 1 | lowBit));
        // (a & b) + (a | b) equals a + b, so counter becomes (last & 1) + (last | 1); for step 1
        // that is 2.
        counter = ((lowBit & merged) + (merged | lowBit)) % 128;
    }

    public static Context getContext() {
        int current = step;
        int flipped = current ^ 0xf;
        int doubled = (current & 0xf | flipped) << 1;
        int negated = -flipped;
        // Reduces to current + 15, so 16 when step is 1.
        counter = ((doubled & negated) + (doubled | negated)) % 128;
        Context result = appContext;
        int later = step;
        int shifted = (later ^ 0x2d | later & 0x2d) << 1;
        int negatedLater = -(~later & 0x2d | later & ~0x2d);
        // Reduces to later + 45.
        counter = ((shifted & negatedLater) + (negatedLater | shifted)) % 128;
        // Null until init has run, since init is the only place appContext is assigned.
        return result;
    }

    private static void resetState() {
        int current = counter;
        // Reduces to current + 27.
        int next = ((current | 0x1b) << 1) - (current ^ 0x1b);
        step = next % 128;
        if (next % 2 != 0) {
            ProviderRegistry.getInstance().closeHandlers();
        } else {
            ProviderRegistry.getInstance().closeHandlers();
            int length = ((Object[]) null).length;
        }
        int later = step;
        counter = ((later & 3) + (later | 3)) % 128;
    }

    public static void scheduleDelayedTask() {
        // Runs on the main thread 30,000 ms after the call; each call posts a new task.
        ThreadHelper.runOnMainThreadDelayed(new DelayedWorkTask(), TimeUnit.SECONDS.toMillis(30L));
        int current = counter;
        int next = ((current | 0x63) << 1) - (current ^ 0x63);
        step = next % 128;
        if (next % 2 != 0) {
            return;
        }
        int trap = 45 / 0;
    }

    private static void registerContext() {
        int current = step;
        int common = current & 0x41;
        int doubled = (current ^ 0x41 | common) << 1;
        int negated = -((current | 0x41) & ~common);
        // Reduces to current + 65.
        counter = ((doubled & negated) + (negated | doubled)) % 128;
        ServiceLocator.loadMessagingInterface().register(appContext);
        int later = counter;
        int flipped = later & ~3 | ~later & 3;
        int carry = -(-((later & 3) << 1));
        // Reduces to later + 3.
        step = ((flipped & carry) + (carry | flipped)) % 128;
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        try {
            int next = step + 97;
            counter = next % 128;
            // The preference file name comes from a string resource, read through the resource
            // provider.
            String sharedPrefName = ServiceLocator.loadResourceProvider().getString(R.string.sharedpreference);
            int later = counter + 89;
            step = later % 128;
            SharedPreferences sharedPreferences;
            try {
                Object[] argumentArray = new Object[2];
                argumentArray[1] = 0;
                argumentArray[0] = sharedPrefName;
                // The class and method names are decrypted at run time; the method found takes a
                // String and an int and is invoked on context with the name and 0.
                Class<?> contextClass = Class.forName(decrypt(new int[]{-1677103759, 1184679608, -1700298335, 405637290, 1094946450, -410229590, 1421552281, 1514641260, -188135261, 377213714, 984958835, -1250002741}, 23).intern());
                Object invokeResult = contextClass.getMethod(decrypt(new int[]{982342199, 884853171, -938023132, 1749046030, -2140269876, 1084141136, -1466499416, 751541892, -441417730, 592650870}, 20).intern(), String.class, int.class).invoke(context, argumentArray);
                sharedPreferences = (SharedPreferences) invokeResult;
            } catch (Throwable e) {
                // Reflection wraps exceptions from the invoked method, so the cause is rethrown to
                // surface the original; a failure with no cause is thrown as is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int last = counter;
            int sum = ((last | 0x64) << 1) - (last ^ 0x64);
            // Since sum | -1 is -1, this is sum - 1, so step ends as last + 99.
            int adjusted = ((sum | 0xffffffff) << 1) - ~sum;
            step = adjusted % 128;
            return sharedPreferences;
        } catch (Throwable e) {
            // rethrow throws e unchanged; writing throw here only satisfies the compiler.
            throw rethrow(e);
        }
    }

    /**
     * Each pair of ints yields four chars, the high then low 16 bits of each, deciphered in place
     * by CharCipher.process with one copy of keyTable per call; data.length must be even and
     * length at most twice it, or indexing fails. For example, 12 ints give 24 chars, of which 23
     * are kept.
     */
    private static String decrypt(int[] data, int length) {
        char[] block = new char[4];
        char[] output = new char[data.length << 1];
        int[] key = keyTable.clone();
        int start = step + 63;
        counter = start % 128;
        int index = 0;
        while (index < data.length) {
            int before = step + 75;
            counter = before % 128;
            block[0] = (char) (data[index] >> 16);
            block[1] = (char) data[index];
            int nextIndex = index + 1;
            block[2] = (char) (data[nextIndex] >> 16);
            block[3] = (char) data[nextIndex];
            CharCipher.process(block, key, false);
            int position = index << 1;
            output[position] = block[0];
            output[position + 1] = block[1];
            output[position + 2] = block[2];
            output[position + 3] = block[3];
            index += 2;
            int after = counter + 47;
            step = after % 128;
        }
        String result = new String(output, 0, length);
        int end = counter + 41;
        step = end % 128;
        return result;
    }

    /**
     * The cast to T is unchecked after erasure, so any Throwable, checked ones included, escapes
     * without a throws clause; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int baseHashCode() {
        return super.hashCode();
    }

    /**
     * Posted by scheduleDelayedTask; run sets stateA from stateB and calls
     * WorkScheduler.scheduleWorkers on either parity.
     */
    private static final class DelayedWorkTask implements Runnable {
        private static int stateB;
        private static int stateA = 1;

        @Override
        public void run() {
            int current = stateB;
            int common = current & 0x4d;
            int merged = -(-(current ^ 0x4d | common));
            // Reduces to current + 77; with stateB at 0 that is 77, which is odd.
            int next = ((common | merged) << 1) - (merged ^ common);
            stateA = next % 128;
            if (next % 2 == 0) {
                WorkScheduler.getInstance().scheduleWorkers();
                ((DelayedWorkTask) null).baseHashCode();
            } else {
                WorkScheduler.getInstance().scheduleWorkers();
            }
        }

        private int baseHashCode() {
            return super.hashCode();
        }
    }
}
