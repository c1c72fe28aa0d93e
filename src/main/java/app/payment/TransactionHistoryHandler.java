package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.usecase.lifecycle.transaction.rf.callback.GetTransactionCallback;
import com.cysafen.cbp.wallet.transactions.model.TransactionStatusRecord;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Answers TransactionLoader's requests from the transactions kept in the PendingTransactionStore:
 * the list of one reference, and one of them by its index (sent to the caller as JSON).
 */
public class TransactionHistoryHandler {

    @LookupAnnotation(ids = {8, 11})
    public List<TransactionStatusRecord> getTransactions(TransactionListQuery query) {
        return findTransactions(query.getName());
    }

    @LookupAnnotation(ids = {8, 11})
    public void getTransaction(TransactionQuery request) throws RemoteException {
        GetTransactionCallback callback = (GetTransactionCallback) request.getService();
        List<TransactionStatusRecord> transactions = findTransactions(request.getReference());
        if (request.getIndex() < 0 || request.getIndex() >= transactions.size()) {
            callback.onFailure(Failure.NOT_FOUND);
            return;
        }
        try {
            callback.onSuccess(transactions.get(request.getIndex()).toJson().toString());
        } catch (JSONException e) {
            callback.onFailure(Failure.INVALID_JSON);
        }
    }

    private static List<TransactionStatusRecord> findTransactions(String reference) {
        List<TransactionStatusRecord> found = new ArrayList<>();
        List<TransactionStatusRecord> stored = ServiceLocator.getPendingTransactionStore().getTransactions();
        if (stored != null) {
            for (TransactionStatusRecord transaction : stored) {
                if (reference != null && reference.equals(transaction.getReference())) {
                    found.add(transaction);
                }
            }
        }
        return found;
    }
}
