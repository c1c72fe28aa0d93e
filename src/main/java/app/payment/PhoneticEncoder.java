package app.payment;

/**
 * Encodes a text into the key that stands for how it sounds, so that similar names compare equal.
 */
public interface PhoneticEncoder {

    /**
     * Encodes a String given as an Object; any other type is refused.
     */
    Object transform(Object source) throws DecodeException;

    String normalize(String value);
}
