/*
 * Each constant holds its name in lowercase, so PAGE_VIEW gives "page_view"; getValue and get both
 * return that string.
 */
package app.payment2;

/**
 * Categories and actions of the events sent to the analytics tracker.
 */
public enum ConfigKeys {
    CLICK("click"),
    CLICK_DETAIL("click_detail"),
    DIALOG_ACTION("dialog_action"),
    DIALOG_DISPLAY("dialog_display"),
    EVENT_CATEGORY("event_category"),
    HELP("help"),
    PAGE_VIEW("page_view"),
    PAY_ACTION("pay_action"),
    SETTINGS("settings"),
    TRACKING("tracking"),
    TUTORIAL("tutorial"),
    USER_EVENT("user_event");

    private final String value;

    ConfigKeys(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the same field as getValue, so the two can be used interchangeably.
     */
    public String get() {
        return value;
    }
}
