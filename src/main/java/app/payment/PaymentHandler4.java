/*
 * Sends a payment request and reports its outcome as PAYMENT_RESULT events on the default event
 * bus. sendRequest reads an identifier from the wallet store, builds a JSON body from the stub's
 * session parameters and label, and passes both to a client together with this handler. Exceptions
 * raised while sending are mapped to SERVICE_ERROR or TECHNICAL_ERROR and posted through
 * onFailure2, while onFailure and onSuccess post the same kind of result event. getInstance lazily
 * creates a single shared instance, and each method rewrites the static counters.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import org.json.JSONObject;

public class PaymentHandler4 implements PaymentCallback, ResultHandler3 {
    // Control-flow counters updated throughout the class.
    private static int flowState = 1;
    private static int flowIndex;
    private static PaymentHandler4 instance;

    public static PaymentHandler4 getInstance() {
        int step = flowState + 126;
        // ~step plus twice step equals step - 1, so with flowState 1 this gives 126 and flowIndex
        // becomes 126.
        int shifted = ~step + ((step & ~0) << 1);
        flowIndex = shifted % 128;
        create: {
            if ((shifted % 2 != 0 ? 79 : 70) != 79) {
                if (instance != null) {
                    break create;
                }
            } else {
                PaymentHandler4 current = instance;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
                if (current != null) {
                    break create;
                }
            }
            // Reached only when no instance exists yet, so later calls return the same object.
            instance = new PaymentHandler4();
            int index = flowIndex;
            // Equals index + 65 by the xor-plus-carry identity.
            int next = (index ^ 0x41) + ((index & 0x41) << 1);
            flowState = next % 128;
            int nextParity = next % 2;
        }
        int state = flowState;
        // Twice (state | 0x25) minus (state ^ 0x25) equals state + 37.
        int next = ((state | 0x25) << 1) - (state ^ 0x25);
        flowIndex = next % 128;
        int nextParity = next % 2;
        return instance;
    }

    public void sendRequest(PaymentStub paymentStub) {
        try {
            // The identifier is read before the payload is built; any exception from here through
            // send ends in one of the catch blocks.
            String identifier = ServiceLocator.getSecureWalletStore().readText();
            CardSessionParams params = paymentStub.getHandler();
            // The JSON body combines the session type, the reference and the stub's label.
            JSONObject object = new CardRecord7(params.getType(), params.getReference(), paymentStub.getLabel()).toJson();
            TokenApi.DeleteTokenCall.createDecoder().getClient().send(identifier, paymentStub, params, this, object);
            int state = flowIndex;
            int sum = (state & 0x5f) + (state | 0x5f);
            flowState = sum % 128;
            int sumParity = sum % 2;
        } catch (RequestException e) {
            // RequestException is caught first and reported as a service error; any other
            // Exception becomes a technical error.
            onFailure2(Failure.SERVICE_ERROR);
        } catch (Exception e2) {
            onFailure2(Failure.TECHNICAL_ERROR);
        }
        int step = flowIndex + 125 - 1;
        // Adding (step | 0xffffffff), which is -1, makes next equal flowIndex + 123.
        int next = (step & ~0) + (step | 0xffffffff);
        flowState = next % 128;
        int nextParity = next % 2;
    }

    @Override
    @FailureCallback
    public void onFailure(Failure failure) {
        // Posts the failure as a PAYMENT_RESULT event on the default bus.
        EventDispatcher.getDefault().post(new BusEvent(CardScreen.PAYMENT_RESULT, failure));
        int state = flowState;
        int common = state & 0x31;
        // (state & 0x31) plus (state | 0x31) equals state + 49.
        int next = common + (state ^ 0x31 | common);
        flowIndex = next % 128;
        int nextParity = next % 2;
    }

    public void onFailure2(Failure failure) {
        // Same event as onFailure; sendRequest uses this method for errors raised while sending.
        EventDispatcher.getDefault().post(new BusEvent(CardScreen.PAYMENT_RESULT, failure));
        int state = flowState;
        int common = state & 0x2f;
        // The nested negations reduce to common + (state | 0x2f), which is state + 47.
        int next = common - ~-(-(state ^ 0x2f | common)) - 1;
        flowIndex = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public void onSuccess(String key) {
        // First posts the registry entry to the bus for key, then a PAYMENT_RESULT event carrying
        // no failure on the default bus.
        EventDispatcher.forKey(key).post(ErrorFactory.fromRegistry(3));
        EventDispatcher.getDefault().post(new BusEvent(CardScreen.PAYMENT_RESULT));
        int state = flowIndex;
        // Equals state + 67 by the xor-plus-carry identity.
        int next = (state ^ 0x43) + ((state & 0x43) << 1);
        flowState = next % 128;
        if ((next % 2 == 0 ? 52 : 18) != 52) {
            return;
        }
        try {
            int quotient = 7 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    @CompletionCallback
    public void onSuccess() {
        int state = flowIndex;
        int sum = (state & 0x28) + (state | 0x28);
        // (sum | -1) shifted left is -2, and subtracting ~sum gives sum - 1, so flowState is
        // flowIndex + 39.
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        flowState = next % 128;
        int nextParity = next % 2;
    }
}
