package com.cysafen.cbp.infrastructure.messaging.service;

import app.payment.AppContext;
import app.payment.CardSessionParams;
import app.payment.HmsStatusReporter;
import app.payment.ImplType;
import app.payment.InitialisationException;
import app.payment.PlayServicesChecker;
import app.payment.TransactionCallback;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidParameterException;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Factory for deciding which {@link MessagingInterface} implementation should be used
 * depending on the services available on the device and building it with reflection.
 */
public class MessagingFactory {

    private static int opCounter;
    private static final String packagePrefix;
    private static final String methodNameText;
    private static final String classSuffix;
    private static char[] cipherTable;
    private static long cipherKey;
    private static MessagingInterface instance;
    private static int opState;

    static {
        opState = 1;
        packagePrefix = null;
        methodNameText = null;
        classSuffix = null;
        initTables();
        // Placeholder implementation used until a real one has been loaded
        instance = new MessagingInterface() {
            private final byte[] decodeTable = {};
            private int seed = 71;
            private int savedState = 0;
            private int state = 1;

            @Override
            public String getName() {
                int base = state;
                int low = base & 0x55;
                int high = (base ^ 0x55 | low) << 1;
                int diff = -((base | 0x55) & ~low);
                int sum = (high ^ diff) + ((diff & high) << 1);
                savedState = sum % 128;
                if (sum % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                return null;
            }

            @Override
            public String getMessageId() {
                int base = state;
                int mixed = (base ^ 0x72) + ((base & 0x72) << 1);
                int sum = ((mixed | 0xffffffff) << 1) - ~mixed;
                savedState = sum % 128;
                if (sum % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                int next = savedState;
                int nextSum = (next & 0x49) - ~-(-(next | 0x49)) - 1;
                state = nextSum % 128;
                return null;
            }

            @Override
            public String getToken() {
                int base = savedState;
                int low = base & 0x41;
                int sum = ((base ^ 0x41 | low) << 1) - ~-((base | 0x41) & ~low) - 1;
                state = sum % 128;
                if (sum % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                int next = savedState;
                int nextLow = next & 0x43;
                int nextHigh = -(-(next ^ 0x43 | nextLow));
                int nextSum = (nextLow ^ nextHigh) + ((nextHigh & nextLow) << 1);
                state = nextSum % 128;
                return null;
            }

            private String decodeName(byte start, byte size, int first) {
                int index = start * 4 + 4;
                int value = first * 3 + 104;
                byte[] data = decodeTable;
                int count = size * 2 + 8;
                byte[] out = new byte[count];
                int last = count - 1;
                int pos = 0;
                if (data == null) {
                    value = last + index + 3;
                    index++;
                }
                while (true) {
                    out[pos] = (byte) value;
                    int nextPos = pos + 1;
                    if (pos == last) {
                        return new String(out, 0);
                    }
                    value = value + data[index] + 3;
                    index++;
                    pos = nextPos;
                }
            }

            @Override
            public void sendMessage(String destination, TransactionCallback callback) {
                int base = savedState;
                int low = base & 0x3f;
                int high = (base | 0x3f) & ~low;
                int carry = -(-(low << 1));
                int sum = (high ^ carry) + ((high & carry) << 1);
                state = sum % 128;
                if (sum % 2 == 0) {
                    int quotient = 99 / 0;
                }
            }

            @Override
            public void connect() {
                try {
                    int base = savedState;
                    int mixed = ((base | 0x7c) << 1) - (base ^ 0x7c);
                    int sum = ((mixed | 0xffffffff) << 1) - ~mixed;
                    state = sum % 128;
                    if (sum % 2 == 0) {
                        try {
                            Class<Object> type = Object.class;
                            byte zero = (byte) 0;
                            ((Integer) type.getMethod(decodeName(zero, zero, zero), (Class<?>[]) null)
                                    .invoke(null, (Object[]) null)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public void handleEvent(CardSessionParams payload) {
                int base = state;
                int low = base & ~0xd | ~base & 0xd;
                int carry = -(-((base & 0xd) << 1));
                int sum = (low ^ carry) + ((carry & low) << 1);
                savedState = sum % 128;
            }

            @Override
            public void register(Context context) {
                int base = savedState;
                int sum = (base ^ 0x6d) + ((base & 0x6d) << 1);
                state = sum % 128;
                if (sum % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
            }

            @Override
            public void dispatch(Context context, Object message) {
                int sum = state + 87 - 1 - 1;
                savedState = sum % 128;
                if (sum % 2 != 0) {
                    int quotient = 44 / 0;
                }
            }

            @Override
            public void release() {
                int sum = state + 53;
                savedState = sum % 128;
                if (sum % 2 != 0) {
                    int quotient = 3 / 0;
                }
            }

            @Override
            public void unregister() {
                // No implementation is loaded yet, so no push registration exists to drop.
            }

            // Rethrows any throwable without declaring it
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
        int base = opCounter;
        int low = base & ~0xf | ~base & 0xf;
        int carry = (base & 0xf) << 1;
        int sum = (low & carry) + (carry | low);
        opState = sum % 128;
    }

    /**
     * Instantiate the right implementation using reflection and detected type.
     *
     * @param context application context (optional; resolved via {@link AppContext} if null)
     * @return the current {@link MessagingInterface}
     */
    public static MessagingInterface getInstance(Context context) {
        int obf = opState;
        int xorPart = obf ^ 0x2b;
        int carryPart = (obf & 0x2b) << 1;
        int sum = (xorPart ^ carryPart) + ((carryPart & xorPart) << 1);
        opCounter = sum % 128;
        if (sum % 2 != 0) {
            int quotient = 94 / 0;
        }
        if (context == null) {
            int obf2 = opState;
            int mixed2 = ((obf2 ^ 0x3d | obf2 & 0x3d) << 1) - (~obf2 & 0x3d | obf2 & ~0x3d);
            opCounter = mixed2 % 128;
            context = AppContext.getContext();
            if (mixed2 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            int obf3 = opCounter;
            int low3 = obf3 & 0x69;
            int high3 = -(-(obf3 ^ 0x69 | low3));
            int sum3 = (low3 & high3) + (high3 | low3);
            opState = sum3 % 128;
        }
        if (instance != null) {
            int obf4 = opCounter;
            int low4 = obf4 & ~0x3f | ~obf4 & 0x3f;
            int carry4 = -(-((obf4 & 0x3f) << 1));
            int sum4 = (low4 & carry4) + (carry4 | low4);
            opState = sum4 % 128;
            if (instance.getToken() != null) {
                int obf5 = opCounter;
                int sum5 = (obf5 & ~0x3b | ~obf5 & 0x3b) + ((obf5 & 0x3b) << 1);
                opState = sum5 % 128;
                MessagingInterface current = instance;
                if (sum5 % 2 == 0) {
                    int quotient = 89 / 0;
                }
                return current;
            }
        }
        try {
            instance = loadImplementation(detectMode(context));
            int obf6 = opState;
            opCounter = ((obf6 & ~0x65 | ~obf6 & 0x65) + ((obf6 & 0x65) << 1)) % 128;
        } catch (Throwable t) {
            // keep the previous instance
        }

        MessagingInterface result = instance;
        int obf7 = opState;
        int xor7 = obf7 ^ 0x49;
        int high7 = (obf7 & 0x49 | xor7) << 1;
        int neg7 = -xor7;
        int sum7 = (high7 ^ neg7) + ((high7 & neg7) << 1);
        opCounter = sum7 % 128;
        if (sum7 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    /**
     * Resolve the implementation matching the received payload (PRIMARY by default).
     *
     * @param context    application context; a fresh one is obtained if null
     * @param messageObj payload received; its type selects the implementation, null defers to {@link #getInstance(Context)}
     * @return the current {@link MessagingInterface}
     */
    public static MessagingInterface resolveInstance(Context context, Object messageObj) {
        int obf0 = opCounter;
        opState = ((obf0 ^ 0x3f) + ((obf0 & 0x3f) << 1)) % 128;

        if (context == null) {
            int obfA = opCounter;
            int a = obfA & 0x23;
            opState = (((obfA ^ 0x23 | a) << 1) - ~-((obfA | 0x23) & ~a) - 1) % 128;
            context = AppContext.getContext();
            int obfB = opCounter;
            opState = ((obfB & 0xd) + (obfB | 0xd)) % 128;
        }

        if (messageObj == null) {
            int obfC = opState;
            opCounter = (((obfC | 0x4a) << 1) - (obfC ^ 0x4a) - 0 - 1) % 128;
            MessagingInterface result = getInstance(context);
            opState = (opCounter + 32 - 1) % 128;
            return result;
        }

        if (instance != null) {
            int obfD = opCounter;
            int lowD = obfD & 9;
            int highD = obfD | 9;
            opState = (((lowD | highD) << 1) - (highD ^ lowD)) % 128;
            if (instance.getToken() != null) {
                int obfE = opCounter;
                opState = (((obfE | 0x7d) << 1) - (obfE ^ 0x7d)) % 128;
                MessagingInterface current = instance;
                int obfF = opCounter;
                int highF = (obfF ^ 0x67 | obfF & 0x67) << 1;
                int negF = -(~obfF & 0x67 | obfF & ~0x67);
                int sumF = (highF ^ negF) + ((negF & highF) << 1);
                opState = sumF % 128;
                if (sumF % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                return current;
            }
        }

        ImplType type = ImplType.PRIMARY;
        if (messageObj instanceof RemoteMessage) {
            int obfG = opState;
            int highG = (obfG ^ 0x6f | obfG & 0x6f) << 1;
            int negG = -(~obfG & 0x6f | obfG & ~0x6f);
            opCounter = (((highG | negG) << 1) - (negG ^ highG)) % 128;
            type = ImplType.SECONDARY;
            int obfH = opCounter;
            int orH = obfH | 0x57;
            int shiftH = orH << 1;
            int negH = -(~(obfH & 0x57) & orH);
            opState = (((shiftH | negH) << 1) - (negH ^ shiftH)) % 128;
        } else if (messageObj instanceof com.huawei.hms.push.RemoteMessage) {
            int obfI = opCounter;
            int sumI = (obfI ^ 0x65) + ((obfI & 0x65) << 1);
            opState = sumI % 128;
            type = ImplType.FALLBACK;
            if (sumI % 2 == 0) {
                ((MessagingFactory) null).superHashCode();
            }
        }

        try {
            instance = loadImplementation(type);
            int obfJ = opState;
            opCounter = ((obfJ & 0x74) + (obfJ | 0x74) - 0 - 1) % 128;
        } catch (Throwable t) {
            // keep the previous instance
        }

        MessagingInterface result = instance;
        int obfK = opState;
        int lowK = obfK & 0x39;
        opCounter = (((obfK | 0x39) & ~lowK) + (lowK << 1)) % 128;
        return result;
    }

    /**
     * Builds the implementation class name from the given type and obtains its instance by reflection.
     *
     * @param type the type of Impl to use
     * @return the implementation for the given type.
     */
    private static MessagingInterface loadImplementation(ImplType type) {
        String className = decryptText(0, '\uCDE8', 38).intern()
                .replace(decryptText(38, '\u245F', 9).intern(), type.toString().toLowerCase())
                + decryptText(47, '\u0000', 1).intern() + decryptText(48, '\u0000', 16).intern();
        MessagingInterface messagingInterface;
        try {
            Method method = Class.forName(className).getMethod(decryptText(64, '\u0000', 11).intern());
            messagingInterface = (MessagingInterface) method.invoke(null);
        } catch (ClassNotFoundException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            throw new InvalidParameterException(decryptText(75, '\uF26D', 31).intern() + className);
        }
        int obf = opState;
        int sum = ((obf | 0x61) << 1) - (obf ^ 0x61);
        opCounter = sum % 128;
        if (sum % 2 != 0) {
            int quotient = 36 / 0;
        }

        return messagingInterface;
    }

    /**
     * Detect which implementation fits the services available on the device.
     *
     * @return the type of implementation we need for this device
     * @throws InitialisationException when no context is given or no supported service is available
     */
    public static ImplType detectMode(Context context) throws InitialisationException {
        int obf0 = opCounter;
        int low0 = obf0 & 0x47;
        int sum0 = ((obf0 | 0x47) & ~low0) - ~-(-(low0 << 1)) - 1;
        opState = sum0 % 128;
        if (sum0 % 2 == 0) {
            int quotient = 57 / 0;
        }
        if (context == null) {
            throw new InitialisationException(decryptText(106, '\u9512', 28).intern());
        }

        boolean gmsAvailable = PlayServicesChecker.getInstance(context).isPlayServicesAvailable();
        if (gmsAvailable) {
            int obf2 = opState;
            int l = obf2 & ~0x25 | ~obf2 & 0x25;
            int r = (obf2 & 0x25) << 1;
            int sum2 = (l & r) + (r | l);
            opCounter = sum2 % 128;
            ImplType t = ImplType.SECONDARY;
            if (sum2 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            int obf3 = opCounter + 52;
            int sum3 = ~obf3 + ((obf3 & ~0) << 1);
            opState = sum3 % 128;
            if (sum3 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return t;
        }

        boolean hmsAvailable = HmsStatusReporter.getInstance(context).process();
        if (!hmsAvailable) {
            throw new InitialisationException(decryptText(134, '\u0000', 48).intern());
        }
        int obf4 = opCounter;
        int or4 = obf4 | 0x41;
        int shift4 = or4 << 1;
        int neg4 = -(~(obf4 & 0x41) & or4);
        int sum4 = (shift4 ^ neg4) + ((neg4 & shift4) << 1);
        opState = sum4 % 128;
        if (sum4 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return ImplType.FALLBACK;
    }

    private static String decryptText(int offset, char key, int length) {
        char[] out = new char[length];
        int i = 0;
        while (i < length) {
            opCounter = (opState + 95) % 128;
            char ch = (char) (cipherTable[offset + i] ^ (i * cipherKey) ^ key);
            out[i] = ch;
            i++;
            opState = (opCounter + 43) % 128;
        }
        String result = new String(out);
        int obf4 = opState + 107;
        opCounter = obf4 % 128;
        if (obf4 % 2 != 0) {
            int length2 = ((Object[]) null).length;
        }
        return result;
    }

    static void initTables() {
        cipherTable = new char[]{};
        cipherKey = 3335158870993192021L;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
