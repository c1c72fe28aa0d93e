/*
 * Builds and fills a request session for a card verification screen, keeping the chosen card, the
 * card list, card and MPA statuses and a text value on top of the RequestContext state.
 * showCurrentScreen creates a session for getScreen() at the default log level and starts it.
 * submit then copies each non-null value into that session before handing off to the parent.
 * showFailure takes a separate path: applyState builds a fresh session, copies attributes,
 * statuses, payload, text and the selected card into it, and commits it. fail records the failure
 * and goes through submit instead.
 */
package payment;

import app.payment.LogLevel;
import app.payment.RequestContext;
import app.payment.RequestFactory;
import app.payment.Transaction3;

import android.os.IInterface;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

import java.util.Iterator;
import java.util.Map;

public abstract class CvmTask extends RequestContext {

    IInterface service;
    com.cysafen.cbp.generic.common.model.CardScreen selectedCard;
    com.cysafen.cbp.generic.common.model.CardScreen[] cards;
    private CardStatus cardStatus;
    private MpaStatus mpaStatus;
    private String text;

    public CvmTask() {
        super();
    }

    public IInterface getService() {
        return this.service;
    }

    public void setService(IInterface service) {
        this.service = service;
    }

    public com.cysafen.cbp.generic.common.model.CardScreen[] getCards() {
        return this.cards;
    }

    public void setCards(com.cysafen.cbp.generic.common.model.CardScreen[] cards) {
        this.cards = cards;
    }

    public com.cysafen.cbp.generic.common.model.CardScreen getSelectedCard() {
        return this.selectedCard;
    }

    public void setSelectedCard(com.cysafen.cbp.generic.common.model.CardScreen selectedCard) {
        this.selectedCard = selectedCard;
    }

    public MpaStatus getMpaStatus() {
        return this.mpaStatus;
    }

    public void setMpaStatus(MpaStatus mpaStatus) {
        this.mpaStatus = mpaStatus;
    }

    public CardStatus getCardStatus() {
        return this.cardStatus;
    }

    public void setCardStatus(CardStatus cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public CvmTask(Transaction3 context) {
        super(context);
    }

    public void showFailure(Failure failure) {
        // The existing session is replaced in applyState, so values reach the new one only if this
        // object or its attributes still hold them.
        setFailure(failure);
        applyState();
    }

    @Override
    protected void showCurrentScreen() {
        this.session = RequestFactory.create(getScreen(), LogLevel.DEFAULT).build();
        this.session.start();
    }

    @Override
    public void fail(Failure failure) {
        setFailure(failure);
        // After the failure is stored, this runs the same copy-and-submit path as a normal submit.
        submit();
    }

    @Override
    public void submit() {
        // Each value is optional, and a null field means its setter is not called at all.
        if (this.mpaStatus != null) {
            this.session.setMpaStatus(this.mpaStatus);
        }
        if (this.cardStatus != null) {
            this.session.setCardStatus(this.cardStatus);
        }
        if (this.text != null) {
            this.session.setText(this.text);
        }
        // Without an explicit selection, the first available card is used
        if (this.selectedCard != null) {
            this.session.setCard(this.selectedCard);
        } else if (this.cards != null && this.cards.length != 0) {
            this.session.setCard(this.cards[0]);
        }
        // The parent submit runs only after the session has been filled.
        super.submit();
    }

    protected void applyState() {
        this.session = RequestFactory.create(getScreen(), LogLevel.DEFAULT).build();
        if (getAttributes() != null) {
            Iterator<Map.Entry<Enum<?>, Object>> iterator = getAttributes().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Enum<?>, Object> entry = iterator.next();
                // Each entry's enum key and value are put on the session unchanged.
                this.session.putObject(entry.getKey(), entry.getValue());
            }
        }
        if (this.mpaStatus != null) {
            this.session.setMpaStatus(this.mpaStatus);
        }
        if (this.cardStatus != null) {
            this.session.setCardStatus(this.cardStatus);
        }
        if (getPayload() != null) {
            // The payload goes to the session in its toString form, not as the object itself.
            this.session.setPayload(getPayload().toString());
        }
        if (this.text != null) {
            this.session.setText(this.text);
        }
        // Unlike submit, this has no fallback to cards[0], so without a selection the committed
        // session carries no card.
        if (this.selectedCard != null) {
            this.session.setCard(this.selectedCard);
        }
        // This path ends with commit rather than the start or submit used on the other paths.
        this.session.commit();
    }
}
