/*
 * Turns payment, card, CVM, token and SDK-status events into Intents that carry their details as
 * extras, logs many of them through Analytics, and broadcasts them inside the app's own package. A
 * single lazily created instance holds a queue of pending intents. notifyPaymentOk and
 * notifyPaymentKo add to that queue from tasks posted to a worker thread, and
 * dispatchPendingIntents drains it, dropping failed-payment entries that sit next to a successful
 * one. The other notifications either build and send at once or post that work to the worker
 * through ThreadHelper. The static initializer sets up the decode key and state that the
 * constructor and sendIntent need to build their action and class names.
 */
package app.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.card.common.model.CardVisibility;
import com.cysafen.cbp.domain.card.MdesTokenInfo;
import com.cysafen.cbp.domain.card.ProductConfig;
import com.cysafen.cbp.generic.broadcast.CryptogramsWrapper;
import com.cysafen.cbp.generic.broadcast.Event;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.generic.broadcast.EventParameter;
import com.cysafen.cbp.generic.broadcast.RiskParameterError;
import com.cysafen.cbp.generic.broadcast.ValidateParameter;
import com.cysafen.cbp.infrastructure.broadcast.model.Information;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.MpaStatus;
import com.cysafen.cbp.wallet.common.model.TransactionData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import vm.CharCipher3;

/**
 * Several one-line public methods only forward to notifyError, reportTransactionError,
 * notifyMpaStateChange, notifyFailure or dispatchPendingIntents. They give the same behaviour
 * under the names the implemented interfaces and callers use.
 */
public class EventBroadcaster implements EventNotifier, ProjectNoteAdapter {
   /**
    * Only getInstance assigns this, on its first call.
    */
   private static EventBroadcaster instance;
   /**
    * Only PAY_OK and PAY_KO intents enter this queue, and always from tasks run on the
    * ThreadHelper worker. dispatchPendingIntents sends and removes them, and reset discards them
    * unsent.
    */
   private List<Intent> pendingIntents = new ArrayList();
   /**
    * The action used by almost every intent here: the app's package name followed by a decoded
    * suffix.
    */
   String targetAction;
   /**
    * Built by the same expression as targetAction, but read only by
    * notifyOnlineAuthenticationResult.
    */
   String defaultAction;
   /**
    * Bound to the main looper when the class is initialised.
    */
   private static final Handler mainHandler;

    /**
     * The five static fields below are the decode state, all set by the static initializer.
     * decodeText reads decodeKey, and decryptText reads ready, decodeFlag, decodeShift and
     * charTable to pick its input and map each char.
     */
    private static long decodeKey;
    private static boolean ready;
    private static int decodeShift;
    private static char[] charTable;
    private static boolean decodeFlag;

   /**
    * The class's static initializer has already run by the time this executes, so the decode state
    * is in place. AppContext must already hold a Context, or getPackageName cannot be called.
    */
   private EventBroadcaster() {
      this.targetAction = AppContext.getContext().getPackageName() + decryptText((String)null, decodeText(new char[0]).intern(), (int[])null, 127).intern();
      this.defaultAction = AppContext.getContext().getPackageName() + decryptText((String)null, decodeText(new char[0]).intern(), (int[])null, 127).intern();
   }

   public static EventBroadcaster getInstance() {
      if (instance == null) {
         instance = new EventBroadcaster();
      }

      return instance;
   }

