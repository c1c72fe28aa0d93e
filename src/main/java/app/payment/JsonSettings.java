/*
 * Stores two boolean flags, notice and sync, and moves them to and from a JSONObject under two key
 * strings. Each key is built by decodeChars and then passed through unscramble; the offset byte 97
 * gives the notice key and 72 gives the sync key, so readFrom, toJson and the two static key
 * getters agree on names. readJson goes through readFrom, which first calls super.readJson and
 * then getBoolean for each key. Almost every method also moves the static counters flowState,
 * flowNext, maskState and maskNext, and their parity picks which branch runs; all instances share
 * these counters.
 */
package app.payment;

import vm.CharCipher2;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonSettings extends JsonModel {
    /**
     * Grid parameter passed to every CharCipher2 call in decodeChars; initTables sets it to 4.
     */
    private static char gridKey;
    private static final String key = null;
    /**
     * Lookup table that decodeChars indexes with the results of CharCipher2.mix; initTables
     * assigns it.
     */
    private static char[] alphabet;
    // Counters driven by the flattened control flow; they only pick branches.
    private static int flowState = 1;
    private static final String tag = null;
    /**
     * Source of the deltas that buildName adds to its running byte value.
     */
    private static final byte[] seedBytes;
    private static int shift;
    /**
     * maskNext and maskState form a second pair of branch counters; most updates reduce them
     * modulo 128 and test their parity.
     */
    private static int maskNext;
    private static int maskState;
    /**
     * The four pair keys are passed to CharMixer.mix as pairKey1, pairKey2, pairKey3, pairKey4,
     * which is not their declaration order.
     */
    private static char pairKey3;
    private static char pairKey2;
    private static char pairKey4;
    private static char pairKey1;
    private static int flowNext;
    /**
     * Backing value for isNotifyEnabled and setNotifyEnabled, written under the offset-97 key.
     */
    private boolean notice;
    /**
     * Backing value for isSyncEnabled and setSyncEnabled, written under the offset-72 key.
     */
    private boolean sync;

    static {
        // Runs first so that gridKey and alphabet are set before any static method reaches
        // decodeChars.
        initTables();
        seedBytes = new byte[]{};
        shift = 23;
        maskNext = 0;
        maskState = 1;
        pairKey3 = 6085;
        pairKey2 = 44270;
        pairKey4 = 65018;
        pairKey1 = 21570;
        // flowState starts at 1, so step is 8 and flowNext becomes 8; 8 is even, which skips the
        // guarded block.
        int step = flowState + 7;
        flowNext = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Hands all parsing to readFrom, which fills this instance and returns it, so the result is
     * always this object rather than a new one.
     */
    @Override
    public JsonModel readJson(JSONObject object) throws JSONException {
        // The catch block passes each Throwable through rethrow, so checked exceptions from inside
        // reach the caller even though only JSONException is declared.
        try {
            int step = flowState + 45;
            flowNext = step % 128;
            int parity = step % 2;
            int one = 1;
            if (parity != 0) {
                int mask = maskState;
                int low = (mask | 0xffffffda) & (~mask ^ 0x25);
                int high = (mask & 0x25) * 0;
                int mixed = (low | high) % ((high ^ low) >> 1);
                maskNext = mixed << 20619;
                int fifth = mixed / 5;
            } else {
                int mask = maskState;
                int low = mask & ~0x45 | ~mask & 0x45;
                int high = (mask & 0x45) << 1;
                // (low ^ high) + ((high & low) << 1) equals low + high, which here is mask + 0x45;
                // with the starting maskState of 1, maskNext becomes 70.
                int mixed = (low ^ high) + ((high & low) << 1);
                maskNext = mixed % 128;
                int mixedParity = mixed % 2;
            }
            // This call does the real work; the counter updates around it only choose which return
            // statement is reached.
            JsonSettings settings = readFrom(object);
            int secondStep = flowNext + 65;
            flowState = secondStep % 128;
            int branch;
            if ((secondStep % 2 == 0 ? 1 : 0) != 1) {
                int mask = maskNext;
                // 2*(mask | 0x6f) - (mask ^ 0x6f) equals mask + 111; for a maskNext of 70 this
                // gives 181, so maskState becomes 53, and because 181 is odd, branch 34 returns
                // settings.
                int mixed = ((mask | 0x6f) << 1) - (mask ^ 0x6f);
                maskState = mixed % 128;
                if (mixed % 2 != 0) {
                    branch = 34;
                } else {
                    branch = 86;
                }
            } else {
                int mask = maskNext;
                int low = mask & 0x6e;
                int product = low / 1 * low;
                maskState = product - 256;
                int half = product / 2;
                if (half != 0) {
                    branch = 34;
                } else {
                    branch = 86;
                }
            }
            if (branch != 86) {
                return settings;
            }
            int length = ((Object[]) null).length;
            int thirdStep = flowNext + 117;
            flowState = thirdStep % 128;
            if ((thirdStep % 2 == 0 ? 0 : one) != 0) {
                return settings;
            }
            int trap = 4 / 0;
            return settings;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Sets sync on both branches; the branch taken only changes whether a reflective call follows
     * the assignment.
     */
    public void setSyncEnabled(boolean enabled) {
        try {
            int step = flowState + 33;
            flowNext = step % 128;
            int parity = step % 2;
            int secondStep = flowState + 53;
            flowNext = secondStep % 128;
            int secondParity = secondStep % 2;
            int mask = maskNext;
            int common = mask & 0x61;
            int left = (mask ^ 0x61 | common) << 1;
            int right = -((mask | 0x61) & ~common);
            // The expression works out to maskNext + 0x61; for a maskNext of 70 this gives 167, so
            // maskState becomes 39, and because 167 is odd the branch only assigns sync.
            int mixed = ((left | right) << 1) - (right ^ left);
            maskState = mixed % 128;
            int branch;
            if (mixed % 2 == 0) {
                branch = 0;
            } else {
                int thirdStep = flowNext + 41;
                flowState = thirdStep % 128;
                int thirdParity = thirdStep % 2;
                int fourthStep = flowState + 55;
                flowNext = fourthStep % 128;
                int fourthParity = fourthStep % 2;
                branch = 1;
            }
            if (branch != 1) {
                this.sync = enabled;
                int lastStep = flowNext + 5;
                flowState = lastStep % 128;
                int lastParity = lastStep % 2;
                try {
                    // Looks up a public method on Object whose name buildName(0, 0, 0) produces,
                    // invokes it with no receiver and unboxes the result as an Integer.
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte zeroArg = (byte) zero;
                    ((Integer) type.getMethod(buildName(zero, zeroArg, (byte) zeroArg), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    // Reflection wraps an exception thrown by the invoked method, so its cause is
                    // thrown when present; a lookup failure has no cause and is rethrown as it is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                this.sync = enabled;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Always stores enabled in notice; the code before and after the assignment only moves the
     * counters.
     */
    public void setNotifyEnabled(boolean enabled) {
        try {
            int step = flowNext + 77;
            flowState = step % 128;
            int parity = step % 2;
            int secondStep = flowState + 111;
            flowNext = secondStep % 128;
            int secondParity = secondStep % 2;
            int thirdStep = flowState + 19;
            flowNext = thirdStep % 128;
            int branch = thirdStep % 2 != 0 ? 37 : 14;
            int zero = 0;
            if (branch != 37) {
                int mask = maskNext;
                int common = mask & 0x37;
                int exclusive = (mask | 0x37) & ~common;
                int doubled = -(-(common << 1));
                // exclusive + doubled equals maskNext + 0x37, so maskState becomes (maskNext + 55)
                // % 128.
                int mixed = ((exclusive | doubled) << 1) - (exclusive ^ doubled);
                maskState = mixed % 128;
                int mixedParity = mixed % 2;
            } else {
                int mask = maskNext;
                int union = mask | 0x2d;
                int masked = (mask ^ 0x2d | ~union) & -(-(union >> 0));
                int quotient = (masked >> 0) / masked;
                maskState = quotient % 2122;
                int quarter = quotient / 4;
            }
            this.notice = enabled;
            int lastStep = flowNext + 27;
            flowState = lastStep % 128;
            int lastBranch = lastStep % 2 == 0 ? 1 : zero;
            int mask = maskNext;
            if (lastBranch != 1) {
                // 125 is added to the local copy only; maskNext itself is not changed here, only
                // maskState.
                mask += 125;
                maskState = mask % 128;
                int maskParity = mask % 2;
            } else {
                int shifted = mask >>> 6;
                maskState = shifted - 1029;
                int reduced = shifted >>> 3;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Every path sets result from notice; the branch decides only which counters are updated
     * afterwards.
     */
    public boolean isNotifyEnabled() {
        int step = flowNext + 39;
        flowState = step % 128;
        int parity = step % 2;
        int mask = maskState;
        // The sum is maskState + 0x6e - 1, which is maskState + 109; for a maskState of 53 this
        // gives 162, so maskNext becomes 34, and because 162 is even, branch 82 returns notice
        // directly.
        int mixed = (mask ^ 0x6e) + ((mask & 0x6e) << 1) + 0 - 1;
        maskNext = mixed % 128;
        int branch;
        if (mixed % 2 != 0) {
            branch = 8;
        } else {
            int secondStep = flowState + 101;
            flowNext = secondStep % 128;
            int secondParity = secondStep % 2;
            branch = 82;
        }
        boolean result;
        if (branch != 82) {
            result = this.notice;
            int trap = 78 / 0;
            int lastStep = flowNext + 109;
            flowState = lastStep % 128;
            int lastParity = lastStep % 2;
        } else {
            result = this.notice;
        }
        return result;
    }

    public boolean isSyncEnabled() {
        int step = flowNext + 113;
        flowState = step % 128;
        int parity = step % 2;
        int secondStep = flowNext + 91;
        flowState = secondStep % 128;
        int secondParity = secondStep % 2;
        int mask = maskNext;
        int exclusive = mask ^ 0x4b;
        int doubled = (mask & 0x4b | exclusive) << 1;
        int negated = -exclusive;
        // doubled plus negated equals maskNext + 0x4b, so maskState becomes (maskNext + 75) % 128.
        int mixed = (doubled ^ negated) + ((doubled & negated) << 1);
        maskState = mixed % 128;
        int mixedParity = mixed % 2;
        // sync is read once here, and each return below gives back this same value.
        boolean result = this.sync;
        int thirdStep = flowNext + 27;
        flowState = thirdStep % 128;
        int thirdParity = thirdStep % 2;
        int offset = maskNext + 76;
        // ~offset + (offset << 1) equals offset - 1, so folded is maskNext + 75.
        int folded = ~offset + ((offset & ~0) << 1);
        maskState = folded % 128;
        int branch;
        if (folded % 2 == 0) {
            int fourthStep = flowNext + 77;
            flowState = fourthStep % 128;
            int fourthParity = fourthStep % 2;
            branch = 56;
        } else {
            int fourthStep = flowState + 47;
            flowNext = fourthStep % 128;
            branch = (fourthStep % 2 != 0 ? 70 : 94) != 94 ? 9 : 33;
        }
        if (branch != 56) {
            int lastStep = flowState + 107;
            flowNext = lastStep % 128;
            if ((lastStep % 2 != 0 ? 0 : 1) != 1) {
                int length = ((Object[]) null).length;
                return result;
            }
            return result;
        }
        int length = ((Object[]) null).length;
        return result;
    }

    /**
     * Returns the same key string that toJson and readFrom use for notice, because it makes the
     * same decodeChars(12, ..., 97) and unscramble calls.
     */
    public static String getNotifyKey() {
        int step = flowState + 31;
        flowNext = step % 128;
        int parity = step % 2;
        int mask = maskState;
        int exclusive = mask ^ 0x27;
        int doubled = (mask & 0x27) << 1;
        // exclusive + doubled equals maskState + 0x27, so maskNext becomes (maskState + 39) % 128.
        int mixed = (exclusive ^ doubled) + ((doubled & exclusive) << 1);
        maskNext = mixed % 128;
        int mixedParity = mixed % 2;
        // decodeChars produces the scrambled form and unscramble turns it into the key; interning
        // each result makes equal keys share one String instance.
        String name = unscramble(decodeChars(12,
                new char[]{}, (byte) 97).intern()).intern();
        int secondStep = flowState + 31;
        flowNext = secondStep % 128;
        int branch;
        if ((secondStep % 2 != 0 ? 64 : 93) != 93) {
            int state = maskState;
            int union = state | 0x4e;
            int folded = -(-(state ^ 0x4e | union)) | union;
            int unit = folded - (folded - 1);
            maskNext = unit / 11656;
            if (unit % 5 == 0) {
                branch = 40;
            } else {
                branch = 34;
            }
        } else {
            int state = maskState;
            int common = state & 7;
            int merged = -(-(state ^ 7 | common));
            // common + merged equals (state & 7) + (state | 7), which is state + 7, so branch 40
            // is taken when state is odd.
            int sum = (common ^ merged) + ((merged & common) << 1);
            maskNext = sum % 128;
            if (sum % 2 == 0) {
                branch = 40;
            } else {
                branch = 34;
            }
        }
        if (branch != 40) {
            int length = ((Object[]) null).length;
            return name;
        }
        return name;
    }

    /**
     * Builds the sync key through the same calls, with offset 72, that toJson and readFrom use.
     */
    public static String getSyncKey() {
        int step = maskState + 3 - 1;
        // ((step | -1) << 1) - ~step simplifies to step - 1, so adjusted is maskState + 1.
        int adjusted = ((step | 0xffffffff) << 1) - ~step;
        maskNext = adjusted % 128;
        int parity = adjusted % 2;
        String name = unscramble(decodeChars(12,
                new char[]{}, (byte) 72).intern()).intern();
        int secondStep = maskState + 15 - 1;
        // Adding (secondStep | -1), which is -1, to secondStep makes secondAdjusted equal
        // maskState + 13.
        int secondAdjusted = (secondStep & ~0) + (secondStep | 0xffffffff);
        maskNext = secondAdjusted % 128;
        int branch;
        if (secondAdjusted % 2 != 0) {
            int flow = flowNext + 43;
            flowState = flow % 128;
            branch = (flow % 2 == 0 ? 89 : 48) != 48 ? 75 : 58;
        } else {
            int flow = flowNext + 115;
            flowState = flow % 128;
            int flowParity = flow % 2;
            int nextFlow = flowState + 113;
            flowNext = nextFlow % 128;
            int nextParity = nextFlow % 2;
            branch = 88;
        }
        if (branch != 88) {
            int trap = 53 / 0;
            return name;
        }
        return name;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            // JSONObject.put returns the same object, which lets both pairs be added in one
            // chained expression.
            JSONObject object = new JSONObject()
                    .put(unscramble(decodeChars(12,
                    new char[]{}, (byte) 97).intern()).intern(), this.notice)
                    .put(unscramble(decodeChars(12,
                    new char[]{}, (byte) 72).intern()).intern(), this.sync);
            int mask = maskNext;
            int check = 1;
            // mixed equals maskNext + 0x5d; an even result leaves check at 1, and an odd result
            // clears check only when flowState + 39 is even.
            int mixed = (mask ^ 0x5d) + ((mask & 0x5d) << 1);
            maskState = mixed % 128;
            if (mixed % 2 == 0) {
                int step = flowNext + 31;
                flowState = step % 128;
                int parity = step % 2;
            } else {
                int step = flowState + 39;
                flowNext = step % 128;
                if ((step % 2 != 0 ? 0 : 1) == 1) {
                    check = 0;
                }
            }
            // When check is set, one of two identical reflective calls runs before the object is
            // returned; otherwise the object is returned at once.
            if (check != 0) {
                int step = flowNext + 3;
                flowState = step % 128;
                int branch = step % 2 == 0 ? 56 : 64;
                try {
                    if (branch != 56) {
                        Class<Object> type = Object.class;
                        byte zero = (byte) 0;
                        byte zeroArg = (byte) zero;
                        ((Integer) type.getMethod(buildName(zero, zeroArg, (byte) zeroArg), null).invoke(null, null)).intValue();
                        return object;
                    }
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte zeroArg = (byte) zero;
                    ((Integer) type.getMethod(buildName(zero, zeroArg, (byte) zeroArg), null).invoke(null, null)).intValue();
                    return object;
                } catch (Throwable e) {
                    // Throws the invoked method's own exception when reflection wrapped one, and
                    // otherwise the reflective failure itself.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return object;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Calls super.readJson first so the inherited fields are filled, then reads notice and sync
     * under their decoded keys and returns this.
     */
    public JsonSettings readFrom(JSONObject object) throws JSONException {
        try {
            int step = flowNext + 99;
            flowState = step % 128;
            int parity = step % 2;
            int mask = maskNext;
            int one = 1;
            // mixed equals maskNext + 0x6d; an even value picks branch 94, and an odd value picks
            // branch 40.
            int mixed = (mask ^ 0x6d) + ((mask & 0x6d) << 1);
            maskState = mixed % 128;
            int branch;
            if (mixed % 2 == 0) {
                int secondStep = flowState + 81;
                flowNext = secondStep % 128;
                int secondParity = secondStep % 2;
                branch = 94;
            } else {
                int secondStep = flowNext + 83;
                flowState = secondStep % 128;
                int secondParity = secondStep % 2;
                branch = 40;
            }
            String syncKey;
            // The two branches differ only in the second argument passed to getBoolean for notice:
            // true on branch 40 and false on branch 94.
            if (branch != 94) {
                super.readJson(object);
                this.notice = getBoolean(unscramble(decodeChars(12,
                        new char[]{}, (byte) 97).intern()).intern(), true);
                // Only decodeChars runs here; the unscramble step for the sync key is applied
                // once, after the branches join.
                syncKey = decodeChars(12,
                        new char[]{}, (byte) 72);
            } else {
                super.readJson(object);
                this.notice = getBoolean(unscramble(decodeChars(12,
                        new char[]{}, (byte) 97).intern()).intern(), false);
                syncKey = decodeChars(12,
                        new char[]{}, (byte) 72);
            }
            // The sync lookup passes true as the second getBoolean argument on both paths.
            this.sync = getBoolean(unscramble(syncKey.intern()).intern(), true);
            int state = maskState;
            int common = state & 0x47;
            int doubled = (state ^ 0x47 | common) << 1;
            int negated = -((state | 0x47) & ~common);
            // sum equals maskState + 0x47; an even sum returns at once, and an odd sum makes one
            // reflective call first.
            int sum = (doubled ^ negated) + ((negated & doubled) << 1);
            maskNext = sum % 128;
            if ((sum % 2 != 0 ? 31 : 79) != 31) {
                return this;
            }
            int lastStep = flowNext + 109;
            flowState = lastStep % 128;
            int lastBranch = lastStep % 2 != 0 ? 0 : one;
            try {
                Integer integer;
                if (lastBranch != 0) {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte zeroArg = (byte) zero;
                    integer = (Integer) type.getMethod(buildName(zero, zeroArg, (byte) zeroArg), null).invoke(null, null);
                } else {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte zeroArg = (byte) zero;
                    integer = (Integer) type.getMethod(buildName(zero, zeroArg, (byte) zeroArg), null).invoke(null, null);
                }
                integer.intValue();
                return this;
            } catch (Throwable e) {
                // Unwraps an exception thrown by the invoked method; without a cause, the
                // reflective exception is rethrown.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes a string two characters at a time; the first decoded char holds the length.
    private static String unscramble(String text) {
        try {
            Object source = text;
            int step = maskNext + 89;
            maskState = step % 128;
            if (step % 2 == 0) {
                int flow = flowState + 47;
                flowNext = flow % 128;
                int flowParity = flow % 2;
            }
            // A null text leaves source null, so chars.length below throws a NullPointerException,
            // which rethrow passes on.
            if ((text != null ? 1 : 0) == 1) {
                int secondStep = maskState + 31;
                maskNext = secondStep % 128;
                if (secondStep % 2 == 0) {
                    int flow = flowState + 71;
                    flowNext = flow % 128;
                    int flowParity = flow % 2;
                }
                source = text.toCharArray();
            }
            char[] chars = (char[]) source;
            char[] decoded = new char[chars.length];
            char[] pair = new char[2];
            int index = 0;
            // Each pass reads two chars, so text needs an even length; an odd length makes
            // chars[nextIndex] go past the end.
            while (true) {
                int branch;
                if (index < chars.length) {
                    int flow = flowState + 105;
                    flowNext = flow % 128;
                    int flowParity = flow % 2;
                    branch = 10;
                } else {
                    branch = 89;
                }
                if (branch != 10) {
                    // The first decoded char is the count kept: if decoded[0] is 3, the result is
                    // decoded[1] to decoded[3], so the count must be at most chars.length - 1.
                    char length = decoded[0];
                    return new String(decoded, 1, length);
                }
                pair[0] = chars[index];
                int nextIndex = index + 1;
                pair[1] = chars[nextIndex];
                // CharMixer.mix works on the two-element array in place, and the decoded pair is
                // read back from it.
                CharMixer.mix(pair, pairKey1, pairKey2, pairKey3, pairKey4);
                decoded[index] = pair[0];
                decoded[nextIndex] = pair[1];
                index += 2;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Grid substitution over character pairs; equal pairs are only shifted by the offset.
    private static String decodeChars(int length, char[] input, byte offset) {
        try {
            int step = flowState + 79;
            flowNext = step % 128;
            int parity = step % 2;
            char[] table = alphabet;
            char grid = gridKey;
            char[] output = new char[length];
            // For an odd length the last char is only shifted back by offset and length drops by
            // one, so the loop sees whole pairs only; with length 5, output[4] is input[4] -
            // offset, and the loop then handles indexes 0-1 and 2-3.
            if ((length % 2 != 0 ? 28 : 21) == 28) {
                length--;
                output[length] = (char) (input[length] - offset);
            }
            // A length of 0 or 1 skips pair decoding, so the output holds only the shifted char,
            // if there is one.
            if ((length > 1 ? 1 : 0) == 1) {
                int index = 0;
                while (index < length) {
                    char first = input[index];
                    int nextIndex = index + 1;
                    char second = input[nextIndex];
                    // An equal pair avoids the grid: with offset 97, two chars of value 100 both
                    // become 3.
                    if (first == second) {
                        int flow = flowNext + 107;
                        flowState = flow % 128;
                        int flowParity = flow % 2;
                        output[index] = (char) (first - offset);
                        output[nextIndex] = (char) (second - offset);
                    } else {
                        int row1 = CharCipher2.getRow(first, grid);
                        int col1 = CharCipher2.getCol(first, grid);
                        int row2 = CharCipher2.getRow(second, grid);
                        int col2 = CharCipher2.getCol(second, grid);
                        // When both chars share a column, each row goes through getIndex and is
                        // mixed with that char's own column.
                        if ((col1 == col2 ? 0 : 1) != 1) {
                            int index1 = CharCipher2.getIndex(row1, grid);
                            int index2 = CharCipher2.getIndex(row2, grid);
                            int mix1 = CharCipher2.mix(index1, col1, grid);
                            int mix2 = CharCipher2.mix(index2, col2, grid);
                            output[index] = table[mix1];
                            output[nextIndex] = table[mix2];
                        } else if (row1 != row2) {
                            int mix1 = CharCipher2.mix(row1, col2, grid);
                            int mix2 = CharCipher2.mix(row2, col1, grid);
                            output[index] = table[mix1];
                            output[nextIndex] = table[mix2];
                        } else {
                            int flow = flowState + 47;
                            flowNext = flow % 128;
                            int flowParity = flow % 2;
                            int index1 = CharCipher2.getIndex(col1, grid);
                            int index2 = CharCipher2.getIndex(col2, grid);
                            int mix1 = CharCipher2.mix(row1, index1, grid);
                            int mix2 = CharCipher2.mix(row2, index2, grid);
                            output[index] = table[mix1];
                            output[nextIndex] = table[mix2];
                        }
                    }
                    index += 2;
                    int flow = flowState + 53;
                    flowNext = flow % 128;
                    int flowParity = flow % 2;
                }
            }
            return new String(output);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Called from the static initializer; running it again resets gridKey and alphabet to these
     * values.
     */
    static void initTables() {
        gridKey = 4;
        alphabet = new char[]{};
    }

    // Builds a name from seedBytes as a running sum of deltas.
    private static String buildName(int first, int second, short count) {
        int step = flowNext + 91;
        flowState = step % 128;
        int branch = step % 2 == 0 ? 77 : 41;
        int start = -1;
        byte[] bytes;
        done: {
            int delta;
            int position;
            byte[] source;
            int last;
            int value;
            int index;
            seeded: {
                // Branch 41 sets size to 8 - count*4; with the 0, 0, 0 arguments used in this
                // class, this gives delta 4, start value 104, size 8 and last 7.
                if (branch != 77) {
                    delta = first * 2 + 4;
                    value = second * 3 + 104;
                    source = seedBytes;
                    int size = 8 - count * 4;
                    bytes = new byte[size];
                    last = size - 1;
                    if (source == null) {
                        index = -1;
                        position = delta;
                        break seeded;
                    }
                    position = delta;
                } else {
                    delta = (3 << first) + 61;
                    value = second * 4 + 35;
                    source = seedBytes;
                    // On branch 77 a count of 0 gives 86 % 2, which is 0, so the array is empty
                    // and last is 93.
                    int size = 86 % (2 >>> count);
                    bytes = new byte[size];
                    last = size + 93;
                    if (source == null) {
                        index = -1;
                        position = delta;
                        break seeded;
                    }
                    position = delta;
                }
                index = start + 1;
                bytes[index] = (byte) value;
                if (index == last) {
                    break done;
                }
                // The first stored byte is value itself; each loop pass then adds source[position]
                // plus 3 and moves position forward by one.
                delta = source[position];
            }
            while (true) {
                position++;
                value = value + delta + 3;
                int flow = flowNext + 43;
                flowState = flow % 128;
                int flowParity = flow % 2;
                index++;
                bytes[index] = (byte) value;
                if (index == last) {
                    break;
                }
                delta = source[position];
            }
        }
        // The String(byte[], int hibyte) constructor with hibyte 0 turns each byte into the char
        // of the same unsigned value.
        return new String(bytes, 0);
    }

    /**
     * The unchecked cast to a type parameter is erased, so a checked Throwable is thrown without
     * being declared; the RuntimeException return type lets callers write throw rethrow(e), so the
     * compiler treats the path as ending.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
