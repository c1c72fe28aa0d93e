/*
 * Takes a payment request, either as JSON text or as a parsed CardContext, decodes its hex card
 * fields when needed, sets up a CipherOperation account and checks the transaction state. On
 * success it routes the request to activation, payment setup or validation, and it reports every
 * failure through the ServiceCallback instead of throwing. Calls run dispatch or
 * processJsonRequest, then processRequest, then routeRequest, then one of activateCard,
 * processPayment or validateCard. Provider names, payment modes and failure texts are built at run
 * time by decodeString from encodedTable. Method names for reflective calls are built by
 * decodeName from keyBytes.
 */
package app.payment;

import payment.CardContext;
import payment.CardDetails;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

import java.security.Security;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sequenceIndex and sequenceNext are static counters shared by all calls and reduced % 128 after
 * every update; their parity picks between alternative branches throughout the class. The handler
 * itself is obtained through getInstance.
 */
public class WalletPaymentHandler extends KeyStoreFactory {

    /**
     * Source bytes for decodeString, which reads one entry as a length and then walks backwards
     * over the entries that follow it.
     */
    private static byte[] encodedTable = {-55, 35, -68, 23, -77, 39, -37, 17, 33, 34, 31, -82, 38, -49, -47, 4, -48, 42,
            -49, 4, -21, -21, -9, -25, -17, -27, -94, 31, -8, -43, -52, 12, -9, -25, -17, -27, -68, -60, -2, -5, 21, -4,
            2, -3, 1, 28, -45, 40, -108, -30, -122, 55, -116, -128, -101, 32, 51, -122, 124, -13, -122, 55, -116, -128,
            -101, 33, 59, -117, 51, -115};
    /**
     * Read by decodeString only when encodedTable is null; the same positions and offsets then
     * apply to this array.
     */
    private static short[] shortEncodedTable;


/**
 * Card-data length that, like LONG_FIELD_LENGTH, makes processRequest skip the hex decoding of all
 * five payment fields.
 */
private static final int SHORT_FIELD_LENGTH = 176;
private static int sequenceIndex = 0;
private static final int LONG_FIELD_LENGTH = 248;
private static int xorMask = 162;
private static final int RADIX = 2;
private static int sequenceNext = 1;
/**
 * Added to decodeString's start argument; start -70 gives -1, which makes decodeString read the
 * length from the table instead.
 */
private static int decodeOffset = 69;
/**
 * Added to decodeString's idx argument to get a table position; for example idx -754447459 gives
 * position 0 and -754447445 gives position 14.
 */
private static int decodeSeedA = 754447459;
/**
 * Added to decodeString's arrayOffset argument; the sum is the code of the first character of the
 * result.
 */
private static int decodeSeedB = 1746500384;
/**
 * Created on the first getInstance call and returned by every later call.
 */
private static WalletPaymentHandler instance7 ;

/**
 * Always returns the same handler after the first call; the counter updates here never change
 * which object is returned.
 */
public static WalletPaymentHandler getInstance(){
        // Adds 117 to sequenceNext; for example sequenceNext 1 gives sequenceIndex 118.
        sequenceIndex = (sequenceNext + 118 - 1) % 128;
        if (instance7 == null){
            instance7 = new WalletPaymentHandler();
            int index = sequenceIndex;
            sequenceNext = (((index ^ 0x17 | index & 0x17) << 1) - ~-(~index & 0x17 | index & ~0x17) - 1) % 128;
        }
        WalletPaymentHandler handler = instance7;
        int index = sequenceIndex;
        // (a ^ b) + ((a & b) << 1) equals a + b, so this is index + 16 - 1; index 118 gives 133 %
        // 128 = 5.
        sequenceNext = ((index ^ 0x10) + ((index & 0x10) << 1) - 1) % 128;
        return handler;
    }
protected WalletPaymentHandler() {

    }

    /**
     * Entry point for a raw JSON request; parsing, processing and failure reporting all happen in
     * processJsonRequest.
     */
    public void dispatch(String paymentRequestString, ServiceCallback callback) {
        int index = sequenceIndex;
        int low = index & 0x43;
        int high = index | 0x43;
        // low + high equals index + 0x43, so mixed is index + 67 and is even exactly when index is
        // odd.
        int mixed = (low ^ high) + ((high & low) << 1);
        sequenceNext = mixed % 128;
        // When mixed is odd, branch is 55 and only processJsonRequest runs.
        int branch = mixed % 2 == 0 ? 21 : 55;
        // processJsonRequest never reads its first argument, so the empty session context has no
        // effect.
        processJsonRequest("", paymentRequestString, callback);
        if (branch != 55) {
            try {
                ((Integer) Object.class.getMethod(decodeName((byte) 0, (byte) -1, (byte) 0), null).invoke(null, null)).intValue();
            } catch (Throwable e) {
                // Reflection wraps the invoked method's exception in an InvocationTargetException;
                // its cause is unwrapped so the original exception propagates.
                Throwable cause = e.getCause();
                throw rethrow(cause != null ? cause : e);
            }
        }
    }