   /**
    * Posts the Labeled event to EventBus on the calling thread; the intent and analytics work
    * happens later on the worker. The PAY_OK intent is only queued, not sent. It reaches receivers
    * when a later dispatchPendingIntents runs, for example from notifyPaymentKo with dispatchNow,
    * notifyError or flush.
    */
   public void notifyPaymentOk(final EventCause cause, final TransactionData data, final CryptogramsWrapper cryptograms, final Transaction3 transaction) {
      EventBus.getInstance().post(new Labeled(Credentials.getUsername(), Credentials.getListenerModel()));
      ThreadHelper.postToWorker(new Runnable() {
         public void run() {
            Intent intent = new Intent(EventBroadcaster.this.targetAction);
            intent.putExtra(EventParameter.CAUSE.name(), (Parcelable) cause);
            intent.putExtra(EventParameter.TYPE.name(), (Parcelable) Event.PAY_OK);
            intent.putExtra(EventParameter.TOKEN_NUMBER.name(), transaction.getTokenNumber());
            intent.putExtra(ValidateParameter.CRYPTOGRAMS.name(), cryptograms);
            String dcIdKey = EventParameter.DC_ID.name();
            String dcId;
            // A secondary card reports its secondary DC id instead of the primary one. The same
            // choice is repeated below so the analytics card id matches the intent's DC_ID extra.
            if (transaction.isSecondary()) {
               dcId = transaction.getSecondaryDcId();
            } else {
               dcId = transaction.getDcId();
            }

            intent.putExtra(dcIdKey, dcId);
            Analytics.RequestBuilder builder = Analytics.create(AnalyticsEvent.PAYMENT, Severity.INFO);
            if (transaction.isSecondary()) {
               dcId = transaction.getSecondaryDcId();
            } else {
               dcId = transaction.getDcId();
            }

            builder = builder.setCardId(dcId).put(EventField.CAUSE, cause.name()).put(EventField.EVENT_TYPE, Event.PAY_OK.name());
            // With null data the intent carries only cause, type, token number, cryptograms and DC
            // id, and analytics gets only cause and event type.
            if (data != null) {
               intent.putExtra(ValidateParameter.TRANSACTION_DATA.name(), (Parcelable) data);
               intent.putExtra(EventParameter.AMOUNT.name(), ByteCodec.bytesToHexText(data.getAmountAuthorized()));
               intent.putExtra(EventParameter.CURRENCY_CODE.name(), ByteCodec.bytesToHexText(data.getCurrencyCode()));
               intent.putExtra(EventParameter.MERCHANT.name(), data.getMerchantName());
               intent.putExtra(EventParameter.DATE.name(), ByteCodec.bytesToHexText(data.getTransactionDate()));
               intent.putExtra(EventParameter.ATC.name(), ByteCodec.bytesToHexText(data.getAtc()));
               intent.putExtra(EventParameter.SCHEME.name(), transaction.getScheme().toString());
               // The GAC type is a single byte, so it is wrapped in a one-element array to pass
               // through putBytes like the other byte fields.
               builder.putBytes(EventField.AMOUNT, data.getAmountAuthorized()).putBytes(EventField.CURRENCY_CODE, data.getCurrencyCode()).putBytes(EventField.AIP, data.getAip()).putBytes(EventField.AMOUNT_AUTHORIZED, data.getAmountAuthorized()).putBytes(EventField.AMOUNT_OTHER, data.getAmountOther()).putBytes(EventField.ATC, data.getAtc()).putBytes(EventField.CID, data.getCid()).putBytes(EventField.CVR, data.getCvr()).putBytes(EventField.GAC_TYPE, new byte[]{data.getGacType()}).putBytes(EventField.IAD, data.getIad()).putBytes(EventField.TERMINAL_COUNTRY_CODE, data.getTerminalCountryCode()).putBytes(EventField.TRANSACTION_DATE, data.getTransactionDate()).putBytes(EventField.TRANSACTION_TYPE, data.getTransactionType()).putBytes(EventField.TVR, data.getTvr()).putBytes(EventField.UNPREDICTABLE_NUMBER, data.getUnpredictableNumber()).put(EventField.SCHEME, transaction.getScheme().toString());
            }

            // This path finishes the analytics request with commit, whereas most other
            // notifications here call send.
            builder.commit();
            // Queued rather than sent, so a later dispatch can weigh this success against
            // failed-payment intents queued around it.
            EventBroadcaster.this.pendingIntents.add(intent);
         }
      });
   }

   /**
    * Always reports TRANSACTION_DATA_ERROR. Through notifyError this means error code 0 and
    * immediate dispatch of the whole queue.
    */
   public void reportTransactionError(String requestBizId) {
      this.notifyError(EventCause.TRANSACTION_DATA_ERROR, requestBizId);
   }

   /** An error of the card, under the names the card flows report it by. */
   public void report(EventCause cause, String cardId) {
      notifyError(cause, cardId);
   }

   /**
    * Same path as report: notifyError with the given cause.
    */
   public void broadcastEvent(EventCause cause, String cardId) {
      notifyError(cause, cardId);
   }

   public void notifyEvent(EventCause cause, String cardId) {
      notifyError(cause, cardId);
   }

   /** A transaction of the card failed, under the name the payment handlers report it by. */
   public void notifyError(String cardId) {
      reportTransactionError(cardId);
   }

   public void notifyTransaction(String cardId) {
      reportTransactionError(cardId);
   }

   /**
    * This alias leaves pendingIntents intact. It reports a transaction error, which queues a
    * PAY_KO and then dispatches the queue.
    */
   public void clear(String cardId) {
      reportTransactionError(cardId);
   }

