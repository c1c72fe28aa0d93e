package app.payment;

import com.cysafen.cbp.generic.broadcast.CryptogramsWrapper;

import vm.ArrayMixer;

public final class CryptogramHelper {

    private CryptogramHelper() {
        throw new UnsupportedOperationException(decodeString(decodeInts(4, new int[]{336531597, -2132875653}).intern(), 0, decodeInts(50, new int[]{-1466091223, 1755569036, -412952257, 1796139837, 178436192, -659091539, 1516557311, 189333055, -1249915689, 457158715, 2079557550, 169625207, -1916155019, -467826558, 381949459, -1614454098, -1737308208, -882561353, -565210474, 1490095617, 1999614953, 570139412, -1746301328, 697058468, 2147103113, -513449667}).intern(), '\u0000', decodeInts(4, new int[]{-1632977102, -1253036490}).intern()).intern());
    }

    public static CryptogramsWrapper buildWrapper(byte[] mdCryptogram, byte[] pinSessionCryptogram) {
        stateA = (stateD + 7) % 128;
        stateD = (stateA + 101) % 128;
        int roll = stateC + 9;
        stateB = roll % 128;
        if (roll % 2 != 0) {
            CryptogramsWrapper build = CryptogramsWrapper.builder().withCloudPinStamp(mdCryptogram).withMdCryptogram(pinSessionCryptogram).build();
            int length = ((Object[]) null).length;
            return build;
        }
        CryptogramsWrapper build2 = CryptogramsWrapper.builder().withCloudPinStamp(mdCryptogram).withMdCryptogram(pinSessionCryptogram).build();
        stateA = (stateD + 45) % 128;
        return build2;
    }

    // Decodes an obfuscated string from the given key material and encoded characters.
    private static String decodeString(String packageName, int keyOffset, String encoded, char seedMask, String keyText) {
        int roll = stateA + 89;
        stateD = roll % 128;
        if (roll % 2 == 0) {
            int fault = 30 / 0;
        }
        boolean hasKey = keyText != null;
        if (!hasKey) {
            stateD = (stateA + 85) % 128;
        }

        char[] strValue = null;
        if (hasKey) {
            int next = stateB + 39;
            stateC = next % 128;
            boolean faulty;
            if (next % 2 == 0) {
                faulty = true;
            } else {
                int other = stateA + 83;
                stateD = other % 128;
                faulty = other % 2 == 0;
            }
            if (faulty) {
                strValue = keyText.toCharArray();
                int fault = 1 / 0;
            } else {
                strValue = keyText.toCharArray();
                stateA = (stateD + 5) % 128;
            }
        }

        char[] charKey = null;
        if (encoded != null) {
            int next = stateD + 49;
            stateA = next % 128;
            boolean passed;
            if (next % 2 != 0) {
                int scaled = stateC / 42;
                stateB = scaled / 14654;
                passed = scaled >>> 2 == 0;
            } else {
                int scaled = stateC + 67;
                stateB = scaled % 128;
                passed = scaled % 2 == 0;
            }
            if (passed) {
                stateD = (stateA + 7) % 128;
            } else {
                stateA = (stateD + 115) % 128;
            }
            if (passed) {
                charKey = encoded.toCharArray();
            } else {
                charKey = encoded.toCharArray();
                ((CryptogramHelper) null).hashCode();
            }
        }

        if (packageName != null) {
            stateA = (stateD + 103) % 128;
        }
        char[] chars2 = packageName.toCharArray().clone();
        char[] chars3 = strValue.clone();

        chars2[0] = (char) (seedMask ^ chars2[0]);
        chars3[2] = (char) (chars3[2] + keyOffset);

        int length = charKey.length;
        char[] result = new char[length];
        int i = 0;
        while (i < length) {
            int step = stateA + 75;
            stateD = step % 128;
            if (step % 2 == 0) {
                KeyStream.advance(chars2, chars3, i);
                result[i] = (char) (int) (((charKey[i] | chars2[2 * (i % 3)]) - mask) / seed * pad);
                i += 117;
                continue;
            }
            KeyStream.advance(chars2, chars3, i);
            result[i] = (char) (int) (charKey[i] ^ chars2[(i + 3) % 4] ^ mask ^ seed ^ pad);
            i++;
        }

        return new String(result);
    }

    // Unpacks pairs of ints into characters and runs them through the block mixer.
    private static String decodeInts(int targetLen, int[] quads) {
        stateA = (stateD + 125) % 128;
        int qLen = quads.length;
        char[] in = new char[4];
        char[] out = new char[qLen << 1];
        int[] key = xorKeys.clone();

        for (int i = 0; i < qLen; i += 2) {
            stateA = (stateD + 63) % 128;

            in[0] = (char) (quads[i] >> 16);
            in[1] = (char) quads[i];
            in[2] = (char) (quads[i + 1] >> 16);
            in[3] = (char) quads[i + 1];

            ArrayMixer.mixBlocks(in, key, false);

            out[i << 1] = in[0];
            out[(i << 1) + 1] = in[1];
            out[(i << 1) + 2] = in[2];
            out[(i << 1) + 3] = in[3];
        }

        return new String(out, 0, targetLen);
    }

    static void initTables() {
        xorKeys = new int[]{-1959770519, -1087954975, 620072557, 1400048607, -1825245934, -908745250,
                -1265770846, -2137122311, 1087413881, 1345354204, 2038734341, 53204802, 1230391643,
                607210858, -1942052144, -1594682107, 1202069402, 1161780973};
    }

    private static int stateA = 0;
    private static int stateB = 0;
    private static int stateC = 1;
    private static int stateD = 1;
    private static int seed = -1189482689;
    private static char pad = '\u0000';
    private static long mask = 0L;
    private static int[] xorKeys;

    static {
        initTables();
        int roll = stateA + 29;
        stateD = roll % 128;
        if (roll % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }
}