    /**
     * Prepares the context, records whether its id is already stored, decodes the payment fields
     * and sets up the cipher account. It then asks TransactionState to check the context and
     * routes the request or reports the check's error. Any Exception thrown on the way, including
     * those from routing, ends as a single INTERNAL_ERROR on the callback.
     */
    public void processRequest(CardContext paymentRequestContext, ServiceCallback callback) {
        int start = sequenceIndex + 52;
        // ~start + (start << 1) is start - 1, so sequenceNext becomes sequenceIndex + 51.
        sequenceNext = (~start + ((start & ~0) << 1)) % 128;
        try {
            // Runs before anything reads the context's state or payment data.
            paymentRequestContext.prepare();
            paymentRequestContext.getState().setInStore(existsInStore(paymentRequestContext.getId()));
            // Created before the field check and stored on the payment data at the end either way,
            // so a request with missing fields still carries an account that was never
            // initialized.
            final CipherOperation transactionAccount = CipherOperation.newInstance();
            // All five fields are read up front; a null card string throws NullPointerException at
            // the length check and is reported as INTERNAL_ERROR.
            final String encCard = paymentRequestContext.getPaymentData().getCardData();
            final String encIV = paymentRequestContext.getPaymentData().getIv();
            final String encKey = paymentRequestContext.getPaymentData().getCommonKey();
            final String tokenCert = paymentRequestContext.getPaymentData().getTokenCertificate();
            final String accountId = paymentRequestContext.getPaymentData().getAccountId();

            // Values of either expected length are kept; all others are decoded without their two-character prefix.
            if (encCard.length() != SHORT_FIELD_LENGTH) {
                int next = sequenceNext;
                // (a ^ b) + ((a & b) << 1) is a + b, so sequenceIndex becomes sequenceNext + 45.
                sequenceIndex = ((next ^ 0x2d) + ((next & 0x2d) << 1)) % 128;
                if (encCard.length() != LONG_FIELD_LENGTH) {
                    int index = sequenceIndex;
                    int shared = index & 0x7b;
                    int differing = (index | 0x7b) & ~shared;
                    int carry = shared << 1;
                    // differing + carry is index + 0x7b, and ((x | y) << 1) - (x ^ y) is x + y, so
                    // this is sequenceIndex + 123.
                    sequenceNext = (((differing | carry) << 1) - (differing ^ carry)) % 128;
                    // The card length alone decides whether all five fields are decoded; a field
                    // shorter than two characters makes substring throw, which ends as
                    // INTERNAL_ERROR.
                    paymentRequestContext.getPaymentData().setDecodedCardData(HexCodec.decode(encCard.substring(2)));
                    paymentRequestContext.getPaymentData().setDecodedIv(HexCodec.decode(encIV.substring(2)));
                    paymentRequestContext.getPaymentData().setDecodedCommonKey(HexCodec.decode(encKey.substring(2)));
                    paymentRequestContext.getPaymentData().setDecodedTokenCertificate(HexCodec.decode(tokenCert.substring(2)));
                    // The decoded account id replaces the original text in the same field;
                    // activateCard may later overwrite it again with the stored value.
                    paymentRequestContext.getPaymentData().setAccountId(HexCodec.decode(accountId.substring(2)));
                    index = sequenceIndex;
                    // ~-x is x - 1, so this reduces to (index & 0x3b) + (index | 0x3b), that is
                    // index + 59.
                    sequenceNext = ((index & 0x3b) - ~-(-(index | 0x3b)) - 1) % 128;
                }
            }

            // The cipher account is initialized only when the encrypted card, IV and common key
            // are all present and non-empty.
            if (hasRequiredFields(paymentRequestContext)) {
                int next = sequenceNext;
                // This is next + 0x48 - 1, that is next + 71; its parity picks which decodeString
                // arguments name the security provider.
                int mixed = (next ^ 0x48) + ((next & 0x48) << 1) - 1;
                sequenceIndex = mixed % 128;
                final String encryptedCard = paymentRequestContext.getPaymentData().getEncryptedCard();
                final String iv = paymentRequestContext.getPaymentData().getIv();
                final String commonKey = paymentRequestContext.getPaymentData().getCommonKey();
                final String providerName;
                if (mixed % 2 != 0) {
                    providerName = decodeString(43, (byte) 95, -754447459, (short) 123, -1746500319).intern();
                } else {
                    providerName = decodeString(-70, (byte) -49, -754447459, (short) 19, -1746500319).intern();
                }
                // Security.getProvider returns null when no provider with that name is installed,
                // and that null is passed on to initialize.
                transactionAccount.initialize(encryptedCard, iv, commonKey, Security.getProvider(providerName));
            }
            paymentRequestContext.getPaymentData().setAccount(transactionAccount);
            final RequestResult<Failure> checkResult = ServiceLocator.newResult();
            // The check result must be applied before isSuccessful is read.
            checkResult.apply(TransactionState.getInstance(paymentRequestContext, true, true));
            if (checkResult.isSuccessful()) {
                int index = sequenceIndex;
                int sum = (index ^ 0x1c) + ((index & 0x1c) << 1);
                // sum is index + 28, and ~sum + (sum << 1) is sum - 1, giving index + 27.
                sequenceNext = (~sum + ((sum & ~0) << 1)) % 128;
                // Routing happens before the analytics event, so an exception thrown while routing
                // skips the event and is reported as INTERNAL_ERROR.
                routeRequest(paymentRequestContext, callback);
                // The card's AID is sent both as the aid and as the label of the CARD ACTIVATION
                // event.
                Analytics.create(EventCategory.CARD, Action.ACTIVATION)
                        .setAid(paymentRequestContext.getAid()).setLabel(paymentRequestContext.getAid())
                        .setPriority(EventPriority.NORMAL).send();
                int next = sequenceNext;
                // (next & 0xd) + (next | 0xd) equals next + 13.
                sequenceIndex = ((next & 0xd) + (next | 0xd)) % 128;
            } else {
                // The check's own error is passed on unchanged, and routing does not run.
                callback.onFailure(checkResult.getError());
                int index = sequenceIndex;
                int shared = index & 0x41;
                int doubled = (index ^ 0x41 | shared) << 1;
                int negated = -((index | 0x41) & ~shared);
                sequenceNext = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
            }
            // Overwrites both branch results with sequenceIndex + 103.
            sequenceNext = (sequenceIndex + 104 - 1) % 128;
        } catch (Exception e) {
            // Catches every Exception from preparation, decoding, initialization, checking and
            // routing, so the callback never sees the original cause.
            callback.onFailure(Failure.INTERNAL_ERROR);
        }
        int index = sequenceIndex;
        int shared = index & 0x49;
        // 2 * (index | 0x49) - (index ^ 0x49) equals index + 73.
        sequenceNext = (((index ^ 0x49 | shared) << 1) - ((index | 0x49) & ~shared)) % 128;
    }