   /**
    * Error code 0 and dispatchNow true, so the PAY_KO is queued and the queue is flushed on the
    * worker right after.
    */
   public void notifyError(EventCause cause, String cardId) {
      this.notifyPaymentKo(cause, cardId, (byte)0, true);
   }

   /**
    * Lets the caller leave the PAY_KO queued by passing false, so it waits for a later dispatch or
    * reset.
    */
   public void notifyPaymentFailed(EventCause cause, String cardId, boolean dispatchNow) {
      this.notifyPaymentKo(cause, cardId, (byte)0, dispatchNow);
   }

   /**
    * Like notifyPaymentOk, this posts the Labeled event synchronously and builds the intent on the
    * worker. The PAY_KO intent is always queued first; it is sent only if dispatchNow is true or a
    * later dispatch happens.
    */
   public void notifyPaymentKo(final EventCause cause, final String cardId, final byte errorCode, final boolean dispatchNow) {
      EventBus.getInstance().post(new Labeled(Credentials.getUsername(), Credentials.getListenerModel()));
      ThreadHelper.postToWorker(new Runnable() {
         public void run() {
            Intent intent = new Intent(EventBroadcaster.this.targetAction);
            intent.putExtra(EventParameter.TYPE.name(), (Parcelable) Event.PAY_KO);
            String causeKey = EventParameter.CAUSE.name();
            EventCause reportedCause;
            // When the cause is reported missing, TRANSACTION_DATA_ERROR stands in, both in the
            // intent and, below, in the analytics cause.
            if (ArrayHelper.anyNull(new Object[]{cause})) {
               reportedCause = EventCause.TRANSACTION_DATA_ERROR;
            } else {
               reportedCause = cause;
            }

            intent.putExtra(causeKey, (Parcelable) reportedCause);
            Analytics.RequestBuilder builder = Analytics.create(AnalyticsEvent.PAYMENT, Severity.INFO).setCardId(cardId);
            String causeName;
            if (ArrayHelper.anyNull(new Object[]{cause})) {
               causeName = EventCause.TRANSACTION_DATA_ERROR.name();
            } else {
               causeName = cause.name();
            }

            // The byte error code reaches analytics as text via ByteCodec.byteToText; it is not
            // put on the intent.
            builder.put(EventField.CAUSE, causeName).put(EventField.EVENT_TYPE, Event.PAY_KO.name()).put(EventField.ERROR_CODE, ByteCodec.byteToText(errorCode)).send();
            EventBroadcaster.this.pendingIntents.add(intent);
            // Dispatching here, after the add, means this PAY_KO is already in the queue. It can
            // therefore be dropped if a PAY_OK sits among the first two entries.
            if (dispatchNow) {
               EventBroadcaster.this.dispatchPendingIntents();
            }

         }
      });
   }

   /**
    * Runs and sends synchronously on the caller's thread. The varargs CVM types become the
    * CVM_TO_PROVIDE list, and are copied again as a string for analytics.
    */
   public void notifyCvmSettingRequired(String cardId, EventCause cause, CvmType... cvmTypesList) {
      Intent intent = new Intent(this.targetAction);
      intent.putExtra(EventParameter.TYPE.name(), (Parcelable) Event.CVM_SETTING_REQUIRED);
      intent.putExtra(EventParameter.DC_ID.name(), cardId);
      intent.putExtra(EventParameter.CAUSE.name(), (Parcelable) cause);
      intent.putParcelableArrayListExtra(EventParameter.CVM_TO_PROVIDE.name(), new ArrayList(ArrayHelper.listOf(cvmTypesList)));
      Analytics.create(AnalyticsEvent.CVM_SETTING_REQUIRED, Severity.INFO).setCardId(cardId).put(EventField.CAUSE, cause.name()).put(EventField.EVENT_TYPE, Event.CVM_SETTING_REQUIRED.name()).put(EventField.CVM_LIST, (new ArrayList(ArrayHelper.listOf(cvmTypesList))).toString()).send();
      this.sendIntent(intent);
   }

