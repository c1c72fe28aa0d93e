package app.payment;

import com.cysafen.cbp.generic.broadcast.RiskParameterError;

import java.util.Arrays;

/**
 * Fails with a currency code error when the two values of the context differ.
 */
public class CurrencyCodeValidator extends Validator<KeyIvPair> {

    @Override
    public void validate() throws ValidationException {
        // Arrays.equals treats two null arrays as equal, so this passes; exactly one null fails.
        if (!Arrays.equals(getContext().getKey(), getContext().getIv())) {
            throw new ValidationException(RiskParameterError.CURRENCY_CODE_ERROR);
        }
    }
}
