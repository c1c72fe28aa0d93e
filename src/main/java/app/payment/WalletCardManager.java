/*
 * Reads wallet card records from three stores and answers lookups over them: the user card
 * database (a card map, a selected card and card holders), the card store (cards by title, group
 * entities by name) and the card index (card keys, group keys, the current card name and per-user
 * names). getSelectedCard is the shared first step. When the database has no selected card, it
 * loads the index's current card from the store and saves that card, or its whole group, into the
 * database. getAllCards, hasCard, hasCardNamed, hasActiveCard, getCard and getCardGroup all pass
 * through it, so a read can also fill the database. The populate methods copy each card into one
 * RequestContext and bind it on EventBus under the card's name. Store failures become false, null,
 * an empty list, or an ExceptionMessage2 or ErrorMessageProvider carrying the requested name where
 * one is given.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.PaymentMode;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Binds stored card records into a PaymentFlowBase through EventBus and answers card lookups
 * across the user card database, the card store and the card index. The counters are static, so
 * every instance shares them.
 */
public class WalletCardManager {

    // Rolling counters; on some parities a method deliberately throws.
    private static int flowState = 1;

    /**
     * Paired with flowState: each method sets one from the other plus a constant, modulo 128, so
     * starting from 1 and 0 both stay within 0..127.
     */
    private static int flowStateNext = 0;

    /**
     * Returns the PaymentMode payload of the EventBus entry obtained for a new SettingKey; the
     * counter update after the read does not change the result.
     */
    protected PaymentMode getPaymentMode() {
        PaymentMode mode = EventBus.getInstance().obtain(new SettingKey()).getPayloadAs(PaymentMode.class);
        flowStateNext = (flowState + 55) % 128;
        return mode;
    }

