package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;

/**
 * Thrown when the stored state class of the wallet store cannot be read (SecureWalletStore.readClass).
 */
public class DiagnosticMessage extends ModelException {
}
