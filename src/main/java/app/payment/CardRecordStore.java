package app.payment;

import com.snappydb.SnappydbException;

import java.util.ArrayList;

import model.Entry2;

/**
 * Every key-based method reads or writes the group saved under that key in the record store from
 * Providers.
 */
public class CardRecordStore extends CardPaymentService {

    private static CardRecordStore instance4;

    // Encoded character table read by decodeString
    private static final byte[] encodedChars = {106, 102, 36, 9, -10, 15, -14, -40, 41, -14, -2};
    private static int extraState = 95;
    // Opaque branch counters; some parities lead into paths that always throw
    private static int branchState = 0;
    private static int branchSeed = 1;

    /**
     * The instance is created on the first call and the same one is returned afterwards. Initially
     * the sum is 1 + 0x67 = 104.
     */
    public static CardRecordStore getInstance() {
        int seed = branchSeed;
        int next = (seed & 0x67) + (seed | 0x67);
        branchState = next % 128;
        if (instance4 == null) {
            instance4 = new CardRecordStore();
            int state = branchState;
            int sum = (state & 0x3b) + (state | 0x3b);
            branchSeed = sum % 128;
        }
        CardRecordStore cardRecordStore = instance4;
        int state = branchState;
        int sum = (state ^ 0x6f) + ((state & 0x6f) << 1);
        branchSeed = sum % 128;
        return cardRecordStore;
    }

    @Override
    public boolean rejectKey(String str) {
        int seed = branchSeed;
        int shared = seed & 0x69;
        int rest = (seed | 0x69) & ~shared;
        int carry = shared << 1;
        int next = ((rest | carry) << 1) - (rest ^ carry);
        branchState = next % 128;
        // True when the store already holds the key. An odd counter sum replaces the result with a
        // NullPointerException.
        boolean rejected = Providers.getRecordStore().contains(str);
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return rejected;
    }