   /**
    * The card is looked up first so the right DC id can be chosen. If the lookup returns nothing,
    * no intent and no analytics are produced.
    */
   public void notifyReplenishmentDone(String cardId) {
      try {
         Transaction3 card = ServiceLocator.getInstance().getCard(cardId);
         if (ArrayHelper.anyNull(new Object[]{card})) {
            return;
         }

         Intent intent = new Intent(this.targetAction);
         intent.putExtra(EventParameter.TYPE.name(), (Parcelable) Event.REPLENISHMENT_DONE);
         // A primary card always sends. A secondary card sends with its secondary DC id only when
         // isSecondaryEnabled, and otherwise sends nothing.
         if (!card.isSecondary()) {
            intent.putExtra(EventParameter.DC_ID.name(), card.getDcId());
            this.sendIntent(intent);
         } else if (card.isSecondaryEnabled()) {
            intent.putExtra(EventParameter.DC_ID.name(), card.getSecondaryDcId());
            this.sendIntent(intent);
         }

         // Runs even when a disabled secondary card sent no intent, using cardId as both reference
         // and card id.
         Analytics.create(AnalyticsEvent.REPLENISHMENT_DONE, Severity.INFO).setReference(cardId).setCardId(cardId).commit();
      } catch (LookupException e) {
         // a card that cannot be looked up produces no event
      }
   }

   /**
    * Sent as an INFORMATION event with cause NEW_TOKEN_INFORMATION, carrying the product config
    * and token info as extras.
    */
   public void notifyNewTokenInformation(ProductConfig productConfig, MdesTokenInfo tokenInfo, String cardId) {
      Intent intent = new Intent(this.targetAction);
      intent.putExtra(EventParameter.TYPE.name(), (Parcelable) Event.INFORMATION);
      intent.putExtra(EventParameter.CAUSE.name(), (Parcelable) EventCause.NEW_TOKEN_INFORMATION);
      intent.putExtra(EventParameter.PRODUCT_CONFIG.name(), productConfig);
      intent.putExtra(EventParameter.TOKEN_INFO.name(), tokenInfo);
      intent.putExtra(EventParameter.DC_ID.name(), cardId);
      Analytics.create(AnalyticsEvent.NEW_TOKEN_INFORMATION, Severity.INFO).put(EventField.PRODUCT_CONFIG, productConfig).put(EventField.TOKEN_INFO, tokenInfo).setCardId(cardId).send();
      this.sendIntent(intent);
   }

   /**
    * Keyed by transaction id rather than DC id. This overload takes an Event, unlike the
    * EventCause overload that reports an error.
    */
   public void notifyEvent(Event event, String transactionId) {
      Intent intent = new Intent(this.targetAction);
      intent.putExtra(EventParameter.TYPE.name(), (Parcelable) event);
      intent.putExtra(EventParameter.TRANSACTION_ID.name(), transactionId);
      Analytics.create(AnalyticsEvent.TRANSACTION_EVENT, Severity.INFO).put(EventField.EVENT_TYPE, event.name()).put(EventField.TRANSACTION_ID, transactionId).send();
      this.sendIntent(intent);
   }

   public void notifyTransactionsAvailable(String cardId) {
      Intent intent = new Intent(this.targetAction);
      intent.putExtra(EventParameter.TYPE.name(), (Parcelable) Event.TRANSACTIONS_AVAILABLE);
      intent.putExtra(EventParameter.DC_ID.name(), cardId);
      this.sendIntent(intent);
   }

   /**
    * Always uses the primary DC id, even for a secondary card.
    */
   public void notifyCardMetadataChanged(Transaction3 card) {
      Intent intent = new Intent(this.targetAction);
      intent.putExtra(EventParameter.TYPE.name(), (Parcelable) Event.CARD_METADATA_CHANGED);
      intent.putExtra(EventParameter.DC_ID.name(), card.getDcId());
      this.sendIntent(intent);
   }

   /** The SDK's MPA status changed (the SDK's stop sets STOPPED): the app is told. */
   public void setStatus(MpaStatus status) {
      notifyMpaStateChange(status);
   }

   /**
    * The intent is built and sent on the worker, and the MpaStatus travels in the CAUSE extra.
    */
   public void notifyMpaStateChange(final MpaStatus status) {
      ThreadHelper.postToWorker(new Runnable() {
         public void run() {
            Intent intent = new Intent(EventBroadcaster.this.targetAction);
            intent.putExtra(EventParameter.TYPE.name(), (Parcelable) Event.MPA_STATE_CHANGE);
            intent.putExtra(EventParameter.CAUSE.name(), (Parcelable) status);
            EventBroadcaster.this.sendIntent(intent);
         }
      });
   }

   /**
    * No event is produced for an unknown card or a card whose visibility is not VISIBLE. For a
    * secondary card, nothing is sent unless it is enabled.
    */
   public void notifyCardStateChanged(String cardId, CardStatus status) {
      try {
         Transaction3 card = ServiceLocator.getInstance().getCard(cardId);
         if (ArrayHelper.anyNull(new Object[]{card})) {
            return;
         }

         boolean isSecondary = card.isSecondary();
         CardVisibility cardVisibility = card.getVisibility();
         if (!cardVisibility.equals(CardVisibility.VISIBLE)) {
            return;
         }

         if (!isSecondary) {
            this.sendCardState(card, status);
         } else if (card.isSecondaryEnabled()) {
            this.sendCardStateDetails(card, status);
         }
      } catch (LookupException e) {
         // a card that cannot be looked up produces no event
      }

   }

