package app.payment;

public class Token extends CvmTask {

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any two Token objects are equal unless a subclass's canEqual refuses.
        if (!(obj instanceof Token)) {
            return false;
        }
        if (!((Token) obj).canEqual(this)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps every equal Token in one bucket.
        return 1;
    }

    protected boolean canEqual(Object obj) {
        return obj instanceof Token;
    }

    public Token(String str) {
        setCardId(str);
        initialize();
    }

    /** The id of the card the token is for. */
    public String getValue() {
        return getCardId();
    }
}
