/*
 * Resource exception fixed to one message id, resolved by the parent's resolveMessage.
 */
package app.payment2;

public class ResourceWarningException extends ResourceException {
   public ResourceWarningException() {
      super(2131820594);
   }
}
