package app.payment;

public class Token4 extends CvmTask {

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any two Token4 objects are equal unless a subclass's canEqual refuses.
        if (!(obj instanceof Token4)) {
            return false;
        }
        if (!((Token4) obj).canEqual(this)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps every equal Token4 in one bucket.
        return 1;
    }

    protected boolean canEqual(Object obj) {
        return obj instanceof Token4;
    }

    public Token4(String str) {
        setCardId(str);
        initialize();
    }
}
