package com.cysafen.cbp.domain.transaction;

/**
 * Technical status of a transaction once the server has validated it. No status value is named
 * by the code yet, so none is listed.
 */
public enum ValidatedTechnicalTransactionStatus {
    ;

    /** The value stored for this status: its name. */
    public String getValue() {
        return name();
    }

    /** Status stored as value; null for a null or unknown value. */
    public static ValidatedTechnicalTransactionStatus fromValue(String value) {
        for (ValidatedTechnicalTransactionStatus status : values()) {
            if (status.getValue().equals(value)) {
                return status;
            }
        }
        return null;
    }
}
