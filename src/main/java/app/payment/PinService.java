/*
 * Turns a PIN entered for one or more cards into a request to a remote service and resets the
 * stored PIN flag on cards. For each card, CVM data is built from the card and the input map
 * through the CVM data store, wrapped with the request label and value into a JSON body, and sent
 * along with text read from the secure wallet store. Once sent, the PIN bytes held under the
 * MOBILE_PIN key are wiped. Every failure goes back through the caller's callback as a Failure
 * code, except in processPin.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.PinType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PinService {
    private static PinService instance;

    /**
     * The instance is created on the first call and the same one is returned after that.
     */
    public static PinService getInstance() {
        if (instance == null) {
            instance = new PinService();
        }
        return instance;
    }

    /**
     * If the card has no PIN yet and the current mode is CARD_PIN_INTERNAL, nothing is sent: a
     * CVM-setting event is broadcast and the card's operation is marked not pending. In every
     * other case the PIN is sent. The callback is never called for an unknown card, so the caller
     * gets no result.
     */
    public void processPin(String str, RequestParams requestParams, Map<String, Object> map, OperationCallback2 operationCallback2) {
        PinType mode = PinType.current();
        try {
            if (!ServiceLocator.getCardRepository().getCard(str).isPinSet() && mode.equals(PinType.CARD_PIN_INTERNAL)) {
                // No PIN set on the card yet: start the mobile PIN verification instead of sending
                ServiceLocator.getEventBroadcaster().notifyCvmSettingRequired(str, EventCause.INITIATING, CvmType.MOBILE_PIN);
                ServiceLocator.getOperationTracker().setPending(str, false);
            } else {
                sendPinRequest(ServiceLocator.getCardRepository().getCard(str), requestParams, map, operationCallback2);
            }
        } catch (CardNotFoundException unused) {
            // Unknown card: nothing to do
        }
    }

    /**
     * The request is sent only when both parameter objects and their label and value are non-null
     * and the map has at least one entry; otherwise INVALID_PARAMETERS is reported. Unlike
     * processPin, an unknown card is reported as INTERNAL_ERROR.
     */
    public void submitPin(String str, RequestParams requestParams, Map<String, Object> map, OperationCallback2 operationCallback2) {
        if (!ArrayHelper.anyNull(requestParams, map)
                && !ArrayHelper.anyNull(requestParams.getLabel(), requestParams.getValue())
                && map.size() != 0) {
            try {
                sendPinRequest(ServiceLocator.getCardRepository().getCard(str), requestParams, map, operationCallback2);
            } catch (CardNotFoundException unused) {
                operationCallback2.onFailure(Failure.INTERNAL_ERROR, str);
            }
        } else {
            operationCallback2.onFailure(Failure.INVALID_PARAMETERS, str);
        }
    }

    /**
     * Failures are reported with the card's own id.
     */
    private void sendPinRequest(Transaction3 transaction3, RequestParams requestParams, Map<String, Object> map, OperationCallback2 operationCallback2) {
        try {
            CvmResult buildCardRequest = buildCardRequest(transaction3, map);
            if (buildCardRequest == null) {
                operationCallback2.onFailure(Failure.INTERNAL_ERROR, transaction3.getId());
                return;
            }
            JSONObject request = new EncryptedRequest(requestParams.getLabel(), requestParams.getValue(), ComponentIdentifier.CARD, transaction3.getId(), buildCardRequest.getData(), buildCardRequest.getFormat()).toJson();
            PinRequestApi.RequestTask.newFactory().create().execute(ServiceLocator.getSecureWalletStore().readText(), transaction3.getId(), requestParams, operationCallback2, request);
            // The CVM result is cleared only after the request has been built from its data and
            // format and handed to the task.
            buildCardRequest.clear();
            // Only a byte[] value is wiped; a value of any other type stays in the map unchanged.
            Object obj = map.get(CvmType.MOBILE_PIN.name());
            if (obj instanceof byte[]) {
                // Wipe the PIN from memory once it has been sent
                ArrayHelper.wipe((byte[]) obj);
            }
        } catch (ServiceException unused) {
            operationCallback2.onFailure(Failure.INTERNAL_ERROR, transaction3.getId());
        } catch (JSONException unused) {
            operationCallback2.onFailure(Failure.JSON_ERROR, transaction3.getId());
        }
    }

    /**
     * One record is built per card, so three cards give three records in a single grouped request.
     * If any card's CVM data fails, the whole batch stops and nothing is sent. Every failure here
     * is reported with the group id str, not a card id.
     */
    public void submitPinForCards(String str, List<Transaction3> list, CardSessionParams requestParams, Map<String, Object> map, OperationCallback listener2) {
        try {
            List<EncodedRecord> arrayList = new ArrayList<>();
            for (Transaction3 next : list) {
                CvmResult buildCardRequest = buildCardRequest(next, map);
                if (buildCardRequest == null) {
                    listener2.onFailure(Failure.INTERNAL_ERROR, str);
                    return;
                }
                arrayList.add(new EncodedRecord(next.getId(), buildCardRequest.getData(), buildCardRequest.getFormat()));
            }
            JSONObject request = new CoBrandingGroup(requestParams.getLabel(), requestParams.getValue(), str, arrayList).toJson();
            // The records are cleared once the request body has been built
            for (EncodedRecord encodedRecord : arrayList) {
                encodedRecord.wipe();
            }
            WalletApi.ServiceCall.create().build().sendRequest(ServiceLocator.getSecureWalletStore().readText(), str, requestParams, listener2, request);
            Object obj2 = map.get(CvmType.MOBILE_PIN.name());
            if (obj2 instanceof byte[]) {
                ArrayHelper.wipe((byte[]) obj2);
            }
        } catch (ServiceException unused) {
            listener2.onFailure(Failure.INTERNAL_ERROR, str);
        } catch (JSONException unused) {
            listener2.onFailure(Failure.JSON_ERROR, str);
        }
    }

    /**
     * Only a MOBILE_PIN reset with at least one card id does anything; a null or empty id list, or
     * any other CVM type, is a no-op.
     */
    public void resetCvm(CvmType cvmType, String... strArr) {
        if (strArr != null && strArr.length > 0) {
            if (cvmType.equals(CvmType.MOBILE_PIN)) {
                clearPinState(strArr);
            }
        }
    }

    /**
     * Each card is stored on its own, so a missing card or a failed write skips just that card and
     * the loop goes on to the next.
     */
    protected void clearPinState(String... strArr) {
        for (String str : strArr) {
            try {
                Transaction3 transaction3 = ServiceLocator.getCardRepository().getCard(str);
                transaction3.setPinSet(false);
                ServiceLocator.getCardRepository().storeCards(Collections.singletonList(transaction3));
            } catch (CardNotFoundException | VerifyException unused) {
                // Unknown cards and failed writes are skipped
            }
        }
    }

    /**
     * A CvmException becomes null, which both callers report as INTERNAL_ERROR.
     */
    private CvmResult buildCardRequest(Transaction3 transaction3, Map<String, Object> map) {
        try {
            return ServiceLocator.loadCvmDataStore().createCvmData(transaction3, map);
        } catch (CvmException unused) {
            return null;
        }
    }
}
