package app.payment2;

import vm.CharCipher2;

/**
 * Sends events to the AT Internet tracker and mirrors them to Crashlytics.
 * The arithmetic on the sequence fields only mixes internal state; branches
 * that divide by zero or dereference null throw when they are taken.
 */
public class TrackerLog {
    public static com.atinternet.tracker.Tracker tracker;

    private static int sequenceCounter;

    private static int sequenceIndex;
    private static int eventCount;

    private static char cipherKey;
    private static char[] cipherTable;

    static {
        sequenceIndex = 1;
        initTables();
        eventCount = 0;
        com.atinternet.tracker.ATInternet builder = com.atinternet.tracker.ATInternet.getInstance();
        int step = sequenceCounter + 34 - 1;
        sequenceIndex = step % 128;
        if (step % 2 == 0) {
            tracker = builder.getDefaultTracker();
            int trap = ((Object[]) null).length;
        } else {
            tracker = builder.getDefaultTracker();
        }
    }

    /**
     * Sends an event with four values through {@code tracker.Screens()} and logs it to Crashlytics.
     */
    public static void logQuadEvent(String level1, String action, String quadAction, String eventType) {
        int state = sequenceIndex;
        int left = (state ^ 0x23 | state & 0x23) << 1;
        int right = -(~state & 0x23 | state & ~0x23);
        int step = ((left | right) << 1) - (right ^ left);
        sequenceCounter = step % 128;
        if (step % 2 == 0) {
            tracker.Screens().add(level1, action, quadAction, eventType).sendView();
        } else {
            tracker.Screens().add(level1, action, quadAction, eventType).sendView();
            int trap = 82 / 0;
        }
        StringBuilder builder = new StringBuilder();
        String decodedHead = decodeString(2, new char[]{}, (byte) 109);
        state = sequenceIndex;
        left = state & 1;
        right = state ^ 1 | left;
        step = (left ^ right) + ((right & left) << 1);
        sequenceCounter = step % 128;
        builder.append(decodedHead.intern());
        builder.append(eventCount);
        char[] partData = {'\u008b'};
        step = sequenceIndex + 86 - 1;
        sequenceCounter = step % 128;
        if (step % 2 != 0) {
            builder.append(decodeString(1, partData, (byte) 104).intern());
            builder.append(action);
        } else {
            builder.append(decodeString(1, partData, (byte) 44).intern());
            builder.append(action);
        }
        state = sequenceCounter;
        step = (state ^ 0x3b) + ((state & 0x3b) << 1);
        sequenceIndex = step % 128;
        StringBuilder withAction = builder.append(decodeString(1, new char[]{}, (byte) 44).intern());
        state = sequenceIndex;
        step = (state ^ 0x65) + ((state & 0x65) << 1);
        sequenceCounter = step % 128;
        StringBuilder withQuadAction = withAction.append(quadAction)
                .append((step % 2 != 0 ? decodeString(0, new char[]{}, (byte) 103)
                        : decodeString(1, new char[]{}, (byte) 44)).intern());
        state = sequenceCounter;
        left = state & 0x71;
        right = -(-(state | 0x71));
        step = ((left | right) << 1) - (right ^ left);
        sequenceIndex = step % 128;
        com.crashlytics.android.Crashlytics.setString(withQuadAction.append(eventType).toString(), level1);
        int count = eventCount;
        step = sequenceCounter + 21 - 1;
        step = (step & ~0) + (step | 0xffffffff);
        sequenceIndex = step % 128;
        int lowBit = count & 1;
        eventCount = ((count | 1) & ~lowBit) - ~-(-(lowBit << 1)) - 1;
        state = sequenceCounter;
        left = state | 0x43;
        step = (left << 1) - (~(state & 0x43) & left);
        sequenceIndex = step % 128;
        if (step % 2 == 0) {
            int trap = 27 / 0;
        }
    }

