/*
 * Handles one card's side of a payment wallet: selecting applets, building enrollment requests,
 * applying enrollment responses and building the card profile, with the card id and category read
 * from the CardContext in gateway. Most work goes through ServiceLocator services, the card
 * repository, the profile store and the event bus, while state, replenishment and CVM requests are
 * handed straight to WalletPaymentHandler or the Dispatcher's CVM processor. isSupported and
 * canProcess share processResponse, which updates stored entries and then completes pending screen
 * results so listeners refresh. Every method also advances four static counters shared by all
 * instances, and their parity picks the branch taken. Text used as JSON keys and messages is
 * rebuilt at run time by decodeChars and decodeString from static tables that the static
 * initializer fills before any instance method can run.
 */
package app.payment;

import payment.ApplicationInfo2;
import payment.CardContext;
import payment.Entry;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.usecase.enrollment.add.card.model.CardEnrollmentInfo;
import com.snappydb.SnappydbException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances differ only in gateway; everything else, including the counters and the decoding
 * tables, is static, so concurrent calls on different cards read and overwrite the same counter
 * values.
 */
@Service2
public class CardEnrollmentService implements ReplenishmentGateway {
    /**
     * Added to the firstChar argument in decodeChars to give the first character of a decoded
     * string; the char cast there keeps only the low 16 bits of the sum.
     */
    private static int charBase;
    /**
     * Delta table that decodeChars reads whenever it is non-null; initTables assigns it, so the
     * short table is used only if this is null.
     */
    private static byte[] byteTable;
    /**
     * Added to every table index in decodeChars, so the index arguments passed by callers are
     * relative positions that only land inside the table after this offset is applied.
     */
    private static int tableOffset;
    // Counters advanced on every call; their parity selects the branch taken.
    private static int flowIndex = 1;
    /**
     * Added both to lengthOffset and to any count stored in a table; a sum of exactly -1 in
     * decodeChars means the length is not given directly and must be read from the table.
     */
    private static int tableBias;
    /**
     * Fallback delta table for decodeChars, read in place of byteTable only when byteTable is
     * null.
     */
    private static short[] shortTable;
    /**
     * Most mixing steps read one of mixIndex and mixState and store the result, reduced mod 128,
     * into the other, so the pair alternate as source and target.
     */
    private static int mixIndex;
    private static int mixState;
    /**
     * Source characters for decodeString, which copies length characters starting at layout[0];
     * offset plus length must stay inside this array.
     */
    private static char[] charTable;
    private static int flowState;
    /**
     * Supplies the card id and category for every instance method; the no-argument constructor
     * leaves it null, so it has to be assigned before any method that reads it is called.
     */
    protected CardContext gateway;

    static {
        // initTables runs first so tableBias, tableOffset, charBase and byteTable hold their
        // values before any decoding.
        initTables();
        mixIndex = 0;
        mixState = 1;
        charTable = new char[]{};
        // flowIndex already holds 1 from its field initializer, which runs before this block, so
        // step is 44 and flowState starts at 44; 44 is even, so the check on the next line is
        // false.
        int step = flowIndex + 43;
        flowState = step % 128;
        if ((step % 2 != 0 ? 1 : 0) == 1) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Leaves gateway null; subclasses or callers in this package must set it before use.
     */
    public CardEnrollmentService() {
    }

    public CardEnrollmentService(CardContext gateway) {
        this.gateway = gateway;
    }

    /**
     * Selects an applet only if the card payment service already holds a status for its aid; both
     * counter routes make that same check before acting.
     */
    @Override
    public void selectApplet(String appletAid) {
        int step = mixIndex + 84 - 1;
        mixState = step % 128;
        int route;
        if (step % 2 == 0) {
            route = 1;
        } else {
            step = flowIndex + 81;
            flowState = step % 128;
            route = 0;
        }
        if (route != 1) {
            // An aid with no stored status ends the call here with no log entry and no event.
            if (!ServiceLocator.getCardPaymentService().containsStatus(appletAid)) {
                step = mixState + 108 - 1;
                mixIndex = step % 128;
                return;
            }
        } else {
            boolean selectable = ServiceLocator.getCardPaymentService().containsStatus(appletAid);
            int length = ((Object[]) null).length;
            if (!selectable) {
                step = mixState + 108 - 1;
                mixIndex = step % 128;
                return;
            }
            step = flowIndex + 85;
            flowState = step % 128;
        }
        // The selection is logged with the aid first, then a CardActionEvent of type SELECT with a
        // false flag is posted on the shared event bus for listeners.
        RequestFactory.create(LogTag.SELECTION, LogLevel.INFO).entry().value(appletAid).commit();
        EventBus.getInstance().post(new CardActionEvent(appletAid, false, ActionType.SELECT));
        step = flowState + 27;
        flowIndex = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            int current = mixState;
            int low = current & 0x61;
            int high = current ^ 0x61 | low;
            int mixed = (low & high) + (high | low);
            mixIndex = mixed % 128;
            if (mixed % 2 != 0) {
                step = flowIndex + 107;
                flowState = step % 128;
            }
        } else {
            int current = mixState;
            int high = current | 0x57;
            int low = current & 0x57;
            int cleared = low ^ low;
            int mixed = (high | cleared) * (cleared & high);
            mixIndex = mixed / 22896;
            if (mixed % 4 != 0) {
                step = flowIndex + 107;
                flowState = step % 128;
            }
        }
        step = mixState + 108 - 1;
        mixIndex = step % 128;
    }