   /**
    * The primary-card form, which also carries the token number.
    */
   private void sendCardState(Transaction3 card, CardStatus status) {
      Intent intent = new Intent(this.targetAction);
      intent.putExtra(EventParameter.TOKEN_NUMBER.name(), card.getTokenNumber());
      intent.putExtra(EventParameter.TYPE.name(), (Parcelable) Event.CARD_STATE_CHANGED);
      intent.putExtra(EventParameter.CAUSE.name(), (Parcelable) status);
      intent.putExtra(EventParameter.DC_ID.name(), card.getDcId());
      intent.putExtra(EventParameter.EXTERNAL_CONTRACT_ID.name(), card.getExternalContractId());
      this.sendIntent(intent);
   }

   /**
    * The secondary-card form: it has no token number and reports the secondary DC id, while the
    * external contract id comes from the same card object.
    */
   private void sendCardStateDetails(Transaction3 cardDetails, CardStatus status) {
      Intent intent = new Intent(this.targetAction);
      intent.putExtra(EventParameter.TYPE.name(), (Parcelable) Event.CARD_STATE_CHANGED);
      intent.putExtra(EventParameter.CAUSE.name(), (Parcelable) status);
      intent.putExtra(EventParameter.DC_ID.name(), cardDetails.getSecondaryDcId());
      intent.putExtra(EventParameter.EXTERNAL_CONTRACT_ID.name(), cardDetails.getExternalContractId());
      this.sendIntent(intent);
   }

   public void notifyCvmStateChanged(EventCause cause) {
      Intent intent = new Intent(this.targetAction);
      intent.putExtra(EventParameter.TYPE.name(), (Parcelable) Event.CVM_STATE_CHANGED);
      intent.putExtra(EventParameter.CAUSE.name(), (Parcelable) cause);
      Analytics.create(AnalyticsEvent.CVM_STATE_CHANGED, Severity.INFO).put(EventField.EVENT_TYPE, Event.CVM_STATE_CHANGED.name()).put(EventField.CAUSE, cause.name()).send();
      this.sendIntent(intent);
   }

   public void notifyFunctionalStatusUpdated() {
      Intent intent = new Intent(this.targetAction);
      intent.putExtra(EventParameter.TYPE.name(), (Parcelable) Event.FUNCTIONAL_STATUS_UPDATED);
      Analytics.create(AnalyticsEvent.FUNCTIONAL_STATUS_UPDATED, Severity.INFO).put(EventField.EVENT_TYPE, Event.FUNCTIONAL_STATUS_UPDATED.name()).send();
      this.sendIntent(intent);
   }

   /**
    * The intent for this path is built and sent by InformationIntentTask on the worker, from this
    * instance, the information and the extras map.
    */
   public void notifyInformation(Information information, Map<ExtraKeys, Object> extras) {
      ThreadHelper.postToWorker(new InformationIntentTask(this, information, extras));
   }

   /**
    * The only intent built on defaultAction instead of targetAction.
    */
   public void notifyOnlineAuthenticationResult(Information information, String transactionId) {
      Intent intent = new Intent(this.defaultAction);
      intent.putExtra(EventParameter.TYPE.name(), (Parcelable) Event.ONLINE_AUTHENTICATION_RESULT);
      intent.putExtra(EventParameter.CAUSE.name(), (Parcelable) information);
      intent.putExtra(EventParameter.TRANSACTION_ID.name(), transactionId);
      Analytics.create(AnalyticsEvent.ONLINE_AUTHENTICATION_RESULT, Severity.INFO).put(EventField.EVENT_TYPE, Event.ONLINE_AUTHENTICATION_RESULT.name()).put(EventField.CAUSE, information.name()).put(EventField.TRANSACTION_ID, transactionId).send();
      this.sendIntent(intent);
   }

   public void notifyStepUpAvailable(String cardId, String stepUpMethod) {
      Intent intent = new Intent(this.targetAction);
      intent.putExtra(EventParameter.TYPE.name(), (Parcelable) Event.NOTIFY_STEP_UP_AVAILABLE);
      intent.putExtra(EventParameter.STEP_UP_METHOD.name(), stepUpMethod);
      intent.putExtra(EventParameter.DC_ID.name(), cardId);
      Analytics.create(AnalyticsEvent.STEP_UP_AVAILABLE, Severity.INFO).put(EventField.EVENT_TYPE, Event.NOTIFY_STEP_UP_AVAILABLE.name()).put(EventField.STEP_UP_METHOD, stepUpMethod).put(EventField.DC_ID, cardId).send();
      this.sendIntent(intent);
   }

