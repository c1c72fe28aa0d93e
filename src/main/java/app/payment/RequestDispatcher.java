/*
 * Starts payment and wallet requests for a caller-supplied callback. When the callback is null,
 * each entry point sends a failure analytics event for its category and stops there. Otherwise it
 * asks startReplenishment whether to proceed: on true it attaches a new request object to the
 * EventBus and sends a CREATE analytics event; on false it cancels the event for its category. The
 * class keeps its own static stateSlot and stateSlotAlt counters, separate from those of other
 * classes, and every call steps them modulo 128, with parity choosing between paths.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.CardCommands;
import com.cysafen.cbp.application.Failure;

public class RequestDispatcher extends CardCommands {
    // Encoded table from which method names are decoded.
    private static final byte[] encodedNames = {26, -34, 108, 29, 10, -15, 14, 40, -41, 14, 2};
    private static int counterSeed = 94;
    /**
     * Private to this class. Each call writes one counter from the other plus a constant, modulo
     * 128.
     */
    private static int stateSlot = 0;
    private static int stateSlotAlt = 1;

    /**
     * Payment variant. str, str2 and str3 go into the PaymentRequest; str becomes the analytics
     * value and str3 the payload field. A null callback sends a PAYMENT failure event and attaches
     * nothing.
     */
    public static void dispatchCallbackRequest(String str, String str2, String str3, Callback callback) {
        try {
            // With stateSlot at 0 this is 23, which is odd, so i1 is 97 and the plain null check
            // in the else-if decides the path.
            int i = stateSlot + 25 - 1 - 1;
            stateSlotAlt = i % 128;
            int i1 = i % 2 == 0 ? 86 : 97;
            int i2 = 0;
            l1: {
                l2: {
                    if (i1 != 97) {
                        int i3;
                        try {
                            Class<Object> c = Object.class;
                            byte b = (byte) -1;
                            byte b1 = (byte) (b + 1);
                            ((Integer) c.getMethod(decodeText(b, b1, (byte) b1), null).invoke(null, null)).intValue();
                            i3 = callback == null ? 0 : 1;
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
                        if (i3 != 0) {
                            break l2;
                        }
                    } else if ((callback == null ? 6 : 63) == 63) {
                        break l2;
                    }
                    // Null callback: the failure event is sent and control jumps past the request
                    // logic, so startReplenishment is never called.
                    AnalyticsEvent.create(EventCategory.PAYMENT, Action.CREATE).withFailure(Failure.UNKNOWN).send();
                    int i3 = stateSlotAlt + 60 - 1;
                    stateSlot = i3 % 128;
                    int i4 = i3 % 2;
                    break l1;
                }
                // startReplenishment gates the request, and it is called only once the callback is
                // known to be non-null.
                if ((!startReplenishment() ? 0 : 1) != 0) {
                    // The request is attached before the analytics event is sent, so the event is
                    // sent only after the request is on the bus.
                    EventBus.getInstance().attach(new PaymentRequest(str, str2, str3, callback));
                    AnalyticsEvent.create(EventCategory.PAYMENT, Action.CREATE).withValue(str).withField(EventField.FIELD_PAYLOAD, str3).send();
                    int i3 = stateSlotAlt;
                    int i4 = i3 & 0x31;
                    int i5 = (i3 ^ 0x31 | i4) << 1;
                    int i6 = -((i3 | 0x31) & ~i4);
                    int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
                    stateSlot = i7 % 128;
                    int i8 = i7 % 2;
                } else {
                    int i3 = stateSlotAlt;
                    int i4 = (i3 ^ 0x38) + ((i3 & 0x38) << 1);
                    int i5 = ~i4 + ((i4 & ~0) << 1);
                    stateSlot = i5 % 128;
                    int i6 = i5 % 2 != 0 ? 1 : i2;
                    // A refused replenishment cancels the PAYMENT event instead of attaching a
                    // request.
                    cancelEvent(EventCategory.PAYMENT);
                    if (i6 != 0) {
                        try {
                            Class<Object> c = Object.class;
                            byte b = (byte) -1;
                            byte b1 = (byte) (b + 1);
                            ((Integer) c.getMethod(decodeText(b, b1, (byte) b1), null).invoke(null, null)).intValue();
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
                    }
                }
            }
            int i3 = stateSlotAlt;
            int i4 = i3 & 0x3b;
            int i5 = i3 ^ 0x3b | i4;
            int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
            stateSlot = i6 % 128;
            int i7 = i6 % 2;
        } catch (Throwable undeclared) {
            // Rethrown unchanged, because this method declares no checked exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Wallet variant of the same flow. A null callback sends a WALLET failure event. Otherwise
     * startReplenishment decides between attaching a Credential2 built from str, str2 and
     * callback, and cancelling the WALLET event. Only str is sent as the analytics value.
     */
    public static void dispatchRequest(String str, String str2, Callback callback) {
        int i = stateSlot;
        // (i ^ 0x6b) + ((i & 0x6b) << 1) is i + 0x6b, so stateSlot at 0 gives 107.
        int i1 = (i ^ 0x6b) + ((i & 0x6b) << 1);
        stateSlotAlt = i1 % 128;
        int i2 = i1 % 2;
        if ((callback == null ? 23 : 86) != 86) {
            int i3 = stateSlotAlt;
            int i4 = (i3 & ~0x71 | ~i3 & 0x71) - ~((i3 & 0x71) << 1) - 1;
            stateSlot = i4 % 128;
            int i5 = i4 % 2;
            AnalyticsEvent.create(EventCategory.WALLET, Action.CREATE).withFailure(Failure.UNKNOWN).send();
            int i6 = stateSlotAlt;
            int i7 = i6 & 0x57;
            int i8 = (i6 | 0x57) & ~i7;
            int i9 = i7 << 1;
            int i10 = (i8 ^ i9) + ((i8 & i9) << 1);
            stateSlot = i10 % 128;
            int i11 = i10 % 2;
        } else {
            int i3;
            // A false result cancels the WALLET event on both parity paths below.
            if ((!startReplenishment() ? 39 : 12) != 12) {
                int i4 = stateSlot;
                int i5 = i4 & 0xb;
                int i6 = (i4 | 0xb) & ~i5;
                int i7 = i5 << 1;
                int i8 = (i6 ^ i7) + ((i6 & i7) << 1);
                stateSlotAlt = i8 % 128;
                if ((i8 % 2 == 0 ? 0 : 1) != 1) {
                    cancelEvent(EventCategory.WALLET);
                    try {
                        int i9 = 88 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    cancelEvent(EventCategory.WALLET);
                }
                int i9 = stateSlotAlt;
                int i10 = (i9 & 0x6e) + (i9 | 0x6e);
                // ~x + 2x equals x - 1, so i3 is stateSlotAlt + 0x6e - 1 before the shared modulo
                // below.
                i3 = ~i10 + ((i10 & ~0) << 1);
            } else {
                EventBus.getInstance().attach(new Credential2(str, str2, callback));
                AnalyticsEvent.create(EventCategory.WALLET, Action.CREATE).withValue(str).send();
                // The success path steps the counter by 123. Both branches meet at the modulo on
                // the next lines.
                i3 = stateSlotAlt + 124 - 1;
            }
            stateSlot = i3 % 128;
            int i4 = i3 % 2;
        }
        int i3 = stateSlotAlt;
        int i4 = (i3 & 0xb) + (i3 | 0xb);
        stateSlot = i4 % 128;
        int i5 = i4 % 2;
    }

    // Decodes a name from the encoded table.
    private static String decodeText(short indexSeed, int charSeed, short lengthSeed) {
        // The output is 8 - lengthSeed * 2 bytes long, so lengthSeed must stay at 3 or below for
        // the loop to get a slot to write. The first byte comes from charSeed, and each later one
        // is the previous minus the next table entry plus 3, reading from index indexSeed + 5
        // onward.
        int i1 = charSeed * 4 + 104;
        int i2 = indexSeed + 4;
        byte[] table = encodedNames;
        int i3 = 8 - lengthSeed * 2;
        byte[] bs = new byte[i3];
        int i4;
        if (table == null) {
            i1 = i3 + -i1 + 3;
            i4 = 0;
        } else {
            i4 = 0;
        }
        while (true) {
            int i5 = i4 + 1;
            bs[i4] = (byte) i1;
            i2++;
            if (i5 == i3) {
                return new String(bs, 0);
            }
            i1 = i1 + -table[i2] + 3;
            i4 = i5;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the caught throwable leaves unchanged while callers can
        // still write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
