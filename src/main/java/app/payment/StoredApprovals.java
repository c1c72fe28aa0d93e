package app.payment;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The approval flags of the last HCE approval check (HCE, alternative CVM, device CVM), kept in the
 * app's preferences so that the CVM checks read the same answer later.
 */
public final class StoredApprovals {

    private static final String PREFS = "approval_flags";
    private static final String HCE = "hce";
    private static final String ALTERNATIVE_CVM = "alternative_cvm";
    private static final String SECONDARY = "secondary";

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void save(ApprovalFlags flags) {
        prefs().edit()
                .putBoolean(HCE, flags.isHceApproved())
                .putBoolean(ALTERNATIVE_CVM, flags.isAlternativeCvmApproved())
                .putBoolean(SECONDARY, flags.isSecondaryApproved())
                .apply();
    }

    // PureCommandHandler's name for getApprovalFlags.
    public ApprovalFlags getParameter() {
        return getApprovalFlags();
    }

    public ApprovalFlags getApprovalFlags() {
        SharedPreferences prefs = prefs();
        return new ApprovalFlags(prefs.getBoolean(HCE, false), prefs.getBoolean(ALTERNATIVE_CVM, false),
                prefs.getBoolean(SECONDARY, false));
    }
}