    public static void logTripleEvent(String level1, String action, String eventType) {
        int step = sequenceCounter + 20 - 0 - 1;
        sequenceIndex = step % 128;
        if (step % 2 != 0) {
            tracker.Screens().add(level1, action, eventType).sendView();
        } else {
            tracker.Screens().add(level1, action, eventType).sendView();
            ((Object) null).hashCode();
        }
        StringBuilder builder = new StringBuilder();
        String decodedHead = decodeString(2, new char[]{}, (byte) 109);
        int state = sequenceIndex;
        step = (state & 0x2d) + (state | 0x2d);
        sequenceCounter = step % 128;
        char[] partData;
        if (step % 2 != 0) {
            builder.append(decodedHead.intern());
            builder.append(eventCount);
            partData = new char[]{'\u008b'};
        } else {
            builder.append(decodedHead.intern());
            builder.append(eventCount);
            partData = new char[]{'\u008b'};
        }
        builder.append(decodeString(1, partData, (byte) 44).intern());
        builder.append(action);
        state = sequenceIndex;
        int left = (state ^ 0x6b | state & 0x6b) << 1;
        int right = -(~state & 0x6b | state & ~0x6b);
        step = (left & right) + (right | left);
        sequenceCounter = step % 128;
        if (step % 2 != 0) {
            builder.append(decodeString(1, new char[]{}, (byte) 90).intern());
        } else {
            builder.append(decodeString(1, new char[]{}, (byte) 44).intern());
        }
        com.crashlytics.android.Crashlytics.setString(builder.append(eventType).toString(), level1);
        int nextCount = eventCount + 2 - 1;
        step = sequenceIndex + 66 - 1;
        sequenceCounter = step % 128;
        eventCount = nextCount;
        step = sequenceCounter + 69 - 1;
        step = ~step + ((step & ~0) << 1);
        sequenceIndex = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    public static void logPairEvent(String level1, String action) {
        tracker.Screens().add(level1, action).sendView();
        StringBuilder builder = new StringBuilder();
        int state = sequenceIndex;
        int mask = state ^ 0x79;
        int step = ((state & 0x79 | mask) << 1) - mask;
        sequenceCounter = step % 128;
        builder.append(decodeString(2, new char[]{}, (byte) 109).intern());
        int count = eventCount;
        state = sequenceCounter;
        int left = state & 0x59;
        int right = -(-(state ^ 0x59 | left));
        step = (left ^ right) + ((right & left) << 1);
        sequenceIndex = step % 128;
        if (step % 2 != 0) {
            builder.append(count);
            builder.append(decodeString(1, new char[]{}, (byte) 44).intern());
        } else {
            builder.append(count);
            builder.append(decodeString(1, new char[]{}, (byte) 65).intern());
        }
        com.crashlytics.android.Crashlytics.setString(builder.append(action).toString(), level1);
        count = eventCount;
        state = sequenceCounter;
        step = (state ^ 7) + ((state & 7) << 1);
        sequenceIndex = step % 128;
        if (step % 2 != 0) {
            count += 2;
            eventCount = count - 1;
        } else {
            eventCount = count >> 1;
        }
        step = sequenceCounter + 35;
        sequenceIndex = step % 128;
        if (step % 2 == 0) {
            int trap = 44 / 0;
        }
    }

    public static void logQuadVariant(String level1, String action, String quadAction, String eventType) {
        int state = sequenceIndex;
        int mask = state ^ 0x4b;
        int step = ((state & 0x4b | mask) << 1) - mask;
        sequenceCounter = step % 128;
        if (step % 2 == 0) {
            tracker.Gestures().add(level1, action, quadAction, eventType).sendTouch();
        } else {
            tracker.Gestures().add(level1, action, quadAction, eventType).sendTouch();
            int trap = ((Object[]) null).length;
        }
        StringBuilder builder = new StringBuilder();
        String decodedHead = decodeString(2, new char[]{}, (byte) 109).intern();
        state = sequenceCounter;
        int left = state & 0x4f;
        int right = 0x4f ^ state | left;
        step = (left ^ right) + ((right & left) << 1);
        sequenceIndex = step % 128;
        String decodedPart;
        if (step % 2 == 0) {
            builder.append(decodedHead);
            builder.append(eventCount);
            decodedPart = decodeString(1, new char[]{}, (byte) 47);
        } else {
            builder.append(decodedHead);
            builder.append(eventCount);
            decodedPart = decodeString(1, new char[]{}, (byte) 44);
        }
        builder.append(decodedPart.intern());
        builder.append(action);
        decodedPart = decodeString(1, new char[]{}, (byte) 44);
        state = sequenceIndex;
        step = ((state | 0x33) << 1) - (state ^ 0x33);
        sequenceCounter = step % 128;
        builder.append(decodedPart.intern());
        builder.append(quadAction);
        decodedPart = decodeString(1, new char[]{}, (byte) 44);
        state = sequenceCounter;
        mask = state ^ 0x47;
        right = -(-((state & 0x47) << 1));
        step = (mask & right) + (right | mask);
        sequenceIndex = step % 128;
        if (step % 2 == 0) {
            com.crashlytics.android.Crashlytics.setString(builder.append(decodedPart.intern()).append(eventType).toString(), level1);
            int trap = 10 / 0;
        } else {
            com.crashlytics.android.Crashlytics.setString(builder.append(decodedPart.intern()).append(eventType).toString(), level1);
        }
        eventCount++;
        state = sequenceCounter;
        left = state & 0x27;
        step = left + (state ^ 0x27 | left);
        sequenceIndex = step % 128;
    }

    public static void logTripleVariant(String level1, String action, String eventType) {
        int step = sequenceCounter + 84 - 1;
        sequenceIndex = step % 128;
        if (step % 2 != 0) {
            tracker.Gestures().add(level1, action, eventType).sendTouch();
        } else {
            tracker.Gestures().add(level1, action, eventType).sendTouch();
            int trap = 96 / 0;
        }
        StringBuilder builder = new StringBuilder();
        String decodedHead = decodeString(2, new char[]{}, (byte) 109);
        int state = sequenceCounter;
        step = (state & 0x5e) + (state | 0x5e) - 1;
        sequenceIndex = step % 128;
        StringBuilder withCount = builder.append(decodedHead.intern()).append(eventCount);
        char[] partData = {'\u008b'};
        state = sequenceIndex;
        int mask = state ^ 0x33;
        int right = -(-((state & 0x33) << 1));
        step = (mask & right) + (right | mask);
        sequenceCounter = step % 128;
        StringBuilder withAction = withCount.append((step % 2 != 0 ? decodeString(1, partData, (byte) 96)
                : decodeString(1, partData, (byte) 44)).intern())
                .append(action)
                .append(decodeString(1, new char[]{}, (byte) 44).intern());
        step = sequenceIndex + 70 - 1;
        sequenceCounter = step % 128;
        com.crashlytics.android.Crashlytics.setString(withAction.append(eventType).toString(), level1);
        int count = eventCount;
        state = sequenceCounter;
        step = ((state | 0x32) << 1) - (state ^ 0x32);
        step = (step & ~0) + (step | 0xffffffff);
        sequenceIndex = step % 128;
        eventCount = (count ^ 1) + ((count & 1) << 1);
        state = sequenceIndex;
        step = (state ^ 0x50) + ((state & 0x50) << 1);
        step = ~step + ((step & ~0) << 1);
        sequenceCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 14 / 0;
        }
    }

