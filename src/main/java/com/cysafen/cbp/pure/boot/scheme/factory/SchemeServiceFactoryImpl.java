/*
 * Provides the PURE card scheme's factory as a single shared instance that getInstance creates on
 * first use. close selects PURE as the active scheme and attaches eight PURE handlers to the event
 * bus. The two gateway methods return a new CardEnrollmentImpl on each call. The static counters
 * sequenceNumber and lastValue are rewritten modulo 128 on every call, and their parity chooses
 * between branches.
 */
package com.cysafen.cbp.pure.boot.scheme.factory;

import app.payment.PureApduResponder;
import app.payment.PureCommandHandler;
import app.payment.CardEnrollmentImpl;
import app.payment.CardScheme;
import app.payment.EntryRequest;
import app.payment.EventBus;
import app.payment.EventHandler3;
import app.payment.PurePaymentModeHandler;
import app.payment.PinCvmHandler;
import app.payment.PurePinVerifier;
import app.payment.ReplenishmentGateway;
import app.payment.PureResponseHandler;
import app.payment.SchemeServiceFactory;
import app.payment.ServiceRegistry;
import app.payment.Transaction3;
import app.payment.WalletEventHandler;

public final class SchemeServiceFactoryImpl implements SchemeServiceFactory {
    private static SchemeServiceFactory instance = null;
    /**
     * Works together with lastValue as a rolling counter: each method adds a constant to one of
     * them and stores the result, modulo 128, in the other.
     */
    private static int sequenceNumber = 1;
    private static int lastValue;

    private SchemeServiceFactoryImpl() {
    }

    /**
     * A new factory is built only while instance is null, so later calls return the same object.
     */
    public static SchemeServiceFactory getInstance() {
        int i = sequenceNumber;
        // (i & 57) + (i | 57) equals i + 57. With the starting value 1 this gives 58, which is
        // stored in lastValue; 58 is even, so the else branch below runs.
        int value = (i & 57) + (i | 57);
        lastValue = value % 128;
        if ((value % 2 != 0 ? 'Q' : 25) == 'Q') {
            SchemeServiceFactory current = instance;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
            if (current == null) {
                instance = new SchemeServiceFactoryImpl();
                int i2 = lastValue;
                int value2 = (i2 & 69) + (i2 | 69);
                sequenceNumber = value2 % 128;
                if ((value2 % 2 == 0 ? 'E' : 0) != 'E') {
                }
            }
        } else if (instance == null) {
            instance = new SchemeServiceFactoryImpl();
            int i2 = lastValue;
            int value2 = (i2 & 69) + (i2 | 69);
            sequenceNumber = value2 % 128;
            if ((value2 % 2 == 0 ? 'E' : 0) != 'E') {
            }
        }
        SchemeServiceFactory schemeServiceFactory = instance;
        int i3 = lastValue;
        // (i3 ^ 57) + ((i3 & 57) << 1) is again i3 + 57. With lastValue 58 this stores 115.
        int sum = (i3 ^ 57) + ((i3 & 57) << 1);
        sequenceNumber = sum % 128;
        return schemeServiceFactory;
    }

    /**
     * Despite its name, close does setup work: it sets PURE in the shared scheme settings and then
     * attaches a newly created object for each handler type, so every call adds a new set.
     */
    @Override
    public void close() {
        ServiceRegistry.getSchemeSettings().setActiveScheme(CardScheme.PURE);
        EventBus.attach(new EventHandler3());
        EventBus.attach(new PurePaymentModeHandler());
        EventBus.attach(new WalletEventHandler());
        EventBus.attach(new PinCvmHandler());
        EventBus.attach(new PurePinVerifier());
        EventBus.attach(new PureResponseHandler());
        EventBus.attach(new PureApduResponder());
        EventBus.attach(new PureCommandHandler());
        int i = lastValue;
        // ((i | 78) << 1) - (i ^ 78) equals i + 78, so value is i + 77. With lastValue 58 that is
        // 135, and 135 % 128 stores 7.
        int value = ((i | 78) << 1) - (i ^ 78) - 1;
        sequenceNumber = value % 128;
        if ((value % 2 != 0 ? 0 : 1) != 0) {
            try {
                int quotient = 59 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public ReplenishmentGateway getGateway() {
        CardEnrollmentImpl cardEnrollmentImpl = new CardEnrollmentImpl();
        int i = lastValue;
        int either = i | 83;
        // ~(i & 83) & (i | 83) is i ^ 83, so the whole expression reduces to i + 83.
        int sum = (either << 1) - (~(i & 83) & either);
        sequenceNumber = sum % 128;
        if ((sum % 2 == 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return cardEnrollmentImpl;
    }

    @Override
    public ReplenishmentGateway createGateway(Transaction3 transaction) {
        // The cast means the transaction must be an EntryRequest; any other Transaction3 raises
        // ClassCastException before a gateway exists.
        CardEnrollmentImpl cardEnrollmentImpl = new CardEnrollmentImpl((EntryRequest) transaction);
        int i = lastValue;
        int sum = (i ^ 52) + ((i & 52) << 1);
        // sum is i + 52. (sum | -1) is -1, shifted left it is -2, and -2 - ~sum equals sum - 1, so
        // value is i + 51. With lastValue 58 this gives 109.
        int value = ((sum | (-1)) << 1) - ~sum;
        sequenceNumber = value % 128;
        int i2 = value % 2;
        return cardEnrollmentImpl;
    }
}
