/*
 * Builds and advances a four-word long state: generateState packs two ints into the first word and
 * derives three more with a xor-shift-multiply step, and advance updates one state word and one
 * carry word in slots rotated by the index.
 */
package app.payment;

public class SeedGenerator {
    private static long initSeed(long j, int i) {
        return mix(j, 1812433253, 30, i);
    }

    private static long mix(long j, long multiplier, int i, int i2) {
        return (j ^ (j >> i)) * multiplier + i2;
    }

    static long[] generateState(int i, int i2) {
        long[] state = new long[4];
        // i fills the high 32 bits and i2 the low 32; the masks stop sign extension, so i2 = -1
        // sets only the low word.
        state[0] = (i2 & 4294967295L) | ((i & 4294967295L) << 32);
        for (int i3 = 1; i3 < 4; i3++) {
            state[i3] = initSeed(state[i3 - 1], i3);
        }
        return state;
    }

    static void advance(long[] state, long[] carry, int i) {
        long j = ((state[i % 4] * 2147483085) + carry[(i + 2) % 4]) % 2147483647L;
        // Uses the old state[(i + 3) % 4] before the next line overwrites it; for i = 1 it reads
        // state[1] and carry[3], then writes carry[0] and state[0].
        carry[(i + 3) % 4] = ((state[(i + 3) % 4] * 2147483085) + carry[(i + 2) % 4]) / 2147483647L;
        state[(i + 3) % 4] = j;
    }
}
