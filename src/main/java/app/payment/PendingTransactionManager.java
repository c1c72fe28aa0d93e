/*
 * Coordinates pending online-payment work for a card through one shared instance: requesting
 * pending transactions under a main-thread timeout, submitting payments, wallet data and results,
 * and clearing stored pending entries. Requests go out through separate API tasks, and their
 * outcomes come back through the callback fields, which post screen events on the event bus and
 * send analytics. The request field links the calls: startRequest or fetchPendingDetails sets it,
 * submitWallet and sendResult do nothing while it is null, and sendCallback reads its source id on
 * success. JSON key strings are rebuilt at run time by the static helpers at the bottom, whose
 * tables are filled in the static initializer.
 */
package app.payment;

import android.os.Handler;
import android.os.Looper;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.Event;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransaction;
import com.cysafen.cbp.wallet.online.payment.model.PaymentModel;
import com.snappydb.SnappydbException;

import java.nio.charset.Charset;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.payment.PaymentTask;
import app.payment.PaymentRequestHandler;
import results.ResultTask;
import app.payment.ResponseHandler;

public class PendingTransactionManager {

  /**
   * Delay in milliseconds (80 seconds) between a requestPending call and timeoutTask running on
   * the main looper.
   */
  private static final int TIMEOUT_MS = 80000;

  private static PendingTransactionManager instance = null;

  /**
   * Static and bound to the main looper, so the timeout runs on the UI thread and removeCallbacks
   * finds the same posted runnable.
   */
  private static final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Every post in this class is preceded by a removeCallbacks, so at most one timeout from this
   * class is pending at a time.
   */
  private Runnable timeoutTask = new TimeoutRunnable(this);
  /**
   * Callback from the latest requestPending; cancelRequest notifies it and leaves it set.
   */
  ResultCallback callback;
  /**
   * Set by startRequest or fetchPendingDetails and read later by submitWallet, sendResult and
   * sendCallback.
   */
  private PaymentRequest3 request;

  /**
   * Sent along with each posted Task, and given PARSE_ERROR when fetchPendingDetails cannot build
   * its request.
   */
  private ResultHandler3 failureCallback = new ResultCallback(this);

  /**
   * Handles the outcome of submitWallet: a failure shows a screen combining SCREEN_A and SCREEN_B
   * together with the failure, and both outcomes log a WALLET_SUBMISSION response.
   */
  private ResultHandler3 walletCallback = new ResultHandler3() {
    @Override
    public void onFailure(Failure failure) {
      EventBus.getInstance()
          .post(new BusEvent(CardScreen.of(CardScreen.SCREEN_A, CardScreen.SCREEN_B), failure));

      Analytics.create(EventCategory.WALLET_SUBMISSION, Action.RESPONSE)
          .withFailure(failure)
          .send();
    }

    @Override
    public void onSuccess() {
    // On success the same analytics event is sent with no failure attached.
    Analytics analytics = Analytics.create(EventCategory.WALLET_SUBMISSION, Action.RESPONSE);
    analytics.send();
    }
  };

