package com.cysafen.cbp.wallet.online.payment.model;

/**
 * Keys of the values held by {@link OnlinePendingTransactionMetadata}.
 */
public enum PaymentMetadataKey {
    PRIMARY("primary");

    private final String key;

    PaymentMetadataKey(String key) {
        this.key = key;
    }

    /** The key under which the value is stored in the metadata map. */
    public String getKey() {
        return key;
    }
}