    /**
     * Parses data into a CardContext and hands it to processRequest. That method reports its own
     * failures, so this catch only covers the JSON conversion.
     */
    public void processJsonRequest(String sessionContext, String data, ServiceCallback callback) {
        try {
            processRequest((CardContext) new CardContext().fromJson(new JSONObject(data)), callback);
        } catch (JSONException e) {
            // Malformed JSON is reported as INTERNAL_ERROR and processRequest is never called.
            callback.onFailure(Failure.INTERNAL_ERROR);
            sequenceNext = (sequenceIndex + 9) % 128;
            return;
        }
        sequenceNext = (sequenceIndex + 29 - 1 + 0 - 1) % 128;
        sequenceNext = (sequenceIndex + 9) % 128;
    }

    /**
     * Chooses one of three routes: a cached AID is activated, a non-STANDARD category is set up as
     * a payment, and anything else is validated. The cache test comes first, so a cached AID with
     * a non-standard category is still activated.
     */
    private void routeRequest(CardContext paymentRequestContext, ServiceCallback callback) {
        int entry = sequenceIndex;
        int entryDiff = entry ^ 0x19;
        int entryCarry = (entry & 0x19) << 1;
        // entryDiff + entryCarry is entry + 0x19, so sequenceNext becomes sequenceIndex + 25.
        sequenceNext = (((entryDiff | entryCarry) << 1) - (entryCarry ^ entryDiff)) % 128;
        if (isAidCached(paymentRequestContext.getAid())) {
            int index = sequenceIndex;
            // (index & 0x51) + (index | 0x51) equals index + 81.
            int sum = (index & 0x51) + (index | 0x51);
            sequenceNext = sum % 128;
            boolean trap = sum % 2 == 0;
            // The context must also be a Transaction3, otherwise the cast throws and
            // processRequest reports INTERNAL_ERROR.
            activateCard((Transaction3) paymentRequestContext, callback);
            if (trap) {
                int length = ((Object[]) null).length;
            }
            int next = sequenceNext;
            int shared = next & 0x6f;
            int either = -(-(next ^ 0x6f | shared));
            // either is next | 0x6f, and shared + either is next + 111.
            sequenceIndex = (((shared | either) << 1) - (either ^ shared)) % 128;
        } else if (!paymentRequestContext.getCategory().equals(CryptoObject.STANDARD)) {
            processPayment(paymentRequestContext, callback);
            int sum = sequenceNext + 81 - 1;
            // sum | 0xffffffff is always -1, so this is sum - 1, that is sequenceNext + 79.
            sequenceIndex = ((sum & ~0) + (sum | 0xffffffff)) % 128;
        } else {
            int next = sequenceNext;
            int differing = next & ~0x59 | ~next & 0x59;
            int carry = (next & 0x59) << 1;
            // differing + carry is next + 0x59, so sequenceIndex becomes sequenceNext + 89.
            sequenceIndex = ((differing ^ carry) + ((carry & differing) << 1)) % 128;
            validateCard(paymentRequestContext, callback);
            int index = sequenceIndex;
            int shared = index & 0x4b;
            sequenceNext = (((index ^ 0x4b | shared) << 1) - ((index | 0x4b) & ~shared)) % 128;
        }
        int index = sequenceIndex;
        int shared = index & 0x15;
        // (index ^ 0x15) + 2 * (index & 0x15) equals index + 21.
        sequenceNext = (((index | 0x15) & ~shared) + (shared << 1)) % 128;
    }

