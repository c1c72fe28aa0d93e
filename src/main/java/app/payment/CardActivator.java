/*
 * Handles payment-card events for an NFC card-emulation wallet. Each annotated handler takes one
 * kind of event: PIN entry, fingerprint, payment request, APDU command, reader deactivation or
 * card selection. It runs a RequestResult chain of checkers first, then either forwards work to a
 * per-card bus from EventBus.obtain(title) or reports a failure on the shared bus. enterPin and
 * onReadCard both go through runAuthentication, then authenticateFingerprint, which starts one of
 * two authenticators with a Callback2 that posts a CVM event to each card on success. Inline text
 * is rebuilt by unpackString and then decodeString, both depending on keyTable being filled at
 * class load.
 */
package app.payment;

import android.content.Context;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.PinType;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

import java.security.InvalidKeyException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

import sdk.DeactivationEvent;
import vm.ArrayMixer;

/**
 * Each public handler carries a LookupAnnotation giving the ids it answers and, on the PIN paths,
 * the PinType values listed as checks.
 */
@Annotated
public class CardActivator extends BaseActionHandler {

    /**
     * Mixed into every char in decodeString, once through XorCipher and again as a multiplier of
     * the char position.
     */
    private static final long xorKey = 6226936567884494978L;
    /**
     * Set by initTables from the static initializer; unpackString clones it on each call, so
     * mixBlock only ever receives a private copy.
     */
    private static int[] keyTable;
    private static CardActivator instance;

    /**
     * Created on the first call and returned unchanged afterwards.
     */
    public static CardActivator getInstance() {
        if (instance == null) {
            instance = new CardActivator();
        }
        return instance;
    }

    /**
     * Sets the card label on the payload, then reads the payment mode; AUTOMATIC notifies the
     * record's own bus, and any other mode stores INITIALIZED under the record's note.
     */
    public void activateCard(EntryRequest record, String card) {
        record.getContent().getModel().getPayload().setLabel(card);
        PaymentMode paymentMode;

        try {
            record.release();
            ServiceLocator.getCardRepository().isCardActive(record);
            paymentMode = ServiceLocator.getPaymentSettings().getPaymentMode();
        } catch (ExceptionMessage | JSONException exception) {
            paymentMode = PaymentMode.MANUAL;
        }

        // Example: a setting of AUTOMATIC posts registry entry 6 on the record's bus and leaves
        // the status store untouched; MANUAL, whether read or from the catch, stores INITIALIZED.
        if (paymentMode.equals(PaymentMode.AUTOMATIC)) {
            EventBus.obtain(record.getId()).postEvent(
                    ErrorFactory.fromRegistry(6));
        } else {
            ServiceLocator.getCardStatusStore().setStatus(record.getNote(), CardStatus.INITIALIZED);
        }
    }

    static {
        // Runs once when the class loads, so keyTable is set before any call can reach
        // unpackString.
        initTables();
    }