    /**
     * Builds the request component for the current card and hands it to the card payment service
     * together with the gateway, the applet list and the session as a tracker.
     */
    @Override
    public void notifyListener(RequestParams params, Session2 session) {
        int step = flowIndex + 17;
        flowState = step % 128;
        int route;
        if ((step % 2 != 0 ? 34 : 81) != 81) {
            int current = mixIndex;
            int low = current & 0x28;
            int mixed = (current ^ 0x28) * (low ^ low);
            mixState = mixed << 27374;
            if (mixed << 4 != 0) {
                step = flowState + 81;
                flowIndex = step % 128;
                route = step % 2 == 0 ? 6 : 28;
            } else {
                route = 13;
            }
        } else {
            int current = mixIndex;
            int low = current & 0x3b;
            int mixed = low + (current ^ 0x3b | low);
            mixState = mixed % 128;
            if (mixed % 2 != 0) {
                step = flowState + 81;
                flowIndex = step % 128;
                route = step % 2 == 0 ? 6 : 28;
            } else {
                route = 13;
            }
        }
        try {
            String cardId;
            List<String> applets;
            boolean hasSession;
            if (route != 28) {
                cardId = gateway.getCardId();
                // The card's listed entries become the applet list; the same list object is later
                // passed to both CardComponent2 and processRequest, so the session label prepended
                // below appears in both.
                applets = ByteCodec.collectTexts(ServiceLocator.cardRepository().listCards(cardId));
                hasSession = SessionHolder2.hasSession();
                int length = ((Object[]) null).length;
            } else {
                cardId = gateway.getCardId();
                applets = ByteCodec.collectTexts(ServiceLocator.cardRepository().listCards(cardId));
                hasSession = SessionHolder2.hasSession();
                if (!hasSession) {
                    step = flowState + 79;
                    flowIndex = step % 128;
                }
            }
            // With an active session, its label is inserted at index 0 ahead of the stored
            // applets; both position values lead to the same insertion.
            if (hasSession) {
                int current = mixIndex;
                int shifted = (current ^ 0x6d | current & 0x6d) << 1;
                int negated = -(~current & 0x6d | current & ~0x6d);
                int mixed = (shifted & negated) + (negated | shifted);
                mixState = mixed % 128;
                int position;
                if (mixed % 2 == 0) {
                    step = flowIndex + 125;
                    flowState = step % 128;
                    position = (step % 2 != 0 ? 0 : 1) != 0 ? 11 : 90;
                } else {
                    position = 24;
                }
                if (position != 24) {
                    applets.add(0, SessionHolder2.getSession().getLabel());
                } else {
                    applets.add(0, SessionHolder2.getSession().getLabel());
                }
            }
            List<String> pendingApplets = new ArrayList<>();
            List<String> installedApplets = new ArrayList<>();
            // Each stored record for the card is sorted by result type into installed or pending
            // lists; records of any other type are left out of both.
            Iterator<Map.Entry<String, ResultType>> iterator =
                    ServiceLocator.cardRepository().listRecords(cardId).entrySet().iterator();
            step = mixState + 52 - 1;
            mixIndex = step % 128;
            while (iterator.hasNext()) {
                int current = mixState;
                int flipped = current ^ 0x33;
                int mixed = ((current & 0x33 | flipped) << 1) - ~-flipped - 1;
                mixIndex = mixed % 128;
                Map.Entry<String, ResultType> entry = iterator.next();
                // equals is called on the stored value, so a record with a null result type would
                // throw here.
                boolean installed = entry.getValue().equals(ResultType.INSTALLED);
                if (mixed % 2 != 0) {
                    int quotient = 52 / 0;
                }
                if (installed) {
                    current = mixState;
                    mixed = ((current ^ 0x2b | current & 0x2b) << 1) - (~current & 0x2b | current & ~0x2b);
                    mixIndex = mixed % 128;
                    installedApplets.add(entry.getKey());
                    current = mixState;
                    flipped = current ^ 0x4b;
                    int shifted = (current & 0x4b | flipped) << 1;
                    int negated = -flipped;
                    mixed = (shifted & negated) + (shifted | negated);
                    mixIndex = mixed % 128;
                } else if (entry.getValue().equals(ResultType.PENDING)) {
                    current = mixIndex;
                    flipped = current ^ 0x13;
                    int doubled = -(-((current & 0x13) << 1));
                    mixed = (flipped ^ doubled) + ((doubled & flipped) << 1);
                    mixState = mixed % 128;
                    pendingApplets.add(entry.getKey());
                    current = mixIndex;
                    int low = current & 0x11;
                    mixed = ((current | 0x11) & ~low) - ~-(-(low << 1)) - 1;
                    mixState = mixed % 128;
                }
                step = flowIndex + 97;
                flowState = step % 128;
                current = mixIndex;
                flipped = current ^ 0x57;
                int doubled = -(-((current & 0x57) << 1));
                mixed = (flipped & doubled) + (doubled | flipped);
                mixState = mixed % 128;
            }
            // Label and value come from the request parameters; the pending and installed lists
            // are built fresh on each call, so nothing carries over between calls.
            CardComponent2 component = new CardComponent2(params.getLabel(), params.getValue(), cardId, applets,
                    pendingApplets, installedApplets);
            // The casts require params to be a CardSessionParams and session a ReportingTracker;
            // any other type throws ClassCastException, which the SecurityException handler below
            // does not catch.
            ServiceLocator.getCardPaymentService().processRequest(gateway, (CardSessionParams) params, applets, component, (ReportingTracker) session);
            int current = mixState;
            int mixed = ((current | 0x59) << 1) - (current ^ 0x59);
            mixIndex = mixed % 128;
        } catch (SecurityException e) {
            session.onFailure(Failure.SECURITY_ERROR, gateway.getCardId());
        }
        step = mixIndex + 81;
        mixState = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Hands the state request for cardId straight to the wallet payment handler, which reports to
     * listener; the counter steps around the call do not affect it.
     */
    @Override
    public void requestState(String cardId, ServiceCallback listener) {
        int step = flowIndex + 27;
        flowState = step % 128;
        int current = mixIndex;
        int low = current & 0x39;
        int shifted = (current ^ 0x39 | low) << 1;
        int negated = -((current | 0x39) & ~low);
        int mixed = ((shifted | negated) << 1) - (negated ^ shifted);
        mixState = mixed % 128;
        WalletPaymentHandler.getInstance().dispatch(cardId, listener);
        current = mixState;
        low = current & 0xd;
        mixed = low - ~-(-(current ^ 0xd | low)) - 1;
        mixIndex = mixed % 128;
        if (mixed % 2 != 0) {
            step = flowIndex + 119;
            flowState = step % 128;
        }
    }

    /**
     * Passes the JSON replenishment data for cardId to the wallet payment handler, which answers
     * through listener.
     */
    @Override
    public void requestReplenishment(String cardId, String data, ServiceCallback listener) {
        int step = mixIndex + 37;
        mixState = step % 128;
        if (step % 2 == 0) {
            step = flowState + 57;
            flowIndex = step % 128;
        }
        WalletPaymentHandler.getInstance().processJsonRequest(cardId, data, listener);
        step = flowState + 93;
        flowIndex = step % 128;
        boolean settled;
        if (step % 2 == 0) {
            int flipped = mixState ^ 0xc;
            int diff = (flipped >> 0) - flipped;
            mixIndex = diff / 28048;
            settled = diff >> 4 == 0;
        } else {
            int current = mixState;
            int mixed = ((current | 0x71) << 1) - (current ^ 0x71);
            mixIndex = mixed % 128;
            settled = mixed % 2 == 0;
        }
        if (!settled) {
            step = flowIndex + 93;
            flowState = step % 128;
            ((Object) null).hashCode();
        }
    }

    /**
     * Runs the CVM check through the Dispatcher's CVM processor with the given transaction and
     * config; both the direct and the stepwise branch make the same processCvm call and return its
     * result unchanged.
     */
    @Override
    public CvmResult createRequest(Transaction3 request, Map<String, Object> config) {
        int step = flowState + 59;
        flowIndex = step % 128;
        int route = step % 2 == 0 ? 56 : 3;
        int current = mixIndex;
        boolean matched;
        if (route != 3) {
            int mixed = (current | 1) * 1 / (current ^ 1) - 1 << 1;
            mixState = mixed << 24438;
            matched = mixed % 5 == 0;
        } else {
            int mixed = ((current | 0x52) << 1) - (current ^ 0x52) - 0 - 1;
            mixState = mixed % 128;
            matched = mixed % 2 == 0;
        }
        int direct;
        if (matched) {
            step = flowState + 83;
            flowIndex = step % 128;
            direct = (step % 2 == 0 ? 0 : 1) ^ 1;
        } else {
            step = flowState + 53;
            flowIndex = step % 128;
            direct = 1;
        }
        CvmResult result;
        if (direct != 0) {
            result = Dispatcher.cvmProcessor().processCvm(request, config);
        } else {
            CvmProcessor processor = Dispatcher.cvmProcessor();
            result = processor.processCvm(request, config);
            int length = ((Object[]) null).length;
        }
        current = mixState;
        int mixed = ((current | 0x5d) << 1) - (current ^ 0x5d);
        mixIndex = mixed % 128;
        if ((mixed % 2 != 0 ? 58 : 86) != 86) {
            int quotient = 56 / 0;
            step = flowState + 63;
            flowIndex = step % 128;
            return result;
        }
        return result;
    }

    /**
     * Applies an enrollment response with reset enabled, so a successful response also posts a
     * card event and may trigger a sync; the returned flag comes from processResponse.
     */
    @Service2
    @Override
    public boolean isSupported(JsonPayload4 response, Session2 session) {
        int step = flowIndex + 93;
        flowState = step % 128;
        int current = mixState;
        int mixed = ((current ^ 0x6d | current & 0x6d) << 1) - ~-(~current & 0x6d | current & ~0x6d) - 1;
        mixIndex = mixed % 128;
        boolean handled = processResponse(response, session, true);
        step = flowIndex + 109;
        flowState = step % 128;
        current = mixState;
        int shifted = (current ^ 0x4f | current & 0x4f) << 1;
        int negated = -(~current & 0x4f | current & ~0x4f);
        mixed = (shifted & negated) + (negated | shifted);
        mixIndex = mixed % 128;
        int outcome;
        if (mixed % 2 == 0) {
            step = flowIndex + 67;
            flowState = step % 128;
            outcome = (step % 2 != 0 ? 67 : 55) != 67 ? 34 : 50;
        } else {
            step = flowIndex + 15;
            flowState = step % 128;
            outcome = (step % 2 != 0 ? 0 : 1) != 0 ? 4 : 16;
        }
        if (outcome != 34) {
            ((Object) null).hashCode();
            return handled;
        }
        return handled;
    }

    /**
     * Applies an enrollment response like isSupported but with reset disabled, so no card event is
     * posted and no sync is started.
     */
    @Service2
    @Override
    public boolean canProcess(JsonPayload4 response, Session2 session) {
        int step = flowIndex + 37;
        flowState = step % 128;
        int current = mixIndex;
        int flipped = current ^ 0x6d;
        int doubled = -(-((current & 0x6d) << 1));
        int mixed = (flipped ^ doubled) + ((doubled & flipped) << 1);
        mixState = mixed % 128;
        boolean handled = processResponse(response, session, false);
        step = flowState + 3;
        flowIndex = step % 128;
        boolean odd;
        if (step % 2 == 0) {
            mixed = ((mixState >>> 118) + 1) % 0;
            mixIndex = mixed + 27842;
            odd = mixed * 3 != 0;
        } else {
            mixed = mixState + 44 - 0 - 1;
            mixIndex = mixed % 128;
            odd = mixed % 2 != 0;
        }
        if (!odd) {
            step = flowIndex + 19;
            flowState = step % 128;
            return handled;
        }
        int length = ((Object[]) null).length;
        step = flowState + 91;
        flowIndex = step % 128;
        if ((step % 2 == 0 ? 36 : 69) != 36) {
            return handled;
        }
        int quotient = 50 / 0;
        return handled;
    }

    /**
     * Returns true when the response was taken as an enrollment answer, even if parsing or storage
     * then failed, and false when it was rejected. Example: code 200 goes through the JSON
     * handling and returns true; code 204 skips it, records the message status as false and
     * returns false.
     */
    private boolean processResponse(JsonPayload4 response, Session2 session, boolean reset) {
        int step = flowIndex + 11;
        flowState = step % 128;
        int route = step % 2 != 0 ? 76 : 33;
        int settled = 1;
        int branch;
        if (route != 33) {
            int current = mixState;
            int mixed = (current ^ 1) - ((current | 1) + 0);
            mixIndex = mixed + 22381;
            branch = mixed * 4 == 0 ? 0 : 1;
        } else {
            int current = mixState;
            int mixed = (current ^ 1) + ((current & 1) << 1);
            mixIndex = mixed % 128;
            branch = mixed % 2 == 0 ? 0 : 1;
        }
        String cardId = null;
        boolean accepted;
        if (branch != 1) {
            // The pending enrollment result for this session is updated before the code is
            // checked, so it happens for accepted and rejected responses alike.
            ServiceLocator.getPendingResults().updateEntry(CardScreen.ENROLLMENT, session.getId());
            // On this branch a 202 code counts as not accepted.
            accepted = response.getCode() != 202;
        } else {
            ServiceLocator.getPendingResults().updateEntry(CardScreen.ENROLLMENT, session.getId());
            int marker;
            // On this branch the rejected code is 24756 instead of 202; only that value leaves
            // marker different from 33.
            if (response.getCode() != 24756) {
                marker = 33;
            } else {
                step = flowIndex + 15;
                flowState = step % 128;
                marker = (step % 2 != 0 ? 1 : 0) != 0 ? 42 : 57;
            }
            accepted = marker == 33;
        }
        // A 204 response is treated like a rejection even when accepted is true, so it never
        // reaches the JSON handling.
        if (accepted && response.getCode() != 204) {
            try {
                JSONObject body = response.getPayload();
                // optInt falls back to 0 when the key is absent or not numeric, so only an
                // explicit value of 2 triggers the deletion further down.
                int status = body.optInt(decodeString(new int[]{},
                        decodeChars((byte) 0, 1535598640, -942558692, (short) 122, -52).intern(), true)
                        .intern(), 0);
                // A body without this key skips all storage and notification steps, yet the method
                // still returns true.
                if (body.has(decodeString(new int[]{},
                        decodeChars((byte) 0, 1535598660, -942558692, (short) 35, -49).intern(), true)
                        .intern())) {
                    JSONObject content = body.getJSONObject(decodeString(new int[]{},
                            decodeChars((byte) 0, 1535598660, -942558692, (short) 35, -49).intern(), true)
                            .intern());
                    // cardId is set only here; a JSONException thrown before this line, such as
                    // the nested value not being an object, is reported with a null card id.
                    cardId = gateway.getCardId();
                    RequestResult<Failure> validator = ServiceLocator.failureChecks();
                    // The check requires the nested object to hold a JSONArray under the given
                    // key; validator.isValid then decides between reporting a failure and parsing
                    // the entries.
                    validator.addCheck(new JsonFieldCheck(content,
                            decodeString(new int[]{},
                            decodeChars((byte) 0, 1535598683, -942558692, (short) -64, -66).intern(), true)
                            .intern(), JSONArray.class));
                    boolean valid = validator.isValid();
                    int outcome;
                    if (!valid) {
                        outcome = 53;
                    } else {
                        step = flowState + 11;
                        flowIndex = step % 128;
                        outcome = step % 2 == 0 ? 4 : 43;
                    }
                    // Outcome 43 is reachable only after validation passed; any other outcome
                    // reports the validator's failure to the session instead of storing entries.
                    if (outcome != 43) {
                        step = mixIndex + 43 - 1 - 1;
                        mixState = step % 128;
                        int report;
                        if (step % 2 == 0) {
                            report = 0;
                        } else {
                            step = flowState + 95;
                            flowIndex = step % 128;
                            report = 1;
                        }
                        session.onFailure(validator.getFailure(), cardId);
                        if (report != 1) {
                            ((Object) null).hashCode();
                        }
                        int current = mixState;
                        int low = current & 0x49;
                        int high = (current | 0x49) & ~low;
                        int doubled = low << 1;
                        int mixed = ((high | doubled) << 1) - (high ^ doubled);
                        mixIndex = mixed % 128;
                    } else {
                        // The array the validator just checked is parsed into Entry objects before
                        // anything stored is changed, so a parse error leaves the repository as it
                        // was.
                        List<Entry> entries = ByteCodec.parseList(content.getJSONArray(decodeString(new int[]{},
                                decodeChars((byte) 0, 1535598683, -942558692, (short) -64, -66).intern(),
                                true).intern()), Entry.class);
                        // Status 2 removes the card's stored key before the new entries are handed
                        // to the profile store.
                        if (status == 2) {
                            int current = mixState;
                            int mixed = (current & 0xb) - ~-(-(current | 0xb)) - 1;
                            mixIndex = mixed % 128;
                            int clearRoute;
                            if (mixed % 2 != 0) {
                                step = flowState + 9;
                                flowIndex = step % 128;
                                clearRoute = 38;
                            } else {
                                clearRoute = 60;
                            }
                            ServiceLocator.cardRepository().deleteKey(cardId);
                            if (clearRoute != 60) {
                                int length = ((Object[]) null).length;
                            }
                        }
                        // The parsed entries go to the profile store under the card id; the
                        // boolean this call returns is not used.
                        getProfileStore().hasCard(cardId, entries);
                        // Only isSupported passes reset as true; the card's own event bus then
                        // receives an error built from the Dispatcher's info entry 5.
                        if (reset) {
                            int current = mixState;
                            int flipped = current ^ 0x2b;
                            int shifted = (current & 0x2b | flipped) << 1;
                            int negated = -flipped;
                            int mixed = ((shifted | negated) << 1) - (shifted ^ negated);
                            mixIndex = mixed % 128;
                            EventBus.obtain(cardId).post(ErrorFactory.fromInfo(Dispatcher.getInstance().getInfo(5)));
                            // A sync is started only for cards whose gateway category equals
                            // CryptoObject.DEFAULT.
                            if (gateway.getCategory().equals(CryptoObject.DEFAULT)) {
                                current = mixIndex;
                                int low = current & 0x4d;
                                int high = -(-(current ^ 0x4d | low));
                                mixed = ((low | high) << 1) - (high ^ low);
                                mixState = mixed % 128;
                                ServiceLocator.syncManager().sync();
                                step = flowState + 49;
                                flowIndex = step % 128;
                                if (step % 2 == 0) {
                                    current = mixState;
                                    mixed = (current ^ 0x58) - ((current | 0x58) >>> 1);
                                    mixIndex = mixed - 4828;
                                } else {
                                    current = mixState;
                                    mixed = (current ^ 0x1d) + ((current & 0x1d) << 1);
                                    mixIndex = mixed % 128;
                                }
                            }
                        }
                    }
                    // Whether entries were stored or a validation failure was reported, the
                    // enrollment screen event is posted, the card's cached data is evicted and the
                    // cards, details and history screens are completed for this card.
                    EventBus.getInstance().post(new BusEvent(CardScreen.ENROLLMENT, session.getId()));
                    ServiceLocator.cardCache().evict(cardId);
                    ServiceLocator.getPendingResults().completeWith(CardScreen.CARDS, cardId);
                    ServiceLocator.getPendingResults().completeWith(CardScreen.DETAILS, cardId);
                    ServiceLocator.getPendingResults().completeWith(CardScreen.HISTORY, cardId);
                    int current = mixIndex;
                    int sum = (current ^ 0x68) + ((current & 0x68) << 1);
                    int mixed = ((sum | 0xffffffff) << 1) - ~sum;
                    mixState = mixed % 128;
                    if (mixed % 2 != 0) {
                        step = flowIndex + 45;
                        flowState = step % 128;
                    }
                }
                int current = mixIndex;
                int low = current & 0x7b;
                int high = -(-(current | 0x7b));
                int mixed = ((low | high) << 1) - (high ^ low);
                mixState = mixed % 128;
            } catch (JSONException e) {
                session.onFailure(Failure.PARSE_ERROR, cardId);
            } catch (SnappydbException e) {
                session.onFailure(Failure.STORAGE_ERROR, cardId);
            }
            step = flowState + 89;
            flowIndex = step % 128;
            step = mixIndex + 25;
            mixState = step % 128;
            return true;
        }
        // Rejected responses record the response message in the payment service status map as
        // false, the same map selectApplet consults through containsStatus.
        ServiceLocator.getCardPaymentService().putStatus(response.getMessage(), false);
        int current = mixIndex;
        int low = current & 0x79;
        int high = current ^ 0x79 | low;
        int mixed = (low ^ high) + ((high & low) << 1);
        mixState = mixed % 128;
        if (mixed % 2 == 0) {
            step = flowState + 125;
            flowIndex = step % 128;
            settled = 0;
        } else {
            step = flowState + 71;
            flowIndex = step % 128;
        }
        if (settled != 0) {
            return false;
        }
        int length = ((Object[]) null).length;
        return false;
    }

    /**
     * Ignores both data and transform and returns the encoding of one fixed short value produced
     * by ArrayHelper.encodeShort.
     */
    @Override
    public byte[] encryptData(byte[] data, ByteTransform transform) {
        int step = flowState + 37;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            int current = mixState;
            int flipped = current ^ 0;
            int mixed = (current | 0 | flipped) % 0;
            int negated = -flipped;
            int combined = (mixed | negated) >>> (mixed & negated);
            mixIndex = combined / 17624;
        } else {
            int current = mixState;
            int flipped = current ^ 0x4d;
            int shifted = (current & 0x4d | flipped) << 1;
            int negated = -flipped;
            int combined = (shifted & negated) + (shifted | negated);
            mixIndex = combined % 128;
        }
        byte[] encoded = ArrayHelper.encodeShort((short) 27904);
        step = flowState + 75;
        flowIndex = step % 128;
        int current = mixIndex;
        int mixed = (current ^ 0x2d) + ((current & 0x2d) << 1);
        mixState = mixed % 128;
        if (mixed % 2 == 0) {
            step = flowIndex + 45;
            flowState = step % 128;
        } else {
            step = flowIndex + 113;
            flowState = step % 128;
        }
        step = flowState + 91;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            return encoded;
        }
        int length = ((Object[]) null).length;
        return encoded;
    }

    /**
     * Removes the current card from the repository and releases its event bus.
     */
    @Override
    public void startReplenishment() {
        int step = flowIndex + 53;
        flowState = step % 128;
        int current = mixIndex;
        int low = current & 0x63;
        int mixed = ((current | 0x63) & ~low) - ~-(-(low << 1)) - 1;
        mixState = mixed % 128;
        int route;
        if (mixed % 2 == 0) {
            step = flowState + 115;
            flowIndex = step % 128;
            route = (step % 2 == 0 ? 0 : 1) != 0 ? 54 : 52;
        } else {
            route = 18;
        }
        // The card id is read before discardCard so the release below gets the id of the card that
        // was just removed.
        String cardId = gateway.getCardId();
        ServiceLocator.cardRepository().discardCard(gateway);
        EventBus.release(cardId);
        if (route != 54) {
            step = flowState + 55;
            flowIndex = step % 128;
        } else {
            ((Object) null).hashCode();
        }
        current = mixIndex;
        mixed = ((current | 0x42) << 1) - (current ^ 0x42) - 0 - 1;
        mixState = mixed % 128;
        if (mixed % 2 == 0) {
            int length = ((Object[]) null).length;
            return;
        }
        step = flowIndex + 81;
        flowState = step % 128;
        step = flowState + 97;
        flowIndex = step % 128;
    }

    /**
     * Assembles the card profile from the profile store: the CVM rules, one ApplicationInfo2 per
     * stored applet id and the card id.
     */
    @Override
    public JsonRecord2 getConfig() {
        int step = flowIndex + 107;
        flowState = step % 128;
        step = flowState + 25;
        flowIndex = step % 128;
        int current = mixState;
        int mixed = (current ^ 0x71) + ((current & 0x71) << 1);
        mixIndex = mixed % 128;
        int route;
        if (mixed % 2 != 0) {
            step = flowState + 49;
            flowIndex = step % 128;
            route = 74;
        } else {
            route = 98;
        }
        List<CvmRule> cvmRules = null;
        String cardId = gateway.getCardId();
        boolean loaded;
        // CVM rules stay null when they cannot be read
        try {
            // findCard is followed by toList; only SnappyDB and store exceptions are caught, so
            // other runtime errors still propagate.
            cvmRules = ProfileStore.getInstance13().findCard(cardId).toList();
            loaded = true;
        } catch (SnappydbException | StoreException2 e) {
            loaded = false;
        }
        if (loaded) {
            if (route != 98) {
                ((Object) null).hashCode();
            }
            step = mixState + 115 - 1 - 0 - 1;
            mixIndex = step % 128;
        }
        // The applet ids are read from the store even when loading the rules failed, so the
        // profile can hold applets with null rules.
        List<String> appletIds = ByteCodec.collectTexts(ProfileStore.getInstance13().listCards(cardId));
        List<ApplicationInfo2> applets = new ArrayList<>();
        Iterator<String> iterator = appletIds.iterator();
        current = mixIndex;
        int shifted = (current ^ 0x5b | current & 0x5b) << 1;
        int negated = -(~current & 0x5b | current & ~0x5b);
        mixed = (shifted & negated) + (negated | shifted);
        mixState = mixed % 128;
        if (mixed % 2 == 0) {
            step = flowState + 121;
            flowIndex = step % 128;
        }
        while (iterator.hasNext()) {
            String appletAid = iterator.next();
            // Each id becomes its own ApplicationInfo2 in the store's order; the counter steps
            // after it only change static state.
            applets.add(new ApplicationInfo2(appletAid));
            step = flowIndex + 81;
            flowState = step % 128;
            if (step % 2 == 0) {
                current = mixState;
                int low = current & 0x1f;
                mixed = ((current | 0x1f) & ~low) + (low << 1);
                mixIndex = mixed % 128;
                continue;
            }
            current = mixState;
            int high = current | 0x45;
            mixed = (current ^ 0x45 ^ ~high) / (high >> 1);
            mixIndex = mixed >> 30540;
        }
        // cvmRules is passed as is, so it may be null when the store could not be read.
        MastercardProfile profile = new MastercardProfile(cardId, applets, cvmRules);
        step = flowState + 73;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            int bits = mixState | 0x34;
            int shiftedBits = bits << bits;
            mixIndex = shiftedBits - 5144;
        } else {
            current = mixState;
            mixed = (current & 0x23) + (current | 0x23);
            mixIndex = mixed % 128;
        }
        return profile;
    }

    /**
     * Always throws UnsupportedOperationException, with its message built by decodeString; nothing
     * else in this class calls it.
     */
    @Override
    @MemberLogging2
    public void handleResponse(byte[] data, CardEnrollmentInfo cardEnrollmentInfo) {
        int step = flowState + 109;
        flowIndex = step % 128;
        throw new UnsupportedOperationException(decodeString(new int[]{},
                decodeChars((byte) 0, 1535598689, -942558692, (short) -104, -37).intern(), false).intern());
    }

    /**
     * Always throws UnsupportedOperationException with a decoded message; the counter steps before
     * the throw are its only effect.
     */
    @Override
    @MemberLogging2
    public void onError(RequestParams requestParams, Session3 apiCallback) {
        int step = flowIndex + 19;
        flowState = step % 128;
        step = flowState + 65;
        flowIndex = step % 128;
        throw new UnsupportedOperationException(decodeString(new int[]{},
                decodeChars((byte) 0, 1535598724, -942558692, (short) 17, -45).intern(), true).intern());
    }

    /**
     * Stores the JSON text of jsonData under cardId in ServiceLocator storage, replacing whatever
     * that store keeps for the key.
     */
    @Override
    public void parseResponse(JSONObject jsonData, String cardId) {
        int step = flowState + 65;
        flowIndex = step % 128;
        int current = mixState;
        int low = current & 0x21;
        int mixed = low + (current ^ 0x21 | low);
        mixIndex = mixed % 128;
        int route;
        if (mixed % 2 != 0) {
            step = flowIndex + 103;
            flowState = step % 128;
            route = 0;
        } else {
            step = flowState + 91;
            flowIndex = step % 128;
            route = 1;
        }
        // toString produces compact JSON, so a later read has to parse the text back into an
        // object.
        ServiceLocator.storage().putValue(cardId, jsonData.toString());
        if (route != 1) {
            int quotient = 58 / 0;
        }
        current = mixIndex;
        int shifted = (current ^ 0x73 | current & 0x73) << 1;
        int negated = -(~current & 0x73 | current & ~0x73);
        mixed = (shifted & negated) + (negated | shifted);
        mixState = mixed % 128;
        if (mixed % 2 != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Ignores data and returns the same fixed encoding as encryptData; both values of alternate
     * pass the same short.
     */
    @Override
    public byte[] decryptData(byte[] data) {
        int step = flowState + 19;
        flowIndex = step % 128;
        int current = mixIndex;
        int flipped = current ^ 0x19;
        int doubled = -(-((current & 0x19) << 1));
        int mixed = (flipped ^ doubled) + ((doubled & flipped) << 1);
        mixState = mixed % 128;
        boolean alternate;
        if (mixed % 2 == 0) {
            step = flowState + 23;
            flowIndex = step % 128;
            alternate = true;
        } else {
            step = flowState + 53;
            flowIndex = step % 128;
            step = flowIndex + 81;
            flowState = step % 128;
            alternate = false;
        }
        byte[] encoded = ArrayHelper.encodeShort(alternate ? (short) 27904 : (short) 27904);
        step = flowIndex + 105;
        flowState = step % 128;
        if (step % 2 == 0) {
            return encoded;
        }
        int length = ((Object[]) null).length;
        return encoded;
    }

    /**
     * Returns the ProfileStore.getInstance13 instance; the protected access lets subclasses supply
     * another store to processResponse.
     */
    protected ProfileStore getProfileStore() {
        int step = flowIndex + 33;
        flowState = step % 128;
        int route = step % 2 != 0 ? 11 : 45;
        int current = mixState;
        boolean odd;
        if (route != 11) {
            int low = current & 0x5d;
            int high = -(-(current ^ 0x5d | low));
            int mixed = (low & high) + (high | low);
            mixIndex = mixed % 128;
            odd = mixed % 2 != 0;
        } else {
            int flipped = current ^ 0x56;
            int combined = -(-((current | 0x56) ^ flipped)) | flipped;
            int mixed = combined % combined;
            mixIndex = mixed >>> 6546;
            odd = mixed % 4 != 0;
        }
        ProfileStore store;
        if (odd) {
            store = ProfileStore.getInstance13();
            int length = ((Object[]) null).length;
        } else {
            step = flowIndex + 51;
            flowState = step % 128;
            step = flowIndex + 19;
            flowState = step % 128;
            store = ProfileStore.getInstance13();
        }
        current = mixIndex;
        int flipped = current ^ 0x11;
        int shifted = (current & 0x11 | flipped) << 1;
        int negated = -flipped;
        int mixed = (shifted ^ negated) + ((shifted & negated) << 1);
        mixState = mixed % 128;
        if (mixed % 2 != 0) {
            step = flowIndex + 55;
            flowState = step % 128;
            return store;
        }
        int quotient = 92 / 0;
        return store;
    }

    // Decodes a string from the character table; layout holds offset, length, shift and rotation.
    private static String decodeString(int[] layout, String input, boolean reverse) {
        // source starts as the input string and is replaced by its bytes when input is non-null; a
        // null input leaves it null.
        Object source = input;
        int step = mixIndex + 87;
        mixState = step % 128;
        int index = 0;
        int route;
        if (step % 2 == 0) {
            route = 90;
        } else {
            step = flowState + 13;
            flowIndex = step % 128;
            route = (step % 2 == 0 ? 0 : 1) != 1 ? 35 : 49;
        }
        if (route != 49) {
            int quotient = 2 / 0;
            int convert;
            if (input != null) {
                step = flowIndex + 71;
                flowState = step % 128;
                convert = (step % 2 != 0 ? 26 : 81) != 26 ? 37 : 76;
            } else {
                step = flowState + 121;
                flowIndex = step % 128;
                convert = step % 2 == 0 ? 70 : 66;
            }
            if (convert != 66) {
                try {
                    // The charset name is produced by decodeChars; an unsupported name is rethrown
                    // unchecked through sneakyThrow, not wrapped.
                    source = input.getBytes(decodeChars((byte) 0, 1535598751, -942558620, (short) -4, -63).intern());
                } catch (UnsupportedEncodingException e) {
                    throw sneakyThrow(e);
                }
            }
        } else if (input != null) {
            try {
                source = input.getBytes(decodeChars((byte) 0, 1535598751, -942558620, (short) -4, -63).intern());
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        }
        // With a null input this cast yields null and the bit stage below is skipped, leaving the
        // copied characters as they are.
        byte[] bytes = (byte[]) source;
        int offset = layout[0];
        int length = layout[1];
        int shift = layout[2];
        int rotation = layout[3];
        char[] chars = new char[length];
        // layout[0] and layout[1] must fit inside charTable, or arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(charTable, offset, chars, 0, length);
        if (bytes != null) {
            char[] decoded = new char[length];
            int position = 0;
            char previous = '\0';
            // Each output character is twice the stored one, plus a bit taken from the input
            // bytes, minus the previous output character, so bytes must be at least length long.
            // Example on the branch at 940: chars 40 and 50 with bytes 1 and 0 give 80 - 0 = 80,
            // then 100 + 1 - 80 = 21.
            while (position < length) {
                step = mixState + 123;
                mixIndex = step % 128;
                if (step % 2 != 0) {
                    int marker;
                    if (bytes[position] == 0) {
                        marker = 0;
                    } else {
                        step = flowIndex + 105;
                        flowState = step % 128;
                        marker = 1;
                    }
                    if (marker == 1) {
                        decoded[position] = (char) ((chars[position] << 1) - previous);
                    } else {
                        decoded[position] = (char) ((chars[position] << 1) + 1 - previous);
                    }
                } else {
                    step = flowState + 79;
                    flowIndex = step % 128;
                    if (step % 2 == 0 ? bytes[position] != 0 : bytes[position] != 1) {
                        decoded[position] = (char) ((chars[position] << 1) - previous);
                    } else {
                        decoded[position] = (char) ((chars[position] << 1) + 1 - previous);
                    }
                }
                // The just-decoded character, not the stored one, is the one subtracted from the
                // next, so a change to any position alters every later one.
                previous = decoded[position];
                position++;
                step = mixState + 71;
                mixIndex = step % 128;
            }
            step = mixState + 73;
            mixIndex = step % 128;
            chars = decoded;
        }
        // Rotates left by rotation places, which must not exceed length; with length 5 and
        // rotation 2, abcde becomes cdeab.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
        }
        // Reversal runs after rotation, so cdeab from the example above ends as baedc.
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                step = flowState + 121;
                flowIndex = step % 128;
                reversed[i] = chars[length - i - 1];
            }
            step = flowIndex + 117;
            flowState = step % 128;
            if (step % 2 != 0) {
                ((Object) null).hashCode();
            }
            chars = reversed;
        }
        // Subtracts the shift from each character after rotation and reversal; a shift of 3 turns
        // d (100) into a (97).
        if (shift > 0) {
            while (index < length) {
                step = flowState + 103;
                flowIndex = step % 128;
                chars[index] -= layout[2];
                index++;
                step = flowIndex + 123;
                flowState = step % 128;
            }
        }
        // The steps run in a fixed order: bit decoding, rotation, reversal, shift; changing the
        // order gives a different string.
        String result = new String(chars);
        step = flowState + 113;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            int bits = mixIndex >> 33;
            mixState = bits * 29540;
        } else {
            step = mixIndex + 103;
            mixState = step % 128;
        }
        return result;
    }

    // Builds a string by accumulating xor-masked deltas read backwards from the byte or short table.
    private static String decodeChars(byte xorMask, int index, int firstChar, short delta, int lengthOffset) {
        // Returns an empty string when the computed count is zero or negative.
        StringBuilder builder = new StringBuilder();
        // With tableBias at 73, a lengthOffset of -70 gives a count of 3; a sum of exactly -1
        // means the count is read from the table instead.
        int count = lengthOffset + tableBias;
        int position = 1;
        boolean fromTable;
        if (count == -1) {
            int step = flowState + 85;
            flowIndex = step % 128;
            fromTable = true;
        } else {
            fromTable = false;
        }
        if (fromTable) {
            int step = flowState + 31;
            flowIndex = step % 128;
            if (byteTable != null) {
                step = flowState + 47;
                flowIndex = step % 128;
                // The stored count is cast back to byte or short after the bias is added, so the
                // sum wraps within that type.
                count = (byte) (byteTable[tableOffset + index] + tableBias);
                step = flowState + 1;
                flowIndex = step % 128;
            } else {
                count = (short) (shortTable[tableOffset + index] + tableBias);
            }
        }
        if (count > 0) {
            // The cursor starts at the far end of the run and moves back one slot per character;
            // it starts one slot later when the count was read from the table.
            int cursor = index + count - 2 + tableOffset + (fromTable ? 1 : 0);
            // The first character comes from firstChar plus charBase alone; the table supplies
            // only the count - 1 characters after it.
            char current = (char) (firstChar + charBase);
            builder.append(current);
            for (; position < count; position++) {
                int step = flowState + 27;
                flowIndex = step % 128;
                int nextCursor;
                if (byteTable == null) {
                    short[] table = shortTable;
                    nextCursor = cursor - 1;
                    // The table value plus delta is cast to short, xored with the mask and added
                    // to the previous character, so every character depends on all earlier ones
                    // and wraps within 16 bits.
                    current += (short) (table[cursor] + delta) ^ xorMask;
                } else {
                    step = flowIndex + 7;
                    flowState = step % 128;
                    byte[] table = byteTable;
                    nextCursor = cursor - 1;
                    current += (byte) (table[cursor] + delta) ^ xorMask;
                    step = flowIndex + 115;
                    flowState = step % 128;
                }
                cursor = nextCursor;
                builder.append(current);
            }
        }
        return builder.toString();
    }

    /**
     * Fills the decoding constants; the static block calls this before anything else, so
     * decodeChars sees these values on its first call.
     */
    static void initTables() {
        tableBias = 73;
        byteTable = new byte[]{};
        tableOffset = -1535598640;
        charBase = 942558693;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked exception leaves unchanged while
        // callers declare nothing; the RuntimeException return type only lets call sites write
        // throw, and no value is ever returned.
        throw (T) thrown;
    }
}