  /**
   * Receives the reply to sendPayment, logs a summary, stores the transactions and announces them.
   */
  private TransactionCallback transactionCallback = new TransactionCallback() {
    @Override
    public void onResponse(String address, JSONObject response) {
      // Summary for analytics only; it is still sent, possibly partial or empty, if parsing fails.
      JSONArray pending = new JSONArray();
      try {
        // Field names come from decodeText at run time; each array entry has three string fields
        // copied into a new summary object.
        JSONArray array = response.getJSONArray(
            decodeText(new int[]{}, tableString(127, new byte[]{}, null, null).intern(), true).intern());
        for (int i = 0; i < array.length(); i++) {
          JSONObject json = new JSONObject();
          json.put(decodeText(new int[]{}, tableString(127, new byte[]{}, null, null).intern(), false).intern(),
              array.getJSONObject(i)
                  .getString(decodeText(new int[]{}, tableString(127, new byte[]{}, null, null).intern(), true).intern()));
          json.put(decodeText(new int[]{}, tableString(127, new byte[]{}, null, null).intern(), true).intern(),
              array.getJSONObject(i)
                  .getString(decodeText(new int[]{}, tableString(127, new byte[]{}, null, null).intern(), true).intern()));
          json.put(decodeText(new int[]{}, tableString(127, new byte[]{}, null, null).intern(), true).intern(),
              array.getJSONObject(i)
                  .getString(decodeText(new int[]{}, tableString(127, new byte[]{}, null, null).intern(), true).intern()));
          pending.put(json);
        }
      } catch (JSONException e) {
        // A parse error stops the loop, but entries already copied stay in the summary.
        e.printStackTrace();
      }
      Analytics.create(EventCategory.PENDING_TRANSACTIONS, Action.RESPONSE)
          .put(EventField.PENDING_TRANSACTIONS, pending.toString())
          .send();
      // The transactions are stored before listeners hear they are available; a validation failure
      // is sent to onFailure, but the event below is still published.
      handleResponse(response, this);
      ServiceLocator.getEventPublisher().notifyEvent(Event.ONLINE_PENDING_TRANSACTIONS_AVAILABLE, address);
    }

    @Override
    public void onFailure(Failure failure) {
      Analytics.create(EventCategory.PENDING_TRANSACTIONS, Action.RESPONSE)
          .withFailure(failure)
          .send();
    }
  };

  private PendingTransactionManager() {}

  public static PendingTransactionManager getInstance() {
    if (instance == null) {
      // Created lazily on the first call and reused after that.
      instance = new PendingTransactionManager();
    }
    return instance;
  }

  public void cancelRequest() {
    // Stops the pending timeout before the caller is told the request was cancelled.
    handler.removeCallbacks(timeoutTask);
    if (callback != null) {
      callback.onCancelled();
    }
  }

  public void requestPending(String card, final ResultCallback callback) {
    try {
      // Any earlier timeout is cleared first, and the new one is posted only after execute
      // returns, so a throw while building or sending leaves no timeout and reports a failure
      // instead.
      handler.removeCallbacks(timeoutTask);
      this.callback = callback;
      final Credentials credential = ServiceLocator.getInstance().getCredentials();
      JSONObject payload = new RequestBuilder(credential.getUser(), card).build();
      PaymentApi3.PaymentRequestHandler.waitBeforeRetry().create().execute(callback, payload);
      handler.postDelayed(timeoutTask, TIMEOUT_MS);
    } catch (JSONException e) {
      callback.onFailure(Failure.PARSE_ERROR);
    } catch (CardErrorMessage e) {
      callback.onFailure(Failure.NETWORK_ERROR);
    }
  }

  public void sendPayment(String address, String externalId, String externalUser, RequestParams data) {
    try {
      // The payload is built from the data's label and value plus the address and external id; a
      // JSON error goes to transactionCallback, which only logs it.
      JSONObject payload = new TransactionPayload(data.getLabel(), data.getValue(), address, externalId).build();
      PendingTransactionsApi.PaymentTask.waitBeforeRetry().createTask().submit(address, externalUser, data, transactionCallback, payload);
    } catch (JSONException e) {
      transactionCallback.onFailure(Failure.PARSE_ERROR);
    }
  }

  public void startRequest(String address, PaymentRequest3 request) {
    // Kept for a later submitWallet before the ONLINE_PAYMENT task is posted.
    this.request = request;
    EventBus.getInstance().post(new Task(address, HandlerRegistry.ONLINE_PAYMENT, failureCallback));
  }

  public void submitWallet(RequestParams data) {
    if (request != null) {
      try {
        // The label and value become the request's target and source ids, which sendResult and
        // sendCallback read later.
        request.setTargetId(data.getLabel());
        request.setSourceId(data.getValue());
        JSONObject payload = request.toJson();
        WalletSubmissionApi.RequestTask.newBuilder().createTask().execute(ServiceLocator.getSecureWalletStore().readText(), data, walletCallback, payload);
      } catch (JSONException | RequestException e) {
        walletCallback.onFailure(Failure.PARSE_ERROR);
      }
    }
  }

