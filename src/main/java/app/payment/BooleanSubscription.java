/*
 * Implements a Reactive Streams Subscription whose only state is an atomic cancel flag held in the
 * inherited AtomicBoolean. cancel sets the flag, isCancelled reads it, and request only passes the
 * amount to SubscriptionHelper.validate. toString puts the flag between two strings built by
 * decodeString. Most methods also move the static mod-128 counters stateA and stateB, and request
 * and toString branch on the parity of such a counter.
 */
package app.payment;

import java.util.concurrent.atomic.AtomicBoolean;

import vm.CharCipher2;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscription;

/**
 * A Subscription implementation holding a boolean-like cancellation state.
 */
public final class BooleanSubscription extends AtomicBoolean implements Subscription {

    /**
     * AtomicBoolean is Serializable, so a fixed id keeps the serialized form stable across builds.
     */
    private static final long serialVersionUID = -8127758972444290902L;

    private static int stateA;
    private static int stateB = 1;
    /**
     * decodeString reads its output characters from this table, and fillChar is passed to every
     * CharCipher2 lookup as the extra argument.
     */
    private static char[] charTable = {};
    private static char fillChar = 5;

    @Override
    public void request(long n) {
try {
int next = stateB + 45;
stateA = next % 128;
if (next % 2 == 0) {
// validate returns false for n <= 0 and reports that to RxJavaPlugins; the result is ignored, so
// request has no other effect.
SubscriptionHelper.validate(n);
} else {
SubscriptionHelper.validate(n);
throw new NullPointerException();
}
} catch (Exception e) {
throw e;
}
    }

    @Override
    public void cancel() {
try {
stateA = (stateB+61) % 128;
// There is no upstream to cancel, so setting the flag is the whole cancellation; lazySet makes it
// an ordered write without a full fence.
lazySet(true);
stateA = (stateB+105) % 128;
} catch (Exception e) {
throw e;
}
    }

    public boolean isCancelled() {
try {
stateA = (stateB+53) % 128;
boolean cancelledVar = get();
stateB = (stateA+97) % 128;
return cancelledVar;
} catch (Exception e) {
throw e;
}
    }

    @Override
    public String toString() {
        String ret = decodeString(30, new char[]{}, (byte) 56).intern() + get()
                + decodeString(1, new char[]{}, (byte) 106).intern();
int next = stateB + 25;
stateA = next % 128;
if (next % 2 != 0) {
throw new NullPointerException();
}
return ret;
    }

    private static String decodeString(int length, final char[] data, byte key) {
        char[] s = charTable;
        char sparam = fillChar;
        char[] buf = new char[length];
// Odd length: the last char is decoded alone by subtracting key and the loop handles the even
// prefix, so length 5 decodes index 4 here and then pairs (0,1) and (2,3).
if ((length % 2) != 0) {
stateB = (stateA+119) % 128;
buf[--length] = (char)(data[length] - key);
        }
if (length > 1) {
            for (int i = 0; i < length; i += 2) {
stateA = (stateB+57) % 128;
                char c1 = data[i];
                char c2 = data[i + 1];
// Equal chars in a pair skip the table and are each shifted down by key.
if (c1 == c2) {
buf[i] = (char)(c1 - key);
buf[i + 1] = (char)(c2 - key);
} else {
int r1 = CharCipher2.rowOf(c1,sparam);
int c1pos = CharCipher2.colOf(c1,sparam);
int r2 = CharCipher2.rowOf(c2,sparam);
int c2pos = CharCipher2.colOf(c2,sparam);
                int i1, i2;
// Same column: both row indexes are remapped through indexOf before the cells are read.
if (c1pos == c2pos) {
stateA = (stateB+21) % 128;
r1 = CharCipher2.indexOf(r1,sparam);
r2 = CharCipher2.indexOf(r2,sparam);
i1 = CharCipher2.cellIndex(r1,c1pos,sparam);
i2 = CharCipher2.cellIndex(r2,c2pos,sparam);
} else if (r1 == r2) {
stateB = (stateA+13) % 128;
c1pos = CharCipher2.indexOf(c1pos,sparam);
c2pos = CharCipher2.indexOf(c2pos,sparam);
i1 = CharCipher2.cellIndex(r1,c1pos,sparam);
i2 = CharCipher2.cellIndex(r2,c2pos,sparam);
} else {
i1 = CharCipher2.cellIndex(r1,c2pos,sparam);
i2 = CharCipher2.cellIndex(r2,c1pos,sparam);
}
buf[i] = s[i1];
buf[i + 1] = s[i2];
}
            }
        }
        return new String(buf);
    }
}
