package com.cysafen.cbp.usecase.enrollment.add.card.model;

/**
 * Keys of the values held by {@link CardEnrollmentParams}, one per value that it sets.
 */
public enum CardParamKey {
    PRIMARY,
    SECONDARY,
    TERTIARY,
    QUATERNARY
}
