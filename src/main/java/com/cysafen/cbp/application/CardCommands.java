package com.cysafen.cbp.application;

import app.payment.Action;
import app.payment.Analytics;
import app.payment.CharMixer2;
import app.payment.EventCategory;
import app.payment.ServiceLocator;

import android.os.RemoteException;

public abstract class CardCommands {

    protected static final String defaultText = null;
    private static int stateCounter = 1;
    private static int lastIndex;
    private static long seed;
    private static char mask = '\ub41d';
    private static int scratch;

    public static boolean startReplenishment() {
        int counter = stateCounter;
        int sum = (counter & 110) + (counter | 110);
        int next = ((sum | -1) << 1) - ~sum;
        lastIndex = next % 128;

        boolean available;
        if ((next % 2 != 0 ? 37 : 70) != 70) {
            available = ServiceLocator.getStatusProvider().isAvailable();
            // never taken in normal operation: throws a NullPointerException
            int length = ((Object[]) null).length;
        } else {
            available = ServiceLocator.getStatusProvider().isAvailable();
        }

        counter = lastIndex;
        int step = ((counter | 35) << 1) - (counter ^ 35);
        stateCounter = step % 128;
        int parity = step % 2;

        return available;
    }

    public static void cancelEvent(EventCategory eventCategory) {

        int counter = stateCounter;
        int both = counter & 85;
        int next = ((counter | 85) & ~both) - ~-(-(both << 1)) - 1;
        lastIndex = next % 128;
        int parity = next % 2;

        ServiceLocator.getSession().reset();

        Analytics.create(eventCategory, Action.FAILURE).setFailure(Failure.CANCELLED).record();

        int step = lastIndex + 102 - 1;
        stateCounter = step % 128;
        if ((step % 2 == 0 ? 49 : 6) != 6) {
            // never taken in normal operation: throws an ArithmeticException
            int trap = 86 / 0;
        }
    }

    public static void reportFailure(EventCategory eventCategory, Callback callback) {
        int counter = lastIndex;
        int sum = (counter ^ 54) + ((counter & 54) << 1);
        int next = ((sum | -1) << 1) - ~sum;
        stateCounter = next % 128;
        int parity = next % 2;

        try {
            ServiceLocator.getSession().reset();
            callback.onFailure(Failure.CANCELLED);
            Analytics.create(eventCategory, Action.FAILURE).setFailure(Failure.CANCELLED).send();

            counter = lastIndex;
            sum = (counter ^ 36) + ((counter & 36) << 1);
            next = ((sum | -1) << 1) - ~sum;
            stateCounter = next % 128;
            parity = next % 2;
        } catch (RemoteException e) {
            // ignored
        }

        counter = stateCounter;
        int both = counter & 85;
        int either = counter ^ 85 | both;
        int step = ((both | either) << 1) - (either ^ both);
        lastIndex = step % 128;
        if ((step % 2 != 0 ? 32 : 44) != 32) {
            return;
        }
        // never taken in normal operation: throws a NullPointerException
        ((CardCommands) null).hashCodeOf();
    }

    public static String getConfig() {

        int counter = lastIndex;
        int both = counter & 81;
        int next = ((counter | 81) & ~both) + (both << 1);
        stateCounter = next % 128;
        int parity = next % 2;
        String config = decodeString("", -1556481629, "", '\u2905', "\u0000\u0000\u0000\u0000").intern();

        counter = lastIndex;
        int step = (counter & 88) + (counter | 88) - 1;
        stateCounter = step % 128;
        parity = step % 2;
        return config;
    }

    // Decodes a string with a rolling key that CharMixer2 updates for every character
    private static String decodeString(String stateText, int offset, String encoded, char xorKey, String keyText) {
        int step = lastIndex + 101;
        stateCounter = step % 128;
        int parity = step % 2;

        char[] keyChars = keyText != null ? keyText.toCharArray() : null;

        char[] encodedChars = null;
        if (encoded != null) {
            step = stateCounter + 97;
            lastIndex = step % 128;
            encodedChars = encoded.toCharArray();
            if (step % 2 != 0) {
                // never taken in normal operation: throws an ArithmeticException
                int trap = 18 / 0;
            }
        }

        char[] stateChars = null;
        if (stateText != null) {
            stateChars = stateText.toCharArray();
            step = lastIndex + 15;
            stateCounter = step % 128;
            parity = step % 2;
        }

        char[] mixState = stateChars.clone();
        char[] mixKey = keyChars.clone();
        mixState[0] = (char) (xorKey ^ mixState[0]);
        mixKey[2] += (char) offset;

        int length = encodedChars.length;
        char[] decoded = new char[length];

        for (int index = 0; index < length; index++) {
            CharMixer2.mix(mixState, mixKey, index);
            decoded[index] = (char) (int) (encodedChars[index] ^ mixState[(index + 3) % 4] ^ seed ^ scratch ^ mask);
        }

        return new String(decoded);
    }

    private int hashCodeOf() {
        return super.hashCode();
    }
}
