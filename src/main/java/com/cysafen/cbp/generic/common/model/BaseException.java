package com.cysafen.cbp.generic.common.model;

/**
 * Base of the SDK's own exceptions; subclasses build their message in getMessage().
 */
public class BaseException extends RuntimeException {

    public BaseException() {
        super();
    }

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
