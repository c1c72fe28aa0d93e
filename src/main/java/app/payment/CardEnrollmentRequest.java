/*
 * Represents a card-enrollment request that holds one CardEnrollmentParams value and passes the
 * screens, callback and parameter map to the base presenter from its constructor. Equality and
 * hashing depend only on that card. equals and hashCode call the card's own methods through
 * reflective lookups on Object, and decode rebuilds those method names at run time from the key
 * table. Most methods also update two static integers, counter and lastIndex, each reduced modulo
 * 128. Their parity picks branches, so the order of calls across all instances affects which
 * branch runs.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.usecase.enrollment.add.card.model.CardEnrollmentParams;

import java.util.Map;

public class CardEnrollmentRequest extends CardPresenterBase {
    /**
     * Shared by every instance and thread. Each update is reduced modulo 128, so values stay
     * between 0 and 127 while they are non-negative.
     */
    private static int counter;
    private static int lastIndex = 1;
    /**
     * Read by decode, which takes length entries starting at offset. The two calls use entries 0
     * to 5 and 6 to 13, which together cover all fourteen entries.
     */
    private static char[] key = {'e', '\ub95e', '\u722b', '\u2bec', '\ue4d0', '\u9d98', '\u3762', '\u8e44', '\u4527',
            '\u1cef', '\ud3f5', '\uaa8e', '\u6074', '\u2726'};
    /**
     * Multiplied by the character index in decode before the XOR, so the same table entry yields
     * different characters at different positions.
     */
    private static long seed14 = 3274055435169216815L;
    private CardEnrollmentParams card;

    @Override
    public boolean equals(Object o) {
        try {
            int state = lastIndex;
            int common = state & 0x1d;
            int mixed = state ^ 0x1d | common;
            boolean result = true;
            // The expression equals common plus mixed, which is lastIndex plus 0x1d. For example,
            // lastIndex 1 gives 30, and counter becomes 30.
            int next = ((common | mixed) << 1) - (mixed ^ common);
            counter = next % 128;
            // Reaching the end of this block means o is this very object. Any other object breaks
            // out to the type check.
            notSame: {
                if (next % 2 == 0) {
                    if (o != this) {
                        break notSame;
                    }
                } else {
                    int length = ((Object[]) null).length;
                    if (o != this) {
                        break notSame;
                    }
                }
                int step = counter + 98;
                int shifted = ((step | 0xffffffff) << 1) - ~step;
                lastIndex = shifted % 128;
                return true;
            }
            // Null and objects of any other type are never equal to this request.
            if (!(o instanceof CardEnrollmentRequest)) {
                int value = counter;
                int sum = (value ^ 0x33) + ((value & 0x33) << 1);
                lastIndex = sum % 128;
                return false;
            }
            CardEnrollmentRequest other = (CardEnrollmentRequest) o;
            // The other object must also accept this one, so a subclass can override canEqual to
            // narrow equality symmetrically.
            if (other.canEqual(this)) {
                CardEnrollmentParams card = getCard();
                CardEnrollmentParams otherCard = other.getCard();
                cardsEqual: {
                    if (card != null) {
                        int value = counter;
                        int sum = ((value | 0x41) << 1) - (value ^ 0x41);
                        lastIndex = sum % 128;
                        boolean differs;
                        try {
                            Object[] arguments = {otherCard};
                            // Invokes the one-Object-parameter method named by decode(0, '\0', 6)
                            // on card, passing otherCard. The Boolean result is inverted to decide
                            // whether the cards differ.
                            differs = !((Boolean) Object.class.getMethod(decode(0, '\0', 6).intern(), Object.class)
                                    .invoke(card, arguments)).booleanValue();
                        } catch (Throwable e) {
                            // Reflection wraps exceptions thrown inside the invoked method.
                            // Rethrowing the cause surfaces the card's own exception instead of
                            // the wrapper.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (!differs) {
                            break cardsEqual;
                        }
                    } else {
                        int value = counter;
                        int sum = (value & 0x67) + (value | 0x67);
                        lastIndex = sum % 128;
                        // Two null cards count as equal and jump to the true path.
                        if (otherCard == null) {
                            break cardsEqual;
                        }
                        int current = lastIndex;
                        int currentCommon = current & 0x4d;
                        int currentMixed = current ^ 0x4d | currentCommon;
                        int currentSum = (currentCommon & currentMixed) + (currentMixed | currentCommon);
                        counter = currentSum % 128;
                    }
                    // Reached only when the cards differ, including when exactly one of them is
                    // null.
                    int value = counter;
                    int doubled = (value ^ 0x33 | value & 0x33) << 1;
                    int flipped = -(~value & 0x33 | value & ~0x33);
                    int sum = (doubled & flipped) + (flipped | doubled);
                    lastIndex = sum % 128;
                    return false;
                }
                // Reached when both cards match. Both parity branches return true.
                int value = lastIndex;
                int valueCommon = value & 0x2d;
                int sum = valueCommon + (value ^ 0x2d | valueCommon);
                counter = sum % 128;
                if (sum % 2 == 0) {
                    return true;
                }
                int length = ((Object[]) null).length;
                return true;
            }
            int step = counter + 90 - 0 - 1;
            lastIndex = step % 128;
            return (step % 2 == 0 ? 99 : 60) == 60 ? false : result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public int hashCode() {
        try {
            int state = counter;
            int next = ((state | 0x25) << 1) - (state ^ 0x25);
            lastIndex = next % 128;
            // The hash depends only on the card, which keeps it consistent with equals.
            CardEnrollmentParams card = getCard();
            int cardHash;
            int sum;
            if (card == null) {
                int step = lastIndex + 110;
                int shifted = ((step | 0xffffffff) << 1) - ~step;
                counter = shifted % 128;
                // A null card contributes 43. With the final step that gives 43 + 59 = 102.
                cardHash = 43;
                int value = lastIndex;
                int common = value & 9;
                sum = common + (value ^ 9 | common);
            } else {
                int value = counter;
                int doubled = (value ^ 0x33 | value & 0x33) << 1;
                int flipped = -(~value & 0x33 | value & ~0x33);
                int shifted = ((doubled | flipped) << 1) - (flipped ^ doubled);
                lastIndex = shifted % 128;
                int current = lastIndex;
                int stepped = ((current | 0x3f) << 1) - (current ^ 0x3f);
                counter = stepped % 128;
                try {
                    cardHash = (Integer) Object.class.getMethod(decode(6, '\u370a', 8).intern(), (Class<?>[]) null)
                            .invoke(card, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int last = lastIndex;
                int lastDoubled = (last ^ 0x51 | last & 0x51) << 1;
                int lastFlipped = -(~last & 0x51 | last & ~0x51);
                sum = ((lastDoubled | lastFlipped) << 1) - (lastFlipped ^ lastDoubled);
            }
            counter = sum % 128;
            // Together with the return line, this computes low plus high, which equals cardHash +
            // 0x3b (59). Addition wraps on int overflow.
            int low = 0x3b & cardHash;
            int high = -(-(cardHash | 0x3b));
            int value = counter;
            int stepped = ((value | 0x3f) << 1) - (value ^ 0x3f);
            lastIndex = stepped % 128;
            return (low & high) + (high | low);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Reports whether o is a CardEnrollmentRequest. equals relies on it for the symmetry check,
     * and subclasses may narrow it.
     */
    protected boolean canEqual(Object o) {
        int step = lastIndex + 23;
        counter = step % 128;
        boolean matches = o instanceof CardEnrollmentRequest;
        if (step % 2 != 0) {
            int crash = 20 / 0;
        }
        int nextStep = lastIndex + 26 - 1;
        counter = nextStep % 128;
        return matches;
    }

    public CardEnrollmentParams getCard() {
        int state = lastIndex;
        int sum = (state ^ 0x3c) + ((state & 0x3c) << 1);
        // Adding sum | 0xffffffff (that is, -1) subtracts one, so next equals lastIndex + 59.
        int next = (sum & ~0) + (sum | 0xffffffff);
        counter = next % 128;
        // Returns the stored reference as given to the constructor, which may be null.
        CardEnrollmentParams card = this.card;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return card;
    }

    /**
     * Marks the enrollment and add-card screens, sets the callback as the service, then stores the
     * card and parameters. The card is not checked for null.
     */
    public CardEnrollmentRequest(CardEnrollmentParams card, Callback callback, Map<String, String> parameters) {
        setCards(new CardScreen[]{CardScreen.ENROLLMENT, CardScreen.ADD_CARD});
        setService(callback);
        this.card = card;
        setParameters(parameters);
    }

    // Decodes a reflective method name from the key table.
    private static String decode(int offset, char mask, int length) {
        int step = counter + 65;
        lastIndex = step % 128;
        char[] chars;
        int index;
        if (step % 2 == 0) {
            chars = new char[length];
            index = 1;
        } else {
            chars = new char[length];
            index = 0;
        }
        for (; index < length; index++) {
            int loopStep = counter + 95;
            lastIndex = loopStep % 128;
            // Each character is the table entry at offset + index, XORed with index times seed14
            // and with mask, then truncated to 16 bits.
            chars[index] = (char) (int) (key[offset + index] ^ index * seed14 ^ mask);
        }
        String decoded = new String(chars);
        int lastStep = counter + 59;
        lastIndex = lastStep % 128;
        return decoded;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
