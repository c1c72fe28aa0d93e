/*
 * Routes the results of asynchronous operations to the IInterface callbacks registered for them,
 * keyed by uff9e screen values. register stores one Registration per screen, all sharing a fresh
 * UUID, in a map guarded by SyncGuard.lock. notifySuccess and notifyFailure hand their work to
 * ThreadHelper.runOnMainThread. Under the same lock, that work looks up the screen, applies the
 * title filter in isDispatchable, drops every sibling entry of that UUID except retained screens,
 * and calls the matching onSuccess or onFailure. One shared instance is reached through
 * getInstance.
 */
package app.payment;

import android.os.IInterface;
import android.os.RemoteException;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.uff9e;
import com.cysafen.cbp.usecase.enrollment.eligibility.check.callback.DeviceEligibilityCallback;
import com.cysafen.cbp.usecase.enrollment.eligibility.check.model.EligibilityResponse;
import com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback.CheckWalletCvmCallback;
import com.cysafen.cbp.usecase.lifecycle.provide.cardmetadata.callback.u559;
import com.cysafen.cbp.usecase.lifecycle.transaction.rf.callback.GetTransactionCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import vm.CardCallback;
import vm.ResultCallback;

public class CallbackDispatcher4 {

    /**
     * Maps each screen to the latest Registration made for it, so a later register call for the
     * same screen replaces the earlier entry.
     */
    private Map<uff9e, Registration> registrations;
    /**
     * Screens whose entries survive removeByUuid, so their callbacks can be notified more than
     * once.
     */
    private List<uff9e> retainedEvents;
    private static CallbackDispatcher4 instance;

