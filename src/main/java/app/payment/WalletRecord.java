package app.payment;

import java.io.Serializable;

/**
 * The wallet's record that SecureWalletStore keeps under its own key; the store writes and reads
 * it whole, and nothing reads its parts.
 */
public class WalletRecord implements Serializable {
    private static final long serialVersionUID = 1L;
}
