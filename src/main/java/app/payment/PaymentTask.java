/*
 * Handles a payment action in three ways: it answers whether an action can be processed (always
 * no), checks storage for the action's name, and runs a card validation in the background that
 * posts a screen event and sends an analytics record. Each method first moves the shared static
 * counters stateA and stateB forward by a fixed constant modulo 128. The parity of the result
 * picks the branch: a normal return, a reflective call on Object whose method name decodeName
 * rebuilds from encodedNameBytes, or a runtime exception. The background task keeps its own
 * counter pair and also calls needsInit and initialize, which update the outer counters.
 * Exceptions leave unchecked through sneakyThrow.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.snappydb.SnappydbException;

public class PaymentTask extends BaseActionHandler {

    /**
     * Bytes read by decodeName, which adds each one, plus 3, to a running value.
     */
    private static final byte[] encodedNameBytes = { 111, -6, -75, -120, -10, 15, -14, -40, 41, -14, -2 };
    private static int seedA = 68;

    // Rolling counters updated by the methods of this class.
    private static int stateA = 0;
    private static int stateB = 1;

    /**
     * Always answers {@code false}.
     */
    @LookupAnnotation(ids = {9, 10, 7, 11, 4})
    public boolean canProcess(final NamedType action) {
        final int i = stateA;
        final int j = i & 57;
        // (i ^ 57) + 2 * (i & 57) equals i + 57, so stateB is 57 when stateA is 0.
        stateB = ((i | 57) & ~j) + (j << 1);
        stateB = stateB % 128;

        var request = false;
        int st_1 = stateB % 2;
        // Replaces the previous value: stateB becomes (stateA + 9) mod 128, which is 9 when stateA
        // is 0.
        stateB =stateA + 9;  stateB = stateB % 128;
        int st_2 = stateB % 2;

        // request is never reassigned, so the answer is false for every action.
        return request;
    }

    /**
     * Looks up the name of the action in storage; a storage failure answers {@code false}.
     */
    @LookupAnnotation(ids = 8)
    public boolean tryStore(final NamedType action) {
        try {
            final boolean store;
            final int i = stateA;
            // Equals (i ^ 0x41) + 2 * (i & 0x41), that is stateA + 65 with no reduction; for
            // stateA 0 this is 65, which is odd, so staA_6 is true.
            int staA_1 = (i & ~0x41 | ~i & 0x41) - ~-(-((i & 0x41) << 1)) - 1;
            stateB = staA_1 % 128;

            boolean staA_6 = staA_1 % 2 == 0 ? false : true;

            try {
                if (staA_6) {
                    // Both branches make the same containsKey lookup. Only a SnappydbException is
                    // turned into false; other failures go to the outer catch.
                    store = ServiceLocator.getStorage().containsKey(action.getName());
                } else {
                    store = ServiceLocator.getStorage().containsKey(action.getName());
                }
            } catch (final SnappydbException failure) {
                return false;
            }

            if (!staA_6) {
                // An even counter reads the length of a null array, which raises
                // NullPointerException and reaches the outer catch.
                final int length = ((Object[]) null).length;
            }

            final int j = stateA;
            final int jAnd = j & 0x21;
            // Reduces to stateA + 33. An odd sum, such as 33 for stateA 0, returns the lookup
            // result at once.
            final int next = jAnd - ~-(-(j ^ 0x21 | jAnd)) - 1;
            stateB = next % 128;
            if (next % 2 != 0) {
                return store;
            }

            // Invokes a method resolved from the encoded name; any failure is rethrown.
            try {
                // decodeName(0, -1, 0) builds an 8-byte name. getMethod looks that name up on
                // Object with no parameters, and invoke calls it with no receiver, unboxing the
                // result as Integer.
                final Class<Object> type = Object.class;
                final byte zero = (byte) 0;
                final byte minusOne = (byte) (zero - 1);
                ((Integer) type.getMethod(decodeName(zero, minusOne, (byte) (minusOne + 1)), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
                return store;
            } catch (final Throwable e) {
                // invoke wraps exceptions from the target in InvocationTargetException, so the
                // cause, when present, is rethrown instead of the wrapper.
                final Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (final Throwable undeclared) {
            // sneakyThrow lets a checked Throwable leave a method that declares no throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Validates the request in the background and posts the resulting screen event.
     */
    @LookupAnnotation(ids = 8)
    public void submit(final TransactionRequest request) {
        try {
            // Read here, on the caller's thread, so the background task captures plain values
            // instead of the request.
            final String cardId = request.getCardId();
            final boolean enabled = request.isEnabled();

            ThreadHelper.runAsyncTask(new Runnable() {

                // Static counters of the anonymous class, kept apart from stateA and stateB.
                private static int stateX = 0;
                private static int stateY = 1;

                /**
                 * @inheritDoc
                 */
                @Override
                public void run() {
                    final int entry = stateY;
                    final int mixed = entry & ~0x75 | ~entry & 0x75;
                    final int carry = (entry & 0x75) << 1;
                    // 2 * (a | b) - (a ^ b) equals a + b, so stateX becomes (stateY + 117) mod
                    // 128, which is 118 for the initial stateY of 1.
                    final int sum = ((mixed | carry) << 1) - (carry ^ mixed);
                    stateX = sum % 128;
                    final int parity = sum % 2;

                    // Both checks are added before execute. A false result means a check failed,
                    // and getResult supplies the failure sent with the event and used as the
                    // analytics value.
                    final RequestResult<Failure> result = ServiceLocator.createRequestResult();
                    result.add(InputLengthCheck.withInput(cardId));
                    result.add(FailureState.getInstance(cardId, enabled));

                    if (!result.execute()) {
                        EventBus.getInstance().post(new BusEvent(CardScreen.DEFAULT, result.getResult()));

                        Analytics.create(EventCategory.SCREEN, Action.SHOW).withValue(result.getResult())
                                .with(CardScreen.DEFAULT).with(EventField.ENABLED, enabled)
                                .with(EventField.CARD_ID, cardId).send();

                        final int i = stateY;
                        final int xor = i ^ 0x31;
                        final int doubled = (i & 0x31) << 1;
                        // Sets stateX to (stateY + 49) mod 128.
                        final int next = xor + doubled;
                        stateX = next % 128;
                        final int nextParity = next % 2;
                    } else if (ServiceLocator.getCardRegistry().check(enabled, cardId)) {
                        final int j = stateY;
                        final int next = (j & 0x19) + (j | 0x19);
                        stateX = next % 128;
                        final int nextParity = next % 2;

                        if (needsInit(PaymentTask.this)) {
                            final int k = stateY;
                            final int kAnd = k & 0x71;
                            final int kOr = -(-(k | 0x71));
                            // kAnd + kOr equals k + 113. initialize runs on both parities, but an
                            // odd sum then reads the length of a null array and throws
                            // NullPointerException.
                            final int kSum = (kAnd ^ kOr) + ((kOr & kAnd) << 1);
                            stateX = kSum % 128;
                            if (kSum % 2 == 0) {
                                initialize(PaymentTask.this);
                            } else {
                                initialize(PaymentTask.this);
                                final int length = ((Object[]) null).length;
                            }
                        }

                        // The success event carries no failure value, unlike the other two
                        // branches.
                        EventBus.getInstance().post(new BusEvent(CardScreen.DEFAULT));

                        Analytics.create(EventCategory.SCREEN, Action.SHOW).with(CardScreen.DEFAULT)
                                .with(EventField.ENABLED, enabled).with(EventField.CARD_ID, cardId).send();

                        final int x = stateX;
                        final int y = x & 29;
                        final int shifted = (x ^ 29 | y) << 1;
                        final int negated = -((x | 29) & ~y);
                        // The expression reduces to x + 29, so stateY becomes (stateX + 29) mod
                        // 128.
                        final int total = (shifted ^ negated) + ((negated & shifted) << 1);
                        stateY = total % 128;
                        final int totalParity = total % 2;
                    } else {
                        EventBus.getInstance().post(new BusEvent(CardScreen.DEFAULT, Failure.UNKNOWN));

                        Analytics.create(EventCategory.SCREEN, Action.SHOW).withValue(Failure.UNKNOWN)
                                .with(CardScreen.DEFAULT).with(EventField.ENABLED, enabled)
                                .with(EventField.CARD_ID, cardId).send();

                        final int j = stateY;
                        final int low = j & 1;
                        final int rest = j ^ 1 | low;
                        // (j & 1) + (j | 1) equals j + 1.
                        final int next = low + rest;
                        stateX = next % 128;
                        final int nextParity = next % 2;
                    }

                    final int last = stateX;
                    // Sets stateY to (stateX + 5) mod 128. An odd sum returns normally; an even
                    // one throws NullPointerException on the background thread.
                    final int lastSum = (last ^ 5) + ((last & 5) << 1);
                    stateY = lastSum % 128;
                    if (lastSum % 2 != 0) {
                        return;
                    }
                    final int length = ((Object[]) null).length;
                }

            });

            final int state = stateB;
            final int mixed = state & ~0x31 | ~state & 0x31;
            final int carry = -(-((state & 0x31) << 1));
            // mixed + carry equals stateB + 49. Unlike tryStore, the reflective call here runs
            // when the sum is odd.
            final int next = (mixed & carry) + (carry | mixed);
            stateA = next % 128;
            if (next % 2 != 0) {
                // Invokes a method resolved from the encoded name; any failure is rethrown.
                try {
                    final Class<Object> type = Object.class;
                    final byte zero = (byte) 0;
                    final byte minusOne = (byte) (zero - 1);
                    ((Integer) type.getMethod(decodeName(zero, minusOne, (byte) (minusOne + 1)), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (final Throwable e) {
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (final Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Runs the initialisation of the given task, updating the counters around it.
     */
    static void initialize(final PaymentTask task) {
        final int i = stateA;
        final int and = i & 0x43;
        final int xor = (i | 0x43) & ~and;
        final int carry = and << 1;
        // xor + carry equals stateA + 67, stored in stateB before refreshCardList runs.
        final int sum = (xor & carry) + (xor | carry);
        stateB = sum % 128;
        final int parity = sum % 2;
        task.refreshCardList();
        final int j = stateB;
        final int jAnd = j & 0x35;
        final int jXor = (j | 0x35) & ~jAnd;
        final int jCarry = -(-(jAnd << 1));
        // Reduces to stateB + 53, stored in stateA after the refresh.
        final int next = (jXor ^ jCarry) + ((jXor & jCarry) << 1);
        stateA = next % 128;
        final int nextParity = next % 2;
    }

    /**
     * Asks the given task whether it needs initialisation; fails on an odd counter.
     */
    static boolean needsInit(final PaymentTask task) {
        final int i = stateB;
        // Reduces to stateB + 7. With stateB at 1 the sum is 8, which is even, so the answer from
        // hasActiveCard is returned.
        final int next = ((i | 8) << 1) - (i ^ 8) - 0 - 1;
        stateA = next % 128;
        final boolean even = next % 2 == 0;
        final boolean required = task.hasActiveCard();
        if (!even) {
            // Integer division by zero throws ArithmeticException, so an odd sum never returns.
            final int trap = 91 / 0;
        }
        return required;
    }

    /**
     * Decodes a name from {@link #encodedNameBytes}.
     */
    private static String decodeName(int startLength, final short shift, final byte subLength) {
        // nameLength is 8 - 2 * subLength, so subLength must stay below 4 to leave room for the
        // first byte. That first byte is 104 - 3 * startLength.
        final int nameLength = 8 - subLength * 2;
        final byte[] source = encodedNameBytes;
        int shiftOffset = shift + 4;
        int current = 104 - startLength * 3;
        final byte[] decodedName = new byte[nameLength];
        int offset = -1;
        final int endOperator = nameLength - 1;

        if (source == null) {
            current = current + shiftOffset + 3;
            offset = -1;
        }

        while (true) {
            offset++;
            decodedName[offset] = (byte) current;
            if (offset == endOperator) {
                // With a high byte of 0, this constructor maps each byte b to the char whose value
                // is b & 0xff.
                return new String(decodedName, 0);
            }
            shiftOffset++;
            // Each later byte is the previous one plus source[shiftOffset] plus 3, with
            // shiftOffset starting at shift + 5. For shift -1 and 8 bytes, this reads indices 4
            // through 10, the last index of encodedNameBytes.
            current = current + source[shiftOffset] + 3;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(
            Throwable paramT) throws T {
        // The cast to the type variable is erased, so the Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...); no value is
        // ever returned.
        throw (T) paramT;
    }
}
