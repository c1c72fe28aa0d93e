package com.cysafen.cbp.wallet.common.model;

/**
 * Where the PIN that protects payments is held and checked: one wallet-level PIN, a PIN per
 * card checked by the SDK, or a PIN per card checked outside the device.
 */
public enum PinType {
    WALLET_PIN_INTERNAL,
    CARD_PIN_INTERNAL,
    CARD_PIN_EXTERNAL;

    /** The PIN type this product is built with: one mobile PIN for the whole wallet. */
    static final PinType CONFIGURED = WALLET_PIN_INTERNAL;

    /** True when the PIN data is read from the wallet store rather than from each card. */
    public static boolean isSupported() {
        return isWalletLevel();
    }

    /** True when the PIN belongs to the wallet rather than to each card. */
    public static boolean isWalletLevel() {
        return CONFIGURED == WALLET_PIN_INTERNAL;
    }

    /** True when the wallet PIN is the one verified. */
    public static boolean usesWalletPin() {
        return isWalletLevel();
    }

    /** True when the CVM data is read with the wallet's key instead of the card's. */
    public static boolean usesWalletKey() {
        return isWalletLevel();
    }
}
