/*
 * Runs three card operations (payment, unlock and details) against the service from
 * ServiceRegistry. Each outcome is reported by logging through RequestFactory with the request's
 * reference, and failures are also posted as an OperationResult on EventDispatcher. Payment is
 * checked inside a ReadyCheckTask run by AsyncTaskRunner, and unlock checks hasActiveCard inline.
 * Both report Failure.NO_ACTIVE_CARD without calling the service when no card is active. The
 * static counters stateA and stateB, plus separate ones in each inner class, are advanced on every
 * call and stored modulo 128, and the parity of each new value chooses between branches.
 */
package app.payment;

import android.os.RemoteException;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import org.json.JSONObject;

/**
 * Builds on WalletCardManager, whose hasActiveCard decides whether payment and unlock reach the
 * service.
 */
public class CardRequestHandler extends WalletCardManager {
    /**
     * Byte table read by decodeString; the 11 entries are enough for the 8-byte names requested
     * here.
     */
    private static final byte[] keyBytes = new byte[]{106, -29, 109, 2, -10, 15, -14, -40, 41, -14, -2};
    private static int baseCode = 66;
    /**
     * Counters shared by every method of this class; each update stores the new value % 128 into
     * one of them.
     */
    private static int stateA = 0;
    private static int stateB = 1;

