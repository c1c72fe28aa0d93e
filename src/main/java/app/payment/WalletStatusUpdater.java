/*
 * Handles wallet status and storage events; each entry point carries a LookupAnnotation with type,
 * ids and optional checks. syncStatus resolves old and new MPA statuses through the status
 * registry, removes a journal entry or stores the old status depending on the registry's flags,
 * then posts a StatusChangeEvent and commits a from-to log record. purgeEntries posts two error
 * events to the bus of every journal key, and handleRequest removes a journal entry for a valid
 * result before notifying the context. flushPending schedules a delayed task. Each handler updates
 * the static counters lastIndex and stateIndex, reduced modulo 128, and in some of them the parity
 * selects between paths.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;
import com.snappydb.SnappydbException;

import java.util.Iterator;

@Service2
public class WalletStatusUpdater {

    private static int lastIndex;
    private static int stateIndex = 1;

    /**
     * Applies an MPA status change, stores it when pending and posts a status change event.
     */
    @LookupAnnotation(type = 2, ids = -2147483648)
    public void syncStatus(int newValue, int oldValue, RequestContext requestContext) {
        int index = lastIndex;
        int masked = index & 0x4b;
        int combined = -(-(index ^ 0x4b | masked));
        // combined is index | 0x4b and the final line adds masked and combined, so sum is index +
        // 75; with lastIndex at its default 0 that is 75.
        int sum = ((masked | combined) << 1) - (combined ^ masked);
        stateIndex = sum % 128;
        int parity = sum % 2;
        // Statuses are looked up by the int values passed in; oldStatus is what the store, the
        // event and the log's from field receive.
        MpaStatus newStatus = ServiceLocator.getStatusRegistry().getMpaStatus(newValue);
        MpaStatus oldStatus = ServiceLocator.getStatusRegistry().getMpaStatus(oldValue);
        // The journal entry is removed only when the registry reports the old value active; its
        // key is the class of the old value's MPA record.
        if ((ServiceLocator.getStatusRegistry().isMpaActive(oldValue) ? 48 : 78) != 78) {
            int current = lastIndex;
            // Gives current + 43; both parities remove the same journal entry.
            int next = (current ^ 0x2b) + ((current & 0x2b) << 1);
            stateIndex = next % 128;
            if ((next % 2 == 0 ? 25 : 88) != 88) {
                ServiceLocator.getJournalStore().remove(ServiceLocator.getStatusRegistry().getMpaRecord(oldValue).getClass());
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                ServiceLocator.getJournalStore().remove(ServiceLocator.getStatusRegistry().getMpaRecord(oldValue).getClass());
            }
            int after = lastIndex + 17;
            stateIndex = after % 128;
            int afterParity = after % 2;
        }
        // When the old value is enabled, the old status is written to the status store before the
        // event is posted.
        if ((ServiceLocator.getStatusRegistry().isMpaEnabled(oldValue) ? 59 : 31) != 31) {
            int state = lastIndex;
            // (state & 0x79) + (state | 0x79) is state + 121.
            int stateSum = (state & 0x79) + (state | 0x79);
            stateIndex = stateSum % 128;
            int stateParity = stateSum % 2;
            ServiceLocator.getStatusStore().store(oldStatus);
            int flag = stateIndex;
            int mixed = flag ^ 0x6d;
            int shifted = -(-((flag & 0x6d) << 1));
            // mixed plus the doubled AND adds the operands, giving flag + 109.
            int flagSum = (mixed & shifted) + (shifted | mixed);
            lastIndex = flagSum % 128;
            int flagParity = flagSum % 2;
        }
        // Posted on every path, with the request context's parameters alongside the old status.
        EventBus.getInstance()
                .post(new StatusChangeEvent(oldStatus, requestContext.getParameters()));
        // The log record takes the old and new statuses as from and to, and is committed after the
        // event is posted.
        requestContext.getLogRecord().setFrom(oldStatus).setTo(newStatus).commit();
        int last = lastIndex;
        int lastMasked = last & 0x3d;
        // Gives last + 61, by the identity that masked plus the OR adds the operands.
        int total = lastMasked + (last ^ 0x3d | lastMasked);
        stateIndex = total % 128;
        int totalParity = total % 2;
    }

    @LookupAnnotation(type = 2, ids = 8)
    public void flushPending(int previous, int current, String ticket, RequestContext requestContext) {
        int state = stateIndex;
        // Gives stateIndex + 119; an odd result sets marker to 44.
        int next = (state & 0x77) + (state | 0x77);
        lastIndex = next % 128;
        int marker = next % 2 != 0 ? 44 : 72;
        // Scheduling happens before the marker check, so it is done for either parity.
        AppContext.scheduleDelayedTask();
        if (marker == 44) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @LookupAnnotation(type = 0, ids = 12, checks = com.cysafen.cbp.wallet.common.model.PinType.WALLET_PIN_INTERNAL)
    public void purgeEntries(int previousState, int currentState, RequestContext requestContext) {
        int shifted = stateIndex + 126;
        // shifted | -1 is -1, so next is shifted - 1, that is stateIndex + 125.
        int next = (shifted & ~0) + (shifted | 0xffffffff);
        lastIndex = next % 128;
        purge: {
            Iterator<String> iterator;
            Exception error;
            if ((next % 2 != 0 ? 0 : 1) != 0) {
                try {
                    // Reading the journal keys can fail with a storage exception; the failure is
                    // held in error and the purge block is left, so no events are posted and
                    // nothing is thrown.
                    iterator = ServiceLocator.getJournalStore().keys().iterator();
                } catch (SnappydbException | RetryException e) {
                    error = e;
                    break purge;
                }
            } else {
                try {
                    iterator = ServiceLocator.getJournalStore().keys().iterator();
                } catch (SnappydbException | RetryException e) {
                    error = e;
                    break purge;
                }
                try {
                    try {
                        if (false) {
                            throw (SnappydbException) null;
                        }
                        if (false) {
                            throw (RetryException) null;
                        }
                        ((WalletStatusUpdater) null).superHashCode();
                    } catch (SnappydbException | RetryException e) {
                        error = e;
                        break purge;
                    }
                } catch (Throwable e) {
                    throw e;
                }
            }
            while (true) {
                iteration: {
                    try {
                        if (false) {
                            throw (SnappydbException) null;
                        }
                        if (false) {
                            throw (RetryException) null;
                        }
                        // Once the keys run out, control leaves the iteration block to update
                        // stateIndex and then ends the loop.
                        if (!iterator.hasNext()) {
                            break iteration;
                        }
                        String journalKey = iterator.next();
                        // For each key, the bus obtained for that key first receives an ErrorEvent
                        // naming the key, then the error that ErrorFactory.fromRegistry makes for
                        // 13.
                        EventBus.obtain(journalKey).post(new ErrorEvent(journalKey));
                        EventBus.obtain(journalKey).post(ErrorFactory.fromRegistry(13));
                    } catch (SnappydbException | RetryException e) {
                        error = e;
                        break;
                    }
                    int current = stateIndex;
                    // Adds 121 for each key processed.
                    int sum = (current & 0x79) + (current | 0x79);
                    lastIndex = sum % 128;
                    int parity = sum % 2;
                    continue;
                }
                int current = lastIndex;
                int doubled = (current ^ 0x43 | current & 0x43) << 1;
                int negated = -(~current & 0x43 | current & ~0x43);
                // doubled is 2 * (current | 0x43) and negated is -(current ^ 0x43); their sum is
                // current + 67.
                int total = (doubled & negated) + (negated | doubled);
                stateIndex = total % 128;
                int parity = total % 2;
                break;
            }
        }
        int tail = stateIndex + 91 - 1;
        // tail is stateIndex + 90 and ~tail + 2 * tail is tail - 1, so lastIndex becomes
        // (stateIndex + 89) mod 128; this runs after a failure as well.
        int result = ~tail + ((tail & ~0) << 1);
        lastIndex = result % 128;
        int resultParity = result % 2;
    }

    @LookupAnnotation(ids = -2147483648)
    public void handleRequest(ErrorFactory errorFactory) {
        int current = stateIndex;
        int sum = (current & 0x66) + (current | 0x66);
        // sum is current + 102 and next is sum - 1, so next is current + 101.
        int next = ~sum + ((sum & ~0) << 1);
        lastIndex = next % 128;
        int parity = next % 2;
        int zero = 0;
        check: {
            ResponseResult result;
            if ((parity != 0 ? 1 : 0) != 0) {
                result = (ResponseResult) errorFactory.getSource();
                boolean valid = result.isValid();
                int marker;
                try {
                    ((WalletStatusUpdater) null).superHashCode();
                    marker = valid ? 43 : 74;
                } catch (Throwable e) {
                    throw e;
                }
                if (marker != 43) {
                    break check;
                }
            } else {
                // The error factory's source is cast to ResponseResult; an invalid result skips
                // the journal removal.
                result = (ResponseResult) errorFactory.getSource();
                if ((!result.isValid() ? 1 : zero) == 1) {
                    break check;
                }
            }
            // The journal entry keyed by the result's class is removed, the same way syncStatus
            // removes MPA records.
            ServiceLocator.getJournalStore().remove(result.getClass());
            int latest = stateIndex;
            int masked = latest & 0x2f;
            int rest = (latest | 0x2f) & ~masked;
            int doubled = masked << 1;
            // rest plus doubled is latest + 47.
            int total = (rest ^ doubled) + ((rest & doubled) << 1);
            lastIndex = total % 128;
            int totalParity = total % 2;
        }
        // Runs whether or not the entry was removed, and hands the same error factory to its
        // context.
        errorFactory.getContext().onSettingsChanged(errorFactory);
        int last = lastIndex;
        int lastMasked = last & 0x27;
        int lastRest = (last | 0x27) & ~lastMasked;
        int lastDoubled = lastMasked << 1;
        // last plus 0x27 gives last + 39.
        int finalSum = (lastRest ^ lastDoubled) + ((lastRest & lastDoubled) << 1);
        stateIndex = finalSum % 128;
        int finalParity = finalSum % 2;
    }

    @LookupAnnotation(ids = -2147483648)
    public void onUpdate(UpdateNotice statusUpdate) {
        int current = lastIndex;
        int masked = current & 0x27;
        // masked plus current | 0x27 is current + 39.
        int sum = masked + (current ^ 0x27 | masked);
        stateIndex = sum % 128;
        int parity = sum % 2;
        ServiceLocator.getStatusRegistry().getMpaStatus(statusUpdate.getSource().getSource());
        int latest = stateIndex;
        int latestMasked = latest & 0x1d;
        int rest = (latest | 0x1d) & ~latestMasked;
        int doubled = latestMasked << 1;
        // rest and doubled sum to latest + 29.
        int total = (rest & doubled) + (rest | doubled);
        lastIndex = total % 128;
        int totalParity = total % 2;
    }

    /**
     * Returns the hashCode of Object for this instance, reached through super.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
