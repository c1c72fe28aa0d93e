package payment;

import app.payment.AbstractConfigurer;

/**
 * The SDK workers' piece of work that runs once their logged request is at hand: an
 * {@link AbstractConfigurer} (callers override prepare()).
 */
public abstract class CbpConfigurer extends AbstractConfigurer {
}
