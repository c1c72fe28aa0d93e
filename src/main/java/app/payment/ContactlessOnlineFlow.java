/*
 * Handles requests under lookup id 8 and builds the contactless payment response. buildPayload
 * loads a request result for the command's session and runs the transaction processor only when
 * that result succeeds; otherwise it returns the session's status word. When the wrapped response
 * succeeds and the processor approves the transaction, it stores credentials, updates the channel
 * registry, then logs and announces the payment before completing the session. An unapproved
 * transaction only schedules an update.
 */
package app.payment;

import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.TransactionData;

import java.io.IOException;

import model.Entry2;

public class ContactlessOnlineFlow extends VisaHandlerBase {

    @Override
    @LookupAnnotation(ids = 8, status = CardScheme.VISA, sticky = true)
    public byte[] process(final ApduRequest request) {
        int next = counterA + 77;
        counterB = next % 128;
        final byte[] response = super.process(request);
        int after = counterB + 81;
        counterA = after % 128;
        return response;
    }

    /**
     * Runs the transaction for the given command data and returns the response bytes.
     *
     * @param data command data
     * @param transaction transaction in progress
     * @return response bytes
     */
    @Override
    public byte[] buildPayload(final byte[] data, final Transaction3 transaction) {
        int next = counterA + 1;
        counterB = next % 128;
        CvmType type = null;
        byte[] update;
        final String accountId = transaction.getTitle();
        final RequestResult<ResultCode> result = ServiceLocator.loadRequestResult();

        // The session built from the command data becomes the result value, so isSuccessful below
        // decides whether the transaction processor runs.
        result.setValue(Session.getInstance(data));

        try {
            final boolean accepted = result.isSuccessful();
            if (next % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            if (accepted) {
                update = Providers.getTransactionProcessor().execute(data, transaction);
            } else {
                // A failed session yields its own status word, encoded as two bytes, in place of a
                // processed response.
                update = ArrayHelper.encodeShort(result.getValue().getStatusWord());
                int after = counterA + 43;
                counterB = after % 128;
            }
        } catch (final SecurityException | IOException exception) {
            // On a security or I/O failure the account's session is released and a fixed status
            // word becomes the response.
            releaseSession(accountId);
            update = ArrayHelper.encodeShort((short) 27012);
        }
        // The result is reused to hold the response bytes, so the second isSuccessful check judges
        // the response and not the session.
        result.setValue(ReflectiveBytes.wrap(update));
        if (result.isSuccessful()) {
            if (Providers.getTransactionProcessor().isApproved(transaction)) {
                Entry2 credentials = TransactionRequestBuilder
                        .create(SessionVault.getTransactionData())
                        .build();
                Providers.getConfig().storeRequest(accountId, credentials);
                // The channel to update depends on whether the vault session is active.
                final ApduChannel channel =
                        SessionVault.isActive() ? ApduChannel.PRIMARY : ApduChannel.SECONDARY;
                ServiceLocator.getChannelRegistry().update(channel, SessionVault.getPayload());
                final TransactionData txData = SessionVault.getTransactionData();
                txData.setMerchantName(SessionVault.getSessionBytes());
                // The CVM type passed to the logger stays null unless a CVM was performed.
                if (SessionVault.isCvmPerformed()) {
                    int after = counterA + 111;
                    counterB = after % 128;
                    type = SessionVault.getSession().getType();
                }
                ServiceLocator.getTransactionLogger()
                        .record(transaction, txData, CryptoObject.DEFAULT, type);
                Credentials.register(transaction.getTitle());
                ServiceLocator.getEventDispatcher().notifyPaymentOk(
                        EventCause.PAYMENT_CONTACTLESS, txData, CryptogramFactory.buildWrapper(SessionVault.getKeyBytes()),
                        transaction);
                // Only an approved payment completes the session; an unsuccessful response neither
                // completes it nor schedules an update.
                completeSession(accountId);
            } else {
                scheduleUpdate(accountId);
            }
        }
        return update;
    }

    private static int counterA=0;
    private static int counterB=1;
}
