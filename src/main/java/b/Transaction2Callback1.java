/*
 * Relays a settings operation's outcome to the presenter's view, cast to TransactionView. Two
 * shared static counters advance on each call, and their parity decides whether a method ends by
 * throwing. asBinder only moves the counters and returns null, and onFailure ignores its argument.
 */
package b;

import presenter.SettingsPresenter;

import android.os.IBinder;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;

class Transaction2Callback1 implements Callback {
    // Counters updated on every call; their parity selects the branch taken.
    private static int stateA = 1;
    private static int stateB = 0;

    final SettingsPresenter transaction;

    Transaction2Callback1(SettingsPresenter transaction) {
        this.transaction = transaction;
    }

    @Override
    public IBinder asBinder() {
        int current = stateA;
        // Each bitwise pair sums the counter with a constant, so stateB becomes (1+9)%128=10 and
        // is then overwritten with (1+57)%128=58 from the initial stateA.
        int next = (current ^ 9) + ((current & 9) << 1);
        stateB = next % 128;
        current = stateA;
        next = (current ^ 0x39) + ((current & 0x39) << 1);
        stateB = next % 128;
        return null;
    }

    @Override
    public void onSuccess() {
        int current = stateB;
        int mixed = current ^ 0x6f;
        int next = ((current & 0x6f | mixed) << 1) - mixed;
        stateA = next % 128;
        ((TransactionView) transaction.getView()).onOperationSuccess();
        current = stateA;
        int low = current & 0xd;
        int high = current | 0xd;
        // This works out to stateA+13. From fresh counters, stateA is (0+111)%128=111 and next is
        // 124, which is even, so nothing is thrown after the view call.
        next = (low ^ high) + ((high & low) << 1);
        stateB = next % 128;
        if (next % 2 != 0) {
            // Fails with a NullPointerException on an odd counter.
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public void onFailure(Failure failure) {
        int next = stateA + 57;
        stateB = next % 128;
        if (next % 2 != 0) {
            // Fails with a NullPointerException on an odd counter.
            ((Transaction2Callback1) null).hashCode();
        }
    }
}