    @Override
    public void activateCard(Transaction3 transaction, ServiceCallback callback) {
        int index = sequenceIndex;
        int doubled = ((index | 0x4a) << 1) - (index ^ 0x4a);
        // doubled is index + 74, and adding (doubled | -1), which is -1, gives index + 73.
        sequenceNext = ((doubled & ~0) + (doubled | 0xffffffff)) % 128;
        try {
            // Copy the stored values of this card into the request
            final CardContext key = (CardContext) ServiceLocator.getCardRepository().getCard(transaction.getAid());
            // Same object as transaction, viewed as a CardContext so its payment data can be
            // written.
            final CardContext request = (CardContext) transaction;
            // Stored values overwrite whatever the request carried, including an account id
            // decoded in processRequest.
            request.getPaymentData().setIv(key.getPaymentData().getStoredIv());
            request.getPaymentData().setAccountId(key.getPaymentData().getStoredAccountId());
            super.activateCard(request, callback);
            // Reached only when lookup and activation succeed; on NOT_FOUND sequenceNext keeps the
            // value set on entry.
            sequenceNext = (sequenceIndex + 3) % 128;
        } catch (LookupException e) {
            callback.onFailure(Failure.NOT_FOUND);
        }
        int next = sequenceNext;
        int differing = next ^ 0x29;
        int union = (next & 0x29 | differing) << 1;
        int negated = -differing;
        // union is 2 * (next | 0x29) and negated is -(next ^ 0x29), so their sum is next + 41.
        sequenceIndex = ((union ^ negated) + ((union & negated) << 1)) % 128;
    }

