/*
 * Resource exception fixed to one message id, resolved by the parent's resolveMessage.
 */
package app.payment2;

public class ResourceErrorException extends ResourceException {
   public ResourceErrorException() {
      super(2131820593);
   }
}