    private CallbackDispatcher4() {
        retainedEvents = Arrays.asList(
                uff9e.ˇ,
                uff9e.ˆ,
                uff9e.ˣ,
                uff9e.ᴸ,
                uff9e.ᗮ,
                uff9e.ʴ,
                uff9e.ˮ
        );
        registrations = new HashMap<>();
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static CallbackDispatcher4 getInstance() {
        if (instance == null) {
            instance = new CallbackDispatcher4();
        }

        return instance;
    }

    // Este metodo registra el callback junto con el UUID en el Map registrations
    public void register(IInterface iInterface, uff9e... screens) {
        synchronized (SyncGuard.lock) {
            // One UUID per call ties together all screens registered here, so a notify on any of
            // them removes the others in removeByUuid; with no screens, nothing is stored.
            UUID uuid = UUID.randomUUID();
            for (uff9e s : screens) {
                registrations.put(s, new Registration(uuid, iInterface));
            }
        }
    }

    // Este metodo remueve del Map registrations todas todas entradas cuyo id recibido por parametro
    private void removeByUuid(UUID id) {
        // Java locks are reentrant, so the notify paths can call this while they already hold the
        // lock.
        synchronized (SyncGuard.lock) {
            Iterator<Map.Entry<uff9e, Registration>> iterator = registrations.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<uff9e, Registration> entry = iterator.next();
                if (entry.getValue().getUuid().equals(id)) {
                    // Example: after register(cb, ˇ, X) with X not retained, a notify on X removes
                    // X but keeps ˇ, and a later notify on ˇ still reaches cb.
                    if (!retainedEvents.contains(entry.getKey())) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    // Este metodo ejecuta el metodo onSuccess apropiadamente del callback registrado
    // Para esto primero ejecuta un chequeo con isDispatchable
    // Si las verificaciones pasan, entra en juego el invokeSuccess
    public void notifySuccess(uff9e screen, Object... data) {
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Holding the lock across lookup, removal and invocation keeps register or another
                // notify from changing the map between these steps; the callback also runs while
                // the lock is held.
                synchronized (SyncGuard.lock) {
                    Registration registration = registrations.get(screen);
                    if (!ArrayHelper.anyNull(new Object[]{registration})) {
                        // When the title check fails, nothing is removed, so the registration
                        // waits for a later notify.
                        if (isDispatchable(screen, data)) {
                            UUID uuid = registration.getUuid();
                            // Removal comes before the call, so the entry, unless retained, is
                            // already gone when the callback runs, and a repeat notify for the
                            // same screen finds nothing.
                            removeByUuid(uuid);
                            invokeSuccess(registration, data);
                        }
                    }
                }
            }
        });
    }

    private void invokeSuccess(Registration registration, Object... data) {
        // A RemoteException from the callback is caught and discarded, so the posted Runnable
        // finishes normally.
        try {
            // The checks run in order and the first interface the binder implements wins. Each
            // branch reads data by position: ResultCallback needs at least four entries and uses
            // indices 0, 1 and 3, while CardCallback takes data[0] as a List. Any other binder is
            // treated as a plain Callback with no arguments.
            IInterface iInterface = registration.getBinder();
            if (iInterface instanceof ResultCallback) {
                ((ResultCallback) iInterface).onSuccess((boolean) data[0], (boolean) data[1], (String) data[3]);
            } else if (iInterface instanceof CheckWalletCvmCallback) {
                ((CheckWalletCvmCallback) iInterface).onSuccess((String) data[0], (String) data[1]);
            } else if (iInterface instanceof DeviceEligibilityCallback) {
                // The three eligibility flags are read as Boolean from data[0] to data[2], and the
                // String at data[3] is passed alongside the response.
                EligibilityResponse eligibilityResponse = new EligibilityResponse((Boolean) data[0], (Boolean) data[1], (Boolean) data[2]);
                ((DeviceEligibilityCallback) iInterface).onSuccess(eligibilityResponse, (String) data[3]);
            } else if (iInterface instanceof CardCallback) {
                ((CardCallback)iInterface).onSuccess((List) data[0]);
            } else if (iInterface instanceof GetTransactionCallback) {
                ((GetTransactionCallback)iInterface).onSuccess((String) data[0]);
            } else if (iInterface instanceof u559) {
                ((u559)iInterface).ˏ((String) data[0]);
            } else {
                ((Callback) iInterface).onSuccess();
            }
        } catch (RemoteException exception) {
        }
    }

    // Este metodo ejecuta el metodo onFailure apropiadamente del callback registrado
    // Para esto primero ejecuta un chequeo con isDispatchable
    // Si las verificaciones pasan, entra en juego el invokeFailure
    public void notifyFailure(uff9e screen, Failure failure, Object... args) {
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                synchronized (SyncGuard.lock) {
                    Registration registration = registrations.get(screen);
                    if (!ArrayHelper.anyNull(new Object[]{registration})) {
                        // The args only feed the title check; the failure callbacks receive just
                        // the Failure.
                        if (isDispatchable(screen, args)) {
                            UUID uuid = registration.getUuid();
                            removeByUuid(uuid);
                            invokeFailure(registration, failure);
                        }
                    }
                }
            }
        });
    }

    private void invokeFailure(Registration registration, Failure failure) {
        try {
            IInterface iInterface = registration.getBinder();
            // The order differs from invokeSuccess: DeviceEligibilityCallback is tested before
            // CheckWalletCvmCallback, which matters only for a binder that implements both.
            if (iInterface instanceof ResultCallback) {
                ((ResultCallback) iInterface).onFailure(failure);
            } else if (iInterface instanceof DeviceEligibilityCallback) {
                ((DeviceEligibilityCallback) iInterface).onFailure(failure);
            } else if (iInterface instanceof CheckWalletCvmCallback) {
                ((CheckWalletCvmCallback) iInterface).onFailure(failure);
            } else if (iInterface instanceof CardCallback) {
                ((CardCallback)iInterface).onFailure(failure);
            } else if (iInterface instanceof GetTransactionCallback) {
                ((GetTransactionCallback)iInterface).onFailure(failure);
            } else if (iInterface instanceof u559) {
                ((u559)iInterface).ˋ(failure);
            } else {
                ((Callback) iInterface).onFailure(failure);
            }
        } catch (RemoteException exception) {
        }
    }

    // Para ciertas pantallas, si se recibe un unico titulo, solo se despacha
    // cuando coincide con el titulo de la transaccion actual.
    private boolean isDispatchable(uff9e screen, Object... data) {
        // Only these four screens are filtered, and null data passes. Example: data {"A"} passes
        // when the current title is "A" and fails when it is "B", while {"A", 1} or a single
        // non-String value passes unchecked.
        if (screen == uff9e.ˇ || screen == uff9e.ˆ
            || screen == uff9e.ˣ || screen == uff9e.ʴ) {
            if (data != null) {
                if (data.length == 1) {
                    if (data[0] instanceof String) {
                        String title = (String) data[0];
                        Transaction3 transaction = ServiceLocator.getInstance().getCurrentTransaction();
                        if (!ArrayHelper.anyNull(new Object[]{transaction})) {
                            if (transaction.getTitle().equals(title)) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Pairs the callback with the UUID of the register call that created it; removeByUuid matches
     * on that UUID.
     */
    class Registration {
        UUID uuid;
        IInterface binder;

        public Registration(UUID uuid, IInterface binder) {
            this.uuid = uuid;
            this.binder = binder;
        }

        public UUID getUuid() {
            return uuid;
        }

        public IInterface getBinder() {
            return binder;
        }

        public void setUuid(UUID uuid) {
            this.uuid = uuid;
        }

        public void setBinder(IInterface binder) {
            this.binder = binder;
        }
    }

    /**
     * Holds the lock object that every map access in the dispatcher synchronizes on; the private
     * constructor throws, so the class is never instantiated.
     */
    public static final class SyncGuard {
        public static final Object lock = new Object();

        private SyncGuard() {
            throw new UnsupportedOperationException(decodeString(0, 50, '\0').intern());
        }

        /**
         * Builds a string of len characters, each one from table[idx + i] XORed with key times i
         * and with m; the cast to char keeps the low 16 bits of that long result.
         */
        private static String decodeString(int idx, int len, char m) {
            char[] buf = new char[len];
            int i = 0;
            while (i < len) {
                buf[i] = (char) (table[idx + i] ^ (key * i) ^ m);
                i++;
            }

            return new String(buf);
        }

        private static char[] table;
        private static long key;

        static { initTables(); }

        /**
         * Runs from the static initializer, so table and key are set before any decodeString call.
         */
        static void initTables() {
            table = new char[]{};
            key = 3934365466277085949L;
        }
    }
}
