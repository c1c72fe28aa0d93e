package sdk;

/**
 * Posted on the message bus when the contactless link is deactivated while the wallet is active.
 */
public class DeactivationEvent {
}
