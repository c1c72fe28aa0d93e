package com.cysafen.cbp.card.common.model;

/**
 * Whether a card is shown in the wallet, stored by its value.
 */
public enum CardVisibility {
    DEFAULT("DEFAULT"),
    VISIBLE("VISIBLE");

    private final String value;

    CardVisibility(String value) {
        this.value = value;
    }

    /** The stored value of this visibility. */
    public String getValue() {
        return value;
    }

    /** Visibility stored as value; {@link #DEFAULT} for an unknown or missing value. */
    public static CardVisibility fromValue(String value) {
        for (CardVisibility visibility : values()) {
            if (visibility.value.equals(value)) {
                return visibility;
            }
        }
        return DEFAULT;
    }
}
