package app.payment;

/**
 * A RequestResult step that checks a byte array: the subclasses keep their shared instance's
 * data here (setData) and read it in process().
 */
public abstract class BaseProvider<T> extends CheckStep<T> {

    protected byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getBytes() {
        return data;
    }
}
