/*
 * Builds one shared table of display texts for card screens, some also keyed by card scheme, by
 * passing formatted strings to the store and storeScoped methods inherited from KeyedStringCache.
 * The static initializer first fills rawChars and then decodes from it the 753-char stringTable
 * that decodeString reads, so the texts the constructor registers are slices of that table.
 * getInstance creates the single instance on its first call. Its constructor goes through every
 * screen once and calls one of the report helpers for each, and each helper wraps its text with
 * String.format before storing it. Most methods also advance the static counters tickA, tickB,
 * flagA and flagB, reducing each result with % 128.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardScreen;
import java.nio.ByteBuffer;

public class CardReportLogger extends KeyedStringCache {
    /**
     * Multiplier for the per-index XOR in decodeChars; initRawChars sets it before the static
     * initializer makes any decodeChars call.
     */
    private static long xorKey;
    /**
     * Holds 1516 chars read by decodeChars: indices 0 to 1505 yield the text that becomes
     * stringTable, and 1506 to 1515 yield a charset name.
     */
    private static char[] rawChars;
    /**
     * Starts at 1 and is paired with tickB: each update adds a fixed step to one of the two and
     * stores the result mod 128 in the other.
     */
    private static int tickA = 1;
    /**
     * Singleton instance, created lazily by getInstance and returned on every later call.
     */
    private static KeyedStringCache instance;
    /**
     * Zero-length array that decodeBytes uses as its source bytes.
     */
    private static final byte[] emptyBytes;
    private static int seedOffset;
    /**
     * flagA starts at 0 and flagB at 1; methods derive one from the other, mostly as the other
     * plus a constant, reduced mod 128.
     */
    private static int flagA;
    private static int flagB;
    /**
     * Holds 753 chars sliced by decodeString. The constructor's offsets run back to back from 0 up
     * to 606, and the report templates fill 606 to 753 (606+4, 610+75, 685+6, 691+55, 746+7).
     */
    private static char[] stringTable;
    /**
     * Multiplier for the per-index XOR in decodeString.
     */
    private static long xorMultiplier;
    private static int tickB;

    static {
        try {
            // This call must come first, because decodeChars on the next lines reads rawChars and
            // xorKey, which initRawChars sets.
            initRawChars();
            emptyBytes = new byte[]{};
            seedOffset = 51;
            flagA = 0;
            flagB = 1;
            char[] cs = new char[753];
            // Decodes the first 1506 rawChars as text and the next 10 as a charset name, then
            // encodes the text with that charset. The resulting bytes are read two at a time as
            // big-endian chars, so 753 chars need 1506 bytes; with fewer bytes, get throws.
            ByteBuffer.wrap(decodeChars('\ud9bd', 0, 1506).intern().getBytes(decodeChars('\udb25', 1506, 10).intern())).asCharBuffer()
                    .get(cs, 0, 753);
            stringTable = cs;
            // decodeString needs this value, but nothing in this initializer calls decodeString,
            // so setting it here is enough.
            xorMultiplier = 4416594058983499819L;
            int next = tickA + 97;
            tickB = next % 128;
            int parity = next % 2;
        } catch (Throwable undeclared$) {
            // Passes on any failure unchanged, including the checked UnsupportedEncodingException
            // from getBytes; a throw here fails class initialization.
            throw rethrow(undeclared$);
        }
    }

    /**
     * Only getInstance calls this constructor. Each decodeString offset equals the previous offset
     * plus its length, for example 0+12 = 12, 12+6 = 18 and 18+12 = 30.
     */
    private CardReportLogger() {
        try {
            reportError(CardScreen.ERROR_SCREEN_1, decodeString(0, '\u4f5d', 12).intern());
            reportError(CardScreen.ERROR_SCREEN_2, decodeString(12, '\u926c', 6).intern());
            reportError(CardScreen.ERROR_SCREEN_3, decodeString(18, '\0', 12).intern());
            Exception e;
            // The wallet-level PIN check chooses which of two texts WALLET_ERROR_SCREEN gets,
            // taken from offsets 30 or 57; either way it is stored once.
            if (com.cysafen.cbp.wallet.common.model.PinType.isWalletLevel()) {
                reportError(CardScreen.WALLET_ERROR_SCREEN, decodeString(30, '\udbf7', 27).intern());
            } else {
                try {
                    reportError(CardScreen.WALLET_ERROR_SCREEN, decodeString(57, '\0', 14).intern());
                } catch (Exception e1) {
                    e = e1;
                    throw e;
                }
                int next = CardReportLogger.tickA + 5;
                tickB = next % 128;
                int parity = next % 2;
            }
            reportError(CardScreen.ERROR_SCREEN_4, decodeString(71, '\u41c0', 18).intern());
            reportError(CardScreen.ERROR_SCREEN_5, decodeString(89, '\u1781', 9).intern());
            reportError(CardScreen.ERROR_SCREEN_6, decodeString(98, '\ua132', 22).intern());
            reportError(CardScreen.ERROR_SCREEN_7, decodeString(120, '\0', 9).intern());
            reportError(CardScreen.ERROR_SCREEN_8, decodeString(129, '\0', 9).intern());
            reportError(CardScreen.ERROR_SCREEN_9, decodeString(138, '\u0a79', 10).intern());
            reportNotice(CardScreen.NOTICE_SCREEN_1, decodeString(148, '\u3a17', 20).intern());
            reportNotice(CardScreen.NOTICE_SCREEN_2, decodeString(168, '\u4367', 19).intern());
            reportError(CardScreen.ERROR_SCREEN_10, decodeString(187, '\u93b0', 14).intern());
            // Scoped calls pass a card scheme along with the screen; SCHEME_SCREEN_1 to
            // SCHEME_SCREEN_5 are each passed once with each of two schemes.
            reportWarningFor(CardScreen.VISA_SCREEN_1, CardScheme.VISA, decodeString(201, '\ucc8d', 17).intern());
            reportWarningFor(CardScreen.VISA_SCREEN_2, CardScheme.VISA, decodeString(218, '\u9f5b', 19).intern());
            reportFailureFor(CardScreen.SCHEME_SCREEN_1, CardScheme.MASTERCARD, decodeString(237, '\0', 3).intern());
            reportWarningFor(CardScreen.SCHEME_SCREEN_1, CardScheme.VISA, decodeString(240, '\0', 13).intern());
            reportDetail(CardScreen.DETAIL_SCREEN_1, decodeString(253, '\0', 31).intern());
            reportDetail(CardScreen.DETAIL_SCREEN_2, decodeString(284, '\0', 21).intern());
            reportFailureFor(CardScreen.SCHEME_SCREEN_2, CardScheme.MASTERCARD, decodeString(305, '\u18ca', 17).intern());
            reportWarningFor(CardScreen.SCHEME_SCREEN_2, CardScheme.VISA, decodeString(322, '\u99dd', 24).intern());
            reportFailureFor(CardScreen.SCHEME_SCREEN_3, CardScheme.MASTERCARD, decodeString(346, '\u8f91', 19).intern());
            reportFailureFor(CardScreen.SCHEME_SCREEN_4, CardScheme.MASTERCARD, decodeString(365, '\u2e70', 15).intern());
            reportWarningFor(CardScreen.SCHEME_SCREEN_3, CardScheme.VISA, decodeString(380, '\u623c', 29).intern());
            reportWarningFor(CardScreen.SCHEME_SCREEN_4, CardScheme.VISA, decodeString(409, '\uf212', 32).intern());
            reportDetail(CardScreen.DETAIL_SCREEN_3, decodeString(441, '\0', 18).intern());
            reportDetail(CardScreen.DETAIL_SCREEN_4, decodeString(459, '\u46ef', 37).intern());
            reportWarningFor(CardScreen.SCHEME_SCREEN_5, CardScheme.VISA, decodeString(496, '\u8439', 16).intern());
            reportFailureFor(CardScreen.SCHEME_SCREEN_5, CardScheme.MASTERCARD, decodeString(512, '\u59cc', 6).intern());
            reportWarningFor(CardScreen.VISA_SCREEN_3, CardScheme.VISA, decodeString(518, '\0', 17).intern());
            reportWarningFor(CardScreen.VISA_SCREEN_4, CardScheme.VISA, decodeString(535, '\u743e', 21).intern());
            reportWarningFor(CardScreen.VISA_SCREEN_5, CardScheme.VISA, decodeString(556, '\uf279', 24).intern());
            reportWarningFor(CardScreen.VISA_SCREEN_6, CardScheme.VISA, decodeString(580, '\0', 13).intern());
            // This is the one text not taken from stringTable: the empty string goes straight to
            // reportWarning.
            reportWarning(CardScreen.EMPTY_TEXT_SCREEN, "");
            reportDetailFor(CardScreen.VISA_DETAIL_SCREEN, CardScheme.VISA, decodeString(593, '\0', 13).intern());
            int tick;
            try {
                tick = CardReportLogger.tickA;
            } catch (Exception e1) {
                throw e1;
            }
            int next = tick + 13;
            int next1 = next % 128;
            try {
                tickB = next1;
                int parity = next % 2;
                return;
            } catch (Exception e1) {
                e = e1;
            }
            throw e;
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * On the first call the constructor runs in full, registering every screen, before instance is
     * assigned. If the constructor throws, instance stays null and the next call tries again.
     */
    public static KeyedStringCache getInstance() {
        try {
            int next = tickA + 101;
            tickB = next % 128;
            int parity = next % 2;
            // The bit arithmetic equals flagA + 33, because (f ^ c) + ((f & c) << 1) = f + c; with
            // flagA = 0, sum is 33, which is odd, so branch becomes 1.
            int flags = flagA;
            int low = flags & 0x21;
            int mixed = (flags | 0x21) & ~low;
            int shifted = low << 1;
            int sum = (mixed & shifted) + (mixed | shifted);
            flagB = sum % 128;
            int branch;
            if (sum % 2 == 0) {
                branch = 0;
            } else {
                int next2 = tickA + 117;
                tickB = next2 % 128;
                int parity2 = next2 % 2;
                branch = 1;
            }
            block: {
                Exception e;
                if (branch != 0) {
                    KeyedStringCache existing;
                    try {
                        existing = instance;
                    } catch (Exception e1) {
                        e = e1;
                        throw e;
                    }
                    // If instance is already set, creation is skipped and the stored instance is
                    // returned.
                    if (existing != null) {
                        break block;
                    }
                } else {
                    KeyedStringCache existing = instance;
                    try {
                        int zero = 46 / 0;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                    if (existing != null) {
                        break block;
                    }
                }
                CardReportLogger created = new CardReportLogger();
                try {
                    instance = created;
                } catch (Exception e1) {
                    e = e1;
                    throw e;
                }
                int flags2 = flagB;
                int low2 = flags2 & 3;
                // By the same identity, mixed2 is flagB + 3.
                int mixed2 = ((flags2 | 3) & ~low2) + (low2 << 1);
                flagA = mixed2 % 128;
                if (mixed2 % 2 == 0) {
                    int next3 = tickB + 83;
                    tickA = next3 % 128;
                    if (next3 % 2 == 0) {}
                }
            }
            KeyedStringCache existing = instance;
            int next4 = tickB + 55;
            tickA = next4 % 128;
            int parity4 = next4 % 2;
            int flags3 = flagB;
            // Reduces to flagB + 77, because subtracting ~y and then 1 adds y.
            int combined = (flags3 ^ 0x4d) - ~((flags3 & 0x4d) << 1) - 1;
            flagA = combined % 128;
            int parity5 = combined % 2;
            // Returns instance as read after any creation above, so the first call and later calls
            // return the same object.
            return existing;
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Stores text for a screen with no scheme: the 4-char template at 606 formats a fixed 75-char
     * text at 610 together with s.
     */
    protected void reportWarning(CardScreen screen, String s) {
        int next = tickA + 9;
        tickB = next % 128;
        int parity = next % 2;
        int flags = flagB;
        // Since 2(f | c) - (f ^ c) = f + c, value is flagB + 21.
        int value = ((flags | 0x15) << 1) - (flags ^ 0x15);
        flagA = value % 128;
        int branch;
        if (value % 2 != 0) {
            int next2 = tickB + 53;
            tickA = next2 % 128;
            int parity2 = next2 % 2;
            int next3 = tickA + 65;
            tickB = next3 % 128;
            // An odd next3 gives 92 and then 89, while an even next3 gives 29 and then 67; only 67
            // takes the else path.
            branch = (next3 % 2 != 0 ? 92 : 29) != 29 ? 89 : 67;
        } else {
            branch = 3;
        }
        if (branch != 67) {
            super.store(screen, String.format(decodeString(606, '\ucdd4', 4).intern(), decodeString(610, '\ubd65', 75).intern(), s));
        } else {
            String format = decodeString(24934, '\ucdd4', 4).intern();
            Object[] args = new Object[3];
            args[0] = decodeString(7412, '\ubd65', 20).intern();
            args[0] = s;
            super.store(screen, String.format(format, args));
            int next2 = tickA + 93;
            tickB = next2 % 128;
            int parity2 = next2 % 2;
        }
        int next4 = tickB + 35;
        tickA = next4 % 128;
        int parity4 = next4 % 2;
    }

    /**
     * Stores an error text: the 6-char template at 685 formats the 55-char text at 691, the 7-char
     * text at 746 and s, in that argument order.
     */
    protected void reportError(CardScreen screen, String s) {
        try {
            int next = tickA + 113;
            tickB = next % 128;
            int parity = next % 2;
            int branchValue;
            try {
                int next2 = tickB + 115;
                tickA = next2 % 128;
                // An even next2 selects the first branch below.
                branchValue = next2 % 2 == 0 ? 1 : 0;
            } catch (Exception e) {
                throw e;
            }
            if (branchValue != 0) {
                int flags = flagA;
                int calc = ((flags | 9) - 0 >> ~-((flags | 0xffffffff | 9) ^ flags & ~9)) % 0;
                flagB = calc + 30100;
                int unused = calc + 5;
            } else {
                int flags = flagA;
                // Simplifies to flagA + 37, using ~-x = x - 1 and 2(f | c) - (f ^ c) = f + c.
                int calc = ((flags | 0x25) << 1) - ~-(~flags & 0x25 | flags & ~0x25) - 1;
                flagB = calc % 128;
                int parity2 = calc % 2;
            }
            super.store(screen,
                    String.format(decodeString(685, '\0', 6).intern(), decodeString(691, '\u5bbe', 55).intern(), decodeString(746, '\0', 7).intern(),
                    s));
            int flags;
            Exception e;
            try {
                flags = flagA;
            } catch (Exception e1) {
                e = e1;
                throw e;
            }
            // By the same identity used in getInstance, sum is flagA + 97.
            int low = flags & 0x61;
            int mixed = (flags | 0x61) & ~low;
            int shifted = low << 1;
            int sum = (mixed & shifted) + (mixed | shifted);
            int result = sum % 128;
            try {
                flagB = result;
                int parity2 = sum % 2;
                return;
            } catch (Exception e1) {
                e = e1;
            }
            throw e;
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Stores a notice using the 4-char template at 606 with s and the same 55-char text at 691
     * that reportError uses.
     */
    protected void reportNotice(CardScreen screen, String s) {
        try {
            int next = tickB + 117;
            tickA = next % 128;
            int parity = next % 2;
            int flags = flagB;
            int masked = (flags & 0x3c) + (flags | 0x3c);
            // Since (masked | -1) is -1, calc = -2 - ~masked = masked - 1, which is flagB + 59.
            int calc = ((masked | 0xffffffff) << 1) - ~masked;
            flagA = calc % 128;
            if (calc % 2 != 0) {
                int next2 = tickB + 15;
                tickA = next2 % 128;
                int parity2 = next2 % 2;
            }
            super.store(screen, String.format(decodeString(606, '\ucdd4', 4).intern(), decodeString(691, '\u5bbe', 55).intern(), s));
            int flags2 = flagA;
            int low = flags2 & 0x4b;
            int mixed = flags2 ^ 0x4b | low;
            // low | mixed reduces to f | c and mixed ^ low reduces to f ^ c, so calc2 is flagA +
            // 75.
            int calc2 = ((low | mixed) << 1) - (mixed ^ low);
            flagB = calc2 % 128;
            if ((calc2 % 2 == 0 ? 38 : 4) != 38) {
                int next3 = tickB + 5;
                tickA = next3 % 128;
                if ((next3 % 2 == 0 ? 69 : 3) != 69) {
                    return;
                }
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            try {
                Class<Object> c = Object.class;
                byte b = (byte) 0;
                byte b1 = (byte) b;
                ((Integer) c.getMethod(decodeBytes(b, b1, (byte) b1), null).invoke(null, null)).intValue();
                return;
            } catch (Throwable e) {
                try {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Stores s under the template at 606, with an empty string as the first format argument.
     */
    protected void reportDetail(CardScreen screen, String s) {
        try {
            int next = tickB + 75;
            tickA = next % 128;
            int parity = next % 2;
        } catch (Exception e) {
            throw e;
        }
        int branch;
        try {
            int calc = flagB + 13 - 1;
            // Since (calc | -1) << 1 is -2, calc2 = calc - 1, which is flagB + 11.
            int calc2 = ((calc | 0xffffffff) << 1) - ~calc;
            flagA = calc2 % 128;
            branch = calc2 % 2;
        } catch (Exception e) {
            throw e;
        }
        int zero = 0;
        int sel;
        if (branch != 0) {
            int next2 = tickB + 121;
            tickA = next2 % 128;
            int parity2 = next2 % 2;
            sel = 83;
        } else {
            sel = 0;
        }
        String message;
        if (sel != 83) {
            message = String.format(decodeString(606, '\ucdd4', 4).intern(), "", s);
        } else {
            String format = decodeString(26030, '\ucdd4', 5).intern();
            Object[] args = new Object[3];
            args[1] = "";
            args[1] = s;
            message = String.format(format, args);
        }
        // Both branches above leave the formatted text in message, so the screen is stored once.
        super.store(screen, message);
        int flags = flagB;
        int shifted = (flags | 0x75) << 1;
        int negated = -(~flags & 0x75 | flags & ~0x75);
        // shifted + negated = 2(f | c) - (f ^ c), which is flagB + 117.
        int sum = (shifted & negated) + (negated | shifted);
        flagA = sum % 128;
        if ((sum % 2 != 0 ? 44 : zero) != 44) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Like reportDetail, except that the text is stored with both screen and scheme through
     * storeScoped.
     */
    protected void reportWarningFor(CardScreen screen, CardScheme scheme, String s) {
        int next = tickA + 99;
        tickB = next % 128;
        int parity = next % 2;
        int next2 = tickA + 15;
        tickB = next2 % 128;
        int parity2 = next2 % 2;
        int flags = flagA;
        int xored = flags ^ 0x37;
        int shifted = (flags & 0x37 | xored) << 1;
        int negated = -xored;
        // shifted is 2(f | c) and negated is -(f ^ c). Because ((s | n) << 1) - (s ^ n) = s + n,
        // calc is flagA + 55.
        int calc = ((shifted | negated) << 1) - (shifted ^ negated);
        flagB = calc % 128;
        int branch;
        if (calc % 2 == 0) {
            int next3 = tickB + 11;
            tickA = next3 % 128;
            if ((next3 % 2 == 0 ? 1 : 0) != 1) {
                branch = 0;
            } else {
                branch = 1;
            }
        } else {
            branch = 1;
        }
        if (branch != 0) {
            // An empty first argument and s go into the template at 606, the same formatting
            // reportDetail uses.
            super.storeScoped(screen, scheme, String.format(decodeString(606, '\ucdd4', 4).intern(), "", s));
        } else {
            try {
                String format = decodeString(7843, '\ucdd4', 4).intern();
                Object[] args = new Object[2];
                args[0] = "";
                args[0] = s;
                super.storeScoped(screen, scheme, String.format(format, args));
            } catch (Exception e) {
                throw e;
            }
        }
    }

    protected void reportFailure(CardScreen screen, String s) {
        int next = tickA + 115;
        tickB = next % 128;
        int parity = next % 2;
        int calc = flagA + 73 - 1;
        // Since (calc | -1) is -1, calc2 = calc - 1, which is flagA + 71.
        int calc2 = (calc & ~0) + (calc | 0xffffffff);
        flagB = calc2 % 128;
        int parity2 = calc2 % 2;
        // Stores s for the screen without a scheme, with an empty first format argument.
        super.store(screen, String.format(decodeString(606, '\ucdd4', 4).intern(), "", s));
        int flags = flagB;
        int low = flags & 0x3f;
        int mixed = ((flags | 0x3f) & ~low) + (low << 1);
        flagA = mixed % 128;
        int sel;
        if (mixed % 2 != 0) {
            int next3 = tickB + 19;
            tickA = next3 % 128;
            int parity3 = next3 % 2;
            sel = 80;
        } else {
            int next3 = tickA + 89;
            tickB = next3 % 128;
            int parity3 = next3 % 2;
            sel = 87;
        }
        if (sel != 87) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next4 = tickB + 77;
        tickA = next4 % 128;
        if ((next4 % 2 == 0 ? 2 : 81) != 2) {
            return;
        }
        try {
            ((CardReportLogger) null).superHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * A scoped counterpart of reportFailure: it stores the text under both screen and scheme.
     */
    protected void reportFailureFor(CardScreen screen, CardScheme scheme, String s) {
        int next = tickA + 63;
        tickB = next % 128;
        int parity = next % 2;
        int flags = flagA;
        int xored = flags ^ 0x17;
        int negated = -(-((flags & 0x17) << 1));
        // xored plus 2(f & c) equals f + c, so sum is flagA + 23.
        int sum = (xored & negated) + (negated | xored);
        flagB = sum % 128;
        int sel;
        if (sum % 2 == 0) {
            int next2 = tickA + 123;
            tickB = next2 % 128;
            int parity2 = next2 % 2;
            sel = 0;
        } else {
            int next2 = tickB + 5;
            tickA = next2 % 128;
            int parity2 = next2 % 2;
            sel = 1;
        }
        if (sel != 1) {
            String format;
            try {
                format = decodeString(18140, '\ucdd4', 4).intern();
            } catch (Exception e) {
                throw e;
            }
            try {
                Object[] args = new Object[4];
                args[0] = "";
                args[0] = s;
                super.storeScoped(screen, scheme, String.format(format, args));
            } catch (Exception e) {
                throw e;
            }
        } else {
            // Takes the same template, empty first argument and s as reportWarningFor.
            super.storeScoped(screen, scheme, String.format(decodeString(606, '\ucdd4', 4).intern(), "", s));
        }
    }

    protected void reportDetailFor(CardScreen screen, CardScheme scheme, String s) {
        try {
            int local = CardReportLogger.tickB;
            int increment = 33;
            int next = local + 33;
            tickA = next % 128;
            int parity = next % 2;
            int flags = flagA;
            int xored = flags ^ 0x37;
            int shifted = (flags & 0x37 | xored) << 1;
            int negated = -xored;
            int calc = ((shifted | negated) << 1) - (shifted ^ negated);
            flagB = calc % 128;
            int parity2 = calc % 2;
            // The only store in this method; the remaining lines only update the counters.
            super.storeScoped(screen, scheme, String.format(decodeString(606, '\ucdd4', 4).intern(), "", s));
            int tickValue;
            Exception e;
            try {
                tickValue = CardReportLogger.tickB;
            } catch (Exception e1) {
                e = e1;
                throw e;
            }
            int next2 = tickValue + 121;
            int next2Mod = next2 % 128;
            Exception e1;
            try {
                tickA = next2Mod;
            } catch (Exception e2) {
                e1 = e2;
                throw e1;
            }
            int parity3 = next2 % 2;
            int next3 = CardReportLogger.tickB + 119;
            tickA = next3 % 128;
            if ((next3 % 2 == 0 ? 98 : increment) != 98) {
                int flags2 = flagB;
                int calc2 = ((flags2 ^ 0x3f | flags2 & 0x3f) << 1) - ~-(~flags2 & 0x3f | flags2 & ~0x3f) - 1;
                flagA = calc2 % 128;
                int parity4 = calc2 % 2;
                return;
            }
            int flags3;
            int calc3;
            try {
                int flags4 = flagB;
                flags3 = (((flags4 ^ 0x16) & (flags4 | 0x16)) >> 1) + ~-(flags4 & ~0 & 0x16 & (flags4 & ~0)) >> 1;
                calc3 = flags3 + 13531;
            } catch (Exception e2) {
                e = e2;
                throw e;
            }
            try {
                flagA = calc3;
                int shiftedOut = flags3 >>> 5;
                return;
            } catch (Exception e2) {
                e1 = e2;
            }
            throw e1;
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    // Decodes a string from the char table, XORing each char with an index-based key.
    private static String decodeString(int offset, char key, int length) {
        int next = tickA + 53;
        tickB = next % 128;
        int parity = next % 2;
        int next2 = flagB + 89;
        flagA = next2 % 128;
        char[] cs;
        if ((next2 % 2 != 0 ? 0 : 1) != 1) {
            cs = new char[length];
        } else {
            cs = new char[length];
            int next3 = tickA + 97;
            tickB = next3 % 128;
            int parity3 = next3 % 2;
        }
        int index = 0;
        while (true) {
            int more;
            if (index < length) {
                int next4 = tickA + 31;
                tickB = next4 % 128;
                int parity4 = next4 % 2;
                more = 1;
            } else {
                more = 0;
            }
            if (more == 0) {
                // A zero length returns an empty string without reading stringTable; offset +
                // length must not go past 753.
                return new String(cs);
            }
            int next5 = flagB + 73;
            flagA = next5 % 128;
            int parity5 = next5 % 2;
            // Because * binds tighter than ^, index * xorMultiplier is a long product that is
            // XORed with the table char and key, then cut to its low 16 bits. At index 0 the
            // product is 0, so the char is simply the table char ^ key.
            cs[index] = (char) (int) (stringTable[offset + index] ^ index * xorMultiplier ^ key);
            index++;
        }
    }

    /**
     * Works like decodeString but over rawChars and xorKey, with the key as the first parameter;
     * the static initializer's two calls read 0 to 1505 and 1506 to 1515.
     */
    private static String decodeChars(char key, int offset, int length) {
        int next = tickA + 101;
        tickB = next % 128;
        int branch = next % 2 != 0 ? 21 : 10;
        int zero = 0;
        char[] cs;
        int index;
        if (branch != 21) {
            cs = new char[length];
            index = 0;
        } else {
            cs = new char[length];
            index = 1;
        }
        for (; (index < length ? 4 : 39) != 39; index++) {
            // The char cast keeps only the low 16 bits of the long XOR result.
            cs[index] = (char) (int) (rawChars[offset + index] ^ index * xorKey ^ key);
        }
        String result = new String(cs);
        int next2 = tickB + 55;
        tickA = next2 % 128;
        if ((next2 % 2 == 0 ? 1 : zero) != 0) {
            try {
                int length2 = ((Object[]) null).length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    /**
     * Fills rawChars from the bytes of the literal. ISO-8859-1 maps each char below 256 to one
     * byte, and each pair of bytes becomes one big-endian char, so 1516 chars need 3032 bytes.
     */
    static void initRawChars() {
        try {
            char[] cs = new char[1516];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1516);
            rawChars = cs;
            // Set after rawChars; both must be in place before decodeChars runs.
            xorKey = 971363959548928553L;
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    private static String decodeBytes(int count, short shift, byte seed) {
        int next = tickA + 85;
        tickB = next % 128;
        byte[] bs;
        block1: {
            int index;
            byte[] source;
            int last;
            int value;
            int step;
            int stop;
            block2: {
                int start;
                int first;
                block3: {
                    if ((next % 2 != 0 ? 62 : 35) != 35) {
                        index = 2 / count + 86;
                        start = (3 >> seed) + 46;
                        source = emptyBytes;
                        int size = 72 >>> (5 >>> shift);
                        bs = new byte[size];
                        last = size + 25;
                        if ((source == null ? 91 : 33) == 33) {
                            first = 1;
                            break block3;
                        }
                        step = 1;
                    } else {
                        index = count * 4 + 4;
                        start = seed * 4 + 104;
                        source = emptyBytes;
                        int size = 8 - shift * 4;
                        bs = new byte[size];
                        last = size - 1;
                        if ((source == null ? 21 : 86) == 86) {
                            first = 0;
                            break block3;
                        }
                        step = 0;
                    }
                    int next2 = tickB + 109;
                    tickA = next2 % 128;
                    if (next2 % 2 == 0) {
                        try {
                            ((CardReportLogger) null).superHashCode();
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    value = start;
                    stop = last;
                    break block2;
                }
                bs[first] = (byte) start;
                step = first + 1;
                if (first == last) {
                    break block1;
                }
                value = source[index];
                stop = last;
                last = start;
            }
            while (true) {
                index++;
                int pos = step;
                last = last + value + 3;
                bs[pos] = (byte) last;
                step = pos + 1;
                if (pos == stop) {
                    break;
                }
                value = source[index];
            }
        }
        // The String(byte[], int) constructor builds each char from one byte as its low 8 bits,
        // with 0 as the high 8 bits.
        return new String(bs, 0);
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, leave a method without a throws
     * clause. This method never returns, and callers write throw rethrow(...) so the compiler sees
     * that control stops there.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Calls the superclass hashCode directly, bypassing any override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
