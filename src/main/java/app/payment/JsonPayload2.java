/*
 * Holds a header and a body JSON object, exposes them through getters and setters, and turns them
 * into or out of one JSONObject through toJson and parse. Both of those use decrypt to build the
 * two key names at run time. Every method also steps the shared static counters seedA, seedB,
 * stateA and stateB. Each step adds a constant, and the parity of the result picks a route code
 * that leads either to the plain result or to a statement that throws. unmask reads the static
 * key, so the static initializer calls initKey first. Any Throwable raised inside goes out
 * unchecked through rethrow.
 */
package app.payment;

import vm.CharCipher3;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a header and a body JSON object.
 * seedA, seedB, stateA and stateB only steer opaque branches: seedA and stateB stay odd,
 * seedB and stateA stay even, so the branches that throw are never taken.
 */
public class JsonPayload2 extends JsonBase {
    /**
     * Starts at 1. It is only ever assigned from seedB plus a positive constant taken mod 128, so
     * it stays within 0..127.
     */
    private static int seedA = 1;
    /**
     * Written from stateB-based sums by each method and read back by the next method that runs.
     * This makes branch choices depend on the order of calls across instances, because the field
     * is static.
     */
    private static int stateA = 0;
    private JSONObject headerJson;
    private JSONObject bodyJson;
    private static final String literalDefault = null;
    private static final String literalOverride = null;

    private static final byte[] literalPart = new byte[]{};
    private static int stateB = 1;
    private static int spareSeed = 187;
    private static int offset = 0;
    /**
     * XORed into every output char of decrypt, together with salt and offset.
     */
    private static char xorKey = '\u5a6d';
    private static long salt = 0L;
    /**
     * Set in the static block from seedA. After that it is only assigned seedA plus a positive
     * constant mod 128, so like seedA it stays within 0..127.
     */
    private static int seedB;
    /**
     * Assigned only by initKey. unmask uses it both as the key passed to CharCipher3.decode and as
     * the multiplier in its per-char mix.
     */
    private static long key;

    static {
        // Must run before any unmask call, since key is read there. With seedA at 1 the next two
        // lines give sum 96 and seedB 96.
        initKey();
        int sum = seedA + 95;
        seedB = sum % 128;
        int parity = sum % 2;
    }

    /**
     * Keeps the two references exactly as passed, and null is accepted here. A null only surfaces
     * later, as a null value in toJson.
     */
    public JsonPayload2(JSONObject h, JSONObject b) { headerJson = h; bodyJson = b; }

