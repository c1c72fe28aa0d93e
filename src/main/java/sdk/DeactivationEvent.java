package sdk;

import app.payment.RequestContext;

/**
 * Posted on the message bus when the contactless link is deactivated while the wallet is active.
 */
public class DeactivationEvent extends RequestContext {
}