  public void fetchPendingDetails(OnlinePendingTransaction card) {
    try {
      String token = ServiceLocator.getSecureWalletStore().readText();
      String address = ServiceLocator.getSession().getKey(card.getExternalUserId());
      // Replaces any stored request; if the token read, the key lookup or the construction throws,
      // failureCallback gets PARSE_ERROR and no task is posted.
      request = new PaymentRequest3(token, card.getTransactionId(), card.getExternalUserId(), PaymentModel.DEFAULT);
      EventBus.getInstance().post(new Task(address, HandlerRegistry.PENDING_TRANSACTION, failureCallback));
    } catch (SnappydbException | RequestException | NotFoundException e) {
      failureCallback.onFailure(Failure.PARSE_ERROR);
    }
  }

  /** Drops the stored pending transactions of the card (those whose user the card index maps to it). */
  public void removePending(Transaction3 card) {
    for (OnlinePendingTransaction pending : ServiceLocator.getPendingTransactionStore().getPendingTransactions()) {
      try {
        // The card index is loaded again for each entry; an exception skips only that entry and
        // the loop goes on.
        if (card.getTitle().equals(ServiceLocator.loadCardIndex().getNameFor(pending.getExternalUserId()))) {
          ServiceLocator.getPendingTransactionStore().removePendingTransaction(pending.getTransactionId());
        }
      } catch (SnappydbException | ErrorMessageProvider e) {
        // a user the index cannot map belongs to no card
      }
    }
  }

  public void sendResult(RequestParams data) {
    if (request != null) {
      try {
        // The payload pairs the data's label and value with the stored request's target and source
        // ids, and the result is sent to the target id.
        JSONObject payload = new MpaComponent(data.getLabel(), data.getValue(), request.getTargetId(), request.getSourceId()).toJson();
        ResultTask.getInstance().getResultService().submit(
            request.getTargetId(),
            data,
            sendCallback,
            payload
        );
      } catch (JSONException e) {
        sendCallback.onFailure(Failure.PARSE_ERROR);
      }
    }
  }

  private void handleResponse(JSONObject response, TransactionCallback callback) {
    RequestResult<Failure> validator = ServiceLocator.newRequestResult();
    // The response must hold an array under the key before parsing; a validator failure is passed
    // on as it is, and a later parse error becomes MALFORMED_RESPONSE.
    validator.add(new JsonFieldCheck(response, decodeString(0, '\0', 12).intern(), JSONArray.class));
    if (validator.isValid()) {
      try {
        List list = ByteCodec.parseList(response.getJSONArray(decodeString(0, '\0', 12).intern()), OnlinePendingTransaction.class);
        ServiceLocator.getPendingTransactionStore().savePendingTransactions(list);
      } catch (JSONException e) {
        callback.onFailure(Failure.MALFORMED_RESPONSE);
      }
    } else {
      callback.onFailure(validator.getFailure());
    }
  }

  /**
   * Filled by initKeys from the static initializer and read only by decodeString.
   */
  private static char[] keyChars = null;
  private static long decodeKey = 0;
  static void initKeys() {
  keyChars = new char[] {
  };
  decodeKey = 4303559360786836766L;
  }
  private static String decodeString(int start, char mask, int length) {
  char[] buf = new char[length];
  for (int i = 0; i < length; i++) {
  // Output char i is keyChars[start+i] XOR (i*decodeKey) XOR mask, cut to 16 bits; at i=0 the key
  // term is zero, so with mask '\0' the first char is keyChars[start] unchanged.
  buf[i] = (char)(keyChars[start+i] ^ (i*decodeKey) ^ mask);
  }
  return new String(buf);
  }

  private static char[] textChars;
  private static char[] table;
  private static int tableBase;
  private static boolean tableFromChars;
  private static boolean tableFromBytes;

  static void initTable() {
    // With both flags true, tableString reads its indexes from the byte argument.
    tableBase = 152;
    tableFromChars = true;
    tableFromBytes = true;
    table = new char[]{};
  }