    /**
     * A screen shown: sent as a screen view.
     */
    public static void logScreen(String level1, String action) {
        logPairEvent(level1, action);
    }

    public static void logEvent(String level1, String action) {
        logPairEvent(level1, action);
    }

    /**
     * A user action in a category: sent as a touch.
     */
    public static void logEvent(String level1, String action, String eventType) {
        logTripleVariant(level1, action, eventType);
    }

    public static void logClick(String level1, String action, String eventType) {
        logTripleVariant(level1, action, eventType);
    }

    /**
     * A dialog shown: sent as a screen view.
     */
    public static void logDisplay(String level1, String action, String eventType) {
        logTripleEvent(level1, action, eventType);
    }


    /**
     * Decodes character pairs through the cipher table; equal pairs and an odd
     * trailing character are only shifted back by {@code offset}.
     */
    private static String decodeString(int length, char[] data, byte offset) {
        char[] table = cipherTable;
        char key = cipherKey;
        char[] result = new char[length];
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (data[length] - offset);
        }
        if (length > 1) {
            int step = sequenceCounter + 31;
            sequenceIndex = step % 128;
            for (int pos = 0; pos < length; pos += 2) {
                char first = data[pos];
                int next = pos + 1;
                char second = data[next];
                if (first != second) {
                    int firstRow = CharCipher2.rowOf(first, key);
                    int firstColumn = CharCipher2.columnOf(first, key);
                    int secondRow = CharCipher2.rowOf(second, key);
                    int secondColumn = CharCipher2.columnOf(second, key);
                    if (firstColumn != secondColumn) {
                        if (firstRow != secondRow) {
                            int firstIndex = CharCipher2.indexAt(firstRow, secondColumn, key);
                            int secondIndex = CharCipher2.indexAt(secondRow, firstColumn, key);
                            result[pos] = table[firstIndex];
                            result[next] = table[secondIndex];
                            step = sequenceCounter + 85;
                            sequenceIndex = step % 128;
                        } else {
                            int firstShifted = CharCipher2.shift(firstColumn, key);
                            int secondShifted = CharCipher2.shift(secondColumn, key);
                            int firstIndex = CharCipher2.indexAt(firstRow, firstShifted, key);
                            int secondIndex = CharCipher2.indexAt(secondRow, secondShifted, key);
                            result[pos] = table[firstIndex];
                            result[next] = table[secondIndex];
                            step = sequenceIndex + 93;
                            sequenceCounter = step % 128;
                        }
                    } else {
                        step = sequenceIndex + 125;
                        sequenceCounter = step % 128;
                        int firstShifted = CharCipher2.shift(firstRow, key);
                        int secondShifted = CharCipher2.shift(secondRow, key);
                        int firstIndex = CharCipher2.indexAt(firstShifted, firstColumn, key);
                        int secondIndex = CharCipher2.indexAt(secondShifted, secondColumn, key);
                        result[pos] = table[firstIndex];
                        result[next] = table[secondIndex];
                    }
                } else {
                    result[pos] = (char) (first - offset);
                    result[next] = (char) (second - offset);
                }
            }
        }
        return new String(result);
    }

    static void initTables() {
        cipherKey = '\u0002';
        cipherTable = new char[]{};
    }
}
