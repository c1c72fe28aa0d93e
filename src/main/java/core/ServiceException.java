package core;

/**
 * Raised when an SDK service cannot handle a request.
 */
public class ServiceException extends Exception {
    private static final long serialVersionUID = 1L;
}