    protected void populateCardsByKey(String key, RequestContext flow) {
        flowState = (flowStateNext + 97) % 128;
        try {
            // The key names a card-store entity whose card list is walked; the same flow object is
            // filled and bound once per card, so after the loop it still holds the last card's
            // values.
            Iterator<Transaction3> iterator = ServiceLocator.loadCardStore().getEntity(key).getCards().iterator();
            flowState = (flowStateNext + 63) % 128;
            while (iterator.hasNext()) {
                flowStateNext = (flowState + 63) % 128;
                Transaction3 card = iterator.next();
                // Name and status come from this card before copyFrom and the bind, so the binding
                // made under the card's title carries that title and status.
                flow.setName(card.getTitle());
                flow.setStatus(card.getStatus());
                flow.copyFrom(card);
                EventBus.obtain(card.getTitle()).bind(flow);
                flowStateNext = (flowState + 75) % 128;
            }
            flowState = (flowStateNext + 23) % 128;
        } catch (ExceptionMessage2 e) {
            // Lookup failures stop the binding silently.
        }
        int step = flowStateNext + 33;
        flowState = step % 128;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Unlike populateCardsByKey, this walks every key in the card index and fetches each card from
     * the store by key, naming the flow after the key rather than the card title. The catch sits
     * outside the loop, so a failed lookup leaves the earlier keys bound and skips the rest.
     */
    protected void populateAllCards(RequestContext flow) {
        flowState = (flowStateNext + 117) % 128;
        try {
            Iterator<String> iterator = ServiceLocator.loadCardIndex().getCardKeys().iterator();
            flowState = (flowStateNext + 119) % 128;
            while (iterator.hasNext()) {
                flowState = (flowStateNext + 17) % 128;
                String key = iterator.next();
                Transaction3 card = ServiceLocator.loadCardStore().getCard(key);
                flow.setName(key);
                flow.setStatus(card.getStatus());
                flow.copyFrom(card);
                EventBus.obtain(key).bind(flow);
                flowStateNext = (flowState + 83) % 128;
            }
            flowStateNext = (flowState + 1) % 128;
        } catch (LookupException | ExceptionMessage2 | SnappydbException e) {
            // Lookup failures stop the binding silently.
        }
        flowStateNext = (flowState + 69) % 128;
    }

    /**
     * Binds the same way as populateAllCards: index keys in order, one store lookup per key, flow
     * named after the key and bound under it, with a failed lookup ending the loop after the keys
     * already bound.
     */
    protected void populateAllCardsSafe(RequestContext flow) {
        int step = flowStateNext + 35;
        flowState = step % 128;
        try {
            Iterator<String> iterator = ServiceLocator.loadCardIndex().getCardKeys().iterator();
            if (step % 2 == 0) {
                throw new NullPointerException();
            }
            while (iterator.hasNext()) {
                flowStateNext = (flowState + 53) % 128;
                String key = iterator.next();
                Transaction3 card = ServiceLocator.loadCardStore().getCard(key);
                flow.setName(key);
                flow.setStatus(card.getStatus());
                flow.copyFrom(card);
                EventBus.obtain(key).bind(flow);
                flowState = (flowStateNext + 13) % 128;
            }
            flowStateNext = (flowState + 43) % 128;
        } catch (LookupException | ExceptionMessage2 | SnappydbException e) {
            // Lookup failures stop the binding silently.
        }
        flowState = (flowStateNext + 123) % 128;
    }

    /**
     * A null or empty title gives false. Otherwise the titles of the database cards are checked
     * first, then the card index keys. Example: the database holds titles A and B and the index
     * holds [C]; hasCard("C") finds no title match, reads the index, and returns true because the
     * keys contain C.
     */
    protected boolean hasCard(String title) {
        flowState = (flowStateNext + 73) % 128;
        if (!ArrayHelper.anyNull(new Object[]{title})) {
            flowStateNext = (flowState + 29) % 128;
            if (!title.isEmpty()) {
                int step = flowStateNext + 45;
                flowState = step % 128;
                List<String> cardKeys;
                try {
                    // getAllCards runs getSelectedCard first, so this scan can include a card it
                    // has just saved into the database.
                    Iterator<Transaction3> iterator = getAllCards().iterator();
                    if (step % 2 == 0) {
                        throw new NullPointerException();
                    }
                    while (iterator.hasNext()) {
                        step = flowState + 41;
                        flowStateNext = step % 128;
                        boolean matches = iterator.next().getTitle().equals(title);
                        if (step % 2 != 0) {
                            throw new NullPointerException();
                        }
                        if (matches) {
                            step = flowState + 15;
                            flowStateNext = step % 128;
                            if (step % 2 != 0) {
                                throw new ArithmeticException("/ by zero");
                            }
                            return true;
                        }
                        flowStateNext = (flowState + 85) % 128;
                    }
                    // Reached only when no database card matched, so index keys are compared
                    // against the same title string.
                    cardKeys = ServiceLocator.loadCardIndex().getCardKeys();
                    flowState = (flowStateNext + 61) % 128;
                } catch (SnappydbException | LookupException e) {
                    // A failed index read leaves cardKeys null, which the anyNull check below
                    // turns into a false result.
                    cardKeys = null;
                }

                boolean found = false;
                if (!ArrayHelper.anyNull(new Object[]{cardKeys})) {
                    flowStateNext = (flowState + 5) % 128;
                    if (cardKeys.contains(title)) {
                        flowStateNext = (flowState + 101) % 128;
                        found = true;
                    }
                }
                if (!found) {
                    flowState = (flowStateNext + 51) % 128;
                }
                step = flowState + 3;
                flowStateNext = step % 128;
                if (step % 2 != 0) {
                    throw new NullPointerException();
                }
                return found;
            }
        }
        int step = flowState + 59;
        flowStateNext = step % 128;
        if (step % 2 != 0) {
            throw new NullPointerException();
        }
        return false;
    }

    /**
     * Matches by a card's note instead of its title. Cards with no note are skipped. If no note
     * equals groupName, the card index's group keys decide: a non-empty list gives true, an empty
     * or missing one gives false. A null or empty groupName also gives false.
     */
    protected boolean hasCardNamed(String groupName) {
        int step = flowStateNext + 119;
        flowState = step % 128;
        if (step % 2 == 0) {
            throw new ArrayIndexOutOfBoundsException(1);
        }
        List<String> groupKeys = null;
        if (!ArrayHelper.anyNull(new Object[]{groupName}) && !groupName.isEmpty()) {
            step = flowStateNext + 41;
            flowState = step % 128;
            try {
                Iterator<Transaction3> iterator = getAllCards().iterator();
                if (step % 2 == 0) {
                    throw new ArithmeticException("/ by zero");
                }
                flowState = (flowStateNext + 13) % 128;
                while (iterator.hasNext()) {
                    flowState = (flowStateNext + 55) % 128;
                    Transaction3 card = iterator.next();
                    if (card.hasNote()) {
                        step = flowStateNext + 97;
                        flowState = step % 128;
                        boolean matches = card.getNote().equals(groupName);
                        if (step % 2 == 0) {
                            throw new ArithmeticException("/ by zero");
                        }
                        if (matches) {
                            step = flowState + 121;
                            flowStateNext = step % 128;
                            if (step % 2 != 0) {
                                throw new NullPointerException();
                            }
                            return true;
                        }
                    }
                    flowState = (flowStateNext + 29) % 128;
                }
                // Runs only after every database card failed to match, and asks the index for the
                // keys filed under this group name.
                groupKeys = ServiceLocator.loadCardIndex().getGroupCardKeys(groupName);
                flowStateNext = (flowState + 63) % 128;
            } catch (ExceptionMessage2 e) {
                // Falls back to the keys found so far (none).
            }

            // groupKeys is still null here when ExceptionMessage2 was thrown before this
            // assignment, so a failed lookup ends in false.
            if (!ArrayHelper.anyNull(new Object[]{groupKeys})) {
                flowStateNext = (flowState + 73) % 128;
                if (!groupKeys.isEmpty()) {
                    flowState = (flowStateNext + 31) % 128;
                    flowStateNext = (flowState + 31) % 128;
                    flowStateNext = (flowState + 123) % 128;
                    return true;
                }
            }
            flowState = (flowStateNext + 35) % 128;
            flowStateNext = (flowState + 123) % 128;
            return false;
        }
        step = flowState + 81;
        flowStateNext = step % 128;
        if (step % 2 != 0) {
            throw new NullPointerException();
        }
        return false;
    }

    /**
     * True only when the user card database map is non-empty and the selected card reports
     * isTimestamped. An ErrorMessageProvider from getSelectedCard gives false. The map is read
     * after getSelectedCard, so a card that call has just saved already counts toward the
     * non-empty check.
     */
    protected boolean hasActiveCard() {
        int step = flowStateNext + 111;
        flowState = step % 128;
        boolean active = false;
        try {
            Transaction3 card = getSelectedCard();
            boolean noCards = ServiceLocator.loadUserCardDatabase().getCardMap().isEmpty();
            if (step % 2 == 0) {
                throw new NullPointerException();
            }
            if (!noCards) {
                flowStateNext = (flowState + 123) % 128;
                if (card.isTimestamped()) {
                    flowState = (flowStateNext + 17) % 128;
                    flowState = (flowStateNext + 53) % 128;
                    active = true;
                }
            }
        } catch (ErrorMessageProvider e) {
            return false;
        }
        if (!active) {
            flowStateNext = (flowState + 109) % 128;
        }
        step = flowStateNext + 81;
        flowState = step % 128;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
        return active;
    }

    /**
     * Returns a new list copied from the database map's values, in the map's iteration order. The
     * list is empty when the map is empty or when getSelectedCard fails. Callers may change the
     * list without touching the map.
     */
    protected List<Transaction3> getAllCards() {
        List<Transaction3> cards = new ArrayList<>();
        try {
            // Makes sure the selected card is stored before reading the map.
            getSelectedCard();
            // The map is read after getSelectedCard returns, so cards it saved, either one card or
            // a whole group, are part of the result.
            Map<?, Transaction3> cardMap = ServiceLocator.loadUserCardDatabase().getCardMap();
            if (!cardMap.isEmpty()) {
                cards = new ArrayList<>(cardMap.values());
                flowStateNext = (flowState + 109) % 128;
            }
            flowStateNext = (flowState + 51) % 128;
        } catch (ErrorMessageProvider e) {
            // No selected card: an empty list is returned.
        }
        flowStateNext = (flowState + 5) % 128;
        return cards;
    }

    /**
     * Prefers the selected card when its title equals the requested one, and saves a store read;
     * otherwise reads the card from the card store by title. Any failure from either source is
     * rethrown as ExceptionMessage2 built from the title.
     */
    protected Transaction3 getCard(String title) throws ExceptionMessage2 {
        int step = flowState + 3;
        flowStateNext = step % 128;
        Transaction3 card;
        try {
            card = getSelectedCard();
            boolean selected = card != null && card.getTitle().equals(title);
            if (step % 2 != 0) {
                throw new NullPointerException();
            }
            if (!selected) {
                step = flowState + 37;
                flowStateNext = step % 128;
                card = ServiceLocator.loadCardStore().getCard(title);
                if (step % 2 != 0) {
                    throw new NullPointerException();
                }
            }
        } catch (ErrorMessageProvider | ExceptionMessage2 e) {
            throw new ExceptionMessage2(title);
        }
        step = flowState + 99;
        flowStateNext = step % 128;
        if (step % 2 != 0) {
            throw new NullPointerException();
        }
        return card;
    }

    /**
     * If the first database card's note equals groupName, the group is assembled from all database
     * cards with one holder status per card; only the first card's note is compared. Otherwise the
     * group entity is read from the card store. Example: the map holds X (note "G") then Y, so
     * getCardGroup("G") builds CardGroup("G", [X, Y], [status of X, status of Y]).
     */
    protected CardGroup getCardGroup(String groupName) throws ExceptionMessage2 {
        flowState = (flowStateNext + 59) % 128;
        try {
            List<Transaction3> cards = getAllCards();
            if (!ArrayHelper.anyNull(new Object[]{cards})) {
                flowState = (flowStateNext + 123) % 128;
                if (!cards.isEmpty()) {
                    int step = flowStateNext + 27;
                    flowState = step % 128;
                    String firstNote = core.ListUtils.firstOrNull(cards).getNote();
                    boolean sameGroup = firstNote != null && firstNote.equals(groupName);
                    if (step % 2 == 0) {
                        throw new ArithmeticException("/ by zero");
                    }
                    if (sameGroup) {
                        // Statuses are appended in the same iteration order as cards, so position
                        // i in statuses belongs to the card at position i.
                        List<CardStatus> statuses = new ArrayList<>();
                        Iterator<Transaction3> iterator = cards.iterator();
                        flowStateNext = (flowState + 65) % 128;
                        while (iterator.hasNext()) {
                            step = flowStateNext + 83;
                            flowState = step % 128;
                            Transaction3 card = iterator.next();
                            try {
                                // Looks up each card's holder status by title; a missing holder
                                // becomes ExceptionMessage2 for the group, which the outer catch
                                // rethrows as a new ExceptionMessage2 with the same group name.
                                statuses.add(ServiceLocator.loadUserCardDatabase().getCardHolder(card.getTitle()).getStatus());
                            } catch (ErrorMessageProvider e) {
                                throw new ExceptionMessage2(groupName);
                            }
                            if (step % 2 == 0) {
                                throw new NullPointerException();
                            }
                            flowStateNext = (flowState + 105) % 128;
                            flowState = (flowStateNext + 27) % 128;
                        }
                        CardGroup group = new CardGroup(groupName, cards, statuses);
                        step = flowStateNext + 69;
                        flowState = step % 128;
                        if (step % 2 == 0) {
                            throw new NullPointerException();
                        }
                        return group;
                    }
                }
            }
            // Fallback when the map is empty, the first card has no note, or its note names
            // another group.
            CardGroup group = ServiceLocator.loadCardStore().readEntity(groupName);
            flowStateNext = (flowState + 91) % 128;
            return group;
        } catch (SnappydbException | ExceptionMessage2 e) {
            throw new ExceptionMessage2(groupName);
        }
    }

    /**
     * Returns the database's selected card when there is one. Otherwise it looks up the index's
     * current card name; if that is null it returns null without throwing. If a name exists, the
     * card is loaded from the store and saved along with its group when it has a note, or alone
     * when it has none, and then updated. Store and index failures surface as
     * ErrorMessageProvider.
     */
    protected Transaction3 getSelectedCard() throws ErrorMessageProvider {
        int step = flowState + 109;
        flowStateNext = step % 128;
        Transaction3 card;
        try {
            card = ServiceLocator.loadUserCardDatabase().getSelected();
            if (step % 2 != 0) {
                throw new ArrayIndexOutOfBoundsException(1);
            }
            if (ArrayHelper.anyNull(new Object[]{card})) {
                String currentName = ServiceLocator.loadCardIndex().getCurrentCardName();
                if (!ArrayHelper.anyNull(new Object[]{currentName})) {
                    step = flowState + 125;
                    flowStateNext = step % 128;
                    card = ServiceLocator.loadCardStore().getCard(currentName);
                    boolean grouped = card.hasNote();
                    if (step % 2 != 0) {
                        throw new NullPointerException();
                    }
                    if (grouped) {
                        // A card with a note is saved together with every card of the group of
                        // that name, not just itself.
                        saveGroupCards(card.getNote());
                        flowStateNext = (flowState + 107) % 128;
                    } else {
                        ServiceLocator.loadUserCardDatabase().saveCard(card);
                        flowStateNext = (flowState + 103) % 128;
                    }
                    // updateCard runs on both branches, after the card has been saved or its group
                    // copied into the database.
                    ServiceLocator.loadUserCardDatabase().updateCard(card);
                    flowStateNext = (flowState + 51) % 128;
                }
            }
        } catch (SnappydbException | ExceptionMessage2 e) {
            throw new ErrorMessageProvider();
        }
        flowState = (flowStateNext + 119) % 128;
        return card;
    }

    /**
     * Reads the group entity named by a card's note from the card store and saves all of its cards
     * into the user card database in one saveCards call; failures propagate to getSelectedCard.
     */
    private void saveGroupCards(String groupName) throws ExceptionMessage2, SnappydbException {
        int step = flowState + 11;
        flowStateNext = step % 128;
        CardGroup group = ServiceLocator.loadCardStore().getEntity(groupName);
        ServiceLocator.loadUserCardDatabase().saveCards(group.getCards());
        if (step % 2 != 0) {
            throw new NullPointerException();
        }
    }

    /**
     * True when the card index maps the user id to a non-null name; the card store is not
     * consulted. Index failures give false.
     */
    protected boolean hasStoredCard(String userId) {
        int step = flowState + 123;
        flowStateNext = step % 128;
        boolean stored;
        try {
            String name = ServiceLocator.loadCardIndex().getNameFor(userId);
            if (step % 2 != 0) {
                throw new ArithmeticException("/ by zero");
            }
            stored = name != null;
        } catch (SnappydbException | ErrorMessageProvider e) {
            return false;
        }
        if (stored) {
            flowStateNext = (flowState + 15) % 128;
        } else {
            flowState = (flowStateNext + 77) % 128;
        }
        step = flowState + 23;
        flowStateNext = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return stored;
    }

    /**
     * Resolves the user id to a card name through the index, then loads that card from the store;
     * any failure in either step returns null.
     */
    protected Transaction3 findCard(String userId) {
        flowStateNext = (flowState + 17) % 128;
        Transaction3 card;
        try {
            String name = ServiceLocator.loadCardIndex().getNameFor(userId);
            card = ServiceLocator.loadCardStore().getCard(name);
        } catch (SnappydbException | ExceptionMessage2 | ErrorMessageProvider e) {
            return null;
        }
        flowStateNext = (flowState + 51) % 128;
        return card;
    }

    /**
     * Uses the session's external user id to look up the card through findCard; a session read
     * failure returns null, as a missing card does.
     */
    protected Transaction3 getCurrentUserCard() {
        int step = flowState + 117;
        flowStateNext = step % 128;
        Transaction3 card;
        try {
            card = findCard(ServiceLocator.loadSessionManager().getSession().getExternalUserId());
        } catch (SnappydbException | MessageDecoder3 e) {
            return null;
        }
        if (step % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        flowState = (flowStateNext + 107) % 128;
        return card;
    }

    /**
     * Same session lookup as getCurrentUserCard, but it only asks the index whether a name exists,
     * so it can return true for a card the store cannot load.
     */
    protected boolean hasCurrentUserCard() {
        int step = flowState + 49;
        flowStateNext = step % 128;
        boolean stored;
        try {
            stored = hasStoredCard(ServiceLocator.loadSessionManager().getSession().getExternalUserId());
        } catch (SnappydbException | MessageDecoder3 e) {
            return false;
        }
        if (step % 2 != 0) {
            throw new NullPointerException();
        }
        return stored;
    }

    /**
     * Clears the user card database, then calls getAllCards only for its side effect. With no
     * selected card left, getSelectedCard reloads the index's current card, or its group, into the
     * database, so at most that card or group remains.
     */
    protected void resetCards() {
        int step = flowState + 55;
        flowStateNext = step % 128;
        ServiceLocator.loadUserCardDatabase().clear();
        getAllCards();
        if (step % 2 != 0) {
            throw new NullPointerException();
        }
    }

    /**
     * When the screen lock guard reports an active screen, the failure is CVM_FAILED. Otherwise it
     * is CVM_INVALIDATED, and both the card event notifier and the session cache are invalidated
     * with the INVALIDATED cause first. Both cases then log the failure and post an
     * OperationResult.
     */
    protected void reportFailure(CardScreen screen, String message) {
        flowState = (flowStateNext + 69) % 128;
        Failure failure;
        if (ScreenLockGuard.getInstance(AppContext.getContext()).isScreenActive()) {
            int step = flowStateNext + 99;
            flowState = step % 128;
            failure = Failure.CVM_FAILED;
            if (step % 2 == 0) {
                throw new NullPointerException();
            }
        } else {
            failure = Failure.CVM_INVALIDATED;
            ServiceLocator.loadCardEventNotifier().invalidate(EventCause.INVALIDATED);
            ServiceLocator.loadSessionCache().invalidate(EventCause.INVALIDATED);
            flowState = (flowStateNext + 85) % 128;
        }
        // The CVM type sent is FINGERPRINT on both branches, whatever the failure kind.
        RequestFactory.create(LogTag.WALLET, LogLevel.INFO).fail(failure).withMessage(message).withParam(ParamKey.CVM_TYPE, CvmType.FINGERPRINT.name()).send();
        // The OperationResult carries the screen, the chosen failure and the message as its only
        // argument.
        EventBus.getInstance().post(new OperationResult(screen, failure, new Object[]{message}));
        flowState = (flowStateNext + 11) % 128;
    }

    /**
     * Calls clearSticky on the given model; nothing else is read or changed apart from the shared
     * counters.
     */
    protected void release(CachedModel store) {
        int step = flowStateNext + 69;
        flowState = step % 128;
        store.clearSticky();
        if (step % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        flowStateNext = (flowState + 125) % 128;
    }
}
