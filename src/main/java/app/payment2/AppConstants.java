/*
 * Each of the 24 constants holds its own name in lowercase as the tracked string, so HOME_PAGE
 * sends "home_page".
 */
package app.payment2;

/**
 * Screen and event labels sent to the analytics tracker.
 */
public enum AppConstants {
    CHANGE_DEFAULT_CARD("change_default_card"),
    CHANGE_PIN("change_pin"),
    CLICK_EVENT("click_event"),
    EVENT_DETAIL("event_detail"),
    FINGERPRINT_ACTIVATION("fingerprint_activation"),
    FINGERPRINT_DEACTIVATION("fingerprint_deactivation"),
    HELP_CAROUSEL("help_carousel"),
    HELP_FAQ("help_faq"),
    HELP_SCREEN("help_screen"),
    HOME("home"),
    HOME_DIALOG("home_dialog"),
    HOME_PAGE("home_page"),
    INIT_SCREEN("init_screen"),
    LEARN_MOBILE_PAYMENT("learn_mobile_payment"),
    PAY_BUTTON("pay_button"),
    ROOT("root"),
    SESSION("session"),
    SETTINGS_SCREEN("settings_screen"),
    SET_BIO_NO_BIO("set_bio_no_bio"),
    SET_BIO_OK("set_bio_ok"),
    SET_BIO_SCREEN("set_bio_screen"),
    TRACKING_SCREEN("tracking_screen"),
    UNSUBSCRIBE("unsubscribe"),
    VIEW_EVENT("view_event");

    /**
     * The tracker receives this string, not the constant name, so renaming a constant leaves the
     * sent labels unchanged.
     */
    private final String value;

    AppConstants(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * getValue, get and getLabel all return the same field, so any of them can be used.
     */
    public String get() {
        return value;
    }

    public String getLabel() {
        return value;
    }
}
