/*
 * A response result that always reports SIGNED_UP status and always reports itself as not valid.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

public class MpaSignUpState extends ResponseResult {

    public static final int DEFAULT_LIMIT = 7;

    @Override
    public MpaStatus getStatus() {
        return MpaStatus.SIGNED_UP;
    }

    @Override
    public boolean isValid() {
        return false;
    }

}
