/*
 * Turns the pending online transaction into a payment request for one card. processPayment reads
 * the pending transaction, installs the card's stored payment values as the session config, and
 * builds a SecureRecord from the transaction bytes. It then stores that record through a
 * SecureStoreTask, submits it to the transaction recorder and assembles a PaymentRequest3. Access
 * goes through a lazily created singleton.
 */
package app.payment;

import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransaction;
import com.cysafen.cbp.wallet.online.payment.model.PaymentMetadataKey;
import com.snappydb.SnappydbException;

import java.io.IOException;

public class OnlinePaymentProcessor {
    private static OnlinePaymentProcessor instance;
    private static int opaqueState = 1;
    private static int opaqueCounter;

    /**
     * Creates the single instance on the first call and returns that same object on later calls.
     */
    public static OnlinePaymentProcessor getInstance() {
        int i = 2;
        int n = opaqueCounter + 7;
        opaqueState = n % 128;
        n %= i;
        if (instance == null) {
            OnlinePaymentProcessor.instance = new OnlinePaymentProcessor();
        }
        OnlinePaymentProcessor processor = instance;
        n = opaqueCounter + 53;
        opaqueState = n % 128;
        n %= i;
        return processor;
    }

    private OnlinePaymentProcessor() {
    }

    public PaymentRequest3 processPayment(CardContext cardContext, CardSessionParams sessionParams) {
        try {
            OnlinePendingTransaction onlinePendingTransaction = ServiceLocator.getPendingTransactionStore().getPendingTransaction();
            byte[] byArray = onlinePendingTransaction.toBytes();
            StoredRecord storedRecord = cardContext.getPaymentData();
            // Installs the stored record's key, nonce, digest, checksum and domain as the session
            // config before the secure record is built; clone() is called on the first four.
            SessionHolder2.setConfig(new KeyedTlvRecord(storedRecord.getKey().clone(), storedRecord.getNonce().clone(), storedRecord.getDigest().clone(), storedRecord.getChecksum().clone(), storedRecord.getDomain()));
            SecureRecord secureRecord = SecureRecord.create(cardContext, sessionParams, byArray);
            secureRecord.getNext().getSecret().getValue().getFlag();
            // The task takes its arguments untyped: card name, unpredictable number, ATC, token
            // reference, false and 1, so their order must match what the task reads.
            new SecureStoreTask().execute(new Object[]{cardContext.getName(), secureRecord.getData().getUnpredictableNumber(), secureRecord.getData().getAtc(), secureRecord.getTokenRef(), false, 1});
            // Set after the storage task is started but before submitRecord, so the submitted data
            // carries the merchant name. getBytes uses the platform default charset.
            secureRecord.getData().setMerchantName(onlinePendingTransaction.getMerchantName().getBytes());
            ServiceLocator.getTransactionRecorder().submitRecord(cardContext, secureRecord.getData(), CryptoObject.DEFAULT_KEY, secureRecord.getSequence());
            // The primary metadata value is taken from the first metadata entry only.
            PaymentRequest3 paymentRequest = new PaymentRequest3(ServiceLocator.getSourceProvider().getSourceId(), onlinePendingTransaction.getTransactionId(), cardContext.getCardId(), onlinePendingTransaction.getFirstMetadata().getValue(PaymentMetadataKey.PRIMARY.getKey()), cardContext.getTargetId(), secureRecord.getTokenRef(), secureRecord.getCipherText(), sessionParams.getReference(), secureRecord.getData());
            int n3 = opaqueState + 13;
            opaqueCounter = n3 % 128;
            // on this branch a call on a null reference is made
            if (n3 % 2 != 0) {
                ((OnlinePaymentProcessor) null).superHashCode();
            }
            return paymentRequest;
        }
        catch (RequestException requestException) {
            return null;
        }
        catch (SnappydbException snappydbException) {
            return null;
        }
        catch (MessageDecoder3 messageDecoder3) {
            return null;
        }
        catch (IOException iOException) {}
        return null;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