    /**
     * The append runs on a background task, so this returns before the group is saved and an
     * immediate read may not show sessionRecord.
     */
    public void storeRequest(final String str, final Entry2 sessionRecord) {
        try {
            ThreadHelper.runAsyncTask(new Runnable() {
                private static int branchSeed = 1;
                private static int branchState;

                @Override
                public void run() {
                    int seed = branchSeed;
                    int next = ((seed | 0x33) << 1) - (seed ^ 0x33);
                    branchState = next % 128;
                    try {
                        NodeGroup group;
                        try {
                            group = Providers.getRecordStore().loadGroup(str);
                        } catch (SnappydbException | CardFactory e) {
                            group = RecordCodec.create().build();
                        }
                        // A group loaded without a list gets an empty one, so the add below never
                        // hits null.
                        if (group.getRecords() == null) {
                            group.setRecords(new ArrayList());
                            int state = branchState;
                            int sum = (state & 0x60) + (state | 0x60);
                            int adjusted = ~sum + ((sum & ~0) << 1);
                            branchSeed = adjusted % 128;
                        }
                        group.getRecords().add(sessionRecord);
                        Providers.getRecordStore().saveGroup(str, group);
                        int current = branchSeed;
                        int sum = (current & 0x3b) + (current | 0x3b);
                        branchState = sum % 128;
                    } catch (SnappydbException | CardFactory e) {
                        // Storage failures are ignored
                    }
                    int state = branchState;
                    int last = ((state | 0x72) << 1) - (state ^ 0x72) - 1;
                    branchSeed = last % 128;
                }
            });
            // The reflective call runs only for an even sum. Method.invoke wraps failures in
            // InvocationTargetException, so the cause is rethrown to surface the original
            // throwable.
            int next = branchState + 102 - 1;
            branchSeed = next % 128;
            if (next % 2 == 0) {
                try {
                    byte zero = 0;
                    ((Integer) Object.class.getMethod(decodeString(zero, zero, zero), new Class[0]).invoke(null, new Object[0])).intValue();
                    return;
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Applies the stored CVM to the current entry with update, then saves. A missing or unreadable
     * group falls back to a new codec, while a failing CVM load propagates.
     */
    public void updateRecord(String str) throws SnappydbException, CvmRequest {
        try {
            int seed = branchSeed;
            int shared = seed & 0x6d;
            int any = seed | 0x6d;
            int next = (shared ^ any) + ((any & shared) << 1);
            branchState = next % 128;
            CvmRecord cvm;
            RecordCodec codec;
            boolean loaded = false;
            if (next % 2 != 0) {
                cvm = Providers.getRecordStore().loadCvm(str);
                try {
                    codec = RecordCodec.of(Providers.getRecordStore().loadGroup(str));
                    try {
                        byte zero = 0;
                        ((Integer) Object.class.getMethod(decodeString(zero, zero, zero), new Class[0]).invoke(null, new Object[0])).intValue();
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    loaded = true;
                } catch (SnappydbException | CardFactory e) {
                    codec = RecordCodec.create();
                }
            } else {
                cvm = Providers.getRecordStore().loadCvm(str);
                try {
                    codec = RecordCodec.of(Providers.getRecordStore().loadGroup(str));
                    loaded = true;
                } catch (SnappydbException | CardFactory e) {
                    codec = RecordCodec.create();
                }
            }
            if (loaded) {
                int state = branchSeed;
                int diff = state ^ 0x2b;
                int carry = (state & 0x2b) << 1;
                int sum = (diff ^ carry) + ((carry & diff) << 1);
                branchState = sum % 128;
            }
            codec.editor().current().apply(cvm).update();
            Providers.getRecordStore().saveGroup(str, codec.build());
            int state = branchSeed;
            int common = state & 0x15;
            int last = ((state | 0x15) & ~common) + (common << 1);
            branchState = last % 128;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Uses the same load and fallback as updateRecord, but marks the current entry complete
     * instead of updated.
     */
    public void finalizeRecord(String str) throws SnappydbException, CvmRequest {
        int seed = branchSeed;
        int next = ((seed | 0x4c) << 1) - (seed ^ 0x4c) - 0 - 1;
        branchState = next % 128;
        CvmRecord cvm;
        RecordCodec codec;
        if (next % 2 == 0) {
            cvm = Providers.getRecordStore().loadCvm(str);
            try {
                codec = RecordCodec.of(Providers.getRecordStore().loadGroup(str));
            } catch (SnappydbException | CardFactory e) {
                codec = RecordCodec.create();
            }
        } else {
            cvm = Providers.getRecordStore().loadCvm(str);
            try {
                codec = RecordCodec.of(Providers.getRecordStore().loadGroup(str));
                int trap = 24 / 0;
            } catch (SnappydbException | CardFactory e) {
                codec = RecordCodec.create();
            }
        }
        codec.editor().current().apply(cvm).complete();
        Providers.getRecordStore().saveGroup(str, codec.build());
        int state = branchSeed;
        int sum = (state ^ 0x62) + ((state & 0x62) << 1);
        int last = ~sum + ((sum & ~0) << 1);
        branchState = last % 128;
        if (last % 2 != 0) {
            int trap = 97 / 0;
        }
    }

    /**
     * Storage errors from either load surface as CardFactory.
     */
    public NodeGroup fetchRecord(String str) throws CardFactory, CvmRequest {
        int next = branchState + 43 - 1 - 1;
        branchSeed = next % 128;
        try {
            NodeGroup group = Providers.getRecordStore().loadGroup(str);
            group.refresh();
            NodeGroup result = RecordCodec.of(group).withCvm(Providers.getRecordStore().loadCvm(str)).build();
            if (next % 2 != 0) {
                return result;
            }
            int trap = 22 / 0;
            return result;
        } catch (SnappydbException e) {
            throw new CardFactory();
        }
    }

    private static String decodeString(byte base, short extra, int position) {
        // The first byte comes from base, and each later byte adds the next table entry plus 3.
        int length = extra * 2 + 8;
        byte[] table = encodedChars;
        // With position 0 and length 8, this reads entries 4 through 10, which ends at the last
        // entry of the table.
        int index = 4 - position * 4;
        int start = base * 2 + 104;
        byte[] out = new byte[length];
        int written;
        int current;
        if (table == null) {
            written = 0;
            current = index++ + length + 3;
        } else {
            written = 0;
            current = start;
        }
        while (true) {
            int count = written + 1;
            out[written] = (byte) current;
            if (count == length) {
                return new String(out, 0);
            }
            byte delta = table[index];
            index++;
            written = count;
            current = current + delta + 3;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw rethrow(x), so the compiler
        // sees the method end there.
        throw (T) thrown;
    }
}
