package com.cysafen.cbp.generic.common.model;

/**
 * Where a response takes its code from: inline in the JSON, or the configured one.
 */
public enum Env {
    INLINE("INLINE"),
    CONFIGURED("CONFIGURED");

    private final String value;

    Env(String value) {
        this.value = value;
    }

    /** The value that the environment field of the JSON holds. */
    public String getValue() {
        return value;
    }
}
