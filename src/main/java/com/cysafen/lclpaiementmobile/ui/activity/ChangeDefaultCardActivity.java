package com.cysafen.lclpaiementmobile.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import app.payment2.CardManager;
import app.payment2.Item;
import app.payment2.MainThreadRunner;
import app.payment2.PaymentBaseActivity;
import app.payment2.PhotoPagerAdapter;
import app.payment2.SharedPrefsStore;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysafen.lclpaiementmobile.R;
import com.cysafen.lclpaiementmobile.data.db.AppDatabase;

import java.util.List;

import vm.ActionHandler;
import vm.ContainerLayout;

/**
 * Lists the stored cards in a pager, opened on the current default card (the selected contract,
 * else the first stored card). The cards are read from the database off the main thread and shown
 * on it; the card on show is made the default one with the button under the pager.
 */
public class ChangeDefaultCardActivity extends PaymentBaseActivity {

    @BindView(R.id.back_layout)
    ContainerLayout backLayout;
    @BindView(R.id.card_list_view_pager)
    ActionHandler cardsViewPager;
    @BindView(R.id.progress_bar)
    ProgressBar buttonLoadingProgressBar;

    private final PhotoPagerAdapter cardsAdapter = new PhotoPagerAdapter();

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
        MainThreadRunner.runInBackground(this::loadCards);
    }

    private void loadCards() {
        List<Item> cards = AppDatabase.getInstance().getAll();
        Item current = cards.isEmpty() ? null : cards.get(0);
        String selected = SharedPrefsStore.getInstance().getSelectedContract();
        for (Item card : cards) {
            if (selected != null && selected.equals(card.getContractCard())) {
                current = card;
                break;
            }
        }
        runOnUiThread(new ChangeDefaultCardRunnable(this, cards, current));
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

    /** The card on show becomes the card in use (CardManager.handleCard), then back to the settings. */
    public void onClickSelectCard(View view) {
        Item item = cardsAdapter.getPhoto(cardsViewPager.getCurrentItem());
        if (item != null) {
            CardManager.getInstance().handleCard(item);
            finish();
        }
    }

    private void onBackClicked(View view) {
        finish();
    }
}
