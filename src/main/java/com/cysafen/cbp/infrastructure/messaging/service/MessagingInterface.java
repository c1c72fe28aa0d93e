package com.cysafen.cbp.infrastructure.messaging.service;

import app.payment.CardSessionParams;
import app.payment.TaskCallback;
import app.payment.TransactionCallback;

import com.cysafen.cbp.application.Failure;

import android.content.Context;

import org.json.JSONObject;

public abstract class MessagingInterface {

    private static int savedState;
    private static int state = 1;

    public abstract void register(Context context);

    public abstract void dispatch(Context context, Object message);

    public abstract void release();

    public abstract void sendMessage(String destination, TransactionCallback callback);

    public abstract String getMessageId();

    public abstract void connect();

    public abstract void handleEvent(CardSessionParams payload);

    public abstract String getName();

    public abstract String getToken();

    /** Drops this device's push registration (the stored push token). */
    public abstract void unregister();

    /** The push token that identifies this device to the backend. */
    public String getDeviceId() {
        return getName();
    }

    /** The separator that joins a message's type and request id in the keys of the waiting messages. */
    public String getSeparator() {
        return ":";
    }

    /** Brings the wallet in step with the backend for the given card (its sync request). */
    public void update(CardSessionParams value) {
        handleEvent(value);
    }

    /** Registers this device's push token with the backend again. */
    public void reset() {
        release();
    }

    /** Sends the request of the given id and tells the callback when it is done or failed. */
    public void request(String id, final TaskCallback callback) {
        sendMessage(id, new TransactionCallback() {
            @Override
            public void onResponse(String address, JSONObject response) {
                callback.onComplete();
            }

            @Override
            public void onFailure(Failure failure) {
                callback.onFailure(failure);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }

    /*
     * Single entry point for inbound messages: resolves the implementation
     * matching the payload and forwards the payload to it.
     */
    public static void onMessageReceived(Context context, Object payload) {
        int next = state + 87;
        savedState = next % 128;
        if ((next % 2 != 0)) {
            MessagingFactory.resolveInstance(context, payload).dispatch(context, payload);
            ((MessagingInterface) null).superHashCode();
        } else {
            MessagingFactory.resolveInstance(context, payload).dispatch(context, payload);
        }
        int x = savedState;
        int sum = (x ^ 20) + ((x & 20) << 1);
        int ans = ((sum | 0xFFFFFFFF) << 1) - ~sum;
        state = ans % 128;
        int mod2 = ans % 2;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
