/*
 * Wraps a card-metadata notifier in a task whose equality and hash depend only on that notifier.
 * The static initializer fills the character tables first; equals and hashCode then build an
 * Object method name with decodeChars followed by decryptString and call that method reflectively
 * on the notifier. Any failure from the lookup or call is unwrapped and rethrown unchecked through
 * sneakyThrow.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.usecase.lifecycle.provide.cardmetadata.callback.CardMetaDataNotifier;

import java.io.UnsupportedEncodingException;

public class CardMetadataHolder extends CvmTask {
    private static char[] charTable;
    private static long keyLong;
    private static char[] maskedChars;

    public CardMetaDataNotifier callback;

    static {
        // initStatics must run before any decoding, because decodeChars reads charTable and
        // keyLong.
        initStatics();
        maskedChars = new char[]{};
    }

    /**
     * notifier must be non-null, since its callback field is read to set the service before the
     * notifier itself is stored.
     */
    public CardMetadataHolder(String name, CardMetaDataNotifier notifier) {
        this.setName(name);
        this.setService(notifier.callback);
        this.setCardStatus(CardScreen.of(CardScreen.DEFAULT_SCREEN));
        this.callback = notifier;
        this.setCategory(LogTag.DEFAULT);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CardMetadataHolder)) {
            return false;
        }
        CardMetadataHolder that = (CardMetadataHolder) other;
        // Asking the other object's canEqual keeps equality symmetric when a subclass narrows
        // which instances it accepts.
        if (!that.canEqual(this)) {
            return false;
        }
        CardMetaDataNotifier thisCallback = this.getCallback();
        CardMetaDataNotifier thatCallback = that.getCallback();
        if (thisCallback == null) {
            return thatCallback == null;
        }
        // The comparison method is looked up reflectively under an encoded name
        try {
            return (Boolean) Object.class
                    .getMethod(decryptString(new int[]{}, decodeChars('\0', 0, 6).intern(), false).intern(), Object.class)
                    .invoke(thisCallback, thatCallback);
        } catch (Throwable e) {
            // A reflective call wraps the target's exception, so its cause is rethrown when
            // present and the original throwable otherwise.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    private static void initStatics() {
        charTable = new char[]{};
        keyLong = -6376243769522653298L;
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        CardMetaDataNotifier notifier = this.getCallback();
        int notifierHash;
        if (notifier == null) {
            // A null notifier contributes 43, so hashCode returns 1 * 59 + 43 = 102.
            notifierHash = 43;
        } else {
            // The hash method is looked up reflectively under an encoded name
            try {
                notifierHash = (Integer) Object.class
                        .getMethod(decryptString(new int[]{}, decodeChars('\udbbf', 6, 8).intern(), false).intern(), (Class<?>[]) null)
                        .invoke(notifier, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
        }
        return result * prime + notifierHash;
    }

    /**
     * Returning true for any CardMetadataHolder lets subclasses override this to refuse equality
     * with base instances.
     */
    protected boolean canEqual(Object other) {
        return other instanceof CardMetadataHolder;
    }

    public CardMetaDataNotifier getCallback() {
        return this.callback;
    }

    public void setCallback(CardMetaDataNotifier callback) {
        this.callback = callback;
    }

    /**
     * Decodes a string from the masked character table: spec holds start, length, shift and rotation;
     * the bytes of mask select the odd/even step of each character.
     */
    private static String decryptString(int[] spec, String mask, boolean reverse) throws UnsupportedEncodingException {
        // Each byte of mask decides whether the doubling step of the matching character adds 1.
        byte[] flags = mask != null ? mask.getBytes(decodeChars('\0', 14, 10).intern()) : null;
        int start = spec[0];
        int length = spec[1];
        int shift = spec[2];
        int rotation = spec[3];
        char[] chars = new char[length];
        System.arraycopy(maskedChars, start, chars, 0, length);

        if (flags != null) {
            char[] decoded = new char[length];
            char previous = '\0';
            for (int i = 0; i < length; i++) {
                if (flags[i] == 1) {
                    // Each output is twice the source character plus the flag minus the previous
                    // output; for chars {6, 9} and flags {0, 1} this gives 12, then 18 + 1 - 12 =
                    // 7.
                    decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                } else {
                    decoded[i] = (char) ((chars[i] << 1) - previous);
                }
                previous = decoded[i];
            }
            chars = decoded;
        }

        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // Moves the first rotation characters to the end, so "abcde" with rotation 2 becomes
            // "cdeab"; rotation must not exceed length.
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
        }

        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[length - i - 1];
            }
            chars = reversed;
        }

        // The shift is applied last, after unmasking, rotation and reversal.
        if (shift > 0) {
            for (int i = 0; i < length; i++) {
                chars[i] -= spec[2];
            }
        }

        return new String(chars);
    }

    /**
     * Decodes length characters of the char table from offset, xor-ed with the position-scaled key.
     */
    private static String decodeChars(char key, int offset, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The product of i and keyLong is a long, and only its low 16 bits survive the cast;
            // at i = 0 that term is zero, so the first character is the table entry xor key.
            chars[i] = (char) (int) (charTable[offset + i] ^ i * keyLong ^ key);
        }
        return new String(chars);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
