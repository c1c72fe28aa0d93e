package com.cysafen.cbp.generic.common.model;

/**
 * Exception of the SDK model (parsing and checking its data); subclasses build their message in getMessage().
 */
public class ModelException extends RuntimeException {

    public ModelException() {
        super();
    }

    public ModelException(String message) {
        super(message);
    }

    public ModelException(String message, Throwable cause) {
        super(message, cause);
    }
}
