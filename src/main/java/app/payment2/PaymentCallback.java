/*
 * Receives the outcome of a card platform operation through the Callback interface and passes
 * failures on as events rather than handling them here. A failure becomes a CardToken holding the
 * failure's text, posted sticky on the event bus shared through EventBusHolder. Success posts
 * nothing, and asBinder supplies no binder; apart from that, each method only writes the static
 * stateB field.
 */
package app.payment2;

import android.os.IBinder;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;

/**
 * Callback instance.
 *
 * stateA is never written, so the counter branches below are never taken.
 */
class PaymentCallback implements Callback {

    private static int stateA = 0;
    private static int stateB = 1;
    final CompromisePresenter owner;

    /**
     * PaymentCallback constructor.
     *
     * @param owner Parent instance
     */
    PaymentCallback(CompromisePresenter owner) {
        this.owner = owner;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.cysafen.cbp.application.Callback#onFailure
     * (com.cysafen.cbp.application.Failure)
     */
    @Override
    public void onFailure(Failure failure) {
        int i0 = stateA;
        int i1 = i0 ^ 55;
        int i2 = ((i0 & 55 | i1) << 1) - i1;
        stateB = i2 % 128;
        // The Failure object itself is not passed on; subscribers get only its toString() text
        // inside the CardToken.
        EventBusHolder.eventBus.postSticky(new CardToken(failure.toString()));
        if (i2 % 2 == 0) {
            int i3 = 2 / 0;
        }
    }

    /**
     * Always returns null.
     */
    @Override
    public IBinder asBinder() {
        int i0 = stateA;
        int i1 = (i0 & 43) + (i0 | 43);
        stateB = i1 % 128;
        int i2 = stateA;
        int i3 = ((i2 | 48) << 1) - (i2 ^ 48);
        int i4 = ~i3 + ((i3 & ~0) << 1);
        stateB = i4 % 128;
        if (i4 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        // Callers must check for null before using this result as an IBinder.
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.cysafen.cbp.application.Callback#onSuccess()
     */
    @Override
    public void onSuccess() {
        int i0 = stateA;
        int i1 = i0 & 125;
        int i2 = (i1 & (i0 | 125)) + (i1 | (i0 | 125));
        int i3 = i2 % 128;
        stateB = i3;
        int i4 = i2 % 2;
    }
}
