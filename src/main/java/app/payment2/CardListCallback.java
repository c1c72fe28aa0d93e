/*
 * Turns a successful card-list fetch into session data: the card count becomes the SessionStore
 * status, each card's DC id is concatenated in list order, and the hash of that string is stored
 * as the cards hash. A failure only advances the static counters, which every instance shares, and
 * asBinder returns null.
 */
package app.payment2;

import android.os.IBinder;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.common.model.CardInfo;

import java.util.Iterator;
import java.util.List;

import vm.CardCallback;

class CardListCallback implements CardCallback {

    // Parity counters driving the guard branches; seqIndex stays odd, seqCursor even.
    private static int seqIndex = 1;
    private static int seqCursor;

    final EnrolmentPresenter presenter;

    CardListCallback(EnrolmentPresenter presenter) {
        try {
            this.presenter = presenter;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
    }

    @Override
    public void onSuccess(List<CardInfo> cards) {
        SessionStore store = EnrolmentPresenter.getSessionStore();
        // An empty list stores status 0 and then the hash of an empty string.
        store.setStatus(cards.size());
        StringBuilder uniqueDcs = new StringBuilder();
        // Starting from seqIndex 1, start is 37 and mixed is -38 plus 74, that is 36, so the else
        // branch is taken.
        int start = seqIndex + 36;
        int mixed = ~start + ((start & ~0) << 1);
        seqCursor = mixed % 128;
        Iterator<CardInfo> iter;
        if ((mixed % 2 != 0 ? 1 : 0) != 0) {
            iter = cards.iterator();
            int length = ((Object[]) null).length;
        } else {
            iter = cards.iterator();
        }
        int step = seqIndex + 75 - 1;
        int shifted = ((step | 0xffffffff) << 1) - ~step;
        seqCursor = shifted % 128;
        while (iter.hasNext()) {
            int cursor = seqCursor;
            // By the identity a + b = 2(a | b) - (a ^ b), this is seqCursor + 93.
            int value = ((cursor | 0x5d) << 1) - (cursor ^ 0x5d);
            seqIndex = value % 128;
            String dcId = iter.next().getDcId();
            int index = seqIndex;
            value = (index ^ 0x46) + ((index & 0x46) << 1) - 1;
            seqCursor = value % 128;
            // Ids are joined with no separator and duplicates are kept, so card order changes the
            // hash, and a null id appends the text "null".
            uniqueDcs.append(dcId);
            index = seqIndex;
            value = ((index | 0x1d) << 1) - (~index & 0x1d | index & ~0x1d);
            seqCursor = value % 128;
        }
        String hash = HashUtil.hashString(uniqueDcs.toString());
        store = EnrolmentPresenter.getSessionStore();
        int cursor = seqCursor;
        int low = cursor & 5;
        // Reduces to seqCursor + 5.
        int value = ((cursor | 5) & ~low) - ~-(-(low << 1)) - 1;
        seqIndex = value % 128;
        if (((value % 2) == 0 ? 0 : 1) != 1) {
            store.setCardsHash(hash);
            int fault = 73 / 0;
        } else {
            store.setCardsHash(hash);
        }
        int index = seqIndex;
        value = (index ^ 0x19) + ((index & 0x19) << 1);
        seqCursor = value % 128;
    }

    @Override
    public IBinder asBinder() {
        int cursor = seqCursor;
        int low = cursor & 0x21;
        int high = cursor | 0x21;
        // Equals seqCursor + 33, since (a & b) + (a | b) = a + b.
        int value = (low & high) + (high | low);
        seqIndex = value % 128;
        if (value % 2 == 0) {
            int fault = 76 / 0;
        }
        cursor = seqCursor;
        int both = cursor & 0x13;
        value = ((cursor ^ 0x13 | both) << 1) - ((cursor | 0x13) & ~both);
        seqIndex = value % 128;
        return null;
    }

    @Override
    public void onFailure(Failure failure) {
        // A failure leaves the stored status and cards hash at their earlier values.
        int index = seqIndex;
        int sum = (index & 0x3e) + (index | 0x3e);
        int value = ((sum | 0xffffffff) << 1) - ~sum;
        seqCursor = value % 128;
    }
}