   /** A finished (failure null) or failed SDK event, sent to the app like notifyFailure. */
   public void onResult(Event event, Failure failure) {
      notifyFailure(event, failure);
   }

   /**
    * The type may be any Parcelable; onResult passes an Event. A FAILURE extra is added only when
    * failure is non-null, so receivers can tell success from failure by its absence.
    */
   public void notifyFailure(final Parcelable type, final Failure failure) {
      ThreadHelper.postToWorker(new Runnable() {
         public void run() {
            Intent intent = new Intent(EventBroadcaster.this.targetAction);
            intent.putExtra(EventParameter.TYPE.name(), type);
            if (failure != null) {
               intent.putExtra(EventParameter.FAILURE.name(), failure);
            }

            EventBroadcaster.this.sendIntent(intent);
         }
      });
   }

   /**
    * Every intent leaves through here. First a service object is obtained reflectively from the
    * Context. Then that object is asked, with the intent and flag 0, for a list. The broadcast
    * happens only if that list is non-empty.
    */
   void sendIntent(Intent intent) {
      Context context = AppContext.getContext();
      Object service;
      try {
         service = Class.forName(decryptText((String)null, decodeText(new char[0]).intern(), (int[])null, 127).intern()).getMethod(decryptText((String)null, decodeText(new char[0]).intern(), (int[])null, 127).intern()).invoke(context);
      } catch (Throwable e) {
         // Reflective invoke wraps the method's own exception, so the cause is rethrown when
         // present. This gives callers the original exception unchecked rather than the reflection
         // wrapper.
         Throwable cause = e.getCause();
         if (cause != null) {
            throw sneakyThrow(cause);
         }

         throw sneakyThrow(e);
      }

      List receivers;
      try {
         // The argument order must match the looked-up signature (Intent, int): the intent first,
         // then the int flag 0.
         Object[] args = new Object[2];
         args[1] = 0;
         args[0] = intent;
         receivers = (List) Class.forName(decryptText((String)null, decodeText(new char[0]).intern(), (int[])null, 127).intern()).getMethod(decryptText((String)null, decodeText(new char[0]).intern(), (int[])null, 127).intern(), Intent.class, int.class).invoke(service, args);
      } catch (Throwable e) {
         Throwable cause = e.getCause();
         if (cause != null) {
            throw sneakyThrow(cause);
         }

         throw sneakyThrow(e);
      }

      // broadcast only when something is there to receive the intent
      if (!receivers.isEmpty()) {
         // Setting the package keeps the broadcast inside the app's own package.
         intent.setPackage(AppContext.getContext().getPackageName());
         AppContext.getContext().sendBroadcast(intent);
      }

   }

