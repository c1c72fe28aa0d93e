/*
 * Provides the VISA scheme's services through one lazily created instance that getInstance returns
 * on every call. close() sets the service locator's scheme to VISA and then attaches nine newly
 * built handlers to the event bus. getGateway and createGateway each build a new
 * CardEnrollmentHandler and return it as a ReplenishmentGateway, createGateway passing the
 * transaction into it. Every method except the constructor also updates the two static counters
 * that all callers share.
 */
package com.cysafen.cbp.visa.boot.scheme.factory;

import app.payment.CardActionHandler;
import app.payment.CardEnrollmentHandler;
import app.payment.CardEventHandler;
import app.payment.CardRecord2;
import app.payment.CardScheme;
import app.payment.ContactlessOfflineFlow;
import app.payment.ContactlessOnlineFlow;
import app.payment.ContactlessPaymentProcessor;
import app.payment.EventBus;
import app.payment.PaymentHandler;
import app.payment.PaymentModeHandler;
import app.payment.PinAuthenticator;
import app.payment.PinVerifier;
import app.payment.ReplenishmentGateway;
import app.payment.SchemeServiceFactory;
import app.payment.ServiceLocator;
import app.payment.Transaction3;

public class SchemeServiceFactoryImpl implements SchemeServiceFactory {

    /**
     * Stays null until the first getInstance call; getInstance never replaces it once it is set.
     */
    private static SchemeServiceFactory originalInstance = null;
    // Call counters; the parity of each update picks the normal path or a failing one.
    private static int originalIflag = 1;
    private static int originalFflag = 0;

    /**
     * Protected, so outside this package or its subclasses the instance is reached only through
     * getInstance.
     */
    protected SchemeServiceFactoryImpl(){}

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static SchemeServiceFactory getInstance() {
        int i = originalIflag;
        // 2*(i|33) minus (i^33) equals i+33, so while originalIflag is still 1 this gives 34, an
        // even value, and the branch below is skipped.
        int i1 = (2 * (i | 33)) - (i ^ 33);
        originalFflag = i1 % 128;
        SchemeServiceFactory schemeServiceFactory = originalInstance;
        if (i1 % 2 != 0) {
            ((SchemeServiceFactoryImpl) null).superHashCode();
        }
        if (schemeServiceFactory == null) {
            originalInstance = new SchemeServiceFactoryImpl();
            int i2 = originalFflag;
            // Reduces to originalFflag + 99; with the 34 above this is 133, which modulo 128
            // leaves 5 in originalIflag.
            int i3 = (2 * (i2 | 99)) - (i2 ^ 99);
            originalIflag = i3 % 128;
        }
        SchemeServiceFactory result = originalInstance;
        int i4 = originalIflag;
        int i5 = (2 * (i4 | 55)) - (i4 ^ 55);
        originalFflag = i5 % 128;
        if (i5 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    @Override
    public void close() {
        // The scheme is set before any handler is attached, and each call builds new handler
        // objects.
        ServiceLocator.getInstance().setScheme( CardScheme.VISA );

        EventBus.attach(new CardActionHandler());
        EventBus.attach(new PaymentModeHandler());
        EventBus.attach(new PinAuthenticator());
        EventBus.attach(new PinVerifier());
        EventBus.attach(new CardEventHandler());
        EventBus.attach(new ContactlessOfflineFlow());
        EventBus.attach(new ContactlessPaymentProcessor());
        EventBus.attach(new ContactlessOnlineFlow());
        EventBus.attach(new PaymentHandler());
        int i = originalIflag;
        int i1 = (2 * (i | 95)) - (i ^ 95);
        originalFflag = i1 % 128;
    }

    @Override
    public ReplenishmentGateway getGateway() {
            CardEnrollmentHandler gateway = new CardEnrollmentHandler();
            // Works out to originalFflag + 33; this gateway is built without a transaction.
            int i = originalFflag + 34 + 0 - 1;
            originalIflag = i % 128;
        return gateway;
    }

    @Override
    public ReplenishmentGateway createGateway(Transaction3 transaction) {
            // The transaction must be a CardRecord2. Anything else throws ClassCastException before
            // a gateway is built.
            CardEnrollmentHandler gateway = new CardEnrollmentHandler((CardRecord2) transaction);
            int i = originalIflag;
            // Reduces to originalIflag + 89.
            int i1 = (2 * (i | 90 )) - (i ^ 90 ) + 0 - 1;
            originalFflag = i1 % 128;
        return gateway;
    }

    /**
     * Returns Object's hashCode for this object, since the class declares no superclass.
     */
    private int superHashCode() {
        return super.hashCode();
    }

}
