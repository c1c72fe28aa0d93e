package com.cysafen.cbp.wallet.common.model;

/**
 * Operation that a request or a subscribed handler is about.
 */
public enum OperationType {
    CVM,
    UNLOCK_DEVICE
}
