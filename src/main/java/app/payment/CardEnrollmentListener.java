/*
 * Contract with a no-argument hook and a boolean test of enrollment parameters.
 */
package app.payment;

import com.cysafen.cbp.usecase.enrollment.add.card.model.CardEnrollmentParams;

public interface CardEnrollmentListener {
    void onFinished();
    boolean accept(CardEnrollmentParams response);
}