    @LookupAnnotation(ids = 8, checks = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void activate(CvmPinMethod pinTask) {
        // Clears session state before the checker chain runs.
        ServiceLocator.loadSession().reset();

        RequestResult<Failure> result = ServiceLocator.loadRequestResult();
        result.add(new ResponseCheck(pinTask.getPinData()));
        result.add(NfcStatusChecker.getInstance(AppContext.getContext()));
        result.add(CardEmulationChecker.getInstance());
        // Only with all three checks passed is the device examined; otherwise the chain's failure
        // is both posted and given to the task.
        if (result.isSuccess()) {
            // A valid environment or an available capability ends the attempt with UNKNOWN and
            // sends the main screen, before any card is considered.
            if (NetworkChecker.isEnvironmentValid(AppContext.getContext())
                    || CapabilityCheck.isAvailable(AppContext.getContext())) {
                EventBus.getInstance().postEvent(new ServiceEvent(CardScreen.MAIN));
                pinTask.fail(Failure.UNKNOWN);
            } else if (hasActiveCard()) {
                if (ServiceCheck.isEnabled(AppContext.getContext())) {
                    EventBus.getInstance().postEvent(new ServiceEvent(CardScreen.MAIN));
                    pinTask.fail(Failure.UNKNOWN);
                } else {
                    // Each card gets its own CvmPinMethod carrying the same PIN data, then the
                    // original task is submitted once.
                    for (Transaction3 card : getCards()) {
                        EventBus.obtain(card.getTitle()).postEvent(new CvmPinMethod(pinTask.getPinData(), card));
                    }
                    pinTask.submit();
                }
            } else {
                EventBus.getInstance().postEvent(new OperationResult(CardScreen.MAIN, Failure.NOT_ALLOWED));
                pinTask.fail(Failure.NOT_ALLOWED);
            }
        } else {
            EventBus.getInstance().postEvent(new OperationResult(CardScreen.MAIN, result.getFailure()));
            pinTask.fail(result.getFailure());
        }

        // Reached after every branch, so the PIN data is wiped whether the task was submitted or
        // failed; an exception thrown above would skip it.
        ArrayHelper.wipe(pinTask.getPinData());
    }

    private void runAuthentication(CvmTask param, boolean param1) {
        // param1 is true on the fingerprint path from onReadCard and false on the PIN path from
        // enterPin; it picks the screen for failure reports and the CVM checker.
        CardScreen screen = param1 ? CardScreen.PIN_ENTRY : CardScreen.CARD_LIST;

        // The decoded value is not used
        if (param1) {
            decodeString(
                    unpackString(36, new int[]{765636245, -192178473, 592224881, -149311816, 1432086022, 646795675, 1284113064, 10728723, -2103918033, 419821598, 2125903220, 996684103, -56060365, 929149337, 1582817685, 1097754258, -212806937, 1558220348}).intern()
            ).intern();
        } else {
            decodeString(
                    unpackString(38, new int[]{-1162221345, -317715883, 506453834, 1228044312, -856686565, 1922735644, 1521513811, 68765610, 1519568888, -103781115, -1568553367, -909938536, -1374870876, 936617171, -1869108570, 76960219, -18730379, 91068756, -1342060753, 439624897}).intern()
            ).intern();
        }
        ServiceLocator.loadSession().reset();

        if (hasActiveCard()) {
            Context context = AppContext.getContext();
            // Any of the three device checks being true ends with UNKNOWN; card validation runs
            // only when all three are false.
            if (NetworkChecker.isEnvironmentValid(context) || CapabilityCheck.isAvailable(context) || DeviceProbeUtil.isSupported(context)) {
                EventBus.getInstance().postEvent(new ServiceEvent(screen));
                param.fail(Failure.UNKNOWN);
            } else {
                try {
                    Transaction3 card = getCurrentCard();
                    RequestResult<Failure> result1 = ServiceLocator.loadRequestResult();
                    // Checkers are added in order NFC status, card emulation, then the current
                    // card's brand; the CVM checker chosen below is appended last.
                    result1.add(NfcStatusChecker.getInstance(AppContext.getContext())).add(CardEmulationChecker.getInstance()).add(NameValidator.getInstance(card.resolveBrand()));
                    BaseProvider provider;
                    if (param1) {
                        provider = CvmFailureCheck.getInstance();
                    } else {
                        provider = CvmFailureChecker.getInstance();
                    }
                    result1.add(provider);
                    if (!result1.isSuccess()) {
                        EventBus.getInstance().postEvent(new OperationResult(screen, result1.getFailure()));
                        // Before failing, the task is tagged with the card title and status value,
                        // so its receiver can tell which card was rejected and why.
                        param.setText(card.getTitle());
                        param.getParams().put(ParamKey.STATUS, card.getStatus().getValue());
                        param.fail(result1.getFailure());
                    } else {
                        if (param1) {
                            // The cast holds because param1 is true only when onReadCard passes
                            // its FingerprintCvmMethod.
                            authenticateFingerprint(param1, ((FingerprintCvmMethod) param).getBiometricInfo());
                        } else {
                            authenticateFingerprint(param1, null);
                        }

                        // Called as soon as authenticateFingerprint returns, including when that
                        // method caught an AuthException or InvalidKeyException and reported it
                        // itself.
                        param.submit();
                    }
                } catch (NoActiveCardException e) {
                    EventBus.getInstance().postEvent(new OperationResult(screen, Failure.NOT_ALLOWED));
                    param.fail(Failure.NOT_ALLOWED);
                }
            }
        } else {
            EventBus.getInstance().postEvent(new OperationResult(screen, Failure.NOT_ALLOWED));
            param.fail(Failure.NOT_ALLOWED);
        }
    }

    @LookupAnnotation(ids = 8, checks = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void onReadCard(FingerprintCvmMethod param) {
        runAuthentication(param, true);
    }

    @LookupAnnotation(ids = 8, checks = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void enterPin(CvmTask param) {
        runAuthentication(param, false);
    }

    @LookupAnnotation(ids = 8)
    public void notifyCards(PaymentRequest request) {
        // The Labeled event goes out first, whatever the card state.
        EventBus.getInstance().postEvent(new Labeled(Credentials.getUsername(), Credentials.getListenerModel()));

        // With an active card, every card's bus gets a PaymentRequest built from the card; the
        // current user's card is then not consulted.
        if (hasActiveCard()) {
            for (Transaction3 card : getCards()) {
                EventBus.obtain(card.getTitle()).postEvent(new PaymentRequest(card));
            }
            return;
        }
        if (hasCurrentUserCard()) {
            String title = getCurrentUserCard().getTitle();
            // Without an active card, the current user's card is addressed by title alone.
            EventBus.obtain(title).postEvent(new PaymentRequest(title));
        } else {
            // Neither kind of card: the failure is posted for the payment screen and logged as a
            // fingerprint CVM error.
            EventBus.getInstance().postEvent(new OperationResult(CardScreen.PAYMENT, Failure.NOT_ALLOWED));
            RequestFactory.create(LogTag.CARD, LogLevel.ERROR)
                    .withFailure(Failure.NOT_ALLOWED)
                    .withScreen(CardScreen.PAYMENT)
                    .withParam(ParamKey.CVM_TYPE, CvmType.FINGERPRINT.name()).send();
        }
    }

    @LookupAnnotation(ids = {9, 10, 7, 11})
    public byte[] getDefaultApdu(ApduRequest request) {
        // Always the same two-byte reply for ids 9, 10, 7 and 11; 27013 is 0x6985.
        return ArrayHelper.encodeShort((short) 27013);
    }

    @LookupAnnotation(ids = 8, sticky = true)
    public byte[] processCommand(ApduRequest request) {
        byte[] result;
        if (hasActiveCard()) {
            try {
                // Statics are reset before storeResponse reads them, so a lookup from an earlier
                // command can't leak into this one.
                ServiceLocator.initStatics().reset();
                // Runs before forwarding because it can switch the selected key, which the card's
                // bus then sees when it handles the command.
                storeResponse(request.getPayload());
                Transaction3 card = getCurrentCard();
                request.setCard(card);
                // The command is sent to the current card's bus as a request and its reply is
                // taken as a byte array.
                result = EventBus.obtain(card.getTitle())
                        .request(new ApduRequest(request.getPayload(), card))
                        .fetch(byte[].class);
                // Payload and reply both pass through replaceMarker with the card before logging.
                RequestFactory.create(LogTag.APDU, LogLevel.INFO)
                        .withValue(request.getMeta().getType())
                        .withParam(ParamKey.PAYLOAD, ArrayHelper.replaceMarker(request.getPayload(), card))
                        .withParam(ParamKey.RESULT, ArrayHelper.replaceMarker(result, card)).send();
                return result;
            } catch (NoActiveCardException e) {
                // handled below like a missing active card
            }
        }
        // Reached both without an active card and when getCurrentCard throws; 27272 is 0x6A88.
        ServiceLocator.loadEventReporter().report(EventCause.NO_ACTIVATED_CARD_FOUND, "");
        result = ArrayHelper.encodeShort((short) 27272);
        return result;
    }

    /**
     * The reader left the field: when it had selected the card's application, the card's payment
     * session ends (its bus takes the key, as in selectCard) and the transaction is recorded on
     * the wallet's bus.
     */
    @LookupAnnotation(ids = 8)
    public void endPayment(DeactivationEvent event) {
        // A null config means no session is open, so there is nothing to end.
        if (!hasActiveCard() || SessionHolder2.getConfig() == null) {
            return;
        }
        try {
            Transaction3 card = getCurrentCard();
            // Cleared before posting, so a second deactivation returns at the check above instead
            // of recording the transaction twice; if getCurrentCard throws, the config stays set.
            SessionHolder2.setConfig(null);
            EventBus.obtain(card.getTitle()).postEvent(new TransactionKey(card));
            EventBus.getInstance().postEvent(new TransactionRecord(card, EventCause.PAYMENT_CONTACTLESS.name()));
        } catch (NoActiveCardException e) {
            // no card whose session could end
        }
    }

    @LookupAnnotation(ids = 8)
    public void refreshCards(TransactionRef param) {
        if (!hasActiveCard()) {
            return;
        }

        // Each card's bus gets a TransactionRef, and the repository is queried for that card.
        for (Transaction3 card : getCards()) {
            EventBus.obtain(card.getTitle()).postEvent(new TransactionRef(card));
            ServiceLocator.getCardRepository().isCardActive(card);
        }
    }

    @LookupAnnotation(ids = 8, sticky = true)
    public void selectCard(TransactionKey request) {
        String pan = request.getPan();
        try {
            Transaction3 card = getCurrentCard();
            // The null checks guard pan.equals; only a key whose pan matches the current card's
            // title sends a TransactionKey to every card and resets the event reporter.
            if (!ArrayHelper.anyNull(new Object[]{pan}) && !ArrayHelper.anyNull(new Object[]{card})
                    && pan.equals(card.getTitle())) {
                for (Transaction3 c : getCards()) {
                    EventBus.obtain(c.getTitle()).postEvent(new TransactionKey(c));
                }
                ServiceLocator.loadEventReporter().reset();
            }
        } catch (NoActiveCardException e) {
            // no current card: nothing to select
        }
    }

    private void storeResponse(byte[] apdu) throws NoActiveCardException {
        Transaction3 card = getCurrentCard();
        // Only a card with a note and a lookup code of -92 for this command goes on to decoding;
        // anything else leaves key selection as it was.
        if (card.hasNote() && ServiceLocator.initStatics().lookupCode(apdu) == -92) {
            byte[] decoded = ServiceLocator.initStatics().decode(apdu);
            // A decoded value equal to the default key is ignored, so only a different key is
            // passed to selectByKey.
            if (!Arrays.equals(decoded, Constants.getDefaultKey())) {
                ServiceLocator.loadKeySelector().selectByKey(decoded);
            }
        }
    }

    private void authenticateFingerprint(final boolean isPinExternal, final BiometricInfo timestamp) {
        final CardScreen screen = isPinExternal ? CardScreen.PIN_ENTRY : CardScreen.CARD_LIST;

        final List<Transaction3> cards = getCards();
        String fallbackTitle = decodeString(
                unpackString(11, new int[]{1069027724, 1642583563, 1965592687, 644514095, -573218265, -1592660717}).intern()
        ).intern();
        // Example: with cards A and B, A's title names the attempt; with none, the decoded
        // fallback text is used and onSuccess later posts nothing.
        final String transaction = !cards.isEmpty() ? cards.get(0).getTitle() : fallbackTitle;
        Callback2 callback = new Callback2() {
            @Override
            public void onSuccess() {
                // Iterates the list captured when authentication started, not a fresh getCards
                // result.
                for (Transaction3 card : cards) {
                    CachedModel bus = EventBus.obtain(card.getTitle());
                    CvmTask event = isPinExternal ?
                            new FingerprintCvmMethod(card) : new FingerprintCvm(card);
                    bus.postEvent(event);
                }
            }

            @Override
            public void onError(Failure param, String param2) {
                // The failure text goes to the screen as a message argument and into the error
                // log.
                EventBus.getInstance().postEvent(new OperationResult(screen, param, new Object[]{param2}));
                RequestFactory.create(LogTag.CVM, LogLevel.ERROR)
                        .withFailure(param)
                        .withValue(param2)
                        .withParam(ParamKey.CVM_TYPE, CvmType.FINGERPRINT.name()).build().send();
            }
        };
        try {
            if (isPinExternal) {
                startBiometric(transaction, callback, timestamp);
            } else {
                startCallbackAuth(transaction, callback, timestamp);
            }
        }
        catch (AuthException exc) {
            // A refused authentication is posted as AUTH_FAILED for the attempt's title.
            EventBus.getInstance().postEvent(new OperationResult(screen, Failure.AUTH_FAILED, new Object[]{transaction}));
            RequestFactory.create(LogTag.CVM, LogLevel.ERROR)
                    .withFailure(Failure.AUTH_FAILED)
                    .withValue(transaction)
                    .withParam(ParamKey.CVM_TYPE, CvmType.FINGERPRINT.name()).build().send();
        }
        catch (InvalidKeyException e) {
            // An invalid key hands over to runAuthenticationFallback for the same screen and
            // title, then the failure is logged.
            runAuthenticationFallback(screen, transaction);
            RequestFactory.create(LogTag.CVM, LogLevel.ERROR)
                    .withFailure(Failure.INVALID_KEY)
                    .withValue(transaction)
                    .withParam(ParamKey.CVM_TYPE, CvmType.FINGERPRINT.name()).build().send();
        }
    }

    private void startBiometric(String transaction, Callback2 callback, BiometricInfo timestamp) throws AuthException, InvalidKeyException {
        FingerprintAuthenticator authenticator = ServiceLocator.loadFingerprintAuth();
        AuthCallback listener = new RetryListener(this, callback, transaction);
        // The third argument to authenticate is true exactly when the scheme registry has no VTS
        // scheme.
        boolean isDsrpSupported = !ServiceLocator.loadSchemeRegistry().hasScheme(CardScheme.VTS);
        authenticator.authenticate(CryptoObject.DEFAULT, listener, isDsrpSupported, timestamp);
    }

    private void startCallbackAuth(String transaction, Callback2 callback, BiometricInfo timestamp) throws AuthException, InvalidKeyException {
        // The credential authenticator is always called with true as its third argument and wraps
        // the callback in an ActivationListener.
        ServiceLocator.loadCredentialAuth().authenticate(CryptoObject.DEFAULT, new ActivationListener(this, callback, transaction), true, timestamp);
    }

    // Decodes a string produced by unpackString; the first four chars are the key
    private static String decodeString(String encoded) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // The input needs at least four chars; they act as the key and are dropped from the
        // output, and a shorter input makes the String constructor throw.
        chars = XorCipher.xorChars(xorKey, chars);

        for (int i = 4; i < chars.length; i++) {
            // The long product is cut to its low 16 bits by the char cast. Example: at i=4 the
            // multiplier is 0, so only chars[0] is mixed in; at i=5, chars[1] and xorKey once.
            chars[i] = (char) (chars[i] ^ chars[i % 4] ^ xorKey * (i - 4));
        }

        return new String(chars, 4, chars.length - 4);
    }

    // Unpacks each pair of ints into four chars and runs them through the block mixer
    private static String unpackString(int length, int[] data) {
        char[] result = new char[4];
        // Each pair of ints yields four chars, so data must have an even length, and length may be
        // at most twice data.length.
        char[] resultBuffer = new char[data.length << 1];
        int[] keys = keyTable.clone();
        for (int i1 = 0; i1 < data.length; i1 += 2) {
            // The shift takes the upper half and the char cast the lower 16 bits, so sign
            // extension from the shift has no effect.
            result[0] = (char) (data[i1] >> 16);
            result[1] = (char) data[i1];
            result[2] = (char) (data[i1 + 1] >> 16);
            result[3] = (char) data[i1 + 1];
            ArrayMixer.mixBlock(result, keys, false);
            // The pair at i1=2 fills buffer slots 4 to 7. Example: 18 ints give 36 chars, all kept
            // at length 36; 20 ints give 40, and length 38 drops the last two.
            int i2 = i1 << 1;
            resultBuffer[i2] = result[0];
            resultBuffer[i2 + 1] = result[1];
            resultBuffer[i2 + 2] = result[2];
            resultBuffer[i2 + 3] = result[3];
        }
        return new String(resultBuffer, 0, length);
    }

    static void initTables() {
        // Each call assigns a new array of 18 values; unpackString always works on a clone of
        // whichever array is current.
        keyTable = new int[]{-1371435058, -1753561289, 228669255, 1874302636, -1537341440, -1096297378, -106441727,
                418215043, -984994352, -200245877, 92280402, -1742494954, 1692321902, 489141897, 1504325280,
                1808915572, 428807692, -1593039223};
    }

    /**
     * Result of an authentication attempt: onSuccess takes no arguments, and onError gets the
     * failure and a message; RetryListener and ActivationListener both receive it.
     */
    interface Callback2 {
        void onSuccess();

        void onError(Failure param, String param2);
    }

}
