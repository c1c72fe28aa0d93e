/*
 * Starts a payment request for a flow and turns its outcomes into responses handed to the payment
 * manager or OperationResult events on the default EventBus. sendRequest hands the manager the
 * flow's name, the wallet configuration and a new ContactInfo, together with an anonymous
 * ResponseHandler3. That handler passes each response back to the manager and posts each failure
 * as a PAYMENT_REQUEST result carrying its own parameters. onError posts a CANCELLED result with
 * the notice's data, and both posting paths initialise the EventBus first.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import org.json.JSONObject;

@Annotated
public class PaymentController {

    /**
     * Shared static counters reduced modulo 128 on each write; nothing shown here reads them for
     * any result.
     */
    private static int stateA = 0;
    private static int stateB = 1;

    @LookupAnnotation(ids = 3, priority = 0)
    public void sendRequest(PaymentFlowBase flow) {
        // A new ContactInfo is created per request, so no contact data is carried over from
        // earlier submissions.
        ServiceRegistry.getPaymentManager().submitRequest(flow.getName(), ServiceLocator.getWallet().getConfiguration(), new ContactInfo(), new ResponseHandler3() {
            private static final byte[] keyTable = {};
            private static int keySeed = 58;
            private static int counterA = 0;
            private static int counterB = 1;

            @Override
            public void handleResponse(JSONObject response) {
                int value = counterA;
                int masked = value & 0x51;
                int ored = -(-(value ^ 0x51 | masked));
                int mixed = (masked & ored) + (ored | masked);
                counterB = mixed % 128;
                if ((mixed % 2 == 0 ? 18 : 40) != 18) {
                    super.handleResponse(response);
                    ServiceRegistry.getPaymentManager().processResponse(this, response);
                } else {
                    super.handleResponse(response);
                    ServiceRegistry.getPaymentManager().processResponse(this, response);
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }

            @Override
            public void handleFailure(Failure failure) {
                try {
                    super.handleFailure(failure);
                    // ensureInitialized must precede getDefault so the post has a bus to go to.
                    EventBus.ensureInitialized();
                    EventBus.getDefault().post(new OperationResult(CardScreen.PAYMENT_REQUEST, failure, getParameters()));
                    int value = counterB;
                    int mixed = (value & 0x5b) + (value | 0x5b);
                    counterA = mixed % 128;
                    if ((mixed % 2 != 0 ? 0 : 1) != 1) {
                        try {
                            Class<Object> type = Object.class;
                            byte start = (byte) (keyTable[3] - 1);
                            byte startCopy = (byte) start;
                            ((Integer) type.getMethod(decodeName(start, startCopy, (byte) startCopy), null).invoke(null, null)).intValue();
                            return;
                        } catch (Throwable e) {
                            try {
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
                    // Any Throwable, checked or not, leaves unwrapped through sneakyThrow, since
                    // handleFailure declares none.
                    throw sneakyThrow(thrown);
                }
            }

            // Builds a string from the key table, starting at the given offsets.
            private static String decodeName(int first, byte second, short third) {
                // Mirrors RequestHandler.decodeString with other step sizes: the length grows by
                // three per unit of third, and each step subtracts the next table entry and adds
                // three.
                byte[] table = keyTable;
                int current = first * 2 + 104;
                int index = 3 - second * 2;
                int length = third * 3 + 8;
                byte[] result = new byte[length];
                int position;
                if (table == null) {
                    current = current + -index + 3;
                    position = 0;
                } else {
                    position = 0;
                }
                while (true) {
                    index++;
                    int next = position + 1;
                    result[position] = (byte) current;
                    if (next == length) {
                        return new String(result, 0);
                    }
                    current = current + -table[index] + 3;
                    position = next;
                }
            }

            // An instance method, unlike the static twins in JsonService, because it sits in an
            // anonymous class.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        int value = stateA;
        int masked = value & 0x77;
        int ored = -(-(value ^ 0x77 | masked));
        int mixed = (masked & ored) + (ored | masked);
        stateB = mixed % 128;
        int parity = mixed % 2;
    }

    @LookupAnnotation(ids = 3)
    public void onError(UpdateNotice operation) {
        EventBus.ensureInitialized();
        // Uses the same CardScreen.PAYMENT_REQUEST tag as handleFailure, so listeners get
        // cancellations and failures through the same event type.
        EventBus.getDefault().post(new OperationResult(CardScreen.PAYMENT_REQUEST, Failure.CANCELLED, operation.getData()));
        int step = stateB + 63 - 1;
        int mixed = ~step + ((step & ~0) << 1);
        stateA = mixed % 128;
        if ((mixed % 2 != 0 ? 53 : 46) != 46) {
            try {
                int trap = 39 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
