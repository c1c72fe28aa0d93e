/*
 * Builds a fingerprint CVM event for an online pending transaction and tags it with the CVM
 * category, the fingerprint type name and the transaction id. Value equality and hashing cover
 * three fields: owner, transaction4 and fingerprintInfo. Each field's comparison and hash value
 * comes from a method looked up on Object by a name that decryptString and decodeWords build at
 * runtime. Those two decoders read static state that the static block sets up, so initKeys must
 * fill keyTable before any decoding runs.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransaction;

import vm.ArrayMixer;

public class FingerprintOnlinePayment extends CardPresenterBase {

    private static int[] keyTable;
    private static int sequence = 1;

    private static final byte[] encodedBytes5;
    private static int seedA;
    private static int stateA, stateB;
    /**
     * The static block sets this to zero, so XOR with it in decryptString leaves each char
     * unchanged unless it is reassigned.
     */
    private static int offset;
    private static char xorKey;
    private static long hexByte;
    private static int counter;


    static {
        // Runs first because decodeWords clones keyTable, and a null table there would throw.
        initKeys();
        encodedBytes5 = new byte[]{34,-60,34,28,10,-15,14,40,-41,14,2};
        seedA = 180;
        stateA = 0;
        stateB = 1;
        offset = 0;
        xorKey = (char)0;
        // Only the low 16 bits of this long survive the char cast in decryptString, because the
        // XOR result is narrowed to char.
        hexByte = -7502606203412398248L;

        int seq = sequence; int next = seq + 87; counter = next % 128; boolean odd = (next % 2) != 0;
    }
    /**
     * Stays null under the Callback constructor and starts as CryptoObject.DEFAULT under the
     * Transaction3 constructor, so two instances built with the same arguments through different
     * constructors can compare unequal.
     */
    CryptoObject owner;
    OnlinePendingTransaction transaction4;
    BiometricInfo fingerprintInfo;

    /**
     * Compares owner, transaction4 and fingerprintInfo in that order and stops at the first
     * mismatch. Any exception, checked or not, is rethrown through sneakyThrow instead of being
     * declared.
     */
    @Override
    public boolean equals(final Object object) {
        try {
            boolean equal = object == this;
            if (!equal) {
                boolean assignable = object instanceof FingerprintOnlinePayment;
                if (assignable) {
                    FingerprintOnlinePayment value = (FingerprintOnlinePayment) object;
                    // Calling isSelfType on the other object makes equality symmetric: a subclass
                    // that overrides it to reject this type makes both directions return false.
                    boolean selfType = value.isSelfType(this);
                    if (selfType) {
                        CryptoObject accountA = getOwner();
                        CryptoObject accountB = value.getOwner();

                        // Two nulls count as equal, and a null on only this side counts as
                        // unequal. When this side is non-null, the other value goes to the
                        // looked-up method unchanged, even if it is null.
                        equal = (accountA == null);
                        if (equal) {
                            equal = accountB == null;
                        } else {
                            Boolean ownerResult;
                            try {
                                // Looks up a one-argument Object method by a runtime-built name,
                                // invokes it on accountA with accountB and casts the result to
                                // Boolean.
                                ownerResult = (Boolean) Object.class.getMethod(decryptString(decodeWords(4, new int[]{-1411623777, -578784743}).intern(), 0, decodeWords(6, new int[]{1343433225, -23232359, 268670246, -1273111634}).intern(), '\ud188', decodeWords(4, new int[]{-188509466, 1871470499}).intern()).intern(), new Class[]{Object.class}).invoke(accountA, new Object[]{accountB});
                            } catch (Throwable invocationFailure) {
                                // Reflection wraps an exception thrown by the invoked method.
                                // Rethrowing its cause surfaces the method's own exception, and
                                // the wrapper itself is thrown only when it has no cause.
                                Throwable cause = invocationFailure.getCause();
                                throw (cause != null) ? cause : invocationFailure;
                            }
                            equal = ownerResult;
                        }

                        if (equal) {
                            OnlinePendingTransaction transactionA = getTransaction4();
                            OnlinePendingTransaction transactionB = value.getTransaction4();

                            equal = (transactionA == null);
                            if (equal) {
                                equal = transactionB == null;
                            } else {
                                Boolean transactionResult;
                                try {
                                    transactionResult = (Boolean) Object.class.getMethod(decryptString(decodeWords(4, new int[]{-1411623777, -578784743}).intern(), 0, decodeWords(6, new int[]{1343433225, -23232359, 268670246, -1273111634}).intern(), '\ud188', decodeWords(4, new int[]{-188509466, 1871470499}).intern()).intern(), new Class[]{Object.class}).invoke(transactionA, new Object[]{transactionB});
                                } catch (Throwable invocationFailure) {
                                    Throwable cause = invocationFailure.getCause();
                                    throw (cause != null) ? cause : invocationFailure;
                                }
                                equal = transactionResult;
                            }

                            if (equal) {
                                BiometricInfo infoA = getFingerprintInfo();
                                BiometricInfo infoB = value.getFingerprintInfo();

                                equal = (infoA == null);
                                if (equal) {
                                    equal = infoB == null;
                                } else {
                                    Boolean infoResult;
                                    try {
                                        infoResult = (Boolean) Object.class.getMethod(decryptString(decodeWords(4, new int[]{-1411623777, -578784743}).intern(), 0, decodeWords(6, new int[]{1343433225, -23232359, 268670246, -1273111634}).intern(), '\ud188', decodeWords(4, new int[]{-188509466, 1871470499}).intern()).intern(), new Class[]{Object.class}).invoke(infoA, new Object[]{infoB});
                                    } catch (Throwable invocationFailure) {
                                        Throwable cause = invocationFailure.getCause();
                                        throw (cause != null) ? cause : invocationFailure;
                                    }
                                    equal = infoResult;
                                }
                            }
                        }
                    }
                }
            }

            return equal;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Folds the three field hashes into 1 with the multiplier 59. A null field contributes 43, and
     * a non-null field contributes the Integer from a no-argument method looked up by a
     * runtime-built name.
     */
    @Override
    public int hashCode() {
        try {
            int hash = 1;

            CryptoObject account = getOwner();
            int ownerHash;
            if (account == null) {
                ownerHash = 43;
            } else {
                Integer ownerResult;
                try {
                    ownerResult = (Integer) Object.class.getMethod(decryptString(decodeWords(4, new int[]{1557715981, 1404009601}).intern(), 0, decodeWords(8, new int[]{1021713957, 573448416, -812956174, -911835404}).intern(), '\000', decodeWords(4, new int[]{-188509466, 1871470499}).intern()).intern(), new Class[]{}).invoke(account, new Object[]{});
                } catch (Throwable invocationFailure) {
                    Throwable cause = invocationFailure.getCause();
                    throw (cause != null) ? cause : invocationFailure;
                }
                ownerHash = ownerResult;
            }
            // With all three fields null, hash goes from 1 to 1*59+43 = 102, then 102*59+43 =
            // 6061, then 6061*59+43 = 357642. Larger values wrap in int arithmetic.
            hash = (hash * 59) + ownerHash;

            OnlinePendingTransaction transaction = getTransaction4();
            int transactionHash;
            if (transaction == null) {
                transactionHash = 43;
            } else {
                Integer transactionResult;
                try {
                    transactionResult = (Integer) Object.class.getMethod(decryptString(decodeWords(4, new int[]{1557715981, 1404009601}).intern(), 0, decodeWords(8, new int[]{1021713957, 573448416, -812956174, -911835404}).intern(), '\000', decodeWords(4, new int[]{-188509466, 1871470499}).intern()).intern(), new Class[]{}).invoke(transaction, new Object[]{});
                } catch (Throwable invocationFailure) {
                    Throwable cause = invocationFailure.getCause();
                    throw (cause != null) ? cause : invocationFailure;
                }
                transactionHash = transactionResult;
            }
            hash = (hash * 59) + transactionHash;

            BiometricInfo info = getFingerprintInfo();
            int infoHash;
            if (info == null) {
                infoHash = 43;
            } else {
                Integer infoResult;
                try {
                    infoResult = (Integer) Object.class.getMethod(decryptString(decodeWords(4, new int[]{1557715981, 1404009601}).intern(), 0, decodeWords(8, new int[]{1021713957, 573448416, -812956174, -911835404}).intern(), '\000', decodeWords(4, new int[]{-188509466, 1871470499}).intern()).intern(), new Class[]{}).invoke(info, new Object[]{});
                } catch (Throwable invocationFailure) {
                    Throwable cause = invocationFailure.getCause();
                    throw (cause != null) ? cause : invocationFailure;
                }
                infoHash = infoResult;
            }
            hash = (hash * 59) + infoHash;

            return hash;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * A subclass can override this to narrow which objects equals accepts.
     */
    protected boolean isSelfType(Object object) {
        return object instanceof FingerprintOnlinePayment;
    }

    public CryptoObject getOwner() {
        return owner;
    }

    public OnlinePendingTransaction getTransaction4() {
        return transaction4;
    }

    public BiometricInfo getFingerprintInfo() {
        return fingerprintInfo;
    }

    /**
     * Leaves owner null and registers the callback as the service. A null transaction throws at
     * the getTransactionId call, so it must be non-null.
     */
    public FingerprintOnlinePayment(final OnlinePendingTransaction transaction, final Callback callback, final BiometricInfo fingerprintInfo) {
        super();

        CardScreen[] screens = new CardScreen[1];
        screens[0] = CardScreen.DEFAULT;
        // The card list holds exactly one entry, CardScreen.DEFAULT, before normalization.
        setCards(CardScreen.normalize(screens));

        setService(callback);

        this.transaction4 = transaction;

        this.fingerprintInfo = fingerprintInfo;

        setCategory(EventCategory.CVM);

        getAttributes().put(EventField.TYPE, CvmType.FINGERPRINT.name());

        getAttributes().put(EventField.TRANSACTION_ID, transaction.getTransactionId());

        // Called last, so it runs after the category, type and transaction-id attributes are
        // already set.
        showCurrentScreen();
    }

    /**
     * Takes its base state from cardRecord and calls no setService, unlike the Callback
     * constructor. Transaction must be non-null here too, for the same getTransactionId call.
     */
    public FingerprintOnlinePayment(final OnlinePendingTransaction transaction, final Transaction3 cardRecord, final BiometricInfo fingerprintInfo) {
        super(cardRecord);

        setCards(CardScreen.normalize(CardScreen.DEFAULT));

        // Unlike the callback constructor, owner starts as CryptoObject.DEFAULT.
        this.owner = CryptoObject.DEFAULT;

        this.transaction4 = transaction;

        this.fingerprintInfo = fingerprintInfo;

        setCategory(EventCategory.CVM);

        getAttributes().put(EventField.TYPE, CvmType.FINGERPRINT.name());

        getAttributes().put(EventField.TRANSACTION_ID, transaction.getTransactionId());

        showCurrentScreen();
    }

    // Decodes an obfuscated string: key0 holds the encoded characters, text and key3 seed the mixing state.
    private static String decryptString(final String text, final int key2, final String key0, final char key1, final String key3) {
        char[] temp1 = key3 != null ? key3.toCharArray() : null;
        char[] temp0 = key0 != null ? key0.toCharArray() : null;
        char[] temp3 = text != null ? text.toCharArray() : null;

        // The mixing state needs text to be at least 4 chars and key3 at least 3 chars, because
        // index (i+3)%4 and index 2 are read. The decodeWords(4, ...) inputs supply exactly 4.
        temp3 = (char[]) temp3.clone();
        temp1 = (char[]) temp1.clone();

        // Every call in this file passes key2 as 0, so temp1[2] is left unchanged. The hashCode
        // calls also pass key1 as '\000', which leaves temp3[0] unchanged.
        temp3[0] ^= key1;
        temp1[2] += (char) key2;

        int length = temp0.length;
        char[] result = new char[length];

        // CharMixer2.mix updates temp3 and temp1 before each character is produced, so each output
        // char depends on every earlier step. The output has the same length as key0: 6 chars for
        // the equals name and 8 for the hashCode name.
        for (int i = 0; i < length; i++) {
            CharMixer2.mix(temp3, temp1, i);

            // The state slot rotates with i: i=0 reads temp3[3], i=1 reads temp3[0], and i=4 reads
            // temp3[3] again.
            result[i] = (char) (int) (temp0[i] ^ temp3[(i + 3) % 4] ^ hexByte ^ offset ^ xorKey);
        }

        return new String(result);
    }

    // Unpacks each pair of ints into four chars, deciphers them with the key table and keeps the first size chars.
    private static String decodeWords(final int size, final int[] words) {
        char[] symbols = new char[4];
        // Each int unpacks into two chars, so two ints give four. For example, 4 ints give 8
        // chars, and size 6 keeps the first 6.
        char[] output = new char[words.length << 1];
        // ArrayMixer.transform works on this clone, so keyTable stays the same across calls.
        int[] table = (int[]) keyTable.clone();

        // Words are taken in pairs, so the array length must be even. An odd length throws when
        // reading words[i + 1].
        for (int i = 0; i < words.length; i += 2) {
            symbols[0] = (char) (words[i] >> 0x10);
            symbols[1] = (char) words[i];
            symbols[2] = (char) (words[i + 1] >> 0x10);
            symbols[3] = (char) words[i + 1];
            ArrayMixer.transform(symbols, table, false);
            output[(i << 1)] = symbols[0];
            output[(i << 1) + 1] = symbols[1];
            output[(i << 1) + 2] = symbols[2];
            output[(i << 1) + 3] = symbols[3];
        }

        // A size larger than words.length * 2 throws StringIndexOutOfBoundsException.
        return new String(output, 0, size);
    }

    /**
     * Fills the fixed 18-entry table that decodeWords copies on each call. It must run before the
     * first decodeWords call.
     */
    static void initKeys() {
        int[] v;

        v = new int[18];
        v[0] = -1355808430;
        v[1] = -140394999;

        v[2] = -1295600799;
        v[3] = -268717683;
        v[4] = 1466744773;
        v[5] = -2057761705;
        v[6] = 959762755;
        v[7] = 564826651;
        v[8] = 1903171632;
        v[9] = -169735497;
        v[10] = 1831150292;
        v[11] = 734128377;
        v[12] = 780304936;
        v[13] = -1537988279;
        v[14] = -527758981;
        v[15] = 1627871467;
        v[16] = -1490851678;
        v[17] = 1521046125;

        FingerprintOnlinePayment.keyTable = v;
    }

    // Builds a byte string by walking the encoded table, each step subtracting the table byte and adding 3.
    private static String decodeBytes(short valueSeed, byte lengthSeed, byte indexSeed) {
        int count = 4 - indexSeed * 3;
        int codeVal = 104 - valueSeed * 3;
        byte[] tab = encodedBytes5;
        int len = 8 - lengthSeed * 2;
        byte[] buf = new byte[len];
        int idx;
        if (tab != null) {
            idx = 0;
        } else {
            idx = 0;
            codeVal = count + -codeVal + 3;
            count++;
        }

        while (true) {
            int next = idx + 1;
            buf[idx] = (byte) codeVal;
            if (next == len) {
                return new String(buf, 0);
            }
            byte val = tab[count];
            idx = next;
            codeVal = codeVal + -val + 3;
            count++;
        }
    }

    /**
     * At the call site T is inferred as RuntimeException, so a checked Throwable can propagate
     * undeclared. The method never returns, and its RuntimeException return type lets callers
     * write throw sneakyThrow(...) so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
