package app.payment;

/**
 * A protected text: its bytes, their length, whether they are encrypted, the label, prefix and
 * suffix it is shown with, the key context and mode it was made with, and the kind of tag it
 * carries.
 */
public interface Secret {

    enum Kind {
        TAG_00,
        TAG_01,
        TAG_10,
        TAG_11
    }

    boolean isEncrypted();

    String getLabel();

    byte[] getData();

    String getPrefix();

    String getSuffix();

    KeyContext getContext();

    Mode getMode();

    Kind getKind();

    int getLength();
}
