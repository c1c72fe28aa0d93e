/*
 * Loads card transactions through an event bus. getTransaction attaches a query object carrying
 * the id, index and callback to the bus, while getTransactions runs a query and returns its
 * payload as a list. Both first call the inherited startReplenishment(); when it returns false
 * they cancel the event for their category instead of querying. Each query path sends an analytics
 * CALL event first. Two shared static counters are advanced by fixed offsets along the way, and
 * their parity picks the branches.
 */
package app.payment;

import com.cysafen.cbp.application.CardCommands;
import com.cysafen.cbp.usecase.lifecycle.transaction.rf.callback.GetTransactionCallback;
import com.cysafen.cbp.wallet.transactions.model.TransactionStatusRecord;

import java.util.ArrayList;
import java.util.List;

public class TransactionLoader extends CardCommands {

    // Counters that only drive the opaque branch conditions below.
    private static int flowState = 0;
    /**
     * flowPhase starts at 1, so the first getTransaction call computes entry 31 and then next 30.
     */
    private static int flowPhase = 1;
    private static int reserved = 112;
    // Encoded source of the method names looked up by reflection.
    private static final byte[] NAME_DATA = new byte[]{100, 39, 47, 53, -10, 15, -14, -40, 41, -14, -2};

    /**
     * A null callback skips the query entirely. Any Throwable raised inside is passed on through
     * rethrow without being wrapped.
     */
    public static void getTransaction(String id, int index, GetTransactionCallback callback) {
        try {
            final int entry = flowPhase + 30;
            // ~entry is -entry-1, so next works out to entry-1, which is flowPhase+29.
            final int next = ~entry + ((entry & ~0) << 1);
            flowState = next % 128;
            checked: {
                // Leaving proceed with a non-null callback runs the query section below. A null
                // callback falls through and leaves checked, going straight to the trailing
                // counter update.
                proceed: {
                    if ((next % 2 != 0 ? 14 : 30) != 14) {
                        if (callback != null) {
                            break proceed;
                        }
                    } else {
                        try {
                            final int trap = 26 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (callback != null) {
                            break proceed;
                        }
                    }
                    final int phase = flowPhase;
                    final int doubled = (phase | 0x69) << 1;
                    final int negated = -(phase ^ 0x69);
                    // Since doubled - negated works out to phase + 0x69, the sum is flowPhase plus
                    // 105.
                    final int sum = (doubled ^ negated) + ((negated & doubled) << 1);
                    flowState = sum % 128;
                    final int parity = sum % 2;
                    break checked;
                }
                int result;
                // A true result from startReplenishment logs the call and attaches the query; a
                // false result cancels the GET_TRANSACTION event.
                if ((!startReplenishment() ? 1 : 0) != 1) {
                    Analytics.create(EventCategory.GET_TRANSACTION, EventType.CALL).begin().put(EventKey.ID, id).put(EventKey.INDEX, Integer.valueOf(index)).send();
                    EventBus.getInstance().attach(new TransactionQuery(id, index, callback));
                    final int state = flowState;
                    // (a&b)+(a|b) equals a+b, so the result is flowState+121. For example, 0 gives
                    // flowPhase 121.
                    result = (state & 0x79) + (state | 0x79);
                    flowPhase = result % 128;
                } else {
                    final int phase = flowPhase;
                    // Both this line and the one at 63 compute flowPhase+91, only with different
                    // bit identities.
                    final int sum = (phase ^ 0x5b) + ((phase & 0x5b) << 1);
                    flowState = sum % 128;
                    final int parity = sum % 2;
                    cancelEvent(EventCategory.GET_TRANSACTION);
                    final int again = flowPhase;
                    result = ((again | 0x5b) << 1) - (again ^ 0x5b);
                    flowState = result % 128;
                }
                final int resultParity = result % 2;
            }
            final int state = flowState;
            final int masked = state & 0x3d;
            final int merged = state ^ 0x3d | masked;
            // masked+merged equals state+61, and an even total selects the reflective branch.
            final int total = (masked & merged) + (merged | masked);
            flowPhase = total % 128;
            if ((total % 2 == 0 ? 5 : 61) != 61) {
                try {
                    final Class<Object> type = Object.class;
                    final byte zero = (byte) 0;
                    final byte offset = (byte) zero;
                    ((Integer) type.getMethod(decodeName(zero, offset, (byte) offset), null).invoke(null, null)).intValue();
                    return;
                } catch (Throwable e) {
                    try {
                        // Method.invoke wraps exceptions from the target, so the cause is rethrown
                        // when present to surface the real failure.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                }
            }
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions escape without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Unlike getTransaction, a true startReplenishment() here selects the query branch. A false
     * result cancels GET_TRANSACTIONS and returns the empty list created above.
     */
    public static List<TransactionStatusRecord> getTransactions(String id) {
        List list = new ArrayList<>();
        if ((!startReplenishment() ? 0 : 1) != 1) {
            final int phase = flowPhase;
            final int masked = phase & 0xd;
            final int merged = -(-(phase ^ 0xd | masked));
            // masked+merged equals phase+13.
            final int sum = (masked ^ merged) + ((merged & masked) << 1);
            flowState = sum % 128;
            if ((sum % 2 != 0 ? 78 : 6) != 6) {
                cancelEvent(EventCategory.GET_TRANSACTIONS);
                try {
                    final int trap = 52 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                cancelEvent(EventCategory.GET_TRANSACTIONS);
            }
        } else {
            Analytics.create(EventCategory.GET_TRANSACTIONS, EventType.CALL).begin().putArgument(id).send();
            // The payload is taken as a raw List, so element types are only checked when the
            // caller reads them as TransactionStatusRecord.
            list = EventBus.getInstance().query(new TransactionListQuery(id)).getPayloadAs(List.class);
            final int state = flowState;
            // flipped is state^31, and adding the shifted carry gives state+31.
            final int flipped = state & ~0x1f | ~state & 0x1f;
            final int carry = (state & 0x1f) << 1;
            final int sum = (flipped & carry) + (carry | flipped);
            flowPhase = sum % 128;
            final int parity = sum % 2;
        }
        final int phase = flowPhase;
        // This runs on both branches, moving flowState to flowPhase+105 mod 128.
        final int next = (phase ^ 0x69) + ((phase & 0x69) << 1);
        flowState = next % 128;
        final int parity = next % 2;
        return list;
    }

    // Rebuilds a method name from NAME_DATA.
    private static String decodeName(byte valueSeed, int lengthSeed, short indexSeed) {
        // With zero seeds, as at the only call, length is 8 and reading starts at index 4. The
        // loop then consumes seven bytes, indices 4 to 10, which is exactly the end of the 11-byte
        // array.
        final int length = 8 - lengthSeed * 4;
        final byte[] data = TransactionLoader.NAME_DATA;
        int index = indexSeed * 4 + 4;
        int value = 104 - valueSeed * 2;
        final byte[] out = new byte[length];
        final int last = length - 1;
        int position;
        if (data == null) {
            final int shifted = value + index;
            index++;
            value = shifted + 3;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            out[position] = (byte) value;
            if (position == last) {
                // The hibyte constructor sets the high byte of each char to 0, so each byte maps
                // to a char in the range 0 to 255.
                return new String(out, 0);
            }
            position++;
            final byte step = data[index];
            index++;
            // Each character is the previous value plus the next data byte plus 3, so the values
            // are cumulative.
            value = value + step + 3;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The declared
        // return value is never produced.
        throw (T) thrown;
    }

}
