package com.cysafen.cbp.wallet.online.payment.model;

/**
 * Model of an online payment request; the code is what the request sends.
 */
public enum PaymentModel {
    DEFAULT("DEFAULT");

    private final String code;

    PaymentModel(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
