/*
 * Keeps a presenter, an entry point and a card until the task runs, then hands the card to
 * CardCarouselPresenter.dispatchToEntryPoint.
 */
package app.payment2;

import com.cysafen.cbp.application.IServiceEntryPoint;

/**
 * Once the card service is bound, asks it to install the selected card.
 */
class EntryPointRequest implements Runnable {
    private final CardCarouselPresenter presenter;
    private final IServiceEntryPoint entryPoint;
    private final Item card;

    EntryPointRequest(CardCarouselPresenter presenter, IServiceEntryPoint entryPoint, Item card) {
        this.presenter = presenter;
        this.entryPoint = entryPoint;
        this.card = card;
    }

    @Override
    public void run() {
        // A null entry point given at construction is replaced by the one CardManager holds at run
        // time, which may itself be null.
        IServiceEntryPoint point = entryPoint != null ? entryPoint : CardCarouselPresenter.cardManager.getEntryPoint();
        presenter.dispatchToEntryPoint(point, card);
    }
}
