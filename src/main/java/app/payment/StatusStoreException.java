package app.payment;

import com.cysafen.cbp.generic.common.model.BaseException;

/**
 * A card status could not be stored or read back.
 */
public class StatusStoreException extends BaseException {
}
