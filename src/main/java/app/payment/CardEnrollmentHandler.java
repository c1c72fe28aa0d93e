package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.usecase.enrollment.add.card.model.CardEnrollmentInfo;
import com.snappydb.SnappydbException;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardEnrollmentHandler implements ReplenishmentGateway {
    private static int flag = 1;
    private static char[] key = new char[0];
    private static int keyIndex = 0;
    private static long timstamp = 4566194378092683980L;
    protected CardRecord2 cardRecord;

    public CardEnrollmentHandler() {
    }

    public CardEnrollmentHandler(CardRecord2 record) {
        this.cardRecord = record;
    }

    @Override
    public void selectApplet(String cardId) {
        int i = keyIndex;
        int i1 = i & ~0x29 | ~i & 0x29;
        int i2 = (i & 0x29) << 1;
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        flag = i3 % 128;
        int i4 = i3 % 2;
        if (Providers.getConfig().containsStatus(cardId)) {
            Analytics.create(LogTag.ALLOY, Action.ENHANCE).event().card(cardId).send();
            EventBus.getInstance().post(new CardActionEvent(cardId, false, ActionType.UPDATE));
            int i5 = keyIndex + 11;
            flag = i5 % 128;
            int i6 = i5 % 2;
        }
        int i5 = flag;
        int i6 = (i5 & 0x27) + (i5 | 0x27);
        keyIndex = i6 % 128;
        if ((i6 % 2 != 0 ? 64 : 9) != 9) {
            try {
                int i7 = 82 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public void requestReplenishment(String cardId, String value, ServiceCallback serviceCallback) {
        int i = keyIndex;
        int i1 = ((i | 0x14) << 1) - (i ^ 0x14);
        int i2 = ~i1 + ((i1 & ~0) << 1);
        flag = i2 % 128;
        int i3 = i2 % 2;
        Providers.getReader().processJson(cardId, value, serviceCallback);
        int i4 = keyIndex;
        int i5 = (i4 & 0x17) + (i4 | 0x17);
        flag = i5 % 128;
        int i6 = i5 % 2;
    }

    @Override
    public void requestState(String cardId, ServiceCallback serviceCallback) {
        int i = flag + 20;
        int i1 = ((i | 0xffffffff) << 1) - ~i;
        keyIndex = i1 % 128;
        int i2 = i1 % 2;
        Providers.getReader().process(cardId, serviceCallback);
        int i3 = keyIndex;
        int i4 = i3 ^ 0x65;
        int i5 = -(-((i3 & 0x65) << 1));
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        flag = i6 % 128;
        int i7 = i6 % 2;
    }

    @Override
    public CvmResult createRequest(Transaction3 card, Map<String, Object> params) {
        int i = flag + 14;
        int i1 = (i & ~0) + (i | 0xffffffff);
        keyIndex = i1 % 128;
        int i2 = i1 % 2;
        CvmResult result = Providers.getTerminal().createCvmData(card, params);
        int i3 = keyIndex;
        int i4 = i3 & 0x5d;
        int i5 = i3 | 0x5d;
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        flag = i6 % 128;
        if ((i6 % 2 != 0 ? 0 : 1) != 0) {
            try {
                ((CardEnrollmentHandler) null).superHashCode();
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    @Override
    public void notifyListener(RequestParams cardInfo, Session2 tracker) {
        int i = flag;
        int i1 = 1;
        int i2 = (i & 0x63) - ~-(-(i | 0x63)) - 1;
        keyIndex = i2 % 128;
        int i3 = i2 % 2;
        String cardId = cardRecord.getId();
        List<String> labels = ByteCodec.collectTexts(ServiceLocator.loadCardStore().listCards(cardId));
        if ((TerminalContext.isCardSessionReady() ? 2 : 86) != 86) {
            int i4 = flag;
            int i5 = (i4 & 0x67) + (i4 | 0x67);
            keyIndex = i5 % 128;
            if ((i5 % 2 != 0 ? 1 : 0) != 0) {
                labels.add(0, TerminalContext.getCardSession().getLabel());
            } else {
                labels.add(0, TerminalContext.getCardSession().getLabel());
            }
        }
        CardRequest3.Builder request = CardRequest3.builder().withHolderName(cardInfo.getLabel()).withCardId(cardInfo.getValue()).withCardType(cardId);
        l1: {
            try {
                request.withExtras(Providers.getConfig().fetchRecord(cardId));
                request.withLabels(labels);
            } catch (CardDataException | StoreException ex) {
                break l1;
            }
            int i4 = keyIndex + 54;
            int i5 = ((i4 | 0xffffffff) << 1) - ~i4;
            flag = i5 % 128;
            int i6 = i5 % 2;
        }
        Providers.getConfig().processRequest(cardRecord, (CardSessionParams) cardInfo, labels, request.build(), (ReportingTracker) tracker);
        int i4 = flag;
        int i5 = i4 & 0x55;
        int i6 = (i4 ^ 0x55 | i5) << 1;
        int i7 = -((i4 | 0x55) & ~i5);
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        keyIndex = i8 % 128;
        if ((i8 % 2 == 0 ? 0 : i1) != 0) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public boolean isSupported(JsonPayload4 payload, Session2 tracker) {
        int i = flag;
        int i1 = ((i | 0x7d) << 1) - (i ^ 0x7d);
        keyIndex = i1 % 128;
        return (i1 % 2 != 0 ? 0 : 1) != 0 ? handleResult(payload, tracker, true) : handleResult(payload, tracker, false);
    }

    @Override
    public boolean canProcess(JsonPayload4 payload, Session2 tracker) {
        int i = keyIndex;
        int i1 = i & 0x27;
        int i2 = ((i | 0x27) & ~i1) + (i1 << 1);
        flag = i2 % 128;
        boolean handled = (i2 % 2 == 0 ? 46 : 39) != 46 ? handleResult(payload, tracker, false) : handleResult(payload, tracker, true);
        int i3 = flag + 101;
        keyIndex = i3 % 128;
        int i4 = i3 % 2;
        return handled;
    }

    private boolean handleResult(JsonPayload4 payload, Session2 tracker, boolean notify) {
        int i = flag;
        int i1 = ((i | 0x75) << 1) - ~-(i ^ 0x75) - 1;
        keyIndex = i1 % 128;
        int i2 = i1 % 2;
        int i3 = 0;
        if ((i2 != 0 ? 0 : 1) != 1 ? (payload.getCode() != 30489 ? 1 : 0) != 0 : (payload.getCode() != 202 ? 64 : 19) == 64) {
            int i4 = keyIndex;
            int i5 = (i4 ^ 0x28) + ((i4 & 0x28) << 1);
            int i6 = ((i5 | 0xffffffff) << 1) - ~i5;
            flag = i6 % 128;
            if ((i6 % 2 == 0 ? 1 : 0) != 0 ? (payload.getCode() == 27985 ? 1 : 0) != 1 : (payload.getCode() == 204 ? 1 : 0) == 0) {
                String cardId = null;
                l1: {
                    l2: {
                        l3: {
                            l4: {
                                Exception storageError;
                                JSONException parseError;
                                l5: {
                                    int i7;
                                    l6: {
                                        RequestResult<Failure> validator;
                                        l7: {
                                            List entries;
                                            l8: {
                                                try {
                                                    if (false) {
                                                        throw (SnappydbException) null;
                                                    }
                                                    if (false) {
                                                        throw (StoreException) null;
                                                    }
                                                    JSONObject json = payload.getPayload();
                                                    int mode = json.optInt(decodeString(0, '\0', 21).intern(), 0);
                                                    if (!json.has(decodeString(21, '\uae0d', 24).intern())) {
                                                        break l2;
                                                    }
                                                    JSONObject section = json.getJSONObject(decodeString(21, '\uae0d', 24)
                                                            .intern());
                                                    cardId = cardRecord.getId();
                                                    validator = ServiceLocator.failureChecks();
                                                    validator.addCheck(new JsonFieldCheck(section, decodeString(45, '\0', 7).intern(), JSONArray.class));
                                                    if ((!validator.isValid() ? 27 : 3) != 3) {
                                                        break l7;
                                                    }
                                                    entries = ByteCodec.parseList(section.getJSONArray(decodeString(45, '\0', 7).intern()),
                                                            JsonRecord2.class);
                                                    if ((mode == 2 ? 1 : 0) != 1) {
                                                        break l8;
                                                    }
                                                } catch (JSONException ex) {
                                                    parseError = ex;
                                                    break l3;
                                                } catch (SnappydbException | StoreException ex) {
                                                    storageError = ex;
                                                    break l4;
                                                }
                                                int i8 = keyIndex;
                                                int i9 = ((i8 | 0x63) << 1) - (i8 ^ 0x63);
                                                flag = i9 % 128;
                                                int i10 = i9 % 2;
                                                l9: {
                                                    try {
                                                        if (false) {
                                                            throw (JSONException) null;
                                                        }
                                                        if (false) {
                                                            throw (StoreException) null;
                                                        }
                                                        if ((i10 == 0 ? 0 : 1) == 1) {
                                                            ServiceLocator.loadCardStore().deleteKey(cardId);
                                                            break l9;
                                                        }
                                                        ServiceLocator.loadCardStore().deleteKey(cardId);
                                                    } catch (JSONException ex) {
                                                        parseError = ex;
                                                        break l3;
                                                    } catch (SnappydbException | StoreException ex) {
                                                        storageError = ex;
                                                        break l4;
                                                    }
                                                    try {
                                                        try {
                                                            if (false) {
                                                                throw (JSONException) null;
                                                            }
                                                            if (false) {
                                                                throw (SnappydbException) null;
                                                            }
                                                            if (false) {
                                                                throw (StoreException) null;
                                                            }
                                                            int length = ((Object[]) null).length;
                                                        } catch (JSONException ex) {
                                                            parseError = ex;
                                                            break l3;
                                                        } catch (SnappydbException | StoreException ex) {
                                                            storageError = ex;
                                                            break l4;
                                                        }
                                                    } catch (Throwable ex) {
                                                        throw ex;
                                                    }
                                                }
                                                int i11 = keyIndex;
                                                int i12 = i11 & 0x3b;
                                                int i13 = i11 ^ 0x3b | i12;
                                                int i14 = (i12 & i13) + (i13 | i12);
                                                flag = i14 % 128;
                                                int i15 = i14 % 2;
                                            }
                                            try {
                                                if (false) {
                                                    throw (JSONException) null;
                                                }
                                                Providers.getDeviceInfo().hasVisaCvm(cardId, entries);
                                                Providers.getConfig().finalizeRecord(cardId);
                                                if ((notify ? 1 : 0) != 1) {
                                                    break l5;
                                                }
                                            } catch (JSONException ex) {
                                                parseError = ex;
                                                break l3;
                                            } catch (SnappydbException | StoreException ex) {
                                                storageError = ex;
                                                break l4;
                                            }
                                            int i8 = flag;
                                            int i9 = i8 & 0x2b;
                                            int i10 = (i8 ^ 0x2b | i9) << 1;
                                            int i11 = -((i8 | 0x2b) & ~i9);
                                            int i12 = ((i10 | i11) << 1) - (i11 ^ i10);
                                            keyIndex = i12 % 128;
                                            int i13 = i12 % 2;
                                            try {
                                                if (false) {
                                                    throw (JSONException) null;
                                                }
                                                if (false) {
                                                    throw (SnappydbException) null;
                                                }
                                                if (false) {
                                                    throw (StoreException) null;
                                                }
                                                EventBus.obtain(cardId).post(ErrorFactory.fromRegistry(5));
                                            } catch (JSONException ex) {
                                                parseError = ex;
                                                break l3;
                                            } catch (SnappydbException | StoreException ex) {
                                                storageError = ex;
                                                break l4;
                                            }
                                            int i14 = flag;
                                            i7 = (i14 ^ 0x1b) + ((i14 & 0x1b) << 1);
                                            break l6;
                                        }
                                        int i8 = flag;
                                        int i9 = i8 & 0x51;
                                        int i10 = (i8 ^ 0x51 | i9) << 1;
                                        int i11 = -((i8 | 0x51) & ~i9);
                                        int i12 = ((i10 | i11) << 1) - (i11 ^ i10);
                                        keyIndex = i12 % 128;
                                        int i13 = i12 % 2;
                                        try {
                                            if (false) {
                                                throw (JSONException) null;
                                            }
                                            if (false) {
                                                throw (SnappydbException) null;
                                            }
                                            if (false) {
                                                throw (StoreException) null;
                                            }
                                            tracker.onFailure(validator.getFailure(), cardId);
                                        } catch (JSONException ex) {
                                            parseError = ex;
                                            break l3;
                                        } catch (SnappydbException | StoreException ex) {
                                            storageError = ex;
                                            break l4;
                                        }
                                        int i14 = flag;
                                        int i15 = i14 & 0x7d;
                                        i7 = ((i14 ^ 0x7d | i15) << 1) - ~-((i14 | 0x7d) & ~i15) - 1;
                                    }
                                    keyIndex = i7 % 128;
                                    int i8 = i7 % 2;
                                }
                                try {
                                    if (false) {
                                        throw (JSONException) null;
                                    }
                                    if (false) {
                                        throw (SnappydbException) null;
                                    }
                                    if (false) {
                                        throw (StoreException) null;
                                    }
                                    EventBus.getInstance().post(new BusEvent(CardScreen.LIST_CHANGED));
                                    ServiceLocator.cardCache().evict(cardId);
                                    ServiceLocator.getPendingResults().completeWith(CardScreen.DETAIL_VIEW, cardId);
                                    ServiceLocator.getPendingResults().completeWith(CardScreen.HISTORY_VIEW, cardId);
                                    ServiceLocator.getPendingResults().completeWith(CardScreen.BALANCE_VIEW, cardId);
                                } catch (JSONException ex) {
                                    parseError = ex;
                                    break l3;
                                } catch (SnappydbException | StoreException ex) {
                                    storageError = ex;
                                    break l4;
                                }
                                int i7 = keyIndex;
                                int i8 = i7 & 0x6d;
                                int i9 = (i7 ^ 0x6d | i8) << 1;
                                int i10 = -((i7 | 0x6d) & ~i8);
                                int i11 = (i9 & i10) + (i10 | i9);
                                flag = i11 % 128;
                                int i12 = i11 % 2;
                                break l2;
                            }
                            tracker.onFailure(Failure.STORAGE_ERROR, cardId);
                            break l1;
                        }
                        tracker.onFailure(Failure.INVALID_DATA, cardId);
                        break l1;
                    }
                    int i7 = flag;
                    int i8 = (i7 ^ 0x4a) + ((i7 & 0x4a) << 1) - 1;
                    keyIndex = i8 % 128;
                    int i9 = i8 % 2;
                }
                int i7 = keyIndex + 27 - 1;
                int i8 = ((i7 | 0xffffffff) << 1) - ~i7;
                flag = i8 % 128;
                if ((i8 % 2 == 0 ? 1 : i3) != 0) {
                    try {
                        int length = ((Object[]) null).length;
                        return true;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return true;
            }
        }
        ServiceLocator.getCardPaymentService().putStatus(payload.getMessage(), false);
        int i4 = flag + 40 - 1;
        keyIndex = i4 % 128;
        int i5 = i4 % 2;
        return false;
    }

    @Override
    public byte[] encryptData(byte[] data, ByteTransform transform) {
        int i = keyIndex;
        int i1 = ((i | 0x15) << 1) - (i ^ 0x15);
        flag = i1 % 128;
        byte[] result = ArrayHelper.encodeShort((i1 % 2 == 0 ? 46 : 2) != 2 ? (short) 27904 : (short) 27904);
        int i2 = flag;
        int i3 = ((i2 | 0x27) << 1) - (~i2 & 0x27 | i2 & ~0x27);
        keyIndex = i3 % 128;
        int i4 = i3 % 2;
        return result;
    }

    @Override
    public byte[] decryptData(byte[] data) {
        int i = keyIndex;
        int i1 = i & 0x1b;
        int i2 = i1 - ~(i ^ 0x1b | i1) - 1;
        flag = i2 % 128;
        byte[] result = ArrayHelper.encodeShort((i2 % 2 == 0 ? 38 : 59) != 38 ? (short) 27904 : (short) 27904);
        int i3 = keyIndex + 25;
        flag = i3 % 128;
        if ((i3 % 2 == 0 ? 1 : 0) != 1) {
            return result;
        }
        try {
            ((CardEnrollmentHandler) null).superHashCode();
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public JsonRecord2 getConfig() {
        String cardId = cardRecord.getId();
        CardRequest4 request = new CardRequest4(cardId, ByteCodec.collectTexts(ServiceLocator.loadCardStore().listCards(cardId)));
        int i = flag;
        int i1 = i ^ 0x29;
        int i2 = ((i & 0x29 | i1) << 1) - i1;
        keyIndex = i2 % 128;
        int i3 = i2 % 2;
        return request;
    }

    @Override
    @ServiceMethod
    public void handleResponse(byte[] data, CardEnrollmentInfo info) {
        throw new UnsupportedOperationException(decodeString(52, '\u1b25', 30).intern());
    }

    @Override
    @ServiceMethod
    public void onError(RequestParams cardInfo, Session3 replenishmentState) {
        throw new UnsupportedOperationException(decodeString(82, '\uba9d', 22).intern());
    }

    @Override
    public void parseResponse(JSONObject json, String cardId) {
        int i = flag + 96;
        int i1 = (i & ~0) + (i | 0xffffffff);
        keyIndex = i1 % 128;
        if ((i1 % 2 != 0 ? 1 : 0) != 0) {
            ServiceLocator.storage().putValue(cardId, json.toString());
            try {
                ((CardEnrollmentHandler) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            ServiceLocator.storage().putValue(cardId, json.toString());
        }
    }

    // Rebuilds a string from the embedded char table.
    private static String decodeString(int offset, char mask, int length) {
        int i2 = flag + 25;
        keyIndex = i2 % 128;
        int i3 = i2 % 2;
        char[] chars = new char[length];
        for (int i4 = 0; (i4 < length ? 1 : 0) == 1; i4++) {
            int i5 = flag + 37;
            keyIndex = i5 % 128;
            int i6 = i5 % 2;
            chars[i4] = (char) (int) (key[offset + i4] ^ i4 * timstamp ^ mask);
        }
        return new String(chars);
    }

    @Override
    public void startReplenishment() {
        int i = flag + 76 - 1;
        keyIndex = i % 128;
        int i1 = i % 2;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
