/*
 * Provides one shared instance that starts and flushes tracing. start enables TracingLog and
 * builds a storage backend with a context, a decoded name and alias, several providers, a timeout
 * of 180 and 10 retries, ignoring a ConfigException. flush asks the save worker to save now and
 * then schedules a send. Each public method advances shared static counters and ends with a parity
 * check that throws a NullPointerException when it fails.
 */
package app.payment;

import com.cysafen.tracing.worker.SaveTracingDataWorker;
import com.cysafen.tracing.worker.SendTracingDataWorker;

public class TracingManager {
    // Control-flow guard counters
    private static int guardState;
    private static int guardSeed = 1;
    private static TracingManager instance;
    private static char[] encodedChars = {};
    private static long decodeKey = 4685036341832713402L;

    /**
     * Being static synchronized, the null check and creation run under the class lock, so
     * concurrent first calls get the same instance. From the initial seed 1 the counters become 24
     * and 71, and the final sum 24+55=79 is odd, so the instance is returned.
     */
    public static synchronized TracingManager getInstance() {
        int seed = guardSeed;
        int common = seed & 0x17;
        int mixed = seed ^ 0x17 | common;
        int sum = ((common | mixed) << 1) - (mixed ^ common);
        guardState = sum % 128;
        if (instance == null) {
            instance = new TracingManager();
            int state = guardState;
            int toggled = state & ~0x2f | ~state & 0x2f;
            int carry = (state & 0x2f) << 1;
            int next = (toggled ^ carry) + ((carry & toggled) << 1);
            guardSeed = next % 128;
        }
        TracingManager result = instance;
        int current = guardState;
        int difference = current ^ 0x37;
        int doubled = -(-((current & 0x37) << 1));
        int total = (difference & doubled) + (doubled | difference);
        guardSeed = total % 128;
        if (total % 2 == 0) {
            // Guard branch: fails with a NullPointerException
            int length = ((Object[]) null).length;
        }
        return result;
    }

    public void start() {
        TracingLog.setEnabled(true);
        try {
            // The name comes from encodedChars 0 to 45 and the alias from 46 to 48. The value that
            // build() returns is discarded.
            StorageBackend.builder().withContext(AppContext.getContext()).withName(decode(0, '\u56d7', 46).intern()).withAlias(decode(46, '\u0745', 3).intern())
                    .withSession(new SessionProvider()).withStore(new SnappyStore()).withEnumPairs(new EnumPairFactory()).withMapper(new CardInfoMapper()).withRuleChecker(new StatusRuleChecker())
                    .withSecretLoader(new SecretLoader()).withTimeout(180).withRetries(10).build();
            int seed = guardSeed;
            int sum = ((seed | 0x7b) << 1) - (seed ^ 0x7b);
            guardState = sum % 128;
        } catch (ConfigException e) {
            // A failed configuration is ignored
        }
        int seed = guardSeed;
        int next = (seed & ~0x61 | ~seed & 0x61) + ((seed & 0x61) << 1);
        guardState = next % 128;
        if (next % 2 != 0) {
            // Guard branch: fails with a NullPointerException
            int length = ((Object[]) null).length;
        }
    }

    public void flush() {
        int state = guardState;
        int common = state & 0x2f;
        int sum = ((state | 0x2f) & ~common) + (common << 1);
        guardSeed = sum % 128;
        SaveTracingDataWorker.saveNow();
        SendTracingDataWorker.scheduleSend(5L);
        int current = guardState;
        int combined = (current & 0x76) + (current | 0x76);
        int next = ~combined + ((combined & ~0) << 1);
        guardSeed = next % 128;
        if (next % 2 == 0) {
            // Guard branch: fails with a NullPointerException
            ((TracingManager) null).superHashCode();
        }
    }

    /**
     * Each output char is encodedChars[offset+i] XOR i*decodeKey XOR key, cut to its low 16 bits.
     * At i=0 the product is 0, so the first char is just the stored char XOR key.
     */
    private static String decode(int offset, char key, int length) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            int step = guardSeed + 33;
            guardState = step % 128;
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ key);
        }
        String result = new String(chars);
        int step = guardSeed + 77;
        guardState = step % 128;
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
