/*
 * Rejects a context whose width is greater than its height by throwing a ValidationException with
 * the amount-threshold risk error; equal or smaller widths pass.
 */
package app.payment;

import com.cysafen.cbp.generic.broadcast.RiskParameterError;

public class RiskThresholdValidator extends Validator<IntPair> {
    private static int stepIndex = 1;
    private static int stepCount;

    @Override
    public void validate() throws ValidationException {
        stepCount = (stepIndex + 73) % 128;
        // Example: width 5 and height 3 fails, while width 3 and height 3 passes.
        if (getContext().getWidth() > getContext().getHeight()) {
            throw new ValidationException(RiskParameterError.LVP_AMOUNT_THRESHOLD_ERROR);
        }
        stepIndex = (stepCount + 31) % 128;
        if (stepIndex % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }
}