    public JSONObject getHeader() {
        try {
            // (s & 0x55) + (s | 0x55) equals s + 0x55. With the initial stateB of 1, sum is 86 and
            // stateA becomes 86. Since 86 is even the else branch runs: next = 96 + 83 = 179,
            // seedA becomes 51, and 179 is odd, so route is 48.
            int state = stateB;
            int sum = (state & 0x55) + (state | 0x55);
            stateA = sum % 128;
            int route;
            if (sum % 2 != 0) {
                route = 17;
            } else {
                int next = seedB + 83;
                seedA = next % 128;
                route = (next % 2 == 0 ? 0 : 1) != 1 ? 33 : 48;
            }
            JSONObject object;
            // Both branches load headerJson. Only route 17 goes on to the reflective call below.
            if (route != 17) {
                object = headerJson;
            } else {
                object = headerJson;
                int next = seedB + 109;
                seedA = next % 128;
                int parity = next % 2;
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte same = zero;
                    ((Integer) type.getMethod(methodName(zero, same, same), null).invoke(null, null)).intValue();
                } catch (Throwable failure) {
                    // The reflective invoke wraps anything the target throws in an
                    // InvocationTargetException. getCause unwraps it, so the original exception
                    // reaches the outer catch rather than the wrapper.
                    try {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                }
            }
            int current = stateA;
            int low = current & 0x77;
            int high = current | 0x77;
            // (low ^ high) + ((high & low) << 1) is plain addition of low and high, which itself
            // equals current + 0x77. Continuing the trace: 86 & 0x77 is 86 and 86 | 0x77 is 119,
            // so mixed is 205. stateB becomes 77, which is odd, so exit is 45 and the header is
            // returned.
            int mixed = (low ^ high) + ((high & low) << 1);
            stateB = mixed % 128;
            int exit;
            if (mixed % 2 == 0) {
                int next = seedA + 21;
                seedB = next % 128;
                int parity = next % 2;
                exit = 8;
            } else {
                exit = 45;
            }
            if (exit != 8) {
                return object;
            }
            try {
                int length = ((Object[]) null).length;
                return object;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            // rethrow lets this method pass on checked Throwables without declaring them.
            throw rethrow(thrown);
        }
    }

    public void setHeader(JSONObject v) {
        try {
            // The parity of seedB + 15 picks which formula updates stateA. Either way, route 63 is
            // the only value that skips the reflective call further down.
            int next = seedB + 15;
            seedA = next % 128;
            int step;
            int route;
            if ((next % 2 == 0 ? 89 : 5) != 5) {
                int state = stateB;
                int low = state & 0x3b;
                int mixed = (low & low) / 1 - (~state ^ 0x3b ^ (state | 0xffffffc4));
                stateA = mixed << 25968;
                if (mixed - 4 == 0) {
                    route = 63;
                } else {
                    step = seedA + 105;
                    seedB = step % 128;
                    route = step % 2 != 0 ? 97 : 73;
                }
            } else {
                int state = stateB;
                // ((s ^ 0x3d | s & 0x3d) << 1) is 2 * (s | 0x3d), and the subtracted term is s ^
                // 0x3d, so mixed equals s + 0x3d.
                int mixed = ((state ^ 0x3d | state & 0x3d) << 1) - (~state & 0x3d | state & ~0x3d);
                stateA = mixed % 128;
                if (mixed % 2 == 0) {
                    route = 63;
                } else {
                    step = seedA + 105;
                    seedB = step % 128;
                    route = step % 2 != 0 ? 97 : 73;
                }
            }
            // The new header is stored before the route check. The assignment therefore takes
            // effect even when the reflective branch afterwards throws.
            headerJson = v;
            if (route != 63) {
                int later = seedA + 17;
                seedB = later % 128;
                int parity = later % 2;
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte same = zero;
                    ((Integer) type.getMethod(methodName(zero, same, same), null).invoke(null, null)).intValue();
                } catch (Throwable failure) {
                    try {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                }
            }
            int current = stateA;
            int low = current & 0x6f;
            // The double negation cancels, leaving current | 0x6f. sum is then low + high, which
            // equals current + 0x6f.
            int high = -(-(current ^ 0x6f | low));
            int sum = (low & high) + (high | low);
            stateB = sum % 128;
            if (sum % 2 == 0) {
                int later = seedB + 75;
                seedA = later % 128;
                int parity = later % 2;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public JSONObject getBody() {
        int next = seedA + 61;
        seedB = next % 128;
        int parity = next % 2;
        int after = seedB + 47;
        seedA = after % 128;
        int afterParity = after % 2;
        int state = stateA;
        int flipped = state ^ 0x19;
        int doubled = (state & 0x19 | flipped) << 1;
        int negated = -flipped;
        int sum = (doubled & negated) + (doubled | negated);
        stateB = sum % 128;
        if (sum % 2 == 0) {
            int extra = seedA + 15;
            seedB = extra % 128;
            int extraParity = extra % 2;
        }
        // The body is read between the two counter updates. Which exit is taken does not change
        // the object returned.
        JSONObject object = bodyJson;
        // The two minus-ones make this stateA + 91.
        int probe = stateA + 93 - 1 - 1;
        stateB = probe % 128;
        int exit;
        if (probe % 2 == 0) {
            exit = 86;
            int extra = seedA + 19;
            seedB = extra % 128;
            int extraParity = extra % 2;
        } else {
            int extra = seedB + 73;
            seedA = extra % 128;
            exit = (extra % 2 == 0 ? 75 : 43) != 75 ? 56 : 49;
        }
        if (exit != 56) {
            try {
                int length = ((Object[]) null).length;
                return object;
            } catch (Throwable e) {
                throw e;
            }
        }
        return object;
    }

    public void setBody(JSONObject v) {
        try {
            int seed;
            Exception e;
            try {
                seed = seedB;
            } catch (Exception caught) {
                e = caught;
                throw e;
            }
            int next = seed + 83;
            int wrapped = next % 128;
            try {
                seedA = wrapped;
                int parity = next % 2;
            } catch (Exception caught) {
                e = caught;
                throw e;
            }
            int state = stateB;
            int joined = state | 0x1b;
            // ~-x equals x - 1, and ~(s & 0x1b) & (s | 0x1b) equals s ^ 0x1b. The expression
            // reduces to 2 * (s | 0x1b) - (s ^ 0x1b), which is s + 27.
            int sum = (joined << 1) - ~-(~(state & 0x1b) & joined) - 1;
            stateA = sum % 128;
            int route;
            if (sum % 2 != 0) {
                int extra = seedB + 1;
                seedA = extra % 128;
                int extraParity = extra % 2;
                route = 0;
            } else {
                int extra = seedA + 11;
                seedB = extra % 128;
                int extraParity = extra % 2;
                int more = seedA + 99;
                seedB = more % 128;
                int moreParity = more % 2;
                route = 1;
            }
            // As in setHeader, the field is assigned before the route decides whether the
            // reflective branch runs.
            bodyJson = v;
            if (route != 1) {
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte same = zero;
                    ((Integer) type.getMethod(methodName(zero, same, same), null).invoke(null, null)).intValue();
                } catch (Throwable failure) {
                    try {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            int next = seedA + 13;
            seedB = next % 128;
            int parity = next % 2;
            JSONObject object = new JSONObject()
                    .put(decrypt(unmask(new char[]{}).intern(), 0,
                    unmask(new char[]{}).intern(), '\0',
                    unmask(new char[]{})
                    .intern()).intern(), headerJson)
                    .put(decrypt(unmask(new char[]{}).intern(), 0,
                    unmask(new char[]{}).intern(), '\uea68',
                    unmask(new char[]{})
                    .intern()).intern(), bodyJson);
            int state = stateA;
            int doubled = (state ^ 0x61 | state & 0x61) << 1;
            int negated = -(~state & 0x61 | state & ~0x61);
            int sum = (doubled ^ negated) + ((negated & doubled) << 1);
            stateB = sum % 128;
            int exit;
            if (sum % 2 == 0) {
                exit = 83;
            } else {
                int extra = seedB + 85;
                seedA = extra % 128;
                int extraParity = extra % 2;
                exit = 41;
            }
            // Exit 41 returns the object at once. Exit 83 first goes through the reflective call.
            if (exit != 83) {
                return object;
            }
            try {
                Class<Object> type = Object.class;
                byte zero = (byte) 0;
                byte same = zero;
                ((Integer) type.getMethod(methodName(zero, same, same), null).invoke(null, null)).intValue();
            } catch (Throwable failure) {
                try {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable rethrown) {
                    throw rethrown;
                }
            }
            int last = seedB + 49;
            seedA = last % 128;
            if ((last % 2 == 0 ? 1 : 0) != 1) {
                return object;
            }
            try {
                int quotient = 41 / 0;
                return object;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lets the superclass read its own fields first, then replaces both objects with those stored
     * under the same two decrypted keys that toJson writes. org.json's getJSONObject throws
     * JSONException when a key is missing or its value is not an object. In that case the header
     * may already have been replaced when the body lookup fails. Returns this instance.
     */
    @Override
    public JsonModel parse(JSONObject json) throws JSONException {
        int next = seedA + 119;
        seedB = next % 128;
        if ((next % 2 != 0 ? 84 : 70) != 70) {
            int state = stateA;
            int left = state & ~0 | ~state ^ 0x70;
            int right = (state ^ 0x70) % 1;
            int mixed = (left & right) % ((right ^ left) >> 1);
            stateB = mixed << 23446;
            int half = mixed / 2;
        } else {
            int state = stateA;
            int left = state & ~0x5d | ~state & 0x5d;
            int right = (state & 0x5d) << 1;
            int mixed = (left ^ right) + ((right & left) << 1);
            stateB = mixed % 128;
            int half = mixed % 2;
        }
        super.parse(json);
        headerJson = json.getJSONObject(decrypt(unmask(new char[]{}).intern(), 0,
                unmask(new char[]{}).intern(), '\0',
                unmask(new char[]{}).intern())
                .intern());
        bodyJson = json.getJSONObject(decrypt(unmask(new char[]{}).intern(), 0,
                unmask(new char[]{}).intern(), '\uea68',
                unmask(new char[]{}).intern())
                .intern());
        int state = stateA;
        // doubled reduces to state + 0x7a. On the next line, adding doubled | 0xffffffff (that is,
        // -1) to doubled & ~0 (that is, doubled) gives state + 121.
        int doubled = ((state | 0x7a) << 1) - (state ^ 0x7a);
        int sum = (doubled & ~0) + (doubled | 0xffffffff);
        stateB = sum % 128;
        int exit;
        if (sum % 2 == 0) {
            int extra = seedB + 93;
            seedA = extra % 128;
            int extraParity = extra % 2;
            exit = 37;
        } else {
            exit = 19;
        }
        if (exit != 37) {
            return this;
        }
        try {
            int length = ((Object[]) null).length;
            return this;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Produces a string as long as cipherText. It uses stateText as a working state of at least
     * four chars and keyText as a key of at least three chars. mask is XORed into the first state
     * char and shift is added to the third key char. The per-char keystream comes from
     * KeyStream.next, which updates both working arrays in place. A null text leaves its source
     * null, and the later clone or length read then throws NullPointerException.
     */
    private static String decrypt(String stateText, int shift, String cipherText, char mask, String keyText) {
        try {
            Object keySource = keyText;
            Object dataSource = cipherText;
            Object stateSource = stateText;
            int next = seedA + 75;
            seedB = next % 128;
            int parity = next % 2;
            int after = seedB + 41;
            seedA = after % 128;
            int afterParity = after % 2;
            int index = 0;
            int route;
            int step;
            // afterParity picks which stateB probe sets stateA. Route 87 leads to the throwing
            // branch, and the other routes just convert keyText.
            if ((afterParity == 0 ? 1 : 0) != 0) {
                int probe = stateB + 23;
                stateA = probe + 4415;
                if (probe * 5 == 0) {
                    step = seedA + 37;
                    seedB = step % 128;
                    route = (step % 2 != 0 ? 1 : 0) != 0 ? 9 : 91;
                } else {
                    route = 87;
                }
            } else {
                int probe = stateB + 71;
                stateA = probe % 128;
                if (probe % 2 == 0) {
                    step = seedA + 37;
                    seedB = step % 128;
                    route = (step % 2 != 0 ? 1 : 0) != 0 ? 9 : 91;
                } else {
                    route = 87;
                }
            }
            Exception raised;
            Exception relayed;
            if (route != 87) {
                int check;
                if (keyText != null) {
                    check = 55;
                } else {
                    int extra = seedA + 81;
                    seedB = extra % 128;
                    int extraParity = extra % 2;
                    check = 23;
                }
                if (check != 23) {
                    keySource = keyText.toCharArray();
                }
            } else {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
                int check;
                if (keyText != null) {
                    int seed;
                    try {
                        seed = seedB;
                    } catch (Exception caught) {
                        relayed = caught;
                        throw relayed;
                    }
                    int extra = seed + 21;
                    int wrapped = extra % 128;
                    try {
                        seedA = wrapped;
                        check = extra % 2 == 0 ? 20 : 5;
                    } catch (Exception caught) {
                        raised = caught;
                        throw raised;
                    }
                } else {
                    check = 96;
                }
                if (check == 5) {
                    keySource = keyText.toCharArray();
                }
            }
            char[] keyChars = (char[]) keySource;
            // Both pick branches convert cipherText the same way. pick 1 also makes the reflective
            // call afterwards.
            if (cipherText != null) {
                int probe = stateA + 79;
                stateB = probe % 128;
                int pick;
                if (probe % 2 == 0) {
                    int extra = seedA + 37;
                    seedB = extra % 128;
                    int extraParity = extra % 2;
                    pick = 1;
                } else {
                    int extra = seedA + 95;
                    seedB = extra % 128;
                    if (extra % 2 == 0) {
                        pick = 0;
                    } else {
                        pick = 1;
                    }
                }
                if (pick != 1) {
                    try {
                        dataSource = cipherText.toCharArray();
                    } catch (Exception caught) {
                        raised = caught;
                        throw raised;
                    }
                } else {
                    dataSource = cipherText.toCharArray();
                    int extra = seedA + 57;
                    seedB = extra % 128;
                    int extraParity = extra % 2;
                    try {
                        Class<Object> type = Object.class;
                        byte zero = (byte) 0;
                        byte same = zero;
                        ((Integer) type.getMethod(methodName(zero, same, same), null).invoke(null, null)).intValue();
                    } catch (Throwable failure) {
                        try {
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        } catch (Throwable rethrown) {
                            throw rethrown;
                        }
                    }
                }
            }
            char[] dataChars = (char[]) dataSource;
            if (stateText != null) {
                int probe = stateA + 79;
                stateB = probe % 128;
                if (probe % 2 == 0) {
                    stateSource = stateText.toCharArray();
                    try {
                        int quotient = 44 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    stateSource = stateText.toCharArray();
                }
            }
            // The working copies are cloned so that KeyStream.next and the mask and shift below
            // change only these arrays.
            char[] state = ((char[]) stateSource).clone();
            char[] keyState = keyChars.clone();
            state[0] = (char) (mask ^ state[0]);
            keyState[2] += (char) shift;
            int length = dataChars.length;
            char[] out = new char[length];
            while (index < length) {
                try {
                    KeyStream.next(state, keyState, index);
                    // Output char i is data[i] XORed with state[(i + 3) % 4], then with salt,
                    // offset and xorKey. For example, i = 0 uses state[3] and i = 5 uses state[0],
                    // each read after KeyStream.next has advanced the state for that index.
                    out[index] = (char) (int) (dataChars[index] ^ state[(index + 3) % 4] ^ salt ^ offset ^ xorKey);
                } catch (Exception caught) {
                    relayed = caught;
                    throw relayed;
                }
                index++;
                int extra = seedB + 13;
                seedA = extra % 128;
                int extraParity = extra % 2;
            }
            return new String(out);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs CharCipher3.decode with key, re-mixes every char from index 4 on, and returns all chars
     * after the first four. The decoded array must therefore hold at least four chars, or the
     * String constructor throws StringIndexOutOfBoundsException.
     */
    private static String unmask(char[] masked) {
        int next = seedB + 65;
        seedA = next % 128;
        int parity = next % 2;
        char[] chars = CharCipher3.decode(key, masked);
        int index = 4;
        while ((index < chars.length ? 91 : 65) != 65) {
            int step = seedA + 43;
            seedB = step % 128;
            // On the even-step path, each char from index 4 on is XORed with one of the first four
            // chars and with (index - 4) * key, cut to its low 16 bits. For example, index 6 uses
            // chars[2] and 2 * key.
            if ((step % 2 != 0 ? 1 : 0) != 1) {
                chars[index] = (char) (int) (chars[index] ^ chars[index % 4] ^ (index - 4) * key);
                index++;
                continue;
            }
            long product = chars[index] & chars[index % 5];
            long shifted = index << 4;
            long divisor;
            try {
                divisor = key;
            } catch (Exception e) {
                throw e;
            }
            chars[index] = (char) (int) (product % (shifted / divisor));
            index += 104;
        }
        // The first four chars serve only as the repeating pad for the loop, so they are left out
        // of the result.
        String s = new String(chars, 4, chars.length - 4);
        int last = seedA + 87;
        seedB = last % 128;
        int lastParity = last % 2;
        return s;
    }

    static void initKey() { key = -1691951765136012555L; }

    /**
     * Builds a String of width * 4 + 8 one-byte chars. The first byte is start * 4 + 104, and each
     * later byte is the previous one minus table[cursor] plus 3, with cursor starting at base * 4
     * + 4. With the arguments 0, 0, 0 that every caller passes, size is 8 and table[4] through
     * table[10] are read.
     */
    private static String methodName(byte base, short width, short start) {
        try {
            int value = start * 4 + 104;
            int size = width * 4 + 8;
            int cursor = base * 4 + 4;
            byte[] table = literalPart;
            byte[] bytes = new byte[size];
            int last = size - 1;
            int index;
            if ((table == null ? 1 : 0) == 1) {
                int seed;
                Exception e;
                try {
                    seed = seedB;
                } catch (Exception caught) {
                    e = caught;
                    throw e;
                }
                int step = seed + 17;
                int wrapped = step % 128;
                try {
                    seedA = wrapped;
                    int parity = step % 2;
                    index = 0;
                } catch (Exception caught) {
                    e = caught;
                    throw e;
                }
                value = cursor + -last + 3;
                cursor++;
                int extra = seedB + 93;
                seedA = extra % 128;
                int extraParity = extra % 2;
            } else {
                index = 0;
            }
            while (true) {
                bytes[index] = (byte) value;
                int following = index + 1;
                if (index == last) {
                    // new String(bytes, 0) uses the hibyte constructor, so each char is 0 in its
                    // high byte and the byte's unsigned value in its low byte.
                    return new String(bytes, 0);
                }
                byte delta = table[cursor];
                index = following;
                value = value + -delta + 3;
                cursor++;
                int extra = seedB + 93;
                seedA = extra % 128;
                int extraParity = extra % 2;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased at run time, so the Throwable is thrown unchanged while the compiler
     * treats it as unchecked. Declaring a RuntimeException return lets callers write throw
     * rethrow(t), which tells the compiler that the method ends there.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
