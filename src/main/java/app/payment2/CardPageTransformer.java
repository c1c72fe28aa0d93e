package app.payment2;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer of the card pagers: the centred card is shown full size and, when elevated,
 * raised to its maximum elevation; its neighbours are shown smaller and flatter.
 */
public class CardPageTransformer implements ViewPager.PageTransformer {

    /** Share of its size that a card loses one page away from the centre. */
    private static final float SIDE_SHRINK = 0.1f;

    private boolean elevated;

    /**
     * Made for a pager and its card adapter; the pages it transforms are the cards themselves.
     */
    public CardPageTransformer(ViewPager pager, PhotoPagerAdapter adapter) {
    }

    public void setElevated(boolean elevated) {
        this.elevated = elevated;
    }

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - SIDE_SHRINK * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        if (elevated && page instanceof CardView) {
            CardView card = (CardView) page;
            card.setCardElevation(card.getMaxCardElevation() * (1f - distance));
        }
    }
}
