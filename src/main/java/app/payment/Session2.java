package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * The enrollment session that a replenishment gateway reports to: it is told the failure of a
 * request for a card, and names itself by its id.
 */
public interface Session2 {

    void onFailure(Failure failure, String cardId);

    String getId();
}
