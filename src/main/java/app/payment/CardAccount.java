package app.payment;

/**
 * The account that a CVM or a card profile is bound to. The wallet holds one account, DEFAULT;
 * a profile stores it under its name.
 */
public enum CardAccount {
    DEFAULT;

    public static final CardAccount defaultAccount = DEFAULT;

    /** The name under which the account is stored. */
    public String serialize() {
        return name();
    }

    /** The account stored under this name; DEFAULT when none is stored. */
    public static CardAccount parse(String value) {
        if (value != null) {
            for (CardAccount account : values()) {
                if (account.name().equals(value)) {
                    return account;
                }
            }
        }
        return DEFAULT;
    }
}