   /**
    * All work runs on the worker. The CVM list is adjusted for fingerprint availability and a
    * default method before it is sent, and a missing risk parameter becomes UNKNOWN.
    */
   public void notifyAuthenticationRequired(final EventCause cause, final byte[] amount, final byte[] currencyCode, final Transaction3 card, final RiskParameterError riskError, final boolean fingerprintAllowed, final CvmType... cvmTypes) {
      ThreadHelper.postToWorker(new Runnable() {
         public void run() {
            List cvmList = ArrayHelper.listOf(cvmTypes);
            // Fingerprint availability is decided per card profile id.
            boolean isFingerprintAvailable = NameValidator.getInstance(card.getProfileId()).process();
            // Fingerprint is added only when available and allowed, and removed when unavailable.
            // For example, [UNLOCK_DEVICE] with fingerprint available and allowed becomes
            // [UNLOCK_DEVICE, FINGERPRINT]; with fingerprint unavailable it stays [UNLOCK_DEVICE].
            if (isFingerprintAvailable) {
               if (fingerprintAllowed) {
                  cvmList.add(CvmType.FINGERPRINT);
               }
            } else {
               cvmList.remove(CvmType.FINGERPRINT);
            }

               Intent intent = new Intent(EventBroadcaster.this.targetAction);
               intent.putExtra(EventParameter.TYPE.name(), (Parcelable) Event.AUTHENTICATION_REQUIRED);
               intent.putExtra(EventParameter.CAUSE.name(), (Parcelable) cause);
               intent.putExtra(EventParameter.AMOUNT.name(), ByteCodec.bytesToHexText(amount));
               intent.putExtra(EventParameter.CURRENCY_CODE.name(), ByteCodec.bytesToHexText(currencyCode));
               String dcIdKey = EventParameter.DC_ID.name();
               String dcId;
               if (card.isSecondary()) {
                  dcId = card.getSecondaryDcId();
               } else {
                  dcId = card.getDcId();
               }

               intent.putExtra(dcIdKey, dcId);
                 // When neither MOBILE_PIN nor UNLOCK_DEVICE is offered, MOBILE_PIN is appended.
                 // So an empty list with fingerprint unavailable ends as [MOBILE_PIN], and
                 // [FINGERPRINT] ends as [FINGERPRINT, MOBILE_PIN].
                 if (!cvmList.contains(CvmType.MOBILE_PIN)) {
                     if (!cvmList.contains(CvmType.UNLOCK_DEVICE)) {
                         cvmList.add(CvmType.MOBILE_PIN);
                     }
                 }

                 // The cast, and the add and remove calls above, require ArrayHelper.listOf to
                 // return a mutable ArrayList.
                 ArrayList param = (ArrayList) cvmList;
                 intent.putParcelableArrayListExtra(EventParameter.CVM_TO_PROVIDE.name(), param);
               RiskParameterError riskParameter = riskError;
               if (ArrayHelper.anyNull(new Object[]{riskParameter})) {
                  riskParameter = RiskParameterError.UNKNOWN;
               }

               intent.putExtra(EventParameter.RISK_PARAMETER.name(), (Parcelable) riskParameter);
               // Analytics takes the primary DC id from getDcId, while the intent's DC_ID extra
               // may hold the secondary one.
               Analytics.create(AnalyticsEvent.AUTHENTICATION_REQUIRED, Severity.INFO).setCardId(card.getDcId()).put(EventField.CAUSE, cause.name()).put(EventField.EVENT_TYPE, Event.AUTHENTICATION_REQUIRED.name()).put(EventField.CVM_LIST, cvmList.toString()).put(EventField.AMOUNT, ByteCodec.bytesToHexText(amount)).put(EventField.CURRENCY_CODE, ByteCodec.bytesToHexText(currencyCode)).put(EventField.RISK_PARAMETER, riskParameter).send();
               EventBroadcaster.this.sendIntent(intent);

         }
      });
   }

   /**
    * Same as notifyAuthenticationRequired with fingerprint allowed, so fingerprint is offered
    * whenever the profile supports it.
    */
   public void requestAuthentication(EventCause cause, byte[] amount, byte[] currencyCode, Transaction3 card, RiskParameterError riskError, CvmType... cvmTypes) {
      this.notifyAuthenticationRequired(cause, amount, currencyCode, card, riskError, true, cvmTypes);
   }

   public void notifyHardwareUnavailable() {
      Intent intent = new Intent(this.targetAction);
      intent.putExtra(EventParameter.TYPE.name(), (Parcelable) Event.HARDWARE_UNAVAILABLE);
      Analytics.create(AnalyticsEvent.HARDWARE_UNAVAILABLE, Severity.INFO).put(EventField.EVENT_TYPE, Event.HARDWARE_UNAVAILABLE.name()).send();
      this.sendIntent(intent);
   }

   /**
    * Carries StringStore's cause string instead of an EventCause, and logs no analytics.
    */
   public void notifyMobileCompromised() {
      Intent intent = new Intent(this.targetAction);
      intent.putExtra(EventParameter.TYPE.name(), (Parcelable) Event.MOBILE_COMPROMISED);
      intent.putExtra(EventParameter.CAUSE.name(), StringStore.getCause());
      this.sendIntent(intent);
   }

   /** Drops the intents that wait to be sent: a card was selected, a new card session starts. */
   public void reset() {
      this.pendingIntents.clear();
   }

   /** Sends the intents that wait to be sent (the SDK's stop empties the queue). */
   public void flush() {
      dispatchPendingIntents();
   }