  // Rebuilds a string from a slice of textChars: bit-driven unfolding, rotation, optional reversal and shift.
  private static String decodeText(int[] params, String mask, boolean reverse) {
    // The charset name is itself rebuilt by tableString; the mask needs at least length bytes.
    byte[] bits = mask != null
        ? mask.getBytes(Charset.forName(tableString(127, new byte[]{}, null, null).intern()))
        : null;
    // params gives start, length, shift and rotation in that order, and textChars[start,
    // start+length) is copied.
    int start = params[0];
    int length = params[1];
    int shift = params[2];
    int rotation = params[3];
    char[] chars = new char[length];
    System.arraycopy(textChars, start, chars, 0, length);
    if (bits != null) {
      char[] decoded = new char[length];
      char previous = '\0';
      for (int i = 0; i < length; i++) {
        if (bits[i] == 1) {
          // Each char is doubled, then the previous decoded char is subtracted, plus one where the
          // bit is 1: chars 3 and 5 with bits 1 and 0 give 7, then 10-7=3.
          decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
        } else {
          decoded[i] = (char) ((chars[i] << 1) - previous);
        }
        previous = decoded[i];
      }
      chars = decoded;
    }
    if (rotation > 0) {
      char[] copy = new char[length];
      System.arraycopy(chars, 0, copy, 0, length);
      // The first rotation chars move to the end: "abcde" with rotation 2 has split 3 and becomes
      // "cdeab".
      int split = length - rotation;
      System.arraycopy(copy, 0, chars, split, rotation);
      System.arraycopy(copy, rotation, chars, 0, split);
    }
    if (reverse) {
      char[] reversed = new char[length];
      for (int i = 0; i < length; i++) {
        reversed[i] = chars[length - i - 1];
      }
      chars = reversed;
    }
    if (shift > 0) {
      // The shift is subtracted last, after any reversal, from every char.
      for (int i = 0; i < length; i++) {
        chars[i] -= shift;
      }
    }
    return new String(chars);
  }

  // Builds a string in reverse order from table entries indexed by the given bytes, ints or chars.
  private static String tableString(int offset, byte[] bytes, int[] ints, char[] chars) {
    char[] source = table;
    int base = tableBase;
    // Bytes are used when tableFromBytes is set, chars when only tableFromChars is set, and ints
    // otherwise; byte indexes add offset while char and int indexes subtract it.
    if (!tableFromBytes) {
      if (!tableFromChars) {
        int length = ints.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
          result[i] = (char) (source[ints[length - 1 - i] - offset] - base);
        }
        return new String(result);
      }
      int length = chars.length;
      char[] result = new char[length];
      for (int i = 0; i < length; i++) {
        result[i] = (char) (source[chars[length - 1 - i] - offset] - base);
      }
      return new String(result);
    }
    int length = bytes.length;
    char[] result = new char[length];
    for (int i = 0; i < length; i++) {
      // Input is read back to front: bytes {1,2} with offset 127 give table[129]-base, then
      // table[128]-base.
      result[i] = (char) (source[bytes[length - 1 - i] + offset] - base);
    }
    return new String(result);
  }

  /**
   * Handles the outcome of sendResult, reading request only when the reply arrives, so a request
   * replaced in between changes the source id stored on success.
   */
  private ResultCallback sendCallback = new ResultCallback() {
    @Override
    public void onSuccess() {
    ServiceLocator.getTransactionStore().store(request.getSourceId());
    // SCREEN_C is shown after the source id is stored; a failure shows the same screen with the
    // failure.
    EventBus.getInstance().post(new BusEvent(CardScreen.of(CardScreen.SCREEN_C)));
    }

    @Override
    public void onFailure(Failure failure) {
      EventBus.getInstance().post(new BusEvent(CardScreen.of(CardScreen.SCREEN_C), failure));
    }
  };

  static {
    // Runs once at class load, before any instance exists, so the tables are set before any
    // callback decodes.
    initKeys();
    initTable();
    textChars = new char[]{};
  }
}
