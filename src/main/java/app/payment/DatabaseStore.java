package app.payment;

import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseStore {
    private static int stateCounter = 1;
    private static int lastState;

    @LookupAnnotation(ids = Integer.MIN_VALUE)
    public void removeRecord(NameKey nameKey) {
        int i = stateCounter + 37;
        lastState = i % 128;
        l1:
        {
            try {
                ServiceLocator.getDatabase().deleteKey(nameKey.getName());
            } catch (SnappydbException e) {
                // a failed removal is ignored
                break l1;
            }
            int i2 = stateCounter;
            int i3 = ((i2 | 0xb) << 1) - (i2 ^ 0xb);
            lastState = i3 % 128;
        }
        int i4 = stateCounter;
        int i5 = i4 & 0x4b;
        int i6 = i5 - ~-(-(i4 ^ 0x4b | i5)) - 1;
        lastState = i6 % 128;
    }

    @LookupAnnotation(ids = Integer.MIN_VALUE)
    public void publishItems(final Labeled labeled) {
        Describable callback = labeled.getCallback();
        List<KeyValuePair> items = new ArrayList<>();
        if ((callback != null) == true) {
            int i = lastState;
            int i2 = i & 0x77;
            int i3 = (i | 0x77) & ~i2;
            int i4 = i2 << 1;
            int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
            stateCounter = i5 % 128;
            items = callback.toPairs();
            int i6 = stateCounter + 69 - 1;
            int i7 = ((i6 | 0xffffffff) << 1) - ~i6;
            lastState = i7 % 128;
        }
        ThreadHelper.runOnMainThread(new PublishTask(this, labeled, items));
        int i8 = lastState;
        int i9 = (i8 ^ 0x1b | i8 & 0x1b) << 1;
        int i10 = -(~i8 & 0x1b | i8 & ~0x1b);
        int i11 = (i9 & i10) + (i10 | i9);
        stateCounter = i11 % 128;
        if (i11 % 2 == 0) {
            ((DatabaseStore) null).baseHashCode();
        }
    }

    @LookupAnnotation(ids = Integer.MIN_VALUE)
    public void sendEvent(final StringPair stringPair) {
        ThreadHelper.runOnMainThread(new Runnable() {
            private static int runnableState = 1;
            private static int runnableCounter = 0;

            @Override
            public void run() {
                int i = runnableCounter;
                int i2 = i & 0x11;
                int i3 = (i ^ 0x11 | i2) << 1;
                int i4 = -((i | 0x11) & ~i2);
                int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
                runnableState = i5 % 128;
                ServiceLocator.getDatabase().putRecord(stringPair.getFirst(), ResultType.SINGLE, Arrays.asList(stringPair.getSecond()));
                int i6 = runnableCounter;
                int i7 = i6 & ~0x5d | ~i6 & 0x5d;
                int i8 = -(-((i6 & 0x5d) << 1));
                int i9 = (i7 & i8) + (i8 | i7);
                runnableState = i9 % 128;
            }
        });
        int i = stateCounter;
        int i2 = i & 0x13;
        int i3 = ((i ^ 0x13 | i2) << 1) - ((i | 0x13) & ~i2);
        lastState = i3 % 128;
        if (i3 % 2 != 0) {
            ((DatabaseStore) null).baseHashCode();
        }
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
