package app.payment;

public class CryptoException extends Exception {
   public CryptoException() {
      super();
   }

   public CryptoException(String message) {
      super(message);
   }

   public CryptoException(Throwable cause) {
      super(cause);
   }

   public CryptoException(String message, Throwable cause) {
      super(message, cause);
   }
}
