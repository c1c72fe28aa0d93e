/*
 * Abstract base for task callbacks whose onComplete and onFailure do nothing here, so subclasses
 * override only the outcome they handle.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public abstract class TaskCallback {
   private static int flagA;
   private static int flagB = 1;

   public void onComplete() {
      int counter = flagB + 63;
      flagA = counter % 128;
      if (counter % 2 != 0) {
         // Deliberate null dereference: throws a NullPointerException
         int length = ((Object[]) null).length;
      }
   }

   /**
    * The Failure argument is not read.
    */
   public void onFailure(Failure failure) {
      int counter = flagA + 21;
      flagB = counter % 128;
   }

   public TaskCallback() {
   }
}
