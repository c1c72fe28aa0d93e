package app.payment;

/**
 * Posted on the SDK's bus once an activation request has completed (ActivationHandler).
 */
public class RequestCompletedEvent extends RequestContext {
}
