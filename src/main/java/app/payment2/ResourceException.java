/*
 * Checked exception that carries a message id and turns it into text through the application
 * context when resolveMessage is called.
 */
package app.payment2;

import com.cysafen.lclpaiementmobile.app.App;

public abstract class ResourceException extends Exception {
   private int messageResId;

   public ResourceException(int messageResId) {
      this.messageResId = messageResId;
   }

   public String resolveMessage() {
      String message;
      // Ids of zero or below count as unset; an id of 0 takes the else branch and resolves the
      // fallback id.
      if (this.messageResId > 0) {
         message = App.getAppContext().getString(this.messageResId);
      } else {
         // No specific message given: fall back to the generic one
         message = App.getAppContext().getString(2131820601);
      }

      return message;
   }
}
