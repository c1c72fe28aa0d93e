package com.cysafen.cbp.wallet.common.model;

/**
 * Where the PIN that protects payments is held and checked: one wallet-level PIN, a PIN per
 * card checked by the SDK, or a PIN per card checked outside the device. Handlers are registered
 * only for some PIN types; the storage and display switches below follow from the product's type.
 */
public enum PinType {
    WALLET_PIN_INTERNAL,
    CARD_PIN_INTERNAL,
    CARD_PIN_EXTERNAL,
    /** The device's own unlock (screen lock) as the verification method. */
    UNLOCK_DEVICE;

    /** The PIN type this product is built with: one mobile PIN for the whole wallet. */
    private static final PinType CONFIGURED = WALLET_PIN_INTERNAL;

    /** The PIN type of this product. */
    public static PinType current() {
        return CONFIGURED;
    }

    /** True when the PIN data is read from the wallet store rather than from each card. */
    public static boolean isSupported() {
        return isWalletLevel();
    }

    /** True when the PIN belongs to the wallet rather than to each card. */
    public static boolean isWalletLevel() {
        return current() == WALLET_PIN_INTERNAL;
    }

    /** True when the wallet PIN is the one verified. */
    public static boolean usesWalletPin() {
        return isWalletLevel();
    }

    /** True when the CVM data is read with the wallet's key instead of the card's. */
    public static boolean usesWalletKey() {
        return isWalletLevel();
    }

    /** True when entries are stored under the wallet's key (wallet-level PIN). */
    public static boolean isEnabled() {
        return isWalletLevel();
    }

    /** True when cryptograms are computed with a key checked outside the device. */
    public static boolean isDebug() {
        return current() == CARD_PIN_EXTERNAL;
    }

    /** True when card details are masked (PIN per card, checked by the SDK). */
    public static boolean shouldMask() {
        return current() == CARD_PIN_INTERNAL;
    }

    /** True when card details are hidden (PIN per card, checked outside the device). */
    public static boolean shouldHide() {
        return current() == CARD_PIN_EXTERNAL;
    }
}
