package app.payment2;

class CompromisePresenter$2 implements ErrorCallback {
   final CompromisePresenter outer;

   CompromisePresenter$2(CompromisePresenter outer) {
      super();
      this.outer = outer;
   }

   @Override
   public void onError(String message) {
      // Errors are ignored here.
   }

   /**
    * Only success unbinds; on error the binding stays as it is.
    */
   @Override
   public void onSuccess() {
      CompromisePresenter.unbind(this.outer);
   }
}
