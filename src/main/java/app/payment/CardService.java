package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.CardCommands;
import com.cysafen.cbp.usecase.lifecycle.provide.cardmetadata.callback.CardMetaDataNotifier;
import com.cysafen.cbp.wallet.common.model.CardInfo;
import com.cysafen.cbp.wallet.common.model.CardStatus;

import java.util.ArrayList;
import java.util.List;

import vm.CardCallback;
import vm.CharCipher3;

public final
class CardService
extends CardCommands {
    private static long decodeKey;
    // guardLow, guardHigh, resultSlot and cursor only steer the opaque branches below
    private static int guardLow;
    private static final byte[] encodedTable;
    private static int blockSize;
    private static int resultSlot;
    private static int cursor;
    private static char[] charTable;
    private static int guardHigh;

    static {
        guardHigh = 1;
        CardService.initDecodeKey();
        encodedTable = new byte[]{};
        blockSize = 12;
        resultSlot = 0;
        cursor = 1;
        charTable = new char[]{};
        int n = guardLow + 1;
        guardHigh = n % 128;
        int n2 = n % 2;
    }

    private 
    CardService() {
        throw new UnsupportedOperationException(CardService.decodeString(new int[0], CardService.decodeChars(new char[0]).intern(), true).intern());
    }

    public static List<CardInfo> listCards() {
        try {
            int step;
            int parity;
            int value;
            int both;
            int either;
            int sum;
            int mixed;
            int marker;
            step = guardLow + 63;
            guardHigh = step % 128;
            if (step % 2 != 0) {
                value = resultSlot;
                both = value & 0x35;
                either = value ^ 0x35 | both;
                mixed = ((both | either) << 1) - (either ^ both);
                cursor = mixed % 128;
                parity = mixed % 2;
            } else {
                value = resultSlot;
                either = value | 0x4c;
                both = value & 0x4c | either;
                mixed = (either & both) >> 0 >> (both ^ either);
                cursor = mixed / 3582;
                parity = mixed - 2;
            }
            List<CardInfo> list = parseCardList(decodeString(new int[0], decodeChars(new char[0]).intern(), false).intern());
            value = cursor;
            sum = (value ^ 0x64) + ((value & 0x64) << 1);
            mixed = ((sum | 0xffffffff) << 1) - ~sum;
            resultSlot = mixed % 128;
            if (mixed % 2 != 0) {
                step = guardHigh + 117;
                guardLow = step % 128;
                parity = step % 2;
                marker = 9;
            } else {
                step = guardLow + 115;
                guardHigh = step % 128;
                marker = step % 2 == 0 ? 18 : 50;
            }
            if (marker != 9) {
                return list;
            }
            try {
                byte zero = (byte) 0;
                ((Integer) Object.class.getMethod(buildLookupName(zero, zero, zero), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            step = guardHigh + 105;
            guardLow = step % 128;
            parity = step % 2;
            return list;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void requestCards(CardCallback cardCallback) {
        int step;
        int parity;
        int value;
        int both;
        int either;
        int square;
        int mixed;
        int marker;
        step = guardLow + 61;
        guardHigh = step % 128;
        choose: {
            if (step % 2 == 0) {
                value = cursor;
                mixed = value & 0x21 ^ (value ^ 0x21);
                square = mixed * mixed;
                resultSlot = square + 8994;
                if (square * 5 == 0) {
                    marker = 16;
                    break choose;
                }
            } else {
                value = cursor;
                both = value & 0x13;
                either = value | 0x13;
                mixed = (both & either) + (either | both);
                resultSlot = mixed % 128;
                if (mixed % 2 == 0) {
                    marker = 16;
                    break choose;
                }
            }
            step = guardHigh + 65;
            guardLow = step % 128;
            parity = step % 2;
            marker = 11;
        }
        requestCardData((marker != 11
                ? decodeString(new int[0], decodeChars(new char[0]).intern(), false)
                : decodeString(new int[0], decodeChars(new char[0]).intern(), false)).intern(), cardCallback);
        value = resultSlot;
        both = value & 0x5f;
        mixed = both + (value ^ 0x5f | both);
        cursor = mixed % 128;
        parity = mixed % 2;
    }

    public static List<CardInfo> parseCardList(String string) {
        try {
            int step;
            int parity;
            int value;
            int both;
            int either;
            int mixed;
            int marker;
            int branch;
            step = guardHigh + 51;
            guardLow = step % 128;
            parity = step % 2;
            step = guardHigh + 7;
            guardLow = step % 128;
            parity = step % 2;
            value = resultSlot;
            both = value & 0x59;
            marker = 1;
            mixed = ((value | 0x59) & ~both) + (both << 1);
            cursor = mixed % 128;
            if (mixed % 2 == 0) {
                branch = 0;
            } else {
                step = guardHigh + 65;
                guardLow = step % 128;
                parity = step % 2;
                branch = 1;
            }
            notAvailable: {
                if (branch != 1) {
                    boolean available = startReplenishment();
                    int length = ((Object[]) null).length;
                    if (available) {
                        step = guardHigh + 29;
                        guardLow = step % 128;
                        parity = step % 2;
                        break notAvailable;
                    }
                } else {
                    if (!startReplenishment()) {
                        step = guardLow + 61;
                        guardHigh = step % 128;
                        parity = step % 2;
                    } else {
                        break notAvailable;
                    }
                }
                cancelEvent(EventCategory.LIST);
                value = cursor;
                both = value & 0x37;
                either = -(-(value ^ 0x37 | both));
                mixed = (both ^ either) + ((either & both) << 1);
                resultSlot = mixed % 128;
                parity = mixed % 2;
                ArrayList<CardInfo> emptyList = new ArrayList<>();
                step = cursor + 107;
                resultSlot = step % 128;
                if (step % 2 != 0) {
                    int quotient = 7 / 0;
                    return emptyList;
                }
                return emptyList;
            }
            List<CardInfo> cards = EventBus.getInstance().query(new CardListQuery(string)).get(List.class);
            step = guardHigh + 21;
            guardLow = step % 128;
            settled: {
                mixing: {
                    if (step % 2 != 0) {
                        value = cursor;
                        both = (value & 0x73) * (value ^ 0x73);
                        mixed = ~both * (both | 0xffffffff);
                        resultSlot = mixed << 9766;
                        if (mixed >>> 3 == 0) {
                            break mixing;
                        }
                    } else {
                        value = cursor;
                        both = (value & 0x34) + (value | 0x34);
                        mixed = (both & ~0) + (both | 0xffffffff);
                        resultSlot = mixed % 128;
                        if (mixed % 2 == 0) {
                            break mixing;
                        }
                    }
                    step = guardLow + 99;
                    guardHigh = step % 128;
                    break settled;
                }
                step = guardHigh + 11;
                guardLow = step % 128;
                parity = step % 2;
                marker = 0;
            }
            if (marker != 0) {
                int quotient = 54 / 0;
                return cards;
            }
            return cards;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void requestCardData(String title, CardCallback onSuccess) {
        try {
            int step;
            int parity;
            int value;
            int both;
            int either;
            int mixed;
            int sum;
            int flag;
            int branch;
            step = guardLow + 29;
            guardHigh = step % 128;
            parity = step % 2;
            value = cursor;
            mixed = ((value | 0x6a) << 1) - (value ^ 0x6a) - 1;
            resultSlot = mixed % 128;
            parity = mixed % 2;
            boolean available = startReplenishment();
            flag = 0;
            if (!available) {
                step = guardLow + 79;
                guardHigh = step % 128;
                parity = step % 2;
                step = guardHigh + 83;
                guardLow = step % 128;
                parity = step % 2;
                branch = 0;
            } else {
                branch = 1;
            }
            if (branch != 0) {
                EventBus.getInstance().put(new CardListQuery(title, onSuccess));
                step = guardLow + 39;
                guardHigh = step % 128;
                parity = step % 2;
                value = cursor;
                sum = (value ^ 0x73) + ((value & 0x73) << 1);
            } else {
                value = resultSlot;
                both = value & 0x39;
                either = (value | 0x39) & ~both;
                mixed = -(-(both << 1));
                sum = (either & mixed) + (either | mixed);
                cursor = sum % 128;
                if (sum % 2 == 0) {
                    step = guardHigh + 57;
                    guardLow = step % 128;
                    parity = step % 2;
                } else {
                    step = guardLow + 87;
                    guardHigh = step % 128;
                    if (step % 2 != 0) {
                        flag = 1;
                    }
                }
                if (flag != 1) {
                    cancelEvent(EventCategory.LIST);
                    int length = ((Object[]) null).length;
                } else {
                    cancelEvent(EventCategory.LIST);
                }
                value = cursor;
                both = value & 0x7d;
                sum = both - ~-(-(value ^ 0x7d | both)) - 1;
            }
            resultSlot = sum % 128;
            parity = sum % 2;
            value = resultSlot;
            mixed = (value ^ 0x64) + ((value & 0x64) << 1);
            sum = (mixed & ~0) + (mixed | 0xffffffff);
            cursor = sum % 128;
            parity = sum % 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void updateCard(String string, Callback callback) {
        int step;
        int parity;
        int value;
        int both;
        int either;
        int mixed;
        int branch;
        value = cursor;
        mixed = ((value | 0x44) << 1) - (value ^ 0x44) - 0 - 1;
        resultSlot = mixed % 128;
        parity = mixed % 2;
        if (!startReplenishment()) {
            step = guardHigh + 105;
            guardLow = step % 128;
            branch = 1;
        } else {
            branch = 0;
        }
        if (branch != 0) {
            value = resultSlot;
            both = value & 0x65;
            either = -(-(value ^ 0x65 | both));
            mixed = ((both | either) << 1) - (either ^ both);
            cursor = mixed % 128;
            parity = mixed % 2;
            reportFailure(EventCategory.UPDATE, callback);
            value = cursor;
            mixed = (value ^ 0x43) + ((value & 0x43) << 1);
            resultSlot = mixed % 128;
            if (mixed % 2 != 0) {
                step = guardHigh + 93;
                guardLow = step % 128;
                parity = step % 2;
            }
        } else {
            Analytics.create(EventCategory.UPDATE, Action.EXECUTE).track().put(string).send();
            EventBus.getInstance().put(new CallbackRecord(string, callback));
            value = cursor;
            mixed = (value & ~0x5d | ~value & 0x5d) + ((value & 0x5d) << 1);
            resultSlot = mixed % 128;
            parity = mixed % 2;
        }
        value = resultSlot + 105 - 1;
        mixed = ((value | 0xffffffff) << 1) - ~value;
        cursor = mixed % 128;
        if (mixed % 2 == 0) {
            step = guardLow + 81;
            guardHigh = step % 128;
            parity = step % 2;
        }
    }

    public static String getActiveCardId() {
        try {
            int step;
            int parity;
            int value;
            int both;
            int either;
            int shifted;
            int mixed;
            int flag;
            int marker;
            step = guardLow + 75;
            guardHigh = step % 128;
            parity = step % 2;
            value = cursor;
            flag = 1;
            mixed = ((value | 0x1b) << 1) - (value ^ 0x1b);
            resultSlot = mixed % 128;
            parity = mixed % 2;
            String string = "";
            if (startReplenishment()) {
                MessageBus bus = EventBus.getInstance();
                Transaction3 transaction = bus.query(new EqualityHolder()).get(Transaction3.class);
                int count;
                if (transaction != null) {
                    value = resultSlot;
                    both = value & 0x47;
                    either = (value | 0x47) & ~both;
                    shifted = both << 1;
                    mixed = ((either | shifted) << 1) - (either ^ shifted);
                    cursor = mixed % 128;
                    parity = mixed % 2;
                    if (transaction.isLocked()) {
                        marker = 10;
                    } else {
                        step = guardHigh + 105;
                        guardLow = step % 128;
                        marker = step % 2 != 0 ? 39 : 80;
                    }
                    if (marker != 10) {
                        string = transaction.getBrand();
                        step = guardHigh + 75;
                        guardLow = step % 128;
                        if (step % 2 != 0) {
                            value = cursor >>> -94;
                            mixed = (value & 0) << ((value ^ 0) << 0);
                            resultSlot = mixed >> 9398;
                            parity = mixed / 5;
                        } else {
                            value = cursor + 28;
                            mixed = ~value + ((value & ~0) << 1);
                            resultSlot = mixed % 128;
                            parity = mixed % 2;
                        }
                    } else {
                        value = cursor;
                        both = value & 0x15;
                        mixed = ((value | 0x15) & ~both) + (both << 1);
                        resultSlot = mixed % 128;
                        parity = mixed % 2;
                        string = transaction.getDisplayBrand();
                        step = resultSlot + 87;
                        cursor = step % 128;
                        if (step % 2 == 0) {
                            step = guardLow + 113;
                            guardHigh = step % 128;
                            parity = step % 2;
                            marker = 18;
                        } else {
                            step = guardLow + 31;
                            guardHigh = step % 128;
                            parity = step % 2;
                            marker = 68;
                        }
                        if (marker == 68) {
                            step = guardHigh + 45;
                            guardLow = step % 128;
                            parity = step % 2;
                        }
                    }
                    count = transaction.getCount();
                    value = cursor + 48 - 1;
                    resultSlot = value % 128;
                    parity = value % 2;
                } else {
                    count = 0;
                }
                Analytics.create(EventCategory.CARD, Action.EXECUTE).track().put(string).putValue(ServiceLocator.loadUniversalLink().get(count)).send();
                value = resultSlot;
                both = value | 0x19;
                mixed = (both << 1) - ~-(~(value & 0x19) & both) - 1;
                cursor = mixed % 128;
                if (mixed % 2 != 0) {
                    step = guardHigh + 35;
                    guardLow = step % 128;
                    parity = step % 2;
                    flag = 0;
                }
                if (flag != 0) {
                    int quotient = 82 / 0;
                    return string;
                }
                return string;
            }
            value = cursor;
            mixed = (value ^ 0x42) + ((value & 0x42) << 1) - 0 - 1;
            resultSlot = mixed % 128;
            if (mixed % 2 != 0) {
                marker = 0;
            } else {
                step = guardLow + 57;
                guardHigh = step % 128;
                parity = step % 2;
                marker = 1;
            }
            if (marker != 1) {
                cancelEvent(EventCategory.CARD);
                int quotient = 22 / 0;
            } else {
                cancelEvent(EventCategory.CARD);
            }
            value = resultSlot;
            mixed = ((value | 0x45) << 1) - (value ^ 0x45);
            cursor = mixed % 128;
            parity = mixed % 2;
            value = cursor;
            both = value & 0x1f;
            either = value ^ 0x1f | both;
            mixed = (both & either) + (either | both);
            resultSlot = mixed % 128;
            parity = mixed % 2;
            value = cursor;
            mixed = ((value ^ 0x2b | value & 0x2b) << 1) - (~value & 0x2b | value & ~0x2b);
            resultSlot = mixed % 128;
            parity = mixed % 2;
            return "";
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void activateCard(String string, Callback callback) {
        try {
            int step;
            int parity;
            int value;
            int both;
            int either;
            int shifted;
            int mixed;
            int marker;
            int branch;
            step = guardHigh + 83;
            guardLow = step % 128;
            parity = step % 2;
            step = resultSlot + 11;
            cursor = step % 128;
            parity = step % 2;
            marker = 44;
            done: {
                hasCallback: {
                    if (parity == 0) {
                        int quotient = 45 / 0;
                        if (callback != null) {
                            break hasCallback;
                        }
                    } else if (callback != null) {
                        break hasCallback;
                    }
                    value = resultSlot;
                    both = value & 0x4f;
                    either = (value ^ 0x4f | both) << 1;
                    shifted = -((value | 0x4f) & ~both);
                    mixed = ((either | shifted) << 1) - (shifted ^ either);
                    cursor = mixed % 128;
                    parity = mixed % 2;
                    break done;
                }
                if (!startReplenishment()) {
                    branch = 85;
                } else {
                    step = guardHigh + 79;
                    guardLow = step % 128;
                    parity = step % 2;
                    branch = 11;
                }
                if (branch != 11) {
                    value = resultSlot;
                    both = value & 0x2b;
                    either = (value | 0x2b) & ~both;
                    shifted = both << 1;
                    mixed = ((either | shifted) << 1) - (either ^ shifted);
                    cursor = mixed % 128;
                    if (mixed % 2 == 0) {
                        step = guardLow + 113;
                        guardHigh = step % 128;
                        marker = step % 2 == 0 ? 61 : 73;
                    } else {
                        step = guardHigh + 19;
                        guardLow = step % 128;
                        if (step % 2 == 0) {
                            marker = 58;
                        }
                    }
                    if (marker != 58) {
                        reportFailure(EventCategory.ACTIVATE_ALT, callback);
                        int length = ((Object[]) null).length;
                    } else {
                        reportFailure(EventCategory.ACTIVATE_ALT, callback);
                    }
                    step = resultSlot + 24 - 1;
                    cursor = step % 128;
                    parity = step % 2;
                } else {
                    EventBus.getInstance().put(new InboundRequest(string, callback));
                    Analytics.create(EventCategory.ACTIVATE_ALT, Action.EXECUTE).track().put(string).send();
                    value = resultSlot;
                    both = (value | 0x37) << 1;
                    either = -(value ^ 0x37);
                    mixed = ((both | either) << 1) - (either ^ both);
                    cursor = mixed % 128;
                    parity = mixed % 2;
                }
            }
            value = cursor;
            mixed = (value ^ 0x4b) + ((value & 0x4b) << 1);
            resultSlot = mixed % 128;
            parity = mixed % 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static CardStatus getCardStatus() {
        try {
            int step;
            int parity;
            int value;
            int both;
            int either;
            int shifted;
            int mixed;
            int flag;
            value = resultSlot;
            mixed = (value & 0x45) + (value | 0x45);
            cursor = mixed % 128;
            flag = 1;
            notAvailable: {
                if (mixed % 2 == 0) {
                    boolean available = startReplenishment();
                    try {
                        byte zero = (byte) 0;
                        ((Integer) Object.class.getMethod(buildLookupName(zero, zero, zero), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    if (available) {
                        break notAvailable;
                    }
                } else if (startReplenishment()) {
                    break notAvailable;
                }
                value = resultSlot;
                both = (value | 0x45) << 1;
                either = -(value ^ 0x45);
                mixed = ((both | either) << 1) - (either ^ both);
                cursor = mixed % 128;
                if (mixed % 2 != 0) {
                    cancelEvent(EventCategory.STATUS);
                } else {
                    cancelEvent(EventCategory.STATUS);
                    int length = ((Object[]) null).length;
                    step = guardHigh + 39;
                    guardLow = step % 128;
                    parity = step % 2;
                }
                value = resultSlot;
                both = value & 0x5d;
                either = (value | 0x5d) & ~both;
                shifted = both << 1;
                mixed = (either ^ shifted) + ((either & shifted) << 1);
                cursor = mixed % 128;
                CardStatus status;
                if (mixed % 2 != 0) {
                    status = CardStatus.STOPPED;
                } else {
                    status = CardStatus.STOPPED;
                    step = guardHigh + 63;
                    guardLow = step % 128;
                    parity = step % 2;
                    try {
                        byte zero = (byte) 0;
                        ((Integer) Object.class.getMethod(buildLookupName(zero, zero, zero), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    step = guardHigh + 87;
                    guardLow = step % 128;
                    parity = step % 2;
                }
                value = resultSlot;
                both = value & 0x4d;
                either = (value ^ 0x4d | both) << 1;
                shifted = -((value | 0x4d) & ~both);
                mixed = (either ^ shifted) + ((shifted & either) << 1);
                cursor = mixed % 128;
                if (mixed % 2 == 0) {
                    int length = ((Object[]) null).length;
                    return status;
                }
                return status;
            }
            CardStatus status = EventBus.getInstance().query(new FieldKey()).get(CardStatus.class);
            Analytics.create(EventCategory.STATUS, Action.EXECUTE).track().putValue(status).send();
            value = cursor;
            both = value & 0x23;
            mixed = ((value ^ 0x23 | both) << 1) - ~-((value | 0x23) & ~both) - 1;
            resultSlot = mixed % 128;
            if (mixed % 2 == 0) {
                step = guardHigh + 35;
                guardLow = step % 128;
                parity = step % 2;
                flag = 0;
            }
            if (flag != 0) {
                int quotient = 62 / 0;
                return status;
            }
            return status;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void refreshCard(String string, CardMetaDataNotifier cardMetaDataNotifier) {
        try {
            int step;
            int parity;
            int value;
            int both;
            int either;
            int mixed;
            int branch;
            int marker;
            step = guardLow + 39;
            guardHigh = step % 128;
            parity = step % 2;
            value = resultSlot;
            both = value & 0x77;
            either = value | 0x77;
            mixed = (both & either) + (either | both);
            cursor = mixed % 128;
            parity = mixed % 2;
            if (cardMetaDataNotifier == null) {
                step = guardLow + 93;
                guardHigh = step % 128;
                if (step % 2 == 0) {
                    value = resultSlot;
                    both = ((value ^ 0xffffff9d) >>> 1) + (value & ~0x62);
                    mixed = (both ^ 0) % ((both | 0) << 1);
                    cursor = mixed * 9648;
                    parity = mixed + 5;
                } else {
                    value = resultSlot;
                    both = ((value | 0x30) << 1) - (value ^ 0x30);
                    mixed = ~both + ((both & ~0) << 1);
                    cursor = mixed % 128;
                    parity = mixed % 2;
                }
            } else {
                if (!startReplenishment()) {
                    step = guardLow + 111;
                    guardHigh = step % 128;
                    parity = step % 2;
                    branch = 1;
                } else {
                    branch = 30;
                }
                if (branch != 1) {
                    EventBus.getInstance().add(new CardMetadataHolder(string, cardMetaDataNotifier));
                    Analytics.create(EventCategory.REFRESH, Action.EXECUTE).track().put(string).send();
                    step = guardHigh + 39;
                    guardLow = step % 128;
                    parity = step % 2;
                    step = cursor + 67;
                    resultSlot = step % 128;
                    parity = step % 2;
                } else {
                    value = resultSlot;
                    mixed = ((value | 0x1b) << 1) - (value ^ 0x1b);
                    cursor = mixed % 128;
                    parity = mixed % 2;
                    cancelEvent(EventCategory.REFRESH);
                    value = cursor;
                    both = value & 0x79;
                    mixed = both + (value ^ 0x79 | both);
                    resultSlot = mixed % 128;
                    if (mixed % 2 == 0) {
                        step = guardHigh + 59;
                        guardLow = step % 128;
                        parity = step % 2;
                    }
                }
            }
            value = cursor;
            mixed = (value & 0x19) + (value | 0x19);
            resultSlot = mixed % 128;
            if (mixed % 2 == 0) {
                step = guardHigh + 43;
                guardLow = step % 128;
                marker = step % 2 != 0 ? 0 : 1;
            } else {
                marker = 0;
            }
            if (marker != 1) {
                step = guardLow + 29;
                guardHigh = step % 128;
                parity = step % 2;
                try {
                    byte zero = (byte) 0;
                    ((Integer) Object.class.getMethod(buildLookupName(zero, zero, zero), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    return;
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rebuilds a hidden string from a slice of charTable, optionally masked, rotated, reversed and shifted.
    private static String decodeString(int[] spec, String mask, boolean reverse) {
        try {
            byte[] bits = mask != null ? mask.getBytes(decodeChars(new char[0]).intern()) : null;
            int index = 0;
            int offset = spec[0];
            int length = spec[1];
            int shift = spec[2];
            int rotation = spec[3];
            char[] table = charTable;
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            int step;
            int parity;
            if (bits != null) {
                step = guardLow + 35;
                guardHigh = step % 128;
                parity = step % 2;
                step = cursor + 21;
                resultSlot = step % 128;
                if (step % 2 == 0) {
                    step = guardLow + 65;
                    guardHigh = step % 128;
                    parity = step % 2;
                }
                char[] decoded = new char[length];
                step = guardLow + 17;
                guardHigh = step % 128;
                parity = step % 2;
                step = resultSlot + 33;
                cursor = step % 128;
                if (step % 2 == 0) {
                    step = guardHigh + 33;
                    guardLow = step % 128;
                }
                char previous = '\0';
                for (int i = 0; i < length; i++) {
                    step = guardLow + 53;
                    guardHigh = step % 128;
                    if (step % 2 != 0 ? bits[i] == 1 : bits[i] == 0) {
                        decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                    } else {
                        step = guardHigh + 93;
                        guardLow = step % 128;
                        parity = step % 2;
                        decoded[i] = (char) ((chars[i] << 1) - previous);
                        step = guardHigh + 117;
                        guardLow = step % 128;
                        parity = step % 2;
                        step = resultSlot + 27;
                        cursor = step % 128;
                        if (step % 2 == 0) {
                            step = guardHigh + 57;
                            guardLow = step % 128;
                            parity = step % 2;
                        }
                    }
                    previous = decoded[i];
                }
                chars = decoded;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            if (!reverse) {
                step = guardHigh + 119;
                guardLow = step % 128;
                parity = step % 2;
            } else {
                char[] reversed = new char[length];
                int position = 0;
                while (true) {
                    if (position >= length) {
                        step = guardHigh + 27;
                        guardLow = step % 128;
                        parity = step % 2;
                        chars = reversed;
                        break;
                    }
                    step = resultSlot + 53;
                    cursor = step % 128;
                    if (step % 2 == 0) {
                        reversed[position] = chars[length + position >>> 0];
                        position += 34;
                        continue;
                    }
                    reversed[position] = chars[length - position - 1];
                    position++;
                }
            }
            if (shift > 0) {
                step = cursor + 105;
                resultSlot = step % 128;
                parity = step % 2;
                for (; index < length; index++) {
                    chars[index] -= spec[2];
                }
            }
            return new String(chars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static String decodeChars(char[] encoded) {
        try {
            int step = guardHigh + 33;
            guardLow = step % 128;
            char[] chars;
            int index;
            if (step % 2 == 0) {
                chars = CharCipher3.decrypt(decodeKey, encoded);
                index = 4;
            } else {
                chars = CharCipher3.decrypt(decodeKey, encoded);
                index = 3;
            }
            while (index < chars.length) {
                step = guardLow + 73;
                guardHigh = step % 128;
                int parity = step % 2;
                long mixed = chars[index] ^ chars[index % 4];
                long offset = index - 4;
                chars[index] = (char) (int) (mixed ^ offset * decodeKey);
                index++;
            }
            return new String(chars, 4, chars.length - 4);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static String buildLookupName(byte lengthSeed, byte indexSeed, short valueSeed) {
        int step = guardHigh + 39;
        guardLow = step % 128;
        int parity = step % 2;
        byte[] bytes;
        build: {
            int source;
            int value;
            int position;
            int delta;
            byte[] table;
            int end;
            seed: {
                int first;
                int start;
                if (parity != 0) {
                    source = 5 % (2 << indexSeed);
                    table = encodedTable;
                    first = (4 >> valueSeed) * 121;
                    value = (3 >>> lengthSeed) + 83;
                    bytes = new byte[value];
                    if (table == null) {
                        position = 1;
                        delta = first;
                        end = value;
                        break seed;
                    }
                    start = 1;
                } else {
                    source = 4 - indexSeed * 4;
                    table = encodedTable;
                    first = 104 - valueSeed * 2;
                    value = lengthSeed * 4 + 8;
                    bytes = new byte[value];
                    if (table == null) {
                        position = 0;
                        delta = first;
                        end = value;
                        break seed;
                    }
                    start = 0;
                }
                position = start + 1;
                bytes[start] = (byte) first;
                if (position == value) {
                    break build;
                }
                delta = table[source];
                end = value;
                value = first;
            }
            while (true) {
                source++;
                int slot = position;
                value = value + -delta + 3;
                position = slot + 1;
                bytes[slot] = (byte) value;
                if (position == end) {
                    break;
                }
                delta = table[source];
            }
        }
        String name = new String(bytes, 0);
        step = guardLow + 93;
        guardHigh = step % 128;
        if (step % 2 == 0) {
            ((CardService) null).superHashCode();
            return name;
        }
        return name;
    }

    static void initDecodeKey() {
        decodeKey = -6606243311729210905L;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
