/*
 * Answers card queries for a payment screen. The list lookups fetch cards from a provider or build
 * an empty list, then post them on the shared event bus under the CARDS screen before returning
 * them. The selected-card and status lookups read stores reached through the service locator. They
 * fall back to null or STOPPED when a lookup or storage exception is raised. A static block sets
 * shared tables and flags once per class load, and the private string helpers read them;
 * decryptString calls decodeString to get the charset name for its byte path.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CardInfo;
import com.cysafen.cbp.wallet.common.model.CardStatus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Service2
public class CardQueryHandler extends BaseActionHandler {
    private static char[] charTable;
    private static int alphabetShift;
    private static boolean decodeChars;
    private static boolean decodeBytes;
    private static char[] alphabet;

    static {
        // Runs first in the static block, so charTable is set before the shift, flags and alphabet
        // are assigned.
        initCharTable();
        alphabetShift = 114;
        decodeChars = true;
        decodeBytes = true;
        alphabet = new char[]{'\u00a2'};
    }

    @LookupAnnotation(ids = {9, 10, 3, 7, 12})
    public List<CardInfo> getAllCards(CardListQuery ps) {
        // The list is posted empty and returned as is; the query argument is not read.
        List<CardInfo> result = new ArrayList<>();
        EventBus.getInstance().post(new BusEvent(CardScreen.CARDS, result));
        return result;
    }

    @LookupAnnotation(ids = {8, 11, 4})
    public List<CardInfo> getCards(CardListQuery ps) {
        List<CardInfo> cards = CardListProvider.getInstance().getCardsFor(ps.getCardId());
        // The cards are handed to the query under RESULT before they are posted, so the query and
        // bus listeners both receive the provider's result.
        ps.configure(new HashMap<EventField, Object>() {{
            put(EventField.RESULT, cards);
        }});
        EventBus.getInstance().post(new BusEvent(CardScreen.CARDS, cards));
        return cards;
    }

    @LookupAnnotation(ids = {9, 10, 7})
    public String getCardId(EqualityHolder ek) {
        return "";
    }

    @LookupAnnotation(ids = 8)
    public Transaction3 getSelectedCard(EqualityHolder v) {
        Transaction3 card;
        try {
            // The selected id from the name store is the key into the transaction store; if either
            // lookup throws, the method returns null instead of propagating the exception.
            String name = ServiceLocator.getNameStore().getSelectedCardId();
            card = ServiceLocator.getTransactionStore().find(name);
        } catch (LookupException | StorageException e) {
            return null;
        }
        return card;
    }

    @LookupAnnotation(ids = 8)
    public CardStatus queryCardStatus(FieldKey targetToken) {
        try {
            // Builds a merchant token from the current card's id and asks the bus for its payload
            // as a CardStatus; the argument is unused, and a LookupException maps to STOPPED.
            return EventBus.getInstance().query(new MerchantToken(getCurrentCard().getId())).getPayloadAs(CardStatus.class);
        } catch (LookupException e) {
            return CardStatus.STOPPED;
        }
    }

    @LookupAnnotation(ids = 8)
    public CardStatus getCardStatus(MerchantToken targetToken) {
        CardStatus status;
        try {
            // The name check comes first, so a raw value that is both a card name and a card key
            // takes its status from the card group; only otherwise does the cached model's label
            // serve as the status-store key.
            if (hasCardNamed(targetToken.getRawValue())) {
                status = getCardGroup(targetToken.getRawValue()).getStatus();
            } else if (hasCard(targetToken.getRawValue())) {
                CachedModel model = EventBus.obtain(targetToken.getRawValue());
                status = ServiceLocator.getStatusStore().find(model.getLabel());
            } else {
                // Unknown raw values report STOPPED, the same as storage failures.
                status = CardStatus.STOPPED;
            }
        } catch (StorageException e) {
            status = CardStatus.STOPPED;
        }
        return status;
    }

    // Maps obfuscated indices (from the encoded bytes, chars or ints) through the alphabet table.
    private static String decryptString(String chars, String bytes, int[] ints, int shift) {
        byte[] encodedBytes = null;
        if (bytes != null) {
            try {
                encodedBytes = bytes.getBytes(decodeString(new byte[]{}, new int[]{}, true).intern());
            } catch (UnsupportedEncodingException e) {
                throw rethrow(e);
            }
        }
        char[] encodedChars = chars != null ? chars.toCharArray() : null;
        char[] table = alphabet;
        int offset = alphabetShift;
        // decodeBytes is tested before decodeChars, and the static block sets both to true, so the
        // byte path is taken and the chars and ints arguments are not read.
        if (decodeBytes) {
            int length = encodedBytes.length;
            char[] out = new char[length];
            for (int k = 0; k < length; k++) {
                // Input is read back to front: for length 3, out[0] comes from encodedBytes[2].
                // The byte plus shift indexes the alphabet, and the table entry minus offset is
                // the output char.
                out[k] = (char) (table[encodedBytes[length - 1 - k] + shift] - offset);
            }
            return new String(out);
        }
        if (decodeChars) {
            int length = encodedChars.length;
            char[] out = new char[length];
            for (int k = 0; k < length; k++) {
                // Here the shift is subtracted from the index, unlike the byte path, where it is
                // added.
                out[k] = (char) (table[encodedChars[length - 1 - k] - shift] - offset);
            }
            return new String(out);
        }
        int length = ints.length;
        char[] out = new char[length];
        for (int k = 0; k < length; k++) {
            out[k] = (char) (table[ints[length - 1 - k] - shift] - offset);
        }
        return new String(out);
    }

    // Takes a slice of the char table, then optionally unmasks, rotates, reverses and shifts it.
    private static String decodeString(byte[] bits, int[] params, boolean reverse) {
        // params needs at least four entries: start and length pick the slice, delta is subtracted
        // from each char, and rotation is a left-rotation count.
        int start = params[0];
        int length = params[1];
        int delta = params[2];
        int rotation = params[3];
        char[] cs = new char[length];
        System.arraycopy(charTable, start, cs, 0, length);
        if (bits != null) {
            char[] unmasked = new char[length];
            char previous = '\0';
            for (int k = 0; k < length; k++) {
                if (bits[k] == 1) {
                    // Each output is twice the input plus the mask bit minus the previous output,
                    // so each step depends on the one before; cs 5 with bit 1 after previous 3
                    // gives 10 + 1 - 3 = 8.
                    unmasked[k] = (char) ((cs[k] << 1) + 1 - previous);
                } else {
                    unmasked[k] = (char) ((cs[k] << 1) - previous);
                }
                previous = unmasked[k];
            }
            cs = unmasked;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(cs, 0, copy, 0, length);
            // Rotates left: with length 5 and rotation 2, chars 2 to 4 move to the front and chars
            // 0 and 1 go to the end.
            int rest = length - rotation;
            System.arraycopy(copy, 0, cs, rest, rotation);
            System.arraycopy(copy, rotation, cs, 0, rest);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int k = 0; k < length; k++) {
                reversed[k] = cs[length - k - 1];
            }
            cs = reversed;
        }
        if (delta > 0) {
            for (int k = 0; k < length; k++) {
                // Subtracting delta is the last step, after unmasking, rotating and reversing.
                cs[k] -= params[2];
            }
        }
        return new String(cs);
    }

    static void initCharTable() {
        charTable = new char[]{};
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the checked exception leave the method undeclared; it always
        // throws, so callers write throw rethrow(e) to end the branch.
        throw (T) thrown;
    }
}
