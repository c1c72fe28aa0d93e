package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.PinType;
import com.snappydb.SnappydbException;

public class PinVerifier extends CvmHandler {
    private static short[] fallbackTable;
    private static final byte[] NAME_TABLE = {30, -24, -27, -121, -10, 15, -14, -40, 41, -14, -2, -8, -31, 30, -5, -12, 2, -10};
    private static int nameSeed = 71;
    private static int tableShift = 9;
    private static byte[] stringTable = {-91, -88, -95, 80, -89, -95, 89, 120, -111, 89, 86, -89, -85, 71, 78, -126, 95, 81, -90,
            -89, 78, 93, -78, 89, -96, 115, -112, 93, 78, -78, 94, 71, 68, -74, 67, -65, 76, -65, -72, 68, 98, -109, 71,
            72, -71, -75, 89, 80, -100, 65, 79, -72, -71, 80, 67, -84, 71, -66, 109, -114, 67, 80, -84, 64, 0, 0};
    private static int indexBase = 1046469833;
    private static int charBase = -1157022537;

    /**
     * When verifyWithFallback returns false, nothing is posted and data is neither succeeded nor
     * failed here.
     */
    @LookupAnnotation(ids = 5, status = CardScheme.VISA, checks = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void onPinVerify(CvmPinMethod data) {
        String deviceId = data.getPinKey();
        try {
            if (!verifyWithFallback((CardRecord2) findCard(deviceId), CvmType.MOBILE_PIN, data.getPinBlock(),
                    CardScreen.PIN_CHECK)) {
                return;
            }
            // The device bus is notified first, then the screen event is posted, and data is bound
            // before it succeeds.
            EventBus.obtain(deviceId).post(ErrorFactory.fromRegistry(6));
            EventBus.getDefault().post(new BusEvent(CardScreen.PIN_CHECK, deviceId));
            data.bind(deviceId);
            data.succeed();
        } catch (LookupException e) {
            // Lookup failures become INTERNAL_ERROR; data is bound before it fails, as on success.
            EventBus.getDefault().post(new BusEvent(CardScreen.PIN_CHECK, Failure.INTERNAL_ERROR, new Object[]{deviceId}));
            data.bind(deviceId);
            data.fail(Failure.INTERNAL_ERROR);
        }
    }

    private void verifyFingerprint(CvmTask data, boolean reset) {
        CardScreen screen;
        if (reset) {
            screen = CardScreen.FINGERPRINT_RESET_CHECK;
        } else {
            screen = CardScreen.FINGERPRINT_CHECK;
        }
        if (reset) {
            decode(23, (byte) 95, -1046469833, (short) 0, 1157022652).intern();
        } else {
            decode(25, (byte) 65, -1046469802, (short) 0, 1157022652).intern();
        }
        String str = data.getCardId();
        try {
            // The card store entry for this id is read unless PinType.usesWalletKey() is true, in
            // which case the wallet store is read.
            byte[] data2 = !PinType.usesWalletKey() ? ServiceLocator.loadCardStore().readBytes(str) : ServiceLocator.getSecureWalletStore().readRawBytes();
            if (verifyWithFallback((CardRecord2) findCard(str), CvmType.FINGERPRINT, data2, screen)) {
                EventBus.obtain(str).post(ErrorFactory.fromRegistry(6));
                EventBus.getDefault().post(new BusEvent(screen, str));
                data.bind(str);
                data.complete();
            }
        } catch (LookupException | SnappydbException e2) {
            EventBus.getDefault().post(new BusEvent(screen, Failure.INTERNAL_ERROR, new Object[]{str}));
            data.bind(str);
            data.fail(Failure.INTERNAL_ERROR);
        } catch (MissingKeyMaterialException e3) {
            reportSecurityFailure(screen, str);
            EventBus.getDefault().post(new BusEvent(screen, Failure.VERIFICATION_FAILED, new Object[]{str}));
            data.bind(str);
            data.fail(Failure.VERIFICATION_FAILED);
        } catch (SecurityException e4) {
            reportSecurityFailure(screen, str);
            data.bind(str);
            data.fail(Failure.SECURITY_ERROR);
        }
    }

    @LookupAnnotation(ids = 5, status = CardScheme.VISA, checks = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void onPinReset(FingerprintCvmMethod data) {
        // reset=true selects FINGERPRINT_RESET_CHECK instead of FINGERPRINT_CHECK.
        verifyFingerprint(data, true);
    }

    @LookupAnnotation(ids = 5, status = CardScheme.VISA, checks = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void onPinEvent(FingerprintCvm data) {
        verifyFingerprint(data, false);
    }

    // Rebuilds an obfuscated string from stringTable (or fallbackTable when that is missing).
    private static String decode(int length, byte mask, int start, short delta, int first) {
        try {
            StringBuilder builder = new StringBuilder();
            // Character count is length+tableShift, e.g. 23+9 gives 32. Only a sum of -1 makes the
            // count come from the table.
            int count = length + tableShift;
            int fromTable = count == -1 ? 1 : 0;
            if (fromTable != 0) {
                if (stringTable != null) {
                    count = (byte) (stringTable[indexBase + start] + tableShift);
                } else {
                    count = (short) (fallbackTable[indexBase + start] + tableShift);
                }
            }
            if (count > 0) {
                // The table is read backwards from this index, one entry per character after the
                // first.
                int index = start + count - 2 + indexBase + fromTable;
                char current = (char) (first + charBase);
                builder.append(current);
                for (int position = 1; position < count; position++) {
                    short step;
                    if (stringTable != null) {
                        step = (byte) (stringTable[index] + delta);
                    } else {
                        step = (short) (fallbackTable[index] + delta);
                    }
                    index--;
                    // Each character is the previous one plus (step ^ mask), so the entries must
                    // be read in this order.
                    current += step ^ mask;
                    builder.append(current);
                }
            }
            try {
                Class<Object> type = Object.class;
                byte nameOffset = (byte) (nameSeed & 0x1e);
                byte zero = (byte) 0;
                // The result is produced by a reflective call whose method name comes from
                // decodeName. Invocation wrappers are unwrapped so callers see the underlying
                // cause.
                return (String) type.getMethod(decodeName(nameOffset, zero, zero), (Class<?>[]) null)
                        .invoke(builder, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, escapes unchanged without being declared.
            throw rethrow(undeclared);
        }
    }

    // Rebuilds an obfuscated ASCII name from NAME_TABLE.
    private static String decodeName(int offset, int seed, int size) {
        int index = offset + 4;
        int value = 116 - seed * 12;
        // Output length is size*4+8, so size 0 gives 8 bytes.
        int length = size * 4 + 8;
        byte[] table = NAME_TABLE;
        byte[] bytes = new byte[length];
        int position = 0;
        if (table == null) {
            value = index + length + 3;
        }
        while (true) {
            int next = position + 1;
            bytes[position] = (byte) value;
            if (next == length) {
                return new String(bytes, 0);
            }
            index++;
            // Each byte is the previous value plus the next table entry plus 3.
            value = value + table[index] + 3;
            position = next;
        }
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