    /**
     * Succeeds only when the repository contains the card and the card manager verifies its AID
     * for this wallet; it then refreshes the AID state. Otherwise it reports an UNKNOWN failure
     * whose message includes both boolean results.
     */
    private void validateCard(CardContext context, ServiceCallback callback) {
        int entry = sequenceIndex;
        int entryUnion = (entry ^ 0x6b | entry & 0x6b) << 1;
        int entryNegated = -(~entry & 0x6b | entry & ~0x6b);
        // entryUnion + entryNegated is entry + 107, and ((x | y) << 1) - (x ^ y) is x + y.
        sequenceNext = (((entryUnion | entryNegated) << 1) - (entryNegated ^ entryUnion)) % 128;

        final boolean validation = ServiceLocator.getCardRepository().contains(context);
        // Verification runs even when the repository check is false, so both results are always
        // available for the failure message.
        final boolean networkVerify = ServiceLocator.getCardManager().verify(ServiceLocator.getWallet().getWalletId(), context.getAid());
        int first;
        int second;
        // break failed falls through to the failure report; break done skips it. Both paths set
        // first and second for the shared update below.
        done: {
            failed: {
                if (validation) {
                    // The parity of sequenceNext + 37 only picks between two paths that test
                    // networkVerify the same way.
                    int next = sequenceNext + 37;
                    sequenceIndex = next % 128;
                    if (next % 2 == 0) {
                        if (!networkVerify) {
                            break failed;
                        }
                    } else {
                        try {
                            ((Integer) Object.class.getMethod(decodeName((byte) 0, (byte) -1, (byte) 0), null).invoke(null, null)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            throw rethrow(cause != null ? cause : e);
                        }
                        if (!networkVerify) {
                            break failed;
                        }
                    }
                    // The cast requires the context to be a Transaction3.
                    refreshAidState((Transaction3) context);
                    int index = sequenceIndex;
                    int union = (index ^ 0x2f | index & 0x2f) << 1;
                    int negated = -(~index & 0x2f | index & ~0x2f);
                    // first + second equals union + negated, which is index + 47; the sum is taken
                    // after the block.
                    first = union & negated;
                    second = negated | union;
                    break done;
                }
            }
            // The message joins two decoded texts with the literal validation and networkVerify
            // values.
            callback.onFailure(new Failure(Failure.Type.UNKNOWN,
                    decodeString(-70, (byte) 125, -754447445, (short) -105, -1746500269).intern() + validation
                            + decodeString(-70, (byte) 5, -754447423, (short) -11, -1746500337).intern() + networkVerify));
            int index = sequenceIndex;
            int shared = index & 0xb;
            int either = -(-(index ^ 0xb | shared));
            // shared ^ either plus (either & shared) << 1 is shared + either, that is index + 11.
            first = shared ^ either;
            second = (either & shared) << 1;
        }
        sequenceNext = (first + second) % 128;
        int current = sequenceIndex;
        // 2 * (current | 0x11) - (current ^ 0x11) is current + 17; the method returns here when
        // that is odd.
        int mixed = ((current | 0x11) << 1) - (current ^ 0x11);
        sequenceNext = mixed % 128;
        if (mixed % 2 != 0) {
            return;
        }
        int trap = 9 / 0;
    }

    /**
     * Read by decodeName from position baseSeed + 5 onward, one byte per character after the
     * first.
     */
    private static final byte[] keyBytes = { 94, 80, 112, 50, 10, -15, 14, 40, -41, 14, 2, 8, 31, -30, 5, 12, -2, 10 };

    // Decodes one entry of the encoded string table.
    private static String decodeString(int start, byte xorBase, int idx, short mod, int arrayOffset) {
        StringBuilder sb = new StringBuilder();
        // For example start -70 gives -1, which selects the path where the length comes from the
        // table.
        int length = start + decodeOffset;
        int j = 1;
        boolean prefixed;
        if (length == -1) {
            sequenceNext = (sequenceIndex + 111) % 128;
            prefixed = true;
        } else {
            prefixed = false;
        }

        if (prefixed) {
            if (encodedTable != null) {
                // The entry at decodeSeedA + idx plus decodeOffset is the string length; for
                // example idx -754447459 reads position 0.
                length = (byte) (encodedTable[decodeSeedA + idx] + decodeOffset);
                sequenceIndex = (sequenceNext + 73) % 128;
            } else {
                length = (short) (shortEncodedTable[decodeSeedA + idx] + decodeOffset);
            }
        }

        // A length of zero or less leaves the builder empty, so an empty string is returned.
        if (length > 0) {
            // With the length entry at position p and length L, the loop reads L - 1 entries, from
            // p + L - 2 + extra down to p + extra.
            int base = idx + length - 2 + decodeSeedA;
            int extra;
            if (prefixed) {
                int counter = sequenceNext + 17;
                sequenceIndex = counter % 128;
                // extra is 1 only when sequenceNext + 17 is even, which shifts the whole read
                // window one position later.
                extra = counter % 2 != 0 ? 0 : 1;
            } else {
                extra = 0;
            }
            int ptr = base + extra;
            // Each later character adds (entry + mod) ^ xorBase to the one before; char arithmetic
            // wraps modulo 65536.
            char current = (char) (arrayOffset + decodeSeedB);
            sb.append(current);
            for (; j < length; j++) {
                int nextPtr;
                short delta;
                if (encodedTable != null) {
                    sequenceIndex = (sequenceNext + 103) % 128;
                    nextPtr = ptr - 1;
                    delta = (byte) (encodedTable[ptr] + mod);
                } else {
                    nextPtr = ptr - 1;
                    delta = (short) (shortEncodedTable[ptr] + mod);
                }
                current += delta ^ xorBase;
                ptr = nextPtr;
                sb.append(current);
            }
        }

        try {
            // The builder's text is produced through a no-argument method found by reflection
            // under a name built by decodeName.
            return (String) Object.class.getMethod(decodeName((byte) 0, (byte) 6, (byte) 1), null).invoke(sb, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }
    }

    /**
     * Registers the card's primary AID, plus a non-empty secondary AID, with the card manager.
     * When the repository holds the card and registration succeeded, it sets the payment mode if
     * the card is not yet initialized. It then refreshes the AID state and announces the changed
     * card list; otherwise it reports an UNKNOWN failure with both boolean results.
     */
    protected void processPayment(CardContext context, ServiceCallback callback) {
        // Repository membership is read before registration, so registering AIDs cannot change
        // this result.
        final boolean validation = ServiceLocator.getCardRepository().contains(context);
        final List<String> aids = new ArrayList<>();
        // The primary AID is added without any null or empty check.
        aids.add(context.getPaymentData().getPrimaryAid());
        Object[] detailsHolder = new Object[1];
        CardDetails details = context.getDetails();
        detailsHolder[0] = details;
        secondaryAid: {
            if (!ArrayHelper.anyNull(detailsHolder)) {
                int index = sequenceIndex;
                int shared = index & 0xf;
                int differing = (index | 0xf) & ~shared;
                int carry = shared << 1;
                int mixed = (differing ^ carry) + ((differing & carry) << 1);
                sequenceNext = mixed % 128;
                if (mixed % 2 == 0) {
                    Object[] aidHolder = new Object[1];
                    aidHolder[1] = context.getDetails().getSecondaryAid();
                    if (ArrayHelper.anyNull(aidHolder)) {
                        break secondaryAid;
                    }
                } else if (ArrayHelper.anyNull(new Object[]{context.getDetails().getSecondaryAid()})) {
                    break secondaryAid;
                }
                // An empty secondary AID is left out, so aids ends up with one or two entries.
                if (!context.getDetails().getSecondaryAid().isEmpty()) {
                    int current = sequenceIndex;
                    int both = current & 0x1d;
                    int either = -(-(current | 0x1d));
                    sequenceNext = ((both & either) + (either | both)) % 128;
                    aids.add(context.getDetails().getSecondaryAid());
                    int sum = sequenceIndex + 69 - 1;
                    sequenceNext = ((sum & ~0) + (sum | 0xffffffff)) % 128;
                }
            }
        }
        // Registration always runs, even when validation is already false.
        final boolean cardManagerSelected = registerServiceAids(aids);

        done: {
            failed: {
                if (validation) {
                    int index = sequenceIndex;
                    int differing = index ^ 0x33;
                    // 2 * (index | 0x33) - (index ^ 0x33) is index + 51.
                    int mixed = ((index & 0x33 | differing) << 1) - differing;
                    sequenceNext = mixed % 128;
                    if (mixed % 2 == 0) {
                        try {
                            ((Integer) Object.class.getMethod(decodeName((byte) 0, (byte) -1, (byte) 0), null).invoke(null, null)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            throw rethrow(cause != null ? cause : e);
                        }
                        if (!cardManagerSelected) {
                            break failed;
                        }
                    } else if (!cardManagerSelected) {
                        break failed;
                    }
                    int next = sequenceNext;
                    int doubled = ((next | 0x60) << 1) - (next ^ 0x60);
                    // doubled is next + 96, and adding (doubled | -1), which is -1, gives next +
                    // 95.
                    int counter = (doubled & ~0) + (doubled | 0xffffffff);
                    sequenceIndex = counter % 128;
                    paymentMode: {
                        if (counter % 2 != 0) {
                            boolean initialized = isCardInitialized();
                            int trap = 93 / 0;
                            if (initialized) {
                                break paymentMode;
                            }
                        } else if (isCardInitialized()) {
                            break paymentMode;
                        }
                        int current = sequenceIndex;
                        int diff = current ^ 0x13;
                        int union = (current & 0x13 | diff) << 1;
                        int negated = -diff;
                        // union + negated is current + 19; its parity picks which decodeString
                        // arguments name the mode, and both branches select the card first.
                        int selector = (union ^ negated) + ((union & negated) << 1);
                        sequenceNext = selector % 128;
                        CardManager cardManager;
                        String mode;
                        if (selector % 2 != 0) {
                            ServiceLocator.getCardManager().select(context.getAid());
                            cardManager = ServiceLocator.getCardManager();
                            mode = decodeString(-70, (byte) -125, -754447422, (short) 123, -1746500319);
                        } else {
                            ServiceLocator.getCardManager().select(context.getAid());
                            cardManager = ServiceLocator.getCardManager();
                            mode = decodeString(42, (byte) 83, -754447422, (short) 46, -1746500319);
                        }
                        // PaymentMode.valueOf throws IllegalArgumentException when the decoded
                        // text names no constant; that propagates to processRequest and ends as
                        // INTERNAL_ERROR.
                        cardManager.setPaymentMode(PaymentMode.valueOf(mode.intern()));
                        // Saved after the mode is set, so the new mode is persisted.
                        ServiceLocator.getWalletSettings().save();
                    }
                    // Runs whether or not the mode was changed, since break paymentMode skips only
                    // the selection and mode setting.
                    refreshAidState((Transaction3) context);
                    EventBus.getInstance().post(new BusEvent(CardScreen.CARD_LIST_CHANGED));
                    int latest = sequenceNext;
                    int both = latest & 0x11;
                    int either = -(-(latest | 0x11));
                    // both + either is latest + 0x11, that is latest + 17.
                    sequenceIndex = ((both ^ either) + ((either & both) << 1)) % 128;
                    break done;
                }
            }
            callback.onFailure(new Failure(Failure.Type.UNKNOWN,
                    decodeString(-70, (byte) -81, -754447413, (short) 33, -1746500269).intern() + validation
                            + decodeString(-70, (byte) 5, -754447423, (short) -11, -1746500337).intern() + cardManagerSelected));
            int index = sequenceIndex;
            sequenceNext = (((index | 0x79) << 1) - (index ^ 0x79)) % 128;
        }
        int next = sequenceNext;
        int shared = next & 0x63;
        // (next ^ 0x63) - ~(2 * shared) - 1 equals next ^ 0x63 + 2 * shared, that is next + 99.
        sequenceIndex = (((next | 0x63) & ~shared) - ~(shared << 1) - 1) % 128;
    }

    /**
     * Returns true only when the encrypted card, IV and common key are each non-null and
     * non-empty. Each field is checked on its own into a flag, and the flags are combined at the
     * end.
     */
    protected boolean hasRequiredFields(CardContext context) {
        int entry = sequenceNext;
        int entryShared = entry & 0x45;
        int entryDiff = (entry | 0x45) & ~entryShared;
        int entryCarry = entryShared << 1;
        // Starts from sequenceNext rather than sequenceIndex; the result is sequenceNext + 69.
        sequenceIndex = (((entryDiff | entryCarry) << 1) - (entryDiff ^ entryCarry)) % 128;

        boolean encHasError;
        encryptedCardCheck: {
            encryptedCardMissing: {
                if (context.getPaymentData().getEncryptedCard() != null) {
                    // The parity of sequenceIndex + 13 only picks between two paths that apply the
                    // same emptiness test.
                    int index = sequenceIndex + 14 - 1;
                    sequenceNext = index % 128;
                    if (index % 2 == 0) {
                        boolean empty = context.getPaymentData().getEncryptedCard().isEmpty();
                        try {
                            ((Integer) Object.class.getMethod(decodeName((byte) 0, (byte) -1, (byte) 0), null).invoke(null, null)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            throw rethrow(cause != null ? cause : e);
                        }
                        if (empty) {
                            break encryptedCardMissing;
                        }
                    } else if (context.getPaymentData().getEncryptedCard().isEmpty()) {
                        break encryptedCardMissing;
                    }
                    int current = sequenceIndex;
                    int sum = (current ^ 0x10) + ((current & 0x10) << 1);
                    // sum is current + 16, and ~sum + (sum << 1) is sum - 1, giving current + 15.
                    sequenceNext = (~sum + ((sum & ~0) << 1)) % 128;
                    encHasError = false;
                    break encryptedCardCheck;
                }
            }
            int current = sequenceIndex;
            int union = (current ^ 0x6d | current & 0x6d) << 1;
            int negated = -(~current & 0x6d | current & ~0x6d);
            // union + negated is current + 109; (x & y) + (x | y) equals x + y.
            sequenceNext = ((union & negated) + (negated | union)) % 128;
            encHasError = true;
        }

        final String iv = context.getPaymentData().getIv();
        boolean ivHasError;
        ivCheck: {
            if (iv != null) {
                int current = sequenceNext;
                sequenceIndex = (((current | 0x2f) << 1) - (current ^ 0x2f)) % 128;
                // The IV getter is called again here; its value is expected to match iv read
                // above.
                if (!context.getPaymentData().getIv().isEmpty()) {
                    int index = sequenceIndex;
                    sequenceNext = ((index ^ 0x1d) + ((index & 0x1d) << 1)) % 128;
                    ivHasError = false;
                    break ivCheck;
                }
            }
            int current = sequenceNext;
            // ~-x is x - 1, so this is (current ^ 0x67) + 2 * (current & 0x67), that is current +
            // 103.
            sequenceIndex = ((current & ~0x67 | ~current & 0x67) - ~-(-((current & 0x67) << 1)) - 1) % 128;
            ivHasError = true;
        }

        boolean keyHasError;
        commonKeyCheck: {
            commonKeyMissing: {
                if (context.getPaymentData().getCommonKey() != null) {
                    int index = sequenceIndex;
                    int both = index & 0x1b;
                    int either = index | 0x1b;
                    // both is a subset of either, so this is both + either, that is index + 27.
                    int sum = (both & either) + (either | both);
                    sequenceNext = sum % 128;
                    if (sum % 2 == 0) {
                        boolean empty = context.getPaymentData().getCommonKey().isEmpty();
                        int length = ((Object[]) null).length;
                        if (empty) {
                            break commonKeyMissing;
                        }
                    } else if (context.getPaymentData().getCommonKey().isEmpty()) {
                        break commonKeyMissing;
                    }
                    int current = sequenceIndex;
                    int differing = current ^ 0xb;
                    int carry = -(-((current & 0xb) << 1));
                    // differing + carry is current + 11.
                    sequenceNext = ((differing ^ carry) + ((carry & differing) << 1)) % 128;
                    keyHasError = false;
                    break commonKeyCheck;
                }
            }
            int current = sequenceIndex;
            int shared = current & 0x5d;
            int union = (current ^ 0x5d | shared) << 1;
            int negated = -((current | 0x5d) & ~shared);
            // union + negated is current + 93.
            sequenceNext = ((union & negated) + (negated | union)) % 128;
            keyHasError = true;
        }

        // The flags are tested in order card, IV, key; the first failing one skips the rest and
        // falls to the false result.
        if (!encHasError) {
            int index = sequenceIndex;
            int both = index & 0x5b;
            sequenceNext = (((index | 0x5b) & ~both) + (both << 1)) % 128;
            if (!ivHasError) {
                int current = sequenceNext;
                sequenceIndex = (((current | 0x65) << 1) - (current ^ 0x65)) % 128;
                if (!keyHasError) {
                    int latest = sequenceNext;
                    int shared = latest & 0x79;
                    int doubled = (latest ^ 0x79 | shared) << 1;
                    int negated = -((latest | 0x79) & ~shared);
                    // doubled + negated is latest + 121, and this expression equals their sum.
                    int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
                    sequenceIndex = mixed % 128;
                    if (mixed % 2 == 0) {
                        return true;
                    }
                    int trap = 43 / 0;
                    return true;
                }
            }
        }
        // The parity of sequenceNext + 51 decides the path to the false result; both paths return
        // false.
        int last = sequenceNext + 52 - 1;
        sequenceIndex = last % 128;
        if (last % 2 == 0) {
            return false;
        }
        try {
            ((Integer) Object.class.getMethod(decodeName((byte) 0, (byte) -1, (byte) 0), null).invoke(null, null)).intValue();
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }
        return false;
    }

    // Decodes a method name from keyBytes for the reflective calls.
    private static String decodeName(byte byteOffset, byte baseSeed, short saltOffset) {
        // k is incremented before each key read, so the first byte read from keyBytes is at
        // baseSeed + 5.
        int k = baseSeed + 4;
        int fingerprint = saltOffset * 12 + 104;

        byte[] keyBytes = WalletPaymentHandler.keyBytes;
        // Two fewer bytes for each unit of byteOffset; byteOffset 0 gives 8 bytes and 1 gives 6.
        int length = 8 - byteOffset * 2;
        byte[] nameBytes = new byte[length];

        int index = length - 1;
        int cursor = 0;

        if (keyBytes == null) {
            fingerprint = k + -fingerprint + 3;
        }

        while (true) {
            k++;
            // Each byte after the first is the previous one minus keyBytes[k] plus 3, truncated to
            // a byte.
            nameBytes[cursor] = (byte) fingerprint;
            int nextCursor = cursor + 1;
            if (cursor == index) {
                // String(byte[], int hibyte) builds each char as (hibyte << 8) | (b & 0xff), so
                // hibyte 0 maps each byte to a char from 0 to 255.
                return new String(nameBytes, 0);
            }
            byte currentKey = keyBytes[k];
            cursor = nextCursor;
            fingerprint = fingerprint + -currentKey + 3;
        }
    }

    // Throws a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any throwable is rethrown as-is. The
        // RuntimeException return type lets callers write throw rethrow(...), although the method
        // never returns normally.
        throw (T) thrown;
    }
}
