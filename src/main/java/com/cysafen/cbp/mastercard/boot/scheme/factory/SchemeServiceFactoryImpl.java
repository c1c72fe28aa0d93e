/*
 * Supplies the services for the MASTERCARD card scheme through one shared factory object.
 * getInstance creates that object on first use and returns the same one afterwards. close records
 * the scheme in the ServiceRegistry, then attaches a fixed set of handlers to the EventBus. The
 * two gateway methods each build a fresh CardEnrollmentService, either with no context or wrapping
 * the given transaction as a CardContext.
 */
package com.cysafen.cbp.mastercard.boot.scheme.factory;

import app.payment.ServiceRegistry;
import app.payment.CardCommandHandler;
import app.payment.ResponseHandler;
import app.payment.PaymentCommandHandler;
import app.payment.ReplenishmentGateway;
import app.payment.CardResponseProcessor;
import app.payment.CvmPinHandler;
import app.payment.CvmVerifier3;
import payment.CardContext;
import app.payment.CvmPinHandler2;
import app.payment.CvmPinHandler3;
import app.payment.CardScheme;
import app.payment.RequestHandler;
import app.payment.CardEnrollmentService;
import app.payment.SchemeServiceFactory;
import app.payment.Transaction3;
import app.payment.MastercardPaymentModeHandler;
import app.payment.EventBus;
import a.CardEventProcessor;

public class SchemeServiceFactoryImpl implements SchemeServiceFactory {

	// Obfuscation state counters; some of their states deliberately throw.
	private static int stateSeed = 1;
	private static int stateCounter;
	/**
	 * Singleton instance of the factory
	 */
	private static SchemeServiceFactory instance;

	/**
	 * Convenience constructor to prevent instantiation
	 */
	protected SchemeServiceFactoryImpl() {
	}

	/**
	 * Singleton accessor method
	 *
	 * @return The scheme factory singleton {@link SchemeServiceFactory}
	 */
	public static SchemeServiceFactory getInstance() {
		stateCounter = ((stateSeed ^ 13) + ((stateSeed & 13) << 1)) % 128;
		if (((stateSeed ^ 13) + ((stateSeed & 13) << 1)) % 2 != 0) {
			((SchemeServiceFactoryImpl) null).hashCode();
		}
		// The factory is created lazily on the first call, and every later call hands back that
		// same object.
		if (instance == null) {
			instance = new SchemeServiceFactoryImpl();
			stateSeed = ((stateCounter ^ 119) + ((stateCounter & 119) << 1)) % 128;
		}
		SchemeServiceFactory schemeServiceFactory = instance;
		stateCounter = ((stateSeed ^ 61) + ((stateSeed & 61) << 1)) % 128;
		if (((stateSeed ^ 61) + ((stateSeed & 61) << 1)) % 2 != 0) {
			int length = ((Object[]) null).length;
			return schemeServiceFactory;
		}
		return schemeServiceFactory;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void close() {
		// The scheme is set in the registry before any handler is attached, so handlers already
		// find MASTERCARD selected when they are added.
		ServiceRegistry.getInstance().setScheme(CardScheme.MASTERCARD);

		// Eleven handlers are attached here, each a new instance built on every call to close; the
		// order of these calls is the order in which they reach EventBus.attach.
		EventBus.attach(new MastercardPaymentModeHandler());
		EventBus.attach(new CardEventProcessor());
		EventBus.attach(new CvmVerifier3());
		EventBus.attach(new CvmPinHandler());
		EventBus.attach(new ResponseHandler());
		EventBus.attach(new CardResponseProcessor());
		EventBus.attach(new CardCommandHandler());
		EventBus.attach(new PaymentCommandHandler());
		EventBus.attach(new CvmPinHandler3());
		EventBus.attach(new CvmPinHandler2());
		EventBus.attach(new RequestHandler());
		stateCounter = ((stateSeed | 85) + ((stateSeed | 85) - (stateSeed ^ 85))) % 128;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ReplenishmentGateway getGateway() {
		// Each call builds a new CardEnrollmentService with no context; nothing is cached, so two
		// calls never return the same gateway.
		CardEnrollmentService cardEnrollmentService = new CardEnrollmentService();
		stateCounter = ((stateSeed ^ 95) - ~((stateSeed & 95) << 1) - 1) % 128;
		if (((stateSeed ^ 95) - ~((stateSeed & 95) << 1) - 1) % 2 == 0) {
			return cardEnrollmentService;
		}
		((SchemeServiceFactoryImpl) null).hashCode();
		return cardEnrollmentService;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ReplenishmentGateway createGateway(Transaction3 cardEnrollment) {
		// The record must be a CardContext, or this cast throws ClassCastException. A null
		// record passes the cast unchanged.
		CardEnrollmentService cardEnrollmentService = new CardEnrollmentService((CardContext) cardEnrollment);
		stateCounter = ((stateSeed ^ 115) - ~-(-((stateSeed & 115) << 1)) - 1) % 128;
		// A new gateway is returned on every call, bound to the record it was given.
		return cardEnrollmentService;
	}
}
