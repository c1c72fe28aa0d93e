/*
 * ItemList keeps a list of KeyValuePair given at construction, on top of a RequestContext built
 * from a Transaction3, and bases equality and hashing on that list. Four static counters
 * (flowIndex, flowSeed, stepIndex, stepSeed) are changed by add-and-modulo arithmetic in nearly
 * every method, and their parity picks which branch runs. Those counters are shared by all
 * instances without synchronization. equals and hashCode call list methods by reflection, with
 * names built at run time by decodeString and unscrambleChars from static tables. Throwables from
 * those calls lose their reflective wrapper where a cause exists and leave unchecked through
 * sneakyThrow.
 */
package app.payment;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * ItemList содержит список элементов KeyValuePair.
 */
public class ItemList extends RequestContext {
    /**
     * Source table that unscrambleChars copies its character slice from; char2byte fills it during
     * static initialization.
     */
    private static char[] byte2char;
    // Счётчики, от которых зависит выбор ветвей выполнения
    private static int flowIndex;
    /**
     * Byte table walked by decodeMethodName, starting at offset offsetKey * 3 + 4.
     */
    private static final byte[] methodNameBytes;
    private static int baseValue;
    /**
     * Most updates to this counter and stepSeed are reduced modulo 128, but isSameType and
     * getItems also assign stepSeed unreduced values.
     */
    private static int stepIndex;
    private static int stepSeed;
    /**
     * Source table that decodeString copies its character slice from.
     */
    private static char[] nameChars;
    private static int flowSeed;
    /**
     * Held by reference as passed to the constructor and may be null; equals and hashCode both
     * handle the null case.
     */
    private List<KeyValuePair> items;

    static {
        flowSeed = 1;
        // Must run before any call to unscrambleChars, which copies from byte2char.
        char2byte();
        methodNameBytes = new byte[]{};
        baseValue = 173;
        stepIndex = 0;
        stepSeed = 1;
        nameChars = new char[]{};
        // flowIndex still has its default 0 here, so flowSeed becomes 37.
        int i = flowIndex + 37;
        flowSeed = i % 128;
    }