    /**
     * Static bridge so the anonymous task in runPayment can ask this handler for hasActiveCard,
     * advancing stateB on the way.
     */
    static boolean isCardActive(CardRequestHandler handler) {
        try {
            int state = stateA;
            // Simplifies to stateA + 0x27 (39): the xor plus twice the and is the sum. For
            // example, stateA 0 gives next 39, stateB 39 and odd parity, so marker becomes 81 and
            // the reflective block is skipped.
            int next = (state & ~0x27 | ~state & 0x27) - ~-(-((state & 0x27) << 1)) - 1;
            stateB = next % 128;
            int marker = next % 2 == 0 ? 97 : 81;
            boolean active = handler.hasActiveCard();
            if (marker != 81) {
                try {
                    Class<Object> type = Object.class;
                    byte lengthSeed = (byte) 0;
                    // With seeds 0, -1 and 0, decodeString returns an 8-byte name, which is looked
                    // up as a public no-argument method on Object and invoked; the Integer result
                    // is discarded.
                    byte indexSeed = (byte) (lengthSeed - 1);
                    ((Integer) type.getMethod(decodeString(lengthSeed, indexSeed, (byte) (indexSeed + 1)), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    // Unwraps the reflection wrapper so the invoked method's own exception
                    // surfaces; with no cause the original throwable is rethrown.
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
            return active;
        } catch (Throwable undeclared) {
            // rethrow lets any Throwable leave without a throws clause, so checked exceptions pass
            // through unchanged.
            throw rethrow(undeclared);
        }
    }

    /**
     * Wraps the readiness check and payment submission in a ReadyCheckTask for CardScreen.DEFAULT
     * and hands it to AsyncTaskRunner; results arrive later through the callbacks.
     */
    @LookupAnnotation(ids = 8)
    public void runPayment(PaymentRequest streamCryptoWrapper) {
        new AsyncTaskRunner(new ReadyCheckTask(CardScreen.DEFAULT) {
            // Byte table read only by decodeName below.
            private static final byte[] taskKeyBytes = {91, -116, 117, 16, 10, -15, 14, 40, -41, 14, 2};
            private static int taskBaseCode = 113;
            // Counters private to this task class, updated the same way as the outer stateA and
            // stateB.
            private static int taskStateA = 0;
            private static int taskStateB = 1;

            // Runs the base readiness check, then either submits the payment or reports
            // NO_ACTIVE_CARD; exceptions from either step leave through rethrow.
            @Override
            public void ensureReady() throws RemoteException {
                try {
                    // Example: taskStateA 0 gives next 1, which is odd, so the comparison below
                    // picks the else branch.
                    int next = taskStateA + 2 - 1;
                    taskStateB = next % 128;
                    int result;
                    done: {
                        notReady: {
                            // Both branches call super.ensureReady before the card check, so an
                            // exception from the base check stops the request before the service
                            // is called.
                            if ((next % 2 == 0 ? 89 : 39) != 39) {
                                super.ensureReady();
                                boolean active = CardRequestHandler.isCardActive(CardRequestHandler.this);
                                try {
                                    int length = ((Object[]) null).length;
                                } catch (Throwable e1) {
                                    throw e1;
                                }
                                if (!active) {
                                    break notReady;
                                }
                            } else {
                                super.ensureReady();
                                if (!CardRequestHandler.isCardActive(CardRequestHandler.this)) {
                                    break notReady;
                                }
                            }
                            // Sends payload and reference to processPayment; the callback reports
                            // the outcome, and this method continues immediately after registering
                            // it.
                            ServiceRegistry.getService().processPayment(streamCryptoWrapper.getPayload(), streamCryptoWrapper.getReference(), new ResultHandler3() {
                                // Counters private to the payment callback.
                                private static int paymentStateA;
                                private static int paymentStateB = 1;

                                // Logs a CARD_ACTION info entry with the reference; unlike
                                // onFailure it posts no OperationResult.
                                @Override
                                public void onSuccess() {
                                    int state = paymentStateB;
                                    int mixA = state & 0x57;
                                    // (state & 0x57) + (state ^ 0x57 | state & 0x57) equals state
                                    // + 0x57 (87). From paymentStateB 1 this gives 88, which is
                                    // even, so the first branch runs.
                                    int next = mixA + (state ^ 0x57 | mixA);
                                    paymentStateA = next % 128;
                                    if ((next % 2 != 0 ? 0 : 1) != 0) {
                                        RequestFactory.create(LogTag.CARD_ACTION, LogLevel.INFO).withParam(ParamKey.REFERENCE, streamCryptoWrapper.getReference()).send();
                                    } else {
                                        RequestFactory.create(LogTag.CARD_ACTION, LogLevel.INFO).withParam(ParamKey.REFERENCE, streamCryptoWrapper.getReference()).send();
                                        try {
                                            int unused = 67 / 0;
                                        } catch (Throwable e3) {
                                            throw e3;
                                        }
                                    }
                                    // either is current ^ 0x71 and carry is twice the and, so sum
                                    // is current + 0x71 (113). paymentStateA 88 gives 201, stored
                                    // as 73, and odd parity returns at once.
                                    int current = paymentStateA;
                                    int both = current & 0x71;
                                    int either = (current | 0x71) & ~both;
                                    int carry = -(-(both << 1));
                                    int sum = (either ^ carry) + ((either & carry) << 1);
                                    paymentStateB = sum % 128;
                                    if ((sum % 2 == 0 ? 1 : 0) != 1) {
                                        return;
                                    }
                                    try {
                                        int unused = 12 / 0;
                                        return;
                                    } catch (Throwable e3) {
                                        throw e3;
                                    }
                                }

                                // Posts the failure for the CARD_ACTION screen first, then logs it
                                // with the same reference.
                                @Override
                                public void onFailure(Failure failure) {
                                    EventDispatcher.getInstance().post(new OperationResult(CardScreen.CARD_ACTION, failure));
                                    RequestFactory.create(LogTag.CARD_ACTION, LogLevel.INFO).withFailure(failure).withParam(ParamKey.REFERENCE, streamCryptoWrapper.getReference()).send();
                                    // Adds 111 to paymentStateA; odd results return immediately.
                                    int next = paymentStateA + 112 - 1;
                                    paymentStateB = next % 128;
                                    if ((next % 2 == 0 ? 0 : 1) != 0) {
                                        return;
                                    }
                                    try {
                                        int unused = 86 / 0;
                                        return;
                                    } catch (Throwable e3) {
                                        throw e3;
                                    }
                                }
                            });
                            // mixA + mixB, computed as ((a | b) << 1) - (a ^ b), equals taskStateB
                            // + 0x71 (113). taskStateB 1 gives taskStateA 114.
                            int state = taskStateB;
                            int mixA = state ^ 0x71;
                            int mixB = -(-((state & 0x71) << 1));
                            result = ((mixA | mixB) << 1) - (mixB ^ mixA);
                            taskStateA = result % 128;
                            break done;
                        }
                        // Reached only through break notReady: listeners and the log get
                        // NO_ACTIVE_CARD, and processPayment is never called.
                        EventDispatcher.getInstance().post(new OperationResult(CardScreen.CARD_ACTION, Failure.NO_ACTIVE_CARD));
                        RequestFactory.create(LogTag.CARD_ACTION, LogLevel.INFO).withFailure(Failure.NO_ACTIVE_CARD).withParam(ParamKey.REFERENCE, streamCryptoWrapper.getReference()).send();
                        // (s & 0x17) ^ (s | 0x17) plus twice their and is s + 0x17 (23).
                        int state = taskStateA;
                        int mixA = state & 0x17;
                        int mixB = state | 0x17;
                        result = (mixA ^ mixB) + ((mixB & mixA) << 1);
                        taskStateB = result % 128;
                    }
                    int parity = result % 2;
                    int state = taskStateA;
                    // The and plus the or of the same operands is taskStateA + 39; even sums run
                    // the reflective call, odd ones fall through.
                    int sum = (state & 0x27) + (state | 0x27);
                    taskStateB = sum % 128;
                    if ((sum % 2 == 0 ? 7 : 39) != 39) {
                        try {
                            Class<Object> type = Object.class;
                            // The call passes -1 into decodeName's indexSeed parameter and 0 into
                            // lengthSeed, giving an 8-byte name that starts at table index 3.
                            byte lengthSeed = (byte) -1;
                            byte indexSeed = (byte) (lengthSeed + 1);
                            ((Integer) type.getMethod(decodeName(lengthSeed, indexSeed, (byte) indexSeed), null).invoke(null, null)).intValue();
                            return;
                        } catch (Throwable e1) {
                            try {
                                Throwable cause = e1.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e1;
                            } catch (Throwable e2) {
                                throw e2;
                            }
                        }
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            // Decodes a string from this class's encoded byte table.
            private static String decodeName(int indexSeed, int lengthSeed, short valueSeed) {
                // Writes lengthSeed*2+8 bytes: the first is valueSeed*2+104, and each later one
                // subtracts the next table byte and adds 3. Seeds (-1, 0, 0) read table entries 4
                // through 10.
                int value = valueSeed * 2 + 104;
                int length = lengthSeed * 2 + 8;
                int index = indexSeed + 4;
                byte[] table = taskKeyBytes;
                byte[] out = new byte[length];
                int last = length - 1;
                int pos;
                if (table == null) {
                    pos = 0;
                    value = last + -value + 3;
                } else {
                    pos = 0;
                }
                while (true) {
                    out[pos] = (byte) value;
                    // The loop stops right after writing position last; lengthSeed must be at
                    // least -3 so that out has a first slot.
                    if (pos == last) {
                        // The hibyte constructor turns each byte into one char with a zero high
                        // byte.
                        return new String(out, 0);
                    }
                    pos++;
                    index++;
                    value = value + -table[index] + 3;
                }
            }

            // The generic throws T makes the compiler accept rethrowing any Throwable; the
            // RuntimeException return type only allows the throw rethrow(...) form at call sites.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }).execute(new Void[0]);
        // Equals stateB + 0x5d (93). stateB 39 gives 132, so stateA becomes 4, and even parity
        // skips the block.
        int state = stateB;
        int mixA = state & 0x5d;
        int next = ((state | 0x5d) & ~mixA) - ~(mixA << 1) - 1;
        stateA = next % 128;
        if ((next % 2 != 0 ? 9 : 68) != 68) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Same flow as runPayment but done inline, with no AsyncTaskRunner or base readiness check:
     * hasActiveCard gates processUnlock, otherwise NO_ACTIVE_CARD is reported.
     */
    @LookupAnnotation(ids = 8)
    public void requestUnlock(KeyUnlockRequest unlockCryptoWrapper) {
        // ~start + (start << 1) is start - 1, so next is stateA + 51. For example, stateA 4 gives
        // 55, which is odd and takes the first branch.
        int start = CardRequestHandler.stateA + 52;
        int next = ~start + ((start & ~0) << 1);
        stateB = next % 128;
        done: {
            notReady: {
                if ((next % 2 == 0 ? 13 : 98) != 13) {
                    if (!hasActiveCard()) {
                        break notReady;
                    }
                } else {
                    boolean active = hasActiveCard();
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (!active) {
                        break notReady;
                    }
                }
                // Reached only with an active card; the callback below reports the unlock result.
                ServiceRegistry.getService().processUnlock(unlockCryptoWrapper.getPayload(), unlockCryptoWrapper.getReference(), new ResultHandler3() {
                    // Counters private to the unlock callback.
                    private static int unlockStateA = 1;
                    private static int unlockStateB;

                    // Success only logs the reference; no OperationResult is posted.
                    @Override
                    public void onSuccess() {
                        int state = unlockStateB;
                        // Works out to unlockStateB + 0x45 (69).
                        int next = (state & ~0x45 | ~state & 0x45) - ~-(-((state & 0x45) << 1)) - 1;
                        unlockStateA = next % 128;
                        int parity = next % 2;
                        RequestFactory.create(LogTag.CARD_ACTION, LogLevel.INFO).withParam(ParamKey.REFERENCE, unlockCryptoWrapper.getReference()).send();
                        int current = unlockStateA;
                        int both = current & 0x5d;
                        // Subtracting ~x and then 1 adds x, so sum is (current & 0x5d) + (current
                        // | 0x5d), which is current + 93.
                        int sum = both - ~-(-(current ^ 0x5d | both)) - 1;
                        unlockStateB = sum % 128;
                        if ((sum % 2 != 0 ? 79 : 93) != 93) {
                            try {
                                int length1 = ((Object[]) null).length;
                                return;
                            } catch (Throwable e1) {
                                throw e1;
                            }
                        }
                    }

                    // Posts the failure for CARD_ACTION before logging it with the reference.
                    @Override
                    public void onFailure(Failure failure) {
                        EventDispatcher.getInstance().post(new OperationResult(CardScreen.CARD_ACTION, failure));
                        RequestFactory.create(LogTag.CARD_ACTION, LogLevel.INFO).withFailure(failure).withParam(ParamKey.REFERENCE, unlockCryptoWrapper.getReference()).send();
                        int state = unlockStateA;
                        int both = state & 0x65;
                        int either = (state | 0x65) & ~both;
                        int carry = -(-(both << 1));
                        // The and plus the or of either and carry equals their sum, which is
                        // unlockStateA + 0x65 (101).
                        int sum = (either & carry) + (either | carry);
                        unlockStateB = sum % 128;
                        if ((sum % 2 == 0 ? 0 : 1) != 0) {
                            try {
                                int length1 = ((Object[]) null).length;
                                return;
                            } catch (Throwable e1) {
                                throw e1;
                            }
                        }
                    }
                });
                // mixC is -(stateA ^ 0x5b), and the final expression is mixB + mixC, giving stateA
                // + 91, the same value the no-card path computes directly. stateA 4 gives stateB
                // 95.
                int stateValue = CardRequestHandler.stateA;
                int mixA = stateValue | 0x5b;
                int mixB = mixA << 1;
                int mixC = -(~(stateValue & 0x5b) & mixA);
                int sum = ((mixB | mixC) << 1) - (mixC ^ mixB);
                stateB = sum % 128;
                int parity = sum % 2;
                break done;
            }
            // Only the no-card case lands here, reporting NO_ACTIVE_CARD the same way runPayment
            // does.
            EventDispatcher.getInstance().post(new OperationResult(CardScreen.CARD_ACTION, Failure.NO_ACTIVE_CARD));
            RequestFactory.create(LogTag.CARD_ACTION, LogLevel.INFO).withFailure(Failure.NO_ACTIVE_CARD).withParam(ParamKey.REFERENCE, unlockCryptoWrapper.getReference()).send();
            int stateValue = CardRequestHandler.stateA + 91;
            stateB = stateValue % 128;
            int parity = stateValue % 2;
        }
        // Both paths end here with stateB set to stateA + 0x5d (93), using the same simplification
        // as above.
        int stateValue = CardRequestHandler.stateA;
        int mixA = stateValue | 0x5d;
        int mixB = mixA << 1;
        int mixC = -(~(stateValue & 0x5d) & mixA);
        int sum = (mixB ^ mixC) + ((mixC & mixB) << 1);
        stateB = sum % 128;
        int parity = sum % 2;
    }

    /**
     * Unlike payment and unlock, it asks the service for details with no active-card check; both
     * outcomes post an OperationResult for CARD_DETAILS and log with that screen.
     */
    @LookupAnnotation(ids = 8)
    public void fetchCardDetails(DelegateWrapper cryptoWrapper) {
        try {
            // The service receives only the wrapper's delegate; the reference is used only in the
            // log entries.
            ServiceRegistry.getService().loadCardDetails(cryptoWrapper.getDelegate(), new JsonResponseCallback() {
                private static int detailsStateA = 1;
                private static int detailsStateB;

                @Override
                public void onSuccess(JSONObject object) {
                    // The JSON object is not read here; success is posted as a CARD_DETAILS result
                    // with no failure.
                    EventDispatcher.getInstance().post(new OperationResult(CardScreen.CARD_DETAILS));
                    RequestFactory.create(LogTag.CARD_DETAILS, LogLevel.INFO).withScreen(CardScreen.CARD_DETAILS).withParam(ParamKey.REFERENCE, cryptoWrapper.getReference())
                            .send();
                    int state = detailsStateB;
                    int both = state & 0x51;
                    // Equals detailsStateB + 0x51 (81).
                    int sum = both + (state ^ 0x51 | both);
                    detailsStateA = sum % 128;
                    int parity = sum % 2;
                }

                @Override
                public void onFailure(Failure failure) {
                    EventDispatcher.getInstance().post(new OperationResult(CardScreen.CARD_DETAILS, failure));
                    RequestFactory.create(LogTag.CARD_DETAILS, LogLevel.INFO).withFailure(failure).withScreen(CardScreen.CARD_DETAILS)
                            .withParam(ParamKey.REFERENCE, cryptoWrapper.getReference()).send();
                    int state = detailsStateA;
                    int both = state & 0x6f;
                    // either is detailsStateA | 0x6f, so sum is the and plus the or, which is
                    // detailsStateA + 111.
                    int either = -(-(state ^ 0x6f | both));
                    int sum = (both ^ either) + ((either & both) << 1);
                    detailsStateB = sum % 128;
                    int parity = sum % 2;
                }
            });
            int mixA = stateA;
            // Equals stateA + 0x73 (115). stateA 4 gives 119, which is odd, so the reflective
            // block is skipped.
            int next = (mixA ^ 0x73) + ((mixA & 0x73) << 1);
            stateB = next % 128;
            if ((next % 2 != 0 ? 0 : 1) != 0) {
                try {
                    Class<Object> type = Object.class;
                    // Same seeds and the same 8-byte name lookup as in isCardActive.
                    byte lengthSeed = (byte) 0;
                    byte indexSeed = (byte) (lengthSeed - 1);
                    ((Integer) type.getMethod(decodeString(lengthSeed, indexSeed, (byte) (indexSeed + 1)), null).invoke(null, null)).intValue();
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
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes a string from the encoded byte table.
    private static String decodeString(byte lengthSeed, short indexSeed, int valueSeed) {
        // Builds lengthSeed*2+8 bytes starting at 104 - valueSeed*2; each later byte adds the next
        // table byte plus 3 instead of subtracting it. Seeds (0, -1, 0) read table entries 4
        // through 10, the end of the 11-entry table.
        int length = lengthSeed * 2 + 8;
        byte[] table = CardRequestHandler.keyBytes;
        int index = indexSeed + 4;
        int value = 104 - valueSeed * 2;
        byte[] out = new byte[length];
        int pos;
        if (table == null) {
            pos = 0;
            value = index + length + 3;
        } else {
            pos = 0;
        }
        while (true) {
            int nextPos = pos + 1;
            out[pos] = (byte) value;
            // nextPos is checked before the table is read, so the last byte is written without
            // reading past the entries in use.
            if (nextPos == length) {
                return new String(out, 0);
            }
            index++;
            byte delta = table[index];
            pos = nextPos;
            value = value + delta + 3;
        }
    }

    /**
     * Lets checked exceptions pass through callers that declare none.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
