package com.cysafen.cbp.wallet.common.model;

/**
 * The PIN type as seen by the handlers that are only registered for some PIN types, and the
 * storage and display switches that follow from it.
 */
public enum DeviceChecks {
    WALLET_PIN_INTERNAL,
    CARD_PIN_INTERNAL,
    CARD_PIN_EXTERNAL;

    /** The PIN type of this product, see {@link PinType}. */
    public static DeviceChecks current() {
        return valueOf(PinType.CONFIGURED.name());
    }

    /** True when entries are stored under the wallet's key (wallet-level PIN). */
    public static boolean isEnabled() {
        return current() == WALLET_PIN_INTERNAL;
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
