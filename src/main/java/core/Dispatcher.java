package core;

/**
 * Hands a request's response, with its code and the retries left, to the transaction's callback.
 */
public interface Dispatcher {

    void dispatch(Transaction.Callback2 callback, Object response, byte code, int retries) throws ServiceException;
}
