package app.payment;

import com.cysafen.cbp.library.R;

/**
 * The settings that the error reports are sent with (ServiceLocator.getSettingsProvider()): the
 * code and secret configured in the SDK's resources.
 */
public final class ErrorReportSettings {

    static final ErrorReportSettings INSTANCE = new ErrorReportSettings();

    private ErrorReportSettings() {
    }

    public ErrorReportSettings getSettings() {
        return this;
    }

    public String getCode() {
        return ServiceLocator.getResources().getString(R.string.cbp_error_report_code);
    }

    public String getSecret() {
        return ServiceLocator.getResources().getString(R.string.cbp_error_report_secret);
    }
}
