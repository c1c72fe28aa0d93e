package app.payment;

import java.io.Serializable;

/**
 * The token record that SecureWalletStore keeps (stored and read back whole).
 */
public class StoredToken implements Serializable {

    private static final long serialVersionUID = 1L;
}
