package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;

import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransaction;
import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransactionMetadata;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * The push message path after the receiver: the scheduler's checks, the kinds that route a message
 * at once or into the queue, the parser's answer to a body it cannot use, and a pending transaction
 * handed on through a parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    @After
    public void forgetDefaultBus() throws Exception {
        DefaultBus.forget();
    }

    @Test
    public void theSchedulerIgnoresANullMessageRejectsMalformedTextAndQueuesNothingWithoutTheTypeFields()
            throws JSONException {
        RequestScheduler scheduler = RequestScheduler.getInstance();
        scheduler.onMessage(null);
        try {
            scheduler.onMessage("not a message");
            fail("malformed text reached the queue");
        } catch (JSONException expected) {
            // the caller (the push receiver) drops it
        }
        scheduler.onMessage(new JSONObject().put("unrelated", 1).toString());
        assertTrue(RequestScheduler.getPending().isEmpty());
    }

    @Test
    public void onlinePaymentsAndPendingTransactionsAreHandledAtOnceAndOtherKindsWaitInTheQueue() {
        assertTrue(HandlerRegistry.forType("ONLINE_PAYMENT").isImmediate());
        assertTrue(HandlerRegistry.forCommand("PENDING_TRANSACTION").isImmediate());

        HandlerRegistry other = HandlerRegistry.forType("SOME_OTHER_KIND");
        assertFalse(other.isImmediate());
        assertSame(other, HandlerRegistry.of("SOME_OTHER_KIND"));
        assertEquals(CardAction.class, other.getActionClass());
    }

    @Test
    public void aBodyWithoutItsDataFieldIsParsedIntoADisabledAction() throws JSONException {
        MessageAction action = ResponseParser.getInstance().parse("SOME_OTHER_KIND",
                new JSONObject().put("unrelated", "value"));
        assertTrue(action instanceof NoOpAction);
        assertFalse(action.isActive());
    }

    @Test
    public void aPendingTransactionKeepsItsMetadataThroughAParcel() throws Exception {
        OnlinePendingTransactionMetadata metadata = new OnlinePendingTransactionMetadata();
        metadata.put("key", "value");
        OnlinePendingTransaction transaction = new OnlinePendingTransaction();
        Field metadatas = OnlinePendingTransaction.class.getDeclaredField("metadatas");
        metadatas.setAccessible(true);
        metadatas.set(transaction, new ArrayList<>(Collections.singletonList(metadata)));
        Parcel parcel = Parcel.obtain();
        transaction.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        assertEquals(metadata, OnlinePendingTransaction.CREATOR.createFromParcel(parcel).getFirstMetadata());
    }
}
