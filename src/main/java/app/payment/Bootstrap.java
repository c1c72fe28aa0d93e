package app.payment;

import com.cysafen.cbp.application.CardCommands;

public class Bootstrap extends CardCommands {
    private static final byte[] encodedNames = {};
    private static int keyOffset = 0;
    private static int flowIndex = 0;
    private static int flowState = 1;

    public static void run() {
        try {
            int currentOffset = flowState;
            int maskedBits = currentOffset & 0x65;
            int doubledOr = (currentOffset ^ 0x65 | maskedBits) << 1;
            int negatedXor = -((currentOffset | 0x65) & ~maskedBits);
            int resultXor = (doubledOr ^ negatedXor) + ((negatedXor & doubledOr) << 1);
            flowIndex = resultXor % 128;

            boolean extraCheck = resultXor % 2 != 0;

            boolean ciTrackerState = false;

            if (extraCheck) {
                ciTrackerState = startReplenishment();
                try {
                    Class[]klazz=new Class[0];

                    Object[]objectsArray;

                    objectsArray=new Object[0];

                    // Reflective lookup of an encoded method name on Object
                    int fieldParam=Integer.class.cast(Object.class.getMethod(decodeName((byte)keyOffset,(byte)keyOffset,(byte)keyOffset),klazz).invoke(null,objectsArray)).intValue();

                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        } else {
                            throw e;
                        }
                    } catch (Throwable exception) {
                        throw exception;
                    }
                }

                if (ciTrackerState) {
                    Analytics.Session analytics = Analytics.create(EventCategory.BOOTSTRAP, Action.START).send().execute();
                    EventBus.getInstance().attach(new DataModel(analytics.getParams()));

                    analytics.flush();


                    int currentOffset2 = flowState;
                    int xorMask2 = currentOffset2 & 125;
                    int resultXor2 = xorMask2 - ~-(-(currentOffset2 ^ 125 | xorMask2)) - 1;
                    flowIndex = resultXor2 % 128;

                } else {
                    int currentOffset3 = flowState;
                    int xorMask3 = 113;
                    int andResult = currentOffset3 & xorMask3;
                    int orResult2 = currentOffset3 | 113;
                    int resultXor3 = (andResult & orResult2) + (orResult2 | andResult);
                    flowIndex = resultXor3 % 128;


                    cancelEvent(EventCategory.BOOTSTRAP);
                    int sum3 = flowIndex + 18 - 0 - 1;
                    flowState = sum3 % 128;

                }
            } else {
                if (startReplenishment()) {
                    Analytics.Session analytics = Analytics.create(EventCategory.BOOTSTRAP, Action.START).send().execute();
                    EventBus.getInstance().attach(new DataModel(analytics.getParams()));

                    analytics.flush();


                    int currentOffset2 = flowState;
                    int xorMask2 = currentOffset2 & 125;
                    int resultXor2 = xorMask2 - ~-(-(currentOffset2 ^ 125 | xorMask2)) - 1;
                    flowIndex = resultXor2 % 128;

                } else {
                    int currentOffset3 = flowState;
                    int xorMask3 = 113;
                    int andResult = currentOffset3 & xorMask3;
                    int orResult2 = currentOffset3 | 113;
                    int resultXor3 = (andResult & orResult2) + (orResult2 | andResult);
                    flowIndex = resultXor3 % 128;


                    cancelEvent(EventCategory.BOOTSTRAP);
                    int sum3 = flowIndex + 18 - 0 - 1;
                    flowState = sum3 % 128;

                }
            }
            int currentOffset4 = flowIndex;
            int xorResult4 = currentOffset4 & ~0x2d | ~currentOffset4 & 0x2d;
            int shiftedAnd = (currentOffset4 & 0x2d) << 1;
            int finalResult = ((xorResult4 | shiftedAnd) << 1) - (shiftedAnd ^ xorResult4);
            flowState = finalResult % 128;


            if (finalResult % 2 != 0) {
                return;
            }

            // Deliberately fails on this path
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable t) {
                throw t;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static String decodeName(short start, byte base, byte size) {
        byte[] names = encodedNames;
        int length = size * 2 + 8;
        int value = base * 2 + 104;
        int cursor = start * 2 + 4;
        byte[] bs = new byte[length];
        int last = length - 1;
        int pos;
        if (names == null) {
            value = last + value + 3;
            cursor++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            bs[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                return new String(bs, 0);
            }
            value = value + names[cursor] + 3;
            cursor++;
            pos = next;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
