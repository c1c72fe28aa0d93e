package app.payment;

/**
 * The bus's request ({@link CvmTask}) under the other name that its posters and handlers use.
 */
public abstract class CardPresenterBase extends CvmTask {

    protected CardPresenterBase() {
    }

    /** A request about the card of this transaction, named by its title. */
    protected CardPresenterBase(Transaction3 card) {
        super(card);
    }
}
