/*
 * Parses a JSON card record, resolves and attaches its account, flags whether its token already
 * exists in the store, saves it, then either activates it from the card service's stored copy when
 * its AID is cached or sets a preview and registers it. Success or failure goes back through the
 * ServiceCallback. String constants used along the way come from decryptString, which reads the
 * static tables below. A single lazily created instance is shared through getInstance.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Reader2 extends KeyStoreFactory {

    /**
     * Added to startIndex to index cipherBytes or shortKeys, so startIndex 1507246651 lands on
     * entry 0.
     */
    private static int keyOffset = -1507246651;
    /**
     * Added to firstChar to form the first decoded character.
     */
    private static int charOffset = -868224327;
    public static final String NULL_TEXT = null;
    /**
     * Read by decodeName, and entry 10 seeds the name decoding in decryptString.
     */
    private static final byte[] byteKeys = {
        33, -45, -16, -12, 10, -15, 14, 40, -41, 14, 2, 8, 31, -30, 5, 12, -2, 10
    };
    /**
     * Added to lengthOffset to get the string length; a sum of -1 means the length is read from
     * the table instead.
     */
    private static int offset = 117;
    /**
     * Fallback table, read only when cipherBytes is null.
     */
    private static short[] shortKeys;
    /**
     * Per-character deltas that decryptString walks backwards.
     */
    private static byte[] cipherBytes = {-12, -12, -12, -9, -14, 16, -15, -5, -8, -4, 17, 0, 0};

    private static Reader2 instance3;

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static Reader2 getInstance() {
        if (instance3 == null) {
            instance3 = new Reader2();
        }
        return instance3;
    }

    protected Reader2() {
    }

    /**
     * Delegates with an empty request string.
     */
    public void process(String str, ServiceCallback callback) {
        processJson("", str, callback);
    }

    public void processJson(String request, String str, ServiceCallback callback) {
        try {
            CardRecord2 cardRecord2 = (CardRecord2) new CardRecord2().fromJson(new JSONObject(str));
            // The account is resolved before saving, so the stored record and the isReady methods
            // see it.
            cardRecord2.setAccount(Providers.getRecordStore().resolveAccount(cardRecord2));

            cardRecord2.getTagTwo().setValue(existsInStore(cardRecord2.getToken()));

            Providers.getRecordStore().saveRecord(cardRecord2);

            // Runs inside the try, so a ProcessingException raised during execution is also
            // reported as INVALID_DATA.
            execute(cardRecord2, callback);
        } catch (ProcessingException | JSONException e) {
            callback.onFailure(Failure.INVALID_DATA);
        }
    }

    // Activates right away when the AID is cached; otherwise tags the record and reports the result.
    protected void execute(CardRecord2 cardRecord2, ServiceCallback callback) {
        if (isAidCached(cardRecord2.getAid())) {
            activateCard(cardRecord2, callback);
        } else {
            // The preview is set before sendResult, so the registered record carries it.
            cardRecord2.setPreview(decryptString(-113, (byte) 0, 1507246651, (short) 12, 868224375).intern());
            sendResult(cardRecord2, callback);
        }
    }

    @Override
    public void activateCard(Transaction3 cardRecord, ServiceCallback callback) {
        try {
            // The cast assumes the card service holds CardRecord2 objects for this AID.
            CardRecord2 card = (CardRecord2) Providers.getCardService().getCard(cardRecord.getAid());
            CardRecord2 cardRecord2 = (CardRecord2) cardRecord;
            // Carry the stored card bytes and preview over to the incoming record.
            if (card != null && card.getCard() != null && card.getCard().getCardBytes() != null) {
                cardRecord2.getCard().setCardBytes(card.getCard().getCardBytes());
            }
            // An empty stored preview is not copied, so it never blanks the incoming one.
            if (card != null && card.getPreview() != null && !card.getPreview().isEmpty()) {
                cardRecord2.setPreview(card.getPreview());
            }
            super.activateCard(cardRecord2, callback);
        } catch (LookupException e) {
            callback.onFailure(Failure.LOOKUP_FAILED);
        }
    }

    protected void sendResult(CardRecord2 cardRecord2, ServiceCallback serviceCallback) {
        if (isReady(cardRecord2)) {
            // An empty JSON object is sent under the inherited serviceId; the AID is used as both
            // card id and analytics label.
            serviceCallback.send(serviceId, new JSONObject());
            Analytics.create(EventCategory.CARD_ACTIVATION, Action.SUCCESS).withCardId(cardRecord2.getAid()).withLabel(cardRecord2.getAid()).withPriority(EventPriority.INFO).send();
        } else {
            serviceCallback.onFailure(Failure.ACTIVATION_FAILED);
        }
    }

    /**
     * This method, prepareCard and checkState differ only in their payment-settings calls. Each
     * returns false only when the card store cannot register the record.
     */
    protected boolean isReady(CardRecord2 cardRecord2) {
        if (!Providers.getCardService().register(cardRecord2)) {
            return false;
        }
        // Payment settings change only before the card is initialized, and commit persists them.
        if (!isCardInitialized()) {
            Providers.getPaymentSettings().checkString2(cardRecord2.getAid());
            Providers.getPaymentSettings().containsPaymentMode(PaymentMode.valueOf(decryptString(-108, (byte) 0, 1507246654, (short) 3, 868224392).intern()));
            Providers.getStorage().commit();
        }

        // Collects the name of each record under the account holder's details and registers those
        // names as service AIDs.
        List<String> arrayList = new ArrayList<>();
        Iterator<JsonRecord3> it = cardRecord2.getAccount().getHolder().getDetails().getItems().getRecords().iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().getName());
        }
        registerServiceAids(arrayList);
        refreshAidState(cardRecord2);
        return true;
    }

    /**
     * This is the only one of the three that declares VerifyException.
     */
    protected boolean prepareCard(CardRecord2 cardRecord2) throws VerifyException {
        if (!Providers.getCardService().register(cardRecord2)) {
            return false;
        }
        if (!isCardInitialized()) {
            Providers.getPaymentSettings().removeKeyChecked(cardRecord2.getAid());
            Providers.getPaymentSettings().checkPaymentMode(PaymentMode.valueOf(decryptString(-108, (byte) 0, 1507246654, (short) 3, 868224392).intern()));
            Providers.getStorage().commit();
        }

        List<String> arrayList = new ArrayList<>();
        Iterator<JsonRecord3> it = cardRecord2.getAccount().getHolder().getDetails().getItems().getRecords().iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().getName());
        }
        registerServiceAids(arrayList);
        refreshAidState(cardRecord2);
        return true;
    }

    protected boolean checkState(CardRecord2 cardRecord2) {
        if (!Providers.getCardService().register(cardRecord2)) {
            return false;
        }
        if (!isCardInitialized()) {
            Providers.getPaymentSettings().removeKeyQuietly(cardRecord2.getAid());
            Providers.getPaymentSettings().matchPaymentMode(PaymentMode.valueOf(decryptString(-108, (byte) 0, 1507246654, (short) 3, 868224392).intern()));
            Providers.getStorage().commit();
        }

        List<String> arrayList = new ArrayList<>();
        Iterator<JsonRecord3> it = cardRecord2.getAccount().getHolder().getDetails().getItems().getRecords().iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().getName());
        }
        registerServiceAids(arrayList);
        refreshAidState(cardRecord2);
        return true;
    }

    // Decodes an obfuscated string constant from the cipher tables.
    private static String decryptString(int lengthOffset, byte xorKey, int startIndex, short shift, int firstChar) {
        StringBuilder builder = new StringBuilder();
        // When the sum is -1, the length comes from the table entry at keyOffset + startIndex, and
        // reading starts one entry higher.
        int length = lengthOffset + offset;
        boolean lengthInTable = length == -1;
        if (lengthInTable) {
            if (cipherBytes != null) {
                length = (byte) (cipherBytes[keyOffset + startIndex] + offset);
            } else {
                length = (short) (shortKeys[keyOffset + startIndex] + offset);
            }
        }
        // A length of zero or less leaves the builder empty.
        if (length > 0) {
            // Starts at the last entry of the span and moves down one entry per character.
            int index = startIndex + length - 2 + keyOffset + (lengthInTable ? 1 : 0);
            char c = (char) (firstChar + charOffset);
            builder.append(c);
            for (int i = 1; i < length; i++) {
                if (cipherBytes != null) {
                    // Each character is the previous one plus (entry + shift) XOR xorKey; char
                    // arithmetic wraps modulo 65536.
                    c += (byte) (cipherBytes[index] + shift) ^ xorKey;
                } else {
                    c += (short) (shortKeys[index] + shift) ^ xorKey;
                }
                index--;
                builder.append(c);
            }
        }
        // Derives seed and shift from byteKeys[10] for decodeName.
        byte nameSeed = (byte) (byteKeys[10] - 1);
        byte nameShift = (byte) (nameSeed - 1);
        try {
            // Null parameter types select a no-argument Object method, whose name decodeName
            // builds, invoked on the builder to produce the result.
            return (String) Object.class.getMethod(decodeName(nameSeed, nameShift, nameShift), (Class<?>[]) null).invoke(builder, (Object[]) null);
        } catch (Throwable e) {
            // An exception thrown inside the invoked method arrives wrapped, so its cause is
            // rethrown unchecked in place of the wrapper.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    // Decodes a method name used for reflective calls from byteKeys.
    private static String decodeName(int seed, short shift, byte sides) {
        // The output length is 8 - sides * 3 and the first byte is 116 - shift * 12.
        int index = seed * 7 + 4;
        int length = 8 - sides * 3;
        int value = 116 - shift * 12;
        byte[] chars = new byte[length];
        int last = length - 1;
        int i = 0;
        while (true) {
            chars[i] = (byte) value;
            if (i == last) {
                // This String constructor maps each byte to a char with a zero high byte.
                return new String(chars, 0);
            }
            i++;
            // Each next byte is the previous one minus the next byteKeys entry plus 3.
            value = value - byteKeys[index] + 3;
            index++;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
