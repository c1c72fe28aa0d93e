package com.cysafen.lclpaiementmobile.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import app.payment2.ActiveSession;
import app.payment2.CardCarouselPresenter;
import app.payment2.CardManager;
import app.payment2.Item;
import app.payment2.PaymentBaseActivity;
import app.payment2.PhotoPagerAdapter;
import app.payment2.ViewContract;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysafen.lclpaiementmobile.R;

import java.util.List;

import vm.ActionHandler;
import vm.ContainerLayout;

/**
 * The view of CardCarouselPresenter's Session contract: reset has the card list read, whose
 * selection the presenter hands to replace (the cards in a pager, opened on the selected card);
 * the button under the pager makes the card on show the default one (setListener).
 */
public class ChangeDefaultCardActivity extends PaymentBaseActivity implements ActiveSession {

    @BindView(R.id.back_layout)
    ContainerLayout backLayout;
    @BindView(R.id.card_list_view_pager)
    ActionHandler cardsViewPager;
    @BindView(R.id.progress_bar)
    ProgressBar buttonLoadingProgressBar;

    private final PhotoPagerAdapter cardsAdapter = new PhotoPagerAdapter();
    private final CardCarouselPresenter carousel = CardCarouselPresenter.getInstance();
    /** The shared presenter's view before this screen (home's), handed back when it goes. */
    private ViewContract previous;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_default_card);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void initViews() {
        backLayout.setOnClickListener(this::onBackClicked);
        cardsViewPager.setAdapter(cardsAdapter);
        buttonLoadingProgressBar.setVisibility(View.VISIBLE);
        previous = carousel.getView();
        carousel.attachView(this);
        CardManager.getInstance().execute(carousel::reset);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        carousel.attachView(previous);
    }

    @Override
    public void replace(List<Item> list, Item item) {
        runOnUiThread(new ChangeDefaultCardRunnable(this, list, item));
    }

    /** The presenter's answer to a chosen card; no file gives what it redraws (README). */
    @Override
    public void refresh() {
    }

    static void applyDefaultCard(ChangeDefaultCardActivity activity, List cards, Item current) {
        activity.buttonLoadingProgressBar.setVisibility(View.GONE);
        @SuppressWarnings("unchecked")
        List<Item> items = (List<Item>) cards;
        activity.cardsAdapter.setItems(items.toArray(new Item[0]));
        if (current != null) {
            activity.cardsViewPager.setCurrentItem(activity.cardsAdapter.indexOf(current));
        }
    }

    /** The card on show becomes the default one (setListener: submitCardId, then its contract is stored). */
    public void onClickSelectCard(View view) {
        Item item = cardsAdapter.getPhoto(cardsViewPager.getCurrentItem());
        if (item != null) {
            carousel.setListener(item);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }
}
