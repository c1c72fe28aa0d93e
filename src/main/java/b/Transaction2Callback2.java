/*
 * Handles the result of a Transaction2 request. Success flags an update, notifies the view and
 * then calls proceed. Failure maps the failure type through a switch table to one of several view
 * messages or a state update. Two static counters, reduced modulo 128 so they stay within 0..127,
 * advance at each step, and their parity decides whether a call ends by throwing.
 */
package b;

import android.os.IBinder;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;

class Transaction2Callback2 implements Callback {
    // Counters updated on every call; their parity selects the branch taken.
    private static int stateA = 0;
    private static int stateB = 1;

    final Transaction2 transaction;

    Transaction2Callback2(Transaction2 transaction) {
        this.transaction = transaction;
    }

    @Override
    public IBinder asBinder() {
        int current = stateB;
        int next = (current & 0x36) + (current | 0x36);
        // OR with all ones gives -1, so this subtracts one, making stateB+53; the next computation
        // overwrites stateA with stateB+55 anyway.
        next = (next & ~0) + (next | 0xffffffff);
        stateA = next % 128;
        current = stateB;
        next = (current ^ 0x37) + ((current & 0x37) << 1);
        stateA = next % 128;
        if (next % 2 != 0) {
            // Fails with a NullPointerException on an odd counter.
            ((Transaction2Callback2) null).hashCode();
        }
        return null;
    }

    @Override
    public void onSuccess() {
        int current = stateA;
        // Since ~-(-x) equals -x-1, this reduces to stateA+59.
        int next = (current & ~0x3b | ~current & 0x3b) - ~-(-((current & 0x3b) << 1)) - 1;
        stateB = next % 128;
        // The update with true comes before the view is told of success and then of being
        // finished, and proceed runs last.
        Transaction2.access$2200().update(Boolean.valueOf(true));
        current = stateA;
        next = (current ^ 0x11) + ((current & 0x11) << 1);
        stateB = next % 128;
        ((TransactionView) transaction.getView()).onOperationSuccess();
        current = stateB;
        int left = current & ~0x1d | ~current & 0x1d;
        int right = -(-((current & 0x1d) << 1));
        next = (left & right) + (right | left);
        stateA = next % 128;
        ((TransactionView) transaction.getView()).onOperationFinished();
        current = stateB;
        int low = current & 5;
        int rest = (current | 5) & ~low;
        int doubled = -(-(low << 1));
        // The disjoint parts c^5 and (c&5)<<1 sum to stateB+5. Proceed runs on both branches
        // before the odd branch throws, so the transaction always moves on first.
        next = ((rest | doubled) << 1) - (rest ^ doubled);
        stateA = next % 128;
        if (next % 2 != 0) {
            transaction.proceed();
            // Fails with an ArithmeticException on an odd counter.
            int result = 92 / 0;
            return;
        }
        transaction.proceed();
    }

    @Override
    public void onFailure(Failure failure) {
        int current = stateB;
        int low = current & 0x23;
        int next = low + (current ^ 0x23 | low);
        stateA = next % 128;
        // The table index comes from the failure type's ordinal. The parity check below runs
        // before the switch, so on an odd stateB+35 no view method is reached.
        int caseIndex = Transaction2$5.$SwitchMap$com$cysafen$cbp$application$Failure$Type[failure.type.ordinal()];
        if (next % 2 != 0) {
            // Fails with a NullPointerException on an odd counter.
            ((Transaction2Callback2) null).hashCode();
        }
        // Cases 2 to 6 share one view message. Case 9 updates the transaction state with true
        // instead of showing anything. Any index not listed gets the default message.
        switch (caseIndex) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6: {
                ((TransactionView) transaction.getView()).showCommonFailure();
                current = stateB;
                int left = current & ~3 | ~current & 3;
                int right = (current & 3) << 1;
                next = ((left | right) << 1) - (right ^ left);
                stateA = next % 128;
                break;
            }
            case 7: {
                ((TransactionView) transaction.getView()).showAlternateFailure();
                current = stateB;
                int mixed = current ^ 0x3d;
                next = ((current & 0x3d | mixed) << 1) - mixed;
                stateA = next % 128;
                break;
            }
            case 8: {
                ((TransactionView) transaction.getView()).showBlockingFailure();
                // This gives stateA+89. The blocking failure is shown before the transaction is
                // passed to access$2100.
                next = stateA + 90 - 1;
                stateB = next % 128;
                Transaction2.access$2100(transaction);
                current = stateB;
                int left = current & 0x13;
                int right = -(-(current ^ 0x13 | left));
                next = ((left | right) << 1) - (right ^ left);
                stateA = next % 128;
                break;
            }
            case 9: {
                transaction.updateState(Boolean.valueOf(true));
                current = stateA;
                next = (current ^ 0x6f) + ((current & 0x6f) << 1);
                stateB = next % 128;
                break;
            }
            case 10: {
                ((TransactionView) transaction.getView()).showSecondaryFailure();
                current = stateB;
                next = (current & ~0x7b | ~current & 0x7b) - ~-(-((current & 0x7b) << 1)) - 1;
                stateA = next % 128;
                break;
            }
            default: {
                ((TransactionView) transaction.getView()).showDefaultFailure();
                next = stateA + 13 - 1;
                // (n|-1)<<1 is -2 and -~n is n+1, so this subtracts one and stateB becomes
                // stateA+11.
                next = ((next | 0xffffffff) << 1) - ~next;
                stateB = next % 128;
                break;
            }
        }
        current = stateB;
        int shared = current & 0x65;
        // Clearing the shared bits from c|0x65 leaves c^0x65, so the sum is stateB+101. Its parity
        // decides the final throw after every case.
        next = ((current | 0x65) & ~shared) + (shared << 1);
        stateA = next % 128;
        if (next % 2 != 0) {
            // Fails with a NullPointerException on an odd counter.
            int length = ((Object[]) null).length;
        }
    }
}
