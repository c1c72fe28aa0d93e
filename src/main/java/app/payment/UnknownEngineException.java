package app.payment;

/** Thrown by CryptoFactory when it is asked for an engine kind it does not make. */
public class UnknownEngineException extends CipherException {

    public UnknownEngineException(String message) {
        super(message);
    }
}