   /**
    * Only the first two queued intents are compared. If either is PAY_OK, any PAY_KO among those
    * two is removed before sending. For example, [PAY_KO, PAY_OK, PAY_KO] becomes [PAY_OK,
    * PAY_KO], and both are sent. With zero or one queued intent, nothing is filtered.
    */
   public void dispatchPendingIntents() {
      if (this.pendingIntents.size() > 1) {
         Intent firstIntent = (Intent)this.pendingIntents.get(0);
         Intent secondIntent = (Intent)this.pendingIntents.get(1);
         Event firstType = (Event)firstIntent.getParcelableExtra(EventParameter.TYPE.name());
         Event secondType = (Event)secondIntent.getParcelableExtra(EventParameter.TYPE.name());
         // once a payment succeeded, failed payment events next to it are dropped
         if (firstType.equals(Event.PAY_OK) || secondType.equals(Event.PAY_OK)) {
            if (firstType.equals(Event.PAY_KO)) {
               this.pendingIntents.remove(firstIntent);
            }

            if (secondType.equals(Event.PAY_KO)) {
               this.pendingIntents.remove(secondIntent);
            }
         }
      }

      // Iterating a copy lets each sent intent be removed from the real queue inside the loop
      // without disturbing the iteration.
      Iterator iterator = (new ArrayList(this.pendingIntents)).iterator();

      while(iterator.hasNext()) {
         Intent intent = (Intent)iterator.next();
         this.sendIntent(intent);
         // Removal happens after sendIntent, so an intent whose send throws stays queued for a
         // later dispatch.
         this.pendingIntents.remove(intent);
      }

   }

   /**
    * Builds a string by mapping codes through charTable. The flags choose the source: if ready,
    * the bytes of byteSource with the offset added; otherwise, if decodeFlag is false, the int
    * array codes; otherwise the chars of charSource, with the offset subtracted in both of those
    * cases. The input is read from the end, so the output is reversed. Every caller here passes
    * nulls for the unused sources and offset 127.
    */
   private static String decryptText(String charSource, String byteSource, int[] codes, int offset) {
       byte[] bytes;
       if (byteSource != null) {
           try {
               // The charset name itself is produced by decodeText.
               bytes = byteSource.getBytes(decodeText(new char[0]).intern());
           } catch (UnsupportedEncodingException e) {
               throw sneakyThrow(e);
           }
       } else {
           bytes = null;
       }

       char[] chars;
       if (charSource != null) {
           chars = charSource.toCharArray();
       } else {
           chars = null;
       }

       char[] table = charTable;
       int shift = decodeShift;
       char[] result;
       if (ready) {
           int length = bytes.length;
           result = new char[length];

           for(int i = 0; i < length; ++i) {
               // Output position i takes the input element at length-1-i. For a three-element
               // input, result[0] comes from element 2 and result[2] from element 0, each shifted
               // by the offset, looked up in table and lowered by shift.
               result[i] = (char)(table[bytes[length - 1 - i] + offset] - shift);
           }

           return (new String(result));
       } else if (!decodeFlag) {
           int length = codes.length;
           result = new char[length];

           for(int i = 0; i < length; ++i) {
               result[i] = (char)(table[codes[length - 1 - i] - offset] - shift);
           }

           return (new String(result));
       } else {
           int length = chars.length;
           result = new char[length];

           for(int i = 0; i < length; ++i) {
               result[i] = (char)(table[chars[length - 1 - i] - offset] - shift);
           }

           return (new String(result));
       }

   }

   /**
    * CharCipher3 turns decodeKey and the input into chars. Each char from index 4 on is then mixed
    * with one of the first four chars and a multiple of the key, and only the mixed part is
    * returned. The decoded output must therefore hold at least four chars.
    */
   private static String decodeText(char[] input) {
       char[] chars = CharCipher3.decode(decodeKey, input);

       // the first four chars are the key stream seed and are dropped from the result
       for(int i = 4; i < chars.length; ++i) {
           // At i = 4 the key term is 0 and only chars[0] is mixed in. At i = 5, chars[1] and 1 ×
           // decodeKey are mixed in, and at i = 8 the pattern returns to chars[0] with 4 ×
           // decodeKey. The long result is cut down to its low 16 bits by the casts.
           chars[i] = (char)(int)(chars[i] ^ chars[i % 4] ^ (i - 4) * decodeKey);
       }

       return (new String(chars, 4, chars.length - 4));
   }

    static void initDecodeKey() {
        decodeKey = 4917182179177044935L;
    }

    /**
     * ready is set true, so decryptText takes its byteSource branch.
     */
    static void initDecodeState() {
        decodeShift = 209;
        decodeFlag = true;
        ready = true;
        charTable = new char[0];
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the given throwable is thrown as it is, even when
        // checked. Callers write throw sneakyThrow(...) so the compiler sees that the path ends;
        // the declared RuntimeException is never returned.
        throw (T) thrown;
    }

    static {
        // Both decode setups must run before any instance exists, because the constructor and
        // sendIntent call decryptText and decodeText.
        initDecodeKey();
        initDecodeState();
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
