package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.generic.broadcast.RiskParameterError;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.DeviceSecurity;
import com.snappydb.SnappydbException;

import java.io.IOException;

public class ContactlessPaymentProcessor extends VisaHandlerBase {

    @Override
    @LookupAnnotation(ids = 7, status = CardScheme.VISA, sticky = true)
    public byte[] process(final ApduRequest apduRequest) {

        byte[] responseData = super.process(apduRequest);

        return responseData;
    }

    @Override
    public byte[] buildPayload(byte[] commandData, Transaction3 transaction) {
        RequestResult<ResultCode> result = ServiceLocator.createRequestResult();
        result.add(Session.getInstance(commandData));
        if (result.isSuccessful()) {
            return super.buildPayload(commandData, transaction);
        }

        return ArrayHelper.encodeShort(result.getState().getStatusWord());
    }

    @Override
    public byte[] buildResponse(byte[] commandData, Transaction3 transaction) {
        String title = transaction.getTitle();
        CardRecord2 card = Providers.getSession().findCard(transaction);

        setStage(PaymentFlow.Stage.RESPONDING);

        RequestResult<ResultCode> requestResult = ServiceLocator.createRequestResult();
        requestResult
                .add(new StatusWrapper(ServiceLocator.getConfig().getValue()))
                .add(containsFlag(card) ? ExtendedStatus.getInstance(commandData) : Status2.getInstance(commandData))
                .add(ContactlessProcessor.create(commandData, card));

        byte[] appRelayData;

        try {
            if (!requestResult.isSuccessful()) {
                if (requestResult.getState() == ResultCode.APPROVED) {
                    byte[] sessionKey = Providers.getSession().extractKey(commandData);
                    SessionVault.setPayload(sessionKey);
                    appRelayData = Providers.getSession().extractPayload(commandData);
                    if (containsFlag(card)) {
                        SessionVault.setReference(trimTail(commandData));
                    }

                    Credentials.register(transaction.getTitle());

                    RiskParameterError riskParameterError = BootstrapHelper.getRiskError();

                    CvmType cvmType = DeviceSecurity.isDeviceSecure() ? CvmType.UNLOCK_DEVICE : CvmType.MOBILE_PIN;

                    ServiceLocator.getEventDispatcher().requestAuthentication(EventCause.PAYMENT_CONTACTLESS, sessionKey, appRelayData, transaction, riskParameterError, new CvmType[]{cvmType});

                    RequestFactory.create(LogTag.PAYMENT_COMPLETE, LogLevel.INFO).tag(title).log();
                } else if (requestResult.getState() == ResultCode.INVALIDATED) {
                    ServiceLocator.getEventDispatcher().notifyError(EventCause.INVALIDATED, transaction.getTitle());

                    EventBus.getInstance().post(ErrorFactory.fromLookup(9));
                } else if (requestResult.getState() == ResultCode.FAILED) {
                    ServiceLocator.getEventDispatcher().notifyError(EventCause.TRANSACTION_DATA_ERROR, transaction.getTitle());

                    RequestFactory.create(LogTag.PAYMENT_ERROR, LogLevel.INFO)
                            .tag(title)
                            .withError(
                                    new Failure(Failure.Type.NULL_DATA, unscramble(184, 5, encrypted(new char[]{}).intern(), 35, true).intern() + card.getAccount().getCardInfo().getProduct().getDetails().getLabel()))
                            .log();
                }

                appRelayData = ArrayHelper.encodeShort(requestResult.getState().getStatusWord());
            } else {
                SessionVault.setPayload(Providers.getSession().extractKey(commandData));
                if (SessionVault.hasPayload()) {
                    appRelayData = Providers.getSession().handle(commandData, transaction);

                    RequestFactory.create(SessionVault.isReady() ? LogTag.PAYMENT_START : LogTag.PAYMENT_FALLBACK, LogLevel.INFO)
                            .tag(title)
                            .log();
                } else {
                    appRelayData = handleFallback(commandData, transaction);

                    RequestFactory.create(LogTag.PAYMENT_START, LogLevel.INFO)
                            .tag(title)
                            .log();
                }
            }
        } catch (SnappydbException | SecurityException | IOException e) {

            reportError(title);

            appRelayData = ArrayHelper.encodeShort((short) 0x6984);
        }

        requestResult.add(ReflectiveBytes.wrap(appRelayData));
        if (requestResult.isSuccessful())
            setStatusCode(title, 0x8);
        else {

            onLinkLoss(title);
        }

        return appRelayData;
    }

    private byte[] handleFallback(final byte[] responseData, final Transaction3 transaction) throws IOException, SnappydbException {
        try {

            initCvmOptions((CardRecord2) transaction);

            return Providers.getSession().handle(responseData, transaction);

        } catch (CvmException cvmException) {
            final String title = transaction.getTitle();
            final String details;
            if (transaction.hasNote()) {
                details = transaction.getNote();
            } else {
                details = transaction.getTitle();
            }
            logEntry(title, details);
            return ArrayHelper.encodeShort((short) 0x6985);
        }
    }

    private void initCvmOptions(final CardRecord2 card) throws CvmException {
        ItemRecord itemRecord = card.getAccount().getCardInfo().getProduct().getItem();

        KeyMaterial keyMaterial = new KeyMaterial();
        keyMaterial.setValue(itemRecord.getName());
        keyMaterial.setName(itemRecord.getCode());
        SessionVault.setSession(
                Providers.getDeviceInfo().getCvmType(CvmType.NONE, card.getIdentifier(), false)
        );
    }

    // The merchant data that the product's PDOL adds after the reader's standard fields.
    private byte[] trimTail(final byte[] commandData) {
        byte[] pdol = Session.pdolData(commandData);
        return java.util.Arrays.copyOfRange(pdol, Math.min(pdol.length, Session.PDOL_END), pdol.length);
    }

    private boolean containsFlag(final CardRecord2 card) {
        return card.getAccount().getCardInfo().getProduct().getDetails().getFlags().contains(unscramble(159, 4, encrypted(new char[]{}).intern(), 4, false).intern());
    }

    // Shifts each char, then optionally rotates left by `rotation` and reverses the result.
    private static String unscramble(int offset, int rotation, String source, int length, boolean reverse) {
        final char[] chars = source != null ? source.toCharArray() : null;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[i] + offset);
            result[i] -= 97;
        }
        if (rotation > 0) {
            final char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - rotation, rotation);
            System.arraycopy(copy, rotation, result, 0, length - rotation);
        }
        if (reverse) {
            final char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = result[length - i - 1];
            }
            result = reversed;
        }
        return new String(result);
    }

    // The first char is the seed; the rest are XOR-ed with (index * seed) and the mask.
    private static String encrypted(char[] input) {
        final char seed = input[0];
        char[] output = new char[input.length - 1];
        for (int i = 1; i < input.length; ++i) {
            output[i - 1] = (char) (input[i] ^ i * seed ^ xorMask);
        }
        return new String(output);
    }

    private static long xorMask;

    static void initMask() {
        xorMask = -2982771563608346438L;
    }

    static {
        initMask();
    }
}
