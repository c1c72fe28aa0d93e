/*
 * Carries card status changes through to storage and events. applyStatusChange resolves the old
 * and new CardStatus values and sends an analytics update. It then either calls updateCardStatus
 * directly or posts a task that calls it through postedStatusUpdate on a worker thread.
 * updateCardStatus saves the status for valid codes and publishes a CardRecord5 on the card's
 * event bus. scheduleAutoPayment publishes a lookup-built event on the main thread when automatic
 * payment mode is set and the card exists; removeCard stores enabled settings before notifying
 * their context, and resetCard only looks a status up. Most methods step the static branchSeed and
 * branchIndex counters as they go.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CardInfo;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

@Service2
public class CardStatusUpdater extends BaseActionHandler {

    /**
     * Step table for decodeBytes: starting at index 4 - base * 3, each entry is subtracted from
     * the running byte value, and then 3 is added back.
     */
    private static final byte[] ENCODED_BYTES = {102, 98, 42, 4, 10, -15, 14, 40, -41, 14, 2};
    private static int nameSeed = 65;
    // control-flow counters
    private static int branchSeed = 0;
    /**
     * Being static, both counters are shared by every instance and by the worker and main-thread
     * runnables below. Each mask-and-shift update reduces to adding a constant, so the stored
     * value is (old + constant) % 128.
     */
    private static int branchIndex = 1;

    /**
     * Lets the anonymous worker task in applyStatusChange reach the private updateCardStatus on
     * the updater it was created from.
     */
    static void postedStatusUpdate(CardStatusUpdater updater, String cardId, CardStatus cardStatus, int newCode, RequestContext context) {
        try {
            int index = branchIndex;
            int shared = index & 0x67;
            // The or/and-not plus doubled-and form equals index + 0x67, so with branchIndex 1
            // branchSeed becomes 104.
            branchSeed = (((index | 0x67) & ~shared) + (shared << 1)) % 128;
            updater.updateCardStatus(cardId, cardStatus, newCode, context);
            int seed = branchSeed;
            int flipped = seed ^ 0x1f;
            int doubled = (seed & 0x1f | flipped) << 1;
            int negated = -flipped;
            // doubled plus negated is 2*(seed | 0x1f) - (seed ^ 0x1f), which equals seed + 31.
            // From 104 that is 135, stored as 7, and being odd it returns at once.
            int next = (doubled ^ negated) + ((doubled & negated) << 1);
            branchIndex = next % 128;
            if (next % 2 != 0) {
                return;
            }
            // An even sum instead invokes a static Object method named by decodeBytes through
            // reflection, and rethrows the cause of any failure in place of the reflective
            // wrapper.
            try {
                ((Integer) Object.class.getMethod(decodeBytes((byte) 0, (byte) 0, (byte) 0), null).invoke(null, null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            // rethrow lets checked Throwables leave a method that declares none.
            throw rethrow(undeclared);
        }
    }

    /**
     * Takes raw status codes; both are resolved before the analytics event, so it reports old and
     * new CardStatus objects.
     */
    @LookupAnnotation(ids = Integer.MIN_VALUE, type = 0, sticky = true)
    public void applyStatusChange(int oldStatusCode, int newStatusCode, String cardId, RequestContext context) {
        try {
            int seed = branchSeed;
            int shared = seed & 0x51;
            int combined = -(-(seed | 0x51));
            // Equals seed + 81, kept under 128.
            branchIndex = ((shared & combined) + (combined | shared)) % 128;
            CardStatus oldStatus = ServiceLocator.cardStatuses().findStatus(oldStatusCode);
            CardStatus newStatus = ServiceLocator.cardStatuses().findStatus(newStatusCode);
            Analytics.create(AnalyticsCategory.CARD, AnalyticsAction.UPDATE)
                    .withId(cardId)
                    .withName(cardId)
                    .withNewStatus(newStatus)
                    .withOldStatus(oldStatus)
                    .send();
            // A change runs on the calling thread unless the old code is CL_READY and the new one
            // is not STOPPED. For example, CL_READY to STOPPED runs directly, while CL_READY to
            // any other status goes to the worker.
            boolean direct = oldStatusCode != CardStatus.CL_READY.getValue();
            if (!direct) {
                int readySeed = branchSeed;
                int readyShared = readySeed & 0x2d;
                int readyCombined = -(-(readySeed ^ 0x2d | readyShared));
                // Reduces to readySeed + 45; both parities end with the same STOPPED comparison,
                // the even one after a reflective call that can throw.
                int readyNext = ((readyShared | readyCombined) << 1) - (readyCombined ^ readyShared);
                branchIndex = readyNext % 128;
                if (readyNext % 2 != 0) {
                    direct = newStatusCode == CardStatus.STOPPED.getValue();
                } else {
                    int stoppedValue = CardStatus.STOPPED.getValue();
                    try {
                        ((Integer) Object.class.getMethod(decodeBytes((byte) 0, (byte) 0, (byte) 0), null).invoke(null, null)).intValue();
                        direct = newStatusCode == stoppedValue;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            if (direct) {
                // updateCardStatus validates the code but stores the CardStatus object, so
                // newStatus and newStatusCode must describe the same status.
                updateCardStatus(cardId, newStatus, newStatusCode, context);
                int directSeed = branchSeed;
                branchIndex = ((directSeed ^ 0x39) + ((directSeed & 0x39) << 1)) % 128;
            } else {
                // The task captures cardId, newStatus, newStatusCode and context, so the later
                // update uses the values seen here.
                ThreadHelper.postToWorker(new Runnable() {
                    // These counters belong to the anonymous class, so every task it creates
                    // shares them.
                    private static int taskIndex = 1;
                    private static int taskSeed;

                    @Override
                    public void run() {
                        int seed = taskSeed;
                        // (seed & 0x25) + (seed | 0x25) is seed + 37; from the initial taskSeed 0
                        // that is 37, odd, so the else branch runs.
                        int next = (seed & 0x25) + (seed | 0x25);
                        taskIndex = next % 128;
                        if (next % 2 == 0) {
                            postedStatusUpdate(CardStatusUpdater.this, cardId, newStatus, newStatusCode, context);
                            int length = ((Object[]) null).length;
                        } else {
                            postedStatusUpdate(CardStatusUpdater.this, cardId, newStatus, newStatusCode, context);
                        }
                        int index = taskIndex;
                        // Equals index + 19.
                        taskSeed = (((index | 0x13) << 1) - (index ^ 0x13)) % 128;
                    }
                });
                int postSeed = branchSeed;
                int postDoubled = (postSeed | 0x3b) << 1;
                int postNegated = -(~postSeed & 0x3b | postSeed & ~0x3b);
                // Equals postSeed + 59.
                branchIndex = ((postDoubled & postNegated) + (postNegated | postDoubled)) % 128;
            }
            int exitIndex = branchIndex;
            // Equals exitIndex + 15; both the direct and the posted path reach this line.
            branchSeed = ((exitIndex & 0xf) + (exitIndex | 0xf)) % 128;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @LookupAnnotation(ids = 5, type = 0)
    public void scheduleAutoPayment(int oldStatusCode, int newStatusCode, String cardId, RequestContext context) {
        // The setting check, card lookup and publish all run inside the Runnable handed to
        // ThreadHelper.runOnMainThread, not in the caller.
        ThreadHelper.runOnMainThread(new Runnable() {
            private static int taskIndex = 1;
            private static int taskSeed;

            @Override
            public void run() {
                // The payment-mode setting is read when the task runs, not when it is posted.
                boolean automatic = EventBus.getInstance().read(new SettingKey()).getAs(PaymentMode.class).equals(PaymentMode.AUTOMATIC);
                // A LookupException breaks out of this labelled block, which skips the taskSeed
                // update at its end.
                lookup:
                if (automatic) {
                    int seed = taskSeed;
                    int sum = ((seed | 0xe) << 1) - (seed ^ 0xe);
                    // sum is seed + 14, and adding (sum | -1), which is -1, gives seed + 13; from
                    // 0 that is 13, odd, so the plain branch runs.
                    int next = (sum & ~0) + (sum | 0xffffffff);
                    taskIndex = next % 128;
                    try {
                        boolean present;
                        if (next % 2 == 0) {
                            present = ServiceLocator.cards().getCard(cardId) != null;
                            int length = ((Object[]) null).length;
                        } else {
                            present = ServiceLocator.cards().getCard(cardId) != null;
                        }
                        // Only a card that getCard returns leads to a publish; a null result
                        // publishes nothing, and a LookupException is caught below.
                        if (present) {
                            int publishSeed = taskSeed;
                            // Reduces to publishSeed + 97.
                            int publishNext = ((publishSeed ^ 0x61 | publishSeed & 0x61) << 1) - ~-(~publishSeed & 0x61 | publishSeed & ~0x61) - 1;
                            taskIndex = publishNext % 128;
                            // The event is built by ErrorFactory.fromLookupWith from lookup id 6
                            // and the context parameters, and goes to the bus obtained for this
                            // card id.
                            EventBus.obtain(cardId).publish(ErrorFactory.fromLookupWith(6, context.getParameters()));
                            int doneSeed = taskSeed;
                            int doneShared = doneSeed & 0x5d;
                            int doneCombined = doneSeed ^ 0x5d | doneShared;
                            // Equals doneSeed + 93.
                            taskIndex = ((doneShared & doneCombined) + (doneCombined | doneShared)) % 128;
                        }
                    } catch (LookupException e) {
                        // unknown card: nothing is published
                        break lookup;
                    }
                    int index = taskIndex;
                    taskSeed = (((index | 0x17) << 1) - (index ^ 0x17)) % 128;
                }
                int last = taskIndex + 38;
                // (last | -1) << 1 is -2, and subtracting ~last adds last + 1, so taskSeed becomes
                // (taskIndex + 37) % 128 whether or not payment is automatic.
                taskSeed = (((last | 0xffffffff) << 1) - ~last) % 128;
            }
        });
        int seed = branchSeed;
        // Equals seed + 103.
        int next = (seed & ~0x67 | ~seed & 0x67) + ((seed & 0x67) << 1);
        branchIndex = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    private void updateCardStatus(String cardId, CardStatus cardStatus, int newCode, RequestContext context) {
        int seed = branchSeed;
        int shared = seed & 0x7b;
        int combined = -(-(seed ^ 0x7b | shared));
        // Equals seed + 123.
        branchIndex = (((shared | combined) << 1) - (combined ^ shared)) % 128;
        if (ServiceLocator.cardStatuses().isValidStatus(newCode)) {
            ServiceLocator.cardStatusStore().setStatus(cardId, cardStatus);
            try {
                Transaction3 card = ServiceLocator.cards().getCard(cardId);
                // The event carries the fetched card, the new status and the request parameters,
                // and goes to the bus for this card id.
                EventBus.obtain(cardId).publish(new CardRecord5(card, cardStatus, context.getParameters()));
                int savedSeed = branchSeed;
                int savedFlipped = savedSeed ^ 0x19;
                // -~-x - 1 is -x, which leaves 2*(savedSeed | 0x19) - (savedSeed ^ 0x19), or
                // savedSeed + 25.
                branchIndex = (((savedSeed & 0x19 | savedFlipped) << 1) - ~-savedFlipped - 1) % 128;
            } catch (LookupException e) {
                // unknown card: the status stays saved without an event
            }
        }
        int exitSeed = branchSeed;
        int exitShared = exitSeed & 9;
        int exitCombined = -(-(exitSeed | 9));
        // Equals exitSeed + 9.
        int exitNext = ((exitShared | exitCombined) << 1) - (exitCombined ^ exitShared);
        branchIndex = exitNext % 128;
        if (exitNext % 2 == 0) {
            int quotient = 97 / 0;
        }
    }

    /**
     * Expects the factory's source to be an AbstractCardSettings; any other type fails the cast at
     * once.
     */
    @LookupAnnotation(ids = Integer.MIN_VALUE, sticky = true)
    public void removeCard(ErrorFactory factory) {
        int index = branchIndex;
        int flipped = index ^ 0x4f;
        int carried = (index & 0x4f) << 1;
        // flipped + carried equals index + 79.
        branchSeed = ((flipped & carried) + (carried | flipped)) % 128;
        AbstractCardSettings record = (AbstractCardSettings) factory.getSource();
        // Disabled settings are not stored, but the context is still notified below.
        if (record.isEnabled()) {
            int seed = branchSeed;
            int next = (seed & 0x53) + (seed | 0x53);
            branchIndex = next % 128;
            if (next % 2 == 0) {
                // The record is bound in the cache and then written to the card store, both under
                // the same context label.
                ServiceLocator.cardCache().putBinding(factory.getContext().getLabel(), record);
                ServiceLocator.cards().setValue(factory.getContext().getLabel(), record);
                int length = ((Object[]) null).length;
            } else {
                ServiceLocator.cardCache().putBinding(factory.getContext().getLabel(), record);
                ServiceLocator.cards().setValue(factory.getContext().getLabel(), record);
            }
            int storedIndex = branchIndex;
            int storedShared = storedIndex & 0xd;
            int storedRest = (storedIndex | 0xd) & ~storedShared;
            int storedCarry = storedShared << 1;
            // storedRest is storedIndex ^ 0xd and storedCarry is twice their common bits, so their
            // sum is storedIndex + 13.
            branchSeed = ((storedRest ^ storedCarry) + ((storedRest & storedCarry) << 1)) % 128;
        }
        factory.getContext().onSettingsChanged(factory);
        int exitSeed = branchSeed;
        int exitSum = (exitSeed & 0x4c) + (exitSeed | 0x4c);
        // exitSum is exitSeed + 76, and the & ~0 plus | -1 step subtracts 1, leaving exitSeed +
        // 75.
        branchIndex = ((exitSum & ~0) + (exitSum | 0xffffffff)) % 128;
    }

    /**
     * Looks up the status for the notice's card id and discards the result, so any effect comes
     * from findStatus itself.
     */
    @LookupAnnotation(ids = Integer.MIN_VALUE)
    public void resetCard(UpdateNotice notice) {
        int seed = branchSeed;
        // Reduces to seed + 125.
        branchIndex = (((seed | 0x7e) << 1) - (seed ^ 0x7e) - 1) % 128;
        ServiceLocator.cardStatuses().findStatus(notice.getCard().getId());
        int exitSeed = branchSeed;
        int shared = exitSeed & 0x37;
        int doubled = (exitSeed ^ 0x37 | shared) << 1;
        int negated = -((exitSeed | 0x37) & ~shared);
        // doubled plus negated is 2*(exitSeed | 0x37) - (exitSeed ^ 0x37), that is exitSeed + 55;
        // odd values return here.
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        branchIndex = next % 128;
        if (next % 2 != 0) {
            return;
        }
        int quotient = 39 / 0;
    }

    /**
     * Builds size * 2 + 8 bytes. The first is start * 3 + 104, and each next one is the previous
     * minus the current table entry plus 3, cut to a byte. String(byte[], int) with high byte 0
     * maps each byte to one char in 0..255.
     */
    private static String decodeBytes(int start, short size, byte base) {
        int value = start * 3 + 104;
        byte[] table = ENCODED_BYTES;
        int length = size * 2 + 8;
        int index = 4 - base * 3;
        byte[] bytes = new byte[length];
        int pos = -1;
        int last = length - 1;
        if (table == null) {
            index++;
            value = last + -value + 3;
            pos = -1;
        }
        while (true) {
            pos++;
            bytes[pos] = (byte) value;
            if (pos == last) {
                return new String(bytes, 0);
            }
            byte step = table[index];
            index++;
            value = value + -step + 3;
        }
    }

    /**
     * T is inferred as an unchecked type at each call, so any Throwable, checked or not, escapes
     * without a throws clause; the RuntimeException return type only lets callers write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