    /**
     * Identity returns true and a non-ItemList returns false. Otherwise the other object's
     * isSameType(this) must agree, then the lists are compared: two null lists are equal, and a
     * single null list is not.
     */
    @Override
    public boolean equals(Object o) {
        try {
            int i = flowIndex + 113;
            flowSeed = i % 128;
            int i2 = stepSeed;
            // The bit expression equals stepSeed + 0x7b, so a stepSeed of 1 gives 124.
            int i3 = (i2 & ~0x7b | ~i2 & 0x7b) + ((i2 & 0x7b) << 1);
            stepIndex = i3 % 128;
            if (o != this) {
                if (o instanceof ItemList) {
                    final ItemList itemList = (ItemList) o;
                    // Lets the other side refuse the comparison through its own isSameType; the
                    // version shown returns true for any ItemList.
                    if (!itemList.isSameType(this)) {
                        int i6 = stepSeed;
                        // Reduces to stepSeed + 0x33, e.g. 1 becomes 52; the parity then picks the
                        // flowIndex step.
                        int i7 = (i6 & 0x33) - ~-(-(i6 | 0x33)) - 1;
                        stepIndex = i7 % 128;
                        if (i7 % 2 != 0) {
                            flowIndex = (flowSeed + 89) % 128;
                        } else {
                            flowIndex = (flowSeed + 5) % 128;
                        }
                        return false;
                    }
                    int i6 = flowIndex + 23;
                    flowSeed = i6 % 128;
                    final List<KeyValuePair> items1 = getItems();
                    final List<KeyValuePair> items2 = itemList.getItems();
                    notEqual:
                    {
                        if (items1 == null) {
                            int i7 = stepIndex;
                            // Together with the next two lines this computes stepIndex + 7: (i7 |
                            // 7) << 1 minus (i7 ^ 7) equals the sum.
                            int i8 = (i7 ^ 7 | i7 & 7) << 1;
                            int i9 = -(~i7 & 7 | i7 & ~7);
                            int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
                            stepSeed = i10 % 128;
                            if (items2 != null) {
                                int i11 = stepSeed;
                                // ((a | b) << 1) - (a ^ b) is a + b, so stepIndex = stepSeed + 19.
                                int i12 = ((i11 | 0x13) << 1) - (i11 ^ 0x13);
                                stepIndex = i12 % 128;
                                break notEqual;
                            }
                        } else {
                            int i7 = stepSeed;
                            // These three lines compute stepSeed + 0x11, since (x & y) + (x | y)
                            // equals x + y.
                            int i8 = (i7 | 0x11) << 1;
                            int i9 = -(i7 ^ 0x11);
                            int i10 = (i8 & i9) + (i9 | i8);
                            stepIndex = i10 % 128;
                            int i11 = stepIndex;
                            // Simplifies to stepIndex + 15, because ~-(x) is x - 1.
                            int i12 = ((i11 ^ 0xf | i11 & 0xf) << 1) - ~-(0xf & ~i11 | i11 & ~0xf) - 1;
                            stepSeed = i12 % 128;
                            final Object[] parameters = {items2};
                            boolean same;
                            try {
                                // Looks up a public one-argument method on Object by its decoded
                                // name and invokes it on items1 with items2. Method.invoke
                                // dispatches to the list's own override, and the result is cast to
                                // Boolean.
                                same = (Boolean) Object.class.getMethod(decodeString(new int[]{}, unscrambleChars(new byte[]{}, new int[]{}, true).intern(), false).intern(), Object.class).invoke(items1, parameters);
                            } catch (Throwable t) {
                                // An InvocationTargetException carries the list's own exception as
                                // its cause, so that cause is rethrown instead of the wrapper.
                                final Throwable cause = t.getCause();
                                if (cause != null) throw cause;
                                int i13 = flowIndex + 67;
                                flowSeed = i13 % 128;
                                if (i13 % 2 != 0) throw t;
                                ((ItemList) null).superHashCode();
                                throw t;
                            }
                            // A false result leaves the labelled block and reaches the return
                            // false below.
                            if (!same) {
                                flowIndex = (flowSeed + 89) % 128;
                                break notEqual;
                            }
                        }
                        int i7 = stepSeed;
                        // i8 is stepSeed + 26 and i9 is i8 - 1, so stepIndex = stepSeed + 25.
                        int i8 = (i7 & 0x1a) + (i7 | 0x1a);
                        int i9 = ~i8 + ((i8 & ~0) << 1);
                        stepIndex = i9 % 128;
                        return true;
                    }
                    int i7 = stepSeed;
                    // Reached when exactly one list is null or the reflective comparison fails;
                    // stepIndex = stepSeed + 115.
                    int i8 = ((i7 | 0x73) << 1) - (i7 ^ 0x73);
                    stepIndex = i8 % 128;
                    return false;
                }
                int i7 = stepIndex;
                // These lines compute stepIndex + 47 (xor part plus twice the and part); an even
                // result runs a reflective zero-argument call whose Integer result is discarded.
                int i8 = i7 & 0x2f;
                int i9 = (i7 | 0x2f) & ~i8;
                int i10 = -(-(i8 << 1));
                int i11 = (i9 & i10) + (i9 | i10);
                stepSeed = i11 % 128;
                if (i11 % 2 == 0) {
                    flowSeed = (flowIndex + 31) % 128;
                    try {
                        ((Integer) Object.class.getMethod(decodeMethodName(0, (short) 0, 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable t) {
                        final Throwable cause = t.getCause();
                        if (cause != null) throw cause;
                        throw t;
                    }
                }
                return false;
            }
            int i10 = stepIndex;
            // Identity case: stepIndex + 0x45, and its parity decides between the reflective call
            // and a flowIndex step, but true is returned either way.
            int i11 = i10 & 0x45;
            int i12 = (i10 | 0x45) & ~i11;
            int i13 = -(-(i11 << 1));
            int i14 = (i12 ^ i13) + ((i12 & i13) << 1);
            stepSeed = i14 % 128;
            if (i14 % 2 == 0) {
                try {
                    ((Integer) Object.class.getMethod(decodeMethodName(0, (short) 0, 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) throw cause;
                    throw t;
                }
            } else {
                flowIndex = (flowSeed + 103) % 128;
            }
            return true;
        } catch (Throwable t) {
            // Lets equals keep its signature without throws while still passing checked exceptions
            // to the caller.
            throw sneakyThrow(t);
        }
    }

    /**
     * Result is 59 plus a list hash: 43 when items is null, so 102 in that case, otherwise the
     * Integer returned by a reflective zero-argument call on the list.
     */
    @Override
    public int hashCode() {
        try {
            int i = stepSeed;
            // i2 is 2 * (i | 0x51) and i3 is -(i ^ 0x51), so i4 = stepSeed + 81.
            int i1 = i ^ 0x51;
            int i2 = (i & 0x51 | i1) << 1;
            int i3 = -i1;
            int i4 = (i2 & i3) + (i2 | i3);
            stepIndex = i4 % 128;
            final boolean oddStep = i4 % 2 != 0;
            if (oddStep) {
                flowIndex = (flowSeed + 69) % 128;
            }
            final int base = 59;
            final List<KeyValuePair> items1 = getItems();
            int listHash;
            if (items1 != null) {
                int i5 = stepIndex;
                // stepIndex + 40, then the next line adds (i6 | -1), i.e. -1, giving stepIndex +
                // 39.
                int i6 = (i5 ^ 0x28) + ((i5 & 0x28) << 1);
                int i7 = (i6 & ~0) + (i6 | 0xffffffff);
                stepSeed = i7 % 128;
                if (i7 % 2 == 0) {
                    flowIndex = (flowSeed + 101) % 128;
                }
                try {
                    // Looks up a public zero-argument method on Object by its decoded name and
                    // invokes it on items1; the result is unboxed as the list hash.
                    listHash = (Integer) Object.class.getMethod(decodeString(new int[]{}, unscrambleChars(new byte[]{}, new int[]{}, false).intern(), false).intern(), (Class<?>[]) null).invoke(items1, (Object[]) null);
                } catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) throw cause;
                    int i8 = flowSeed + 45;
                    flowIndex = i8 % 128;
                    if (i8 % 2 == 0) throw t;
                    ((ItemList) null).superHashCode();
                    throw t;
                }
                int i8 = stepIndex;
                // (a & 0xd) + (a | 0xd) is stepIndex + 13.
                int i9 = (i8 & 0xd) + (i8 | 0xd);
                stepSeed = i9 % 128;
                if (i9 % 2 != 0) {
                    flowIndex = (flowSeed + 15) % 128;
                }
            } else {
                int i5 = stepSeed;
                int i6 = i5 & 0x39;
                int i7 = i5 ^ 0x39 | i6;
                // i6 + i7 with i7 = stepSeed | 0x39, so stepIndex = stepSeed + 57.
                int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
                stepIndex = i8 % 128;
                if (i8 % 2 != 0) {
                    // Both branches give the same 43; they differ only in the counter update.
                    listHash = 43;
                } else {
                    flowSeed = (flowIndex + 109) % 128;
                    listHash = 43;
                }
                int i9 = stepSeed;
                int i10 = i9 ^ 0x37;
                int i11 = -(-((i9 & 0x37) << 1));
                // Equals stepSeed + 55, since i10 + i11 is the xor plus twice the and.
                int i12 = ((i10 | i11) << 1) - (i11 ^ i10);
                stepIndex = i12 % 128;
                if (i12 % 2 == 0) {
                    flowIndex = (flowSeed + 1) % 128;
                }
            }
            int i5 = stepSeed;
            int i6 = ((i5 | 0x4b) << 1) - (i5 ^ 0x4b);
            stepIndex = i6 % 128;
            // A plain sum, with no multiplier applied to the list hash.
            return base + listHash;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns whether object is an ItemList, so null gives false. The counters only decide whether
     * a reflective zero-argument call runs first.
     */
    protected boolean isSameType(Object object) {
        try {
            int i = flowSeed + 79;
            flowIndex = i % 128;
            int i2 = flowIndex + 53;
            flowSeed = i2 % 128;
            boolean skipProbe;
            probe:
            {
                check:
                {
                    if (i2 % 2 == 0) {
                        int i3 = stepIndex;
                        // Simplifies to stepIndex - 1, stored into stepSeed minus 31201 with no
                        // modulo; the call is skipped unless i4 << 2 is zero, e.g. stepIndex 1.
                        int i4 = ((i3 & 0) << 0) + (i3 | 0) - 1;
                        stepSeed = i4 - 31201;
                        if (i4 << 2 != 0) break check;
                    } else {
                        int i3 = stepIndex;
                        // ((a | 4) << 1) - (a ^ 4) is a + 4, so i4 = stepIndex + 3; stepIndex 0
                        // gives 3, which is odd and skips the call.
                        int i4 = ((i3 | 4) << 1) - (i3 ^ 4) - 1;
                        stepSeed = i4 % 128;
                        if (i4 % 2 != 0) break check;
                    }
                    flowIndex = (flowSeed + 109) % 128;
                    skipProbe = false;
                    break probe;
                }
                flowSeed = (flowIndex + 65) % 128;
                skipProbe = true;
            }
            final boolean sameType = object instanceof ItemList;
            if (!skipProbe) {
                try {
                    ((Integer) Object.class.getMethod(decodeMethodName(0, (short) 0, 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) throw cause;
                    throw t;
                }
            }
            int i3 = stepIndex;
            int i4 = (i3 | 0x21) << 1;
            int i5 = -(~i3 & 0x21 | i3 & ~0x21);
            // Ends as stepIndex + 33; only counters change after the type test.
            int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
            stepSeed = i6 % 128;
            if (i6 % 2 == 0) {
                flowSeed = (flowIndex + 89) % 128;
            }
            return sameType;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the stored reference itself, so callers see and can change the same list; no copy is
     * made.
     */
    public List<KeyValuePair> getItems() {
        try {
            int i = flowIndex + 95;
            flowSeed = i % 128;
            int i2 = flowSeed + 115;
            flowIndex = i2 % 128;
            boolean probe;
            decide:
            {
                if (i2 % 2 != 0) {
                    // i4 is odd, i5 is 2 * i4 and i6 is i5 squared. i6 >> 2 keeps the odd low bit
                    // of i4 squared, so it is never zero and this branch always leaves probe
                    // false; stepIndex 0 gives 1, 2, 4 and 4 >> 2 = 1.
                    int i4 = stepIndex | 1;
                    int i5 = i4 + (i4 >>> 0);
                    int i6 = (i5 | 0) * (i5 ^ 0);
                    stepSeed = i6 / 5624;
                    if (i6 >> 2 != 0) {
                        probe = false;
                        break decide;
                    }
                } else {
                    int i4 = stepIndex;
                    // stepIndex + 30, minus 1 on the next line; an odd result such as 29 from
                    // stepIndex 0 skips the probe.
                    int i5 = (i4 ^ 0x1e) + ((i4 & 0x1e) << 1);
                    int i6 = (i5 & ~0) + (i5 | 0xffffffff);
                    stepSeed = i6 % 128;
                    if (i6 % 2 != 0) {
                        probe = false;
                        break decide;
                    }
                }
                int i4 = flowIndex + 21;
                flowSeed = i4 % 128;
                // Otherwise the parity of flowIndex + 21 decides whether the probe runs.
                probe = i4 % 2 != 0;
            }
            // Read before the probe, so the value returned does not depend on that reflective
            // call.
            final List<KeyValuePair> list = this.items;
            if (probe) {
                int i4 = flowSeed + 45;
                flowIndex = i4 % 128;
                try {
                    Integer integer;
                    if (i4 % 2 != 0) {
                        integer = (Integer) Object.class.getMethod(decodeMethodName(1, (short) 1, 1), (Class<?>[]) null).invoke(null, (Object[]) null);
                    } else {
                        integer = (Integer) Object.class.getMethod(decodeMethodName(0, (short) 0, 0), (Class<?>[]) null).invoke(null, (Object[]) null);
                    }
                    integer.intValue();
                } catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) throw cause;
                    throw t;
                }
            }
            return list;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Hands transaction to RequestContext and stores items as given, with no copy or null check.
     */
    public ItemList(Transaction3 transaction, List<KeyValuePair> items) {
        super(transaction);
        this.items = items;
    }

    /**
     * permutation supplies start, length, decrement and rotation in slots 0 to 3 and selects
     * nameChars[start .. start + length - 1]. When scrambled is non-null, its bytes under a
     * charset named by unscrambleChars act as low bits: each char becomes (char << 1) + bit -
     * previous result. For example chars {3, 5} with bytes {1, 0} give 7, then 10 - 7 = 3.
     */
    private static String decodeString(int[] permutation, String scrambled, boolean flip) throws UnsupportedEncodingException {
        int i = flowIndex + 87;
        flowSeed = i % 128;
        byte[] original = null;
        if (scrambled != null) {
            original = scrambled.getBytes(unscrambleChars(new byte[]{}, new int[]{}, true).intern());
            int i2 = stepSeed + 63;
            stepIndex = i2 % 128;
            if (i2 % 2 == 0) {
                flowSeed = (flowIndex + 61) % 128;
            }
        }
        final int start = permutation[0];
        final int length = permutation[1];
        final int decrement = permutation[2];
        final int rotation = permutation[3];
        char[] output = new char[length];
        System.arraycopy(nameChars, start, output, 0, length);
        if (original != null) {
            final char[] comp = new char[length];
            char invert = '\0';
            int i6 = 0;
            while (i6 < length) {
                if (original[i6] == 1) {
                    comp[i6] = (char) ((output[i6] << 1) + 1 - invert);
                } else {
                    comp[i6] = (char) ((output[i6] << 1) - invert);
                }
                invert = comp[i6];
                i6++;
            }
            flowSeed = (flowIndex + 9) % 128;
            output = comp;
        }
        // On the odd branch, taken when stepIndex + 83 is odd, the slice rotates left by rotation:
        // length 5, rotation 2 turns abcde into cdeab.
        if (rotation > 0) {
            flowSeed = (flowIndex + 113) % 128;
            int i8 = stepIndex + 83;
            stepSeed = i8 % 128;
            if (i8 % 2 == 0) {
                final char[] buffer = new char[length];
                System.arraycopy(output, 0, buffer, 0, length);
                System.arraycopy(buffer, 0, output, length >>> rotation, rotation);
                System.arraycopy(buffer, rotation, output, 1, length << rotation);
            } else {
                flowSeed = (flowIndex + 73) % 128;
                final char[] buffer = new char[length];
                System.arraycopy(output, 0, buffer, 0, length);
                final int split = length - rotation;
                System.arraycopy(buffer, 0, output, split, rotation);
                System.arraycopy(buffer, rotation, output, 0, split);
            }
        }
        // When stepSeed + 43 is even on each step, the loop reverses the chars, buf[i] =
        // output[length - 1 - i].
        if (flip) {
            final char[] buf = new char[length];
            int i6 = 0;
            while (i6 < length) {
                int i7 = stepSeed + 43;
                stepIndex = i7 % 128;
                if (i7 % 2 != 0) {
                    flowIndex = (flowSeed + 91) % 128;
                    buf[i6] = output[length * i6 * 0];
                    i6 += 28;
                    continue;
                }
                flowIndex = (flowSeed + 11) % 128;
                buf[i6] = output[length - i6 - 1];
                i6++;
            }
            flowSeed = (flowIndex + 117) % 128;
            output = buf;
        }
        // Subtracts permutation[2] from every char, e.g. 'd' minus 3 gives 'a'.
        if (decrement > 0) {
            flowIndex = (flowSeed + 99) % 128;
            for (int i8 = 0; i8 < length; i8++) {
                output[i8] -= permutation[2];
                stepSeed = (stepIndex + 67) % 128;
            }
        }
        return new String(output);
    }

    /**
     * Same layout as decodeString but copies from byte2char and takes its low bits directly from
     * scrambled. The output names the charset that decodeString passes to getBytes.
     */
    private static String unscrambleChars(byte[] scrambled, int[] permutation, boolean flip) {
        flowSeed = (flowIndex + 119) % 128;
        final int start = permutation[0];
        final int length = permutation[1];
        final int decrement = permutation[2];
        final int rotation = permutation[3];
        char[] buffer = new char[length];
        System.arraycopy(byte2char, start, buffer, 0, length);
        if (scrambled != null) {
            final char[] comp = new char[length];
            char invert = '\0';
            for (int i2 = 0; i2 < length; i2++) {
                if (scrambled[i2] != 1) {
                    comp[i2] = (char) ((buffer[i2] << 1) - invert);
                    flowSeed = (flowIndex + 47) % 128;
                } else {
                    int i8 = flowSeed + 69;
                    flowIndex = i8 % 128;
                    if (i8 % 2 != 0) {
                        comp[i2] = (char) ((buffer[i2] * 0 << 1) / invert);
                    } else {
                        comp[i2] = (char) ((buffer[i2] << 1) + 1 - invert);
                    }
                }
                invert = comp[i2];
            }
            buffer = comp;
        }
        // Rotation here is unconditional: a left rotation by rotation positions, with split =
        // length - rotation.
        if (rotation > 0) {
            final char[] comp = new char[length];
            System.arraycopy(buffer, 0, comp, 0, length);
            final int split = length - rotation;
            System.arraycopy(comp, 0, buffer, split, rotation);
            System.arraycopy(comp, rotation, buffer, 0, split);
        }
        if (flip) {
            int i6 = flowIndex + 29;
            flowSeed = i6 % 128;
            final char[] comp = new char[length];
            // An even i6 starts at 1, so comp[0] keeps its default '\0'; from there each comp[k]
            // takes buffer[length - k - 1].
            int k = (i6 % 2 == 0) ? 1 : 0;
            for (; k < length; k++) {
                comp[k] = buffer[length - k - 1];
            }
            buffer = comp;
        }
        if (decrement > 0) {
            flowIndex = (flowSeed + 67) % 128;
            int k = 0;
            while (k < length) {
                int i8 = flowIndex + 31;
                flowSeed = i8 % 128;
                if (i8 % 2 != 0) {
                    buffer[k] -= permutation[2];
                    k++;
                    continue;
                }
                buffer[k] >>>= permutation[5];
                k += 85;
            }
        }
        return new String(buffer);
    }

    /**
     * Produces lengthKey * 3 + 8 bytes: the first is 104 - valueKey * 3, and each next one is the
     * previous plus 3 minus the next table byte. With all keys 0 that is 8 bytes, starting at 104,
     * read from index 4.
     */
    private static String decodeMethodName(int lengthKey, short valueKey, int offsetKey) {
        flowIndex = (flowSeed + 49) % 128;
        final byte[] table = methodNameBytes;
        final int length = lengthKey * 3 + 8;
        int index = offsetKey * 3 + 4;
        int value = 104 - valueKey * 3;
        final byte[] bytes = new byte[length];
        final int last = length - 1;
        int pos = -1;
        if (table == null) {
            flowSeed = (flowIndex + 63) % 128;
            value = value + -index + 3;
            index++;
        }
        while (true) {
            pos++;
            bytes[pos] = (byte) value;
            if (pos == last) {
                // new String(bytes, 0) uses 0 as the high byte, so each char is the byte's
                // unsigned value.
                return new String(bytes, 0);
            }
            final byte b = table[index];
            flowSeed = (flowIndex + 93) % 128;
            value = value + -b + 3;
            index++;
        }
    }

    static void char2byte() {
        // Must run before unscrambleChars; the static initializer calls it second, right after
        // setting flowSeed.
        byte2char = new char[]{};
    }

    // Пробрасывает любое исключение без объявления в throws
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked throwable passes unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(t), and the method
        // never returns normally.
        throw (T) thrown;
    }

    /**
     * Exposes RequestContext's hashCode under a private name.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
