/*
 * Shows the user's cards in a swipeable pager and lets them pick one before moving on to PIN
 * setup. A single presenter is attached to the activity in onCreate and given the current intent
 * in onResume. onNewIntent stores a newer intent so that the next onResume passes that one
 * instead. The view callbacks either fill the pager through showItems, which preselects a card and
 * enables continue, or open the failure screen through showText. Swiping changes the chosen card,
 * and the continue click sends the card count and chosen card to SetPinActivity.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import app.payment2.AppConstants;
import app.payment2.CardCache;
import app.payment2.ConfigKeys;
import app.payment2.SelectCardPresenter;
import app.payment2.IntentHandler;
import app.payment2.Item;
import app.payment2.ItemView;
import app.payment2.PaymentBaseActivity;
import app.payment2.PhotoPagerAdapter;
import app.payment2.CardPageTransformer;
import app.payment2.TrackerLog;
import app.payment2.LogHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Iterator;
import java.util.Map;

import vm.ActionHandler;

public class SelectCardActivity extends PaymentBaseActivity implements ItemView, ActionHandler.ActionCallbacks {
    @BindView(2131362073)
    ProgressBar buttonLoadingProgressBar;

    private static final String tag;

    // Flow counters that steer the branches throughout this class.
    private static int flowIndex;
    private static int flowToken;
    private static char[] charTable;
    /**
     * Presenter fetched once from SelectCardPresenter.getInstance() in the static block and shared
     * by every instance of this activity; onCreate attaches the current instance to it.
     */
    private static final IntentHandler<ItemView> sessionHolder;

    @BindView(2131361919)
    Button buttonContinue;
    @BindView(2131362070)
    ActionHandler cardsViewPager;
    /**
     * The same adapter is wired into both the pager and the page transformer in initViews, and is
     * read back by onPageSelected and the continue click.
     */
    private PhotoPagerAdapter cardAdapter = new PhotoPagerAdapter();
    /**
     * Card passed on to PIN setup; it stays null until showItems or a page selection sets it.
     */
    private Item selectedCard;

    static {
        flowIndex = 1;
        initCharTable();
        // Every counter update takes a sum modulo 128, so both counters stay within 0 to 127; for
        // example, flowIndex 1 gives flowToken (1 + 93) % 128 = 94.
        flowToken = (flowIndex + 93) % 128;
        tag = LogHelper.tagFor(SelectCardActivity.class);
        IntentHandler<ItemView> presenter = SelectCardPresenter.getInstance();
        flowIndex = (flowToken + 67) % 128;
        sessionHolder = presenter;
        flowIndex = (flowToken + 57) % 128;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        flowIndex = (flowToken + 15) % 128;
        if (flowIndex % 2 == 0) {
            super.onCreate(savedInstanceState);
            setContentView(2131558452);
            ButterKnife.bind(this);
            int i = 62 / 0;
        } else {
            super.onCreate(savedInstanceState);
            setContentView(2131558452);
            ButterKnife.bind(this);
        }
        flowIndex = (flowToken + 109) % 128;
        // Attaching after ButterKnife.bind means the pager, progress bar and button are already
        // bound when a view callback arrives.
        sessionHolder.attach((ItemView) this);
        AppConstants viewEvent = AppConstants.VIEW_EVENT;
        flowToken = (flowIndex + 95) % 128;
        String strA = viewEvent.getValue();
        // The tracked label is built by decodeString from the char table rather than stored as a
        // literal.
        String label = decodeString(new byte[]{}, new int[]{}, true);
        TrackerLog.logEvent(strA, label.intern());
        initViews();
        flowToken = (flowIndex + 109) % 128;
    }

    @Override
    public void initViews() {
        // The transformer is given the same pager and adapter that are connected below, so it
        // shapes the pages that adapter supplies.
        CardPageTransformer cpt = new CardPageTransformer(this.cardsViewPager, this.cardAdapter);
        flowToken = (flowIndex + 79) % 128;
        cpt.setElevated(true);
        ActionHandler pager = this.cardsViewPager;
        flowToken = (flowIndex + 99) % 128;
        pager.setAdapter(this.cardAdapter);
        flowToken = (flowIndex + 29) % 128;
        // Registering as callbacks routes page changes to onPageSelected, which keeps selectedCard
        // matched to the visible card.
        this.cardsViewPager.setCallbacks(this);
        this.cardsViewPager.setPageTransformer(false, cpt);
        flowIndex = (flowToken + 95) % 128;
        this.cardsViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onResume() {
        flowToken = (flowIndex + 59) % 128;
        super.onResume();
        // The intent is handed over on every resume, so the presenter sees the one stored by
        // onNewIntent when the activity comes back with a new launch.
        sessionHolder.handleIntent(getIntent());
        flowIndex = (flowToken + 11) % 128;
        if (flowIndex % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        flowToken = (flowIndex + 1) % 128;
        super.onNewIntent(intent);
        // Replacing the activity intent is what lets onResume pass the new one on; without this,
        // getIntent would still return the earlier intent.
        setIntent(intent);
        flowToken = (flowIndex + 107) % 128;
        if (flowToken % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public void showText(String str) {
        flowToken = (flowIndex + 85) % 128;
        if (flowToken % 2 != 0) {
            // The failure screen receives the message and this activity finishes, so back
            // navigation does not return to an empty card list.
            InitFailureActivity.start(this, str);
            finish();
            int a = 48 / 0;
        } else {
            InitFailureActivity.start(this, str);
            finish();
        }
        flowIndex = (flowToken + 11) % 128;
    }

    @Override
    public void showItems(Item[] items) {
        flowIndex = (flowToken + 23) % 128;
        // Moves the pager to the first page before the adapter's contents are replaced.
        this.cardsViewPager.setCurrentItem(0);
        PhotoPagerAdapter photoPagerAdapter = this.cardAdapter;
        flowIndex = (flowToken + 51) % 128;
        CardCache cardCache;
        int length;
        if (flowIndex % 2 != 0) {
            photoPagerAdapter.setItems(items);
            cardCache = CardCache.getInstance();
            length = items.length;
        } else {
            photoPagerAdapter.setItems(items);
            cardCache = CardCache.getInstance();
            length = items.length;
            int nullLength = ((Object[]) null).length;
        }
        flowToken = (flowIndex + 55) % 128;
        flowIndex = (flowToken + 109) % 128;
        int i = 0;
        while (i < length) {
            flowToken = (flowIndex + 25) % 128;
            Item item = items[i];
            int productLabel = item.indexOfProductLabel();
            flowIndex = (flowToken + 77) % 128;
            if (flowIndex % 2 == 0) {
                // Each card is stored in the shared cache under its indexOfProductLabel value.
                cardCache.put(productLabel, item);
                i += 67;
            } else {
                cardCache.put(productLabel, item);
                i++;
            }
        }
        // The first selection comes from the cache's iteration order rather than directly from
        // items; if the cache is empty, next() throws NoSuchElementException.
        Iterator it = cardCache.entries().iterator();
        Object entry = it.next();
        flowToken = (flowIndex + 59) % 128;
        if (flowToken % 2 != 0) {
            this.selectedCard = (Item) ((Map.Entry) entry).getValue();
            ((SelectCardActivity) null).hashCode();
        } else {
            this.selectedCard = (Item) ((Map.Entry) entry).getValue();
        }
        // 8 is View.GONE, so the spinner leaves the layout, and continue is enabled only after
        // cards have been loaded here.
        this.buttonLoadingProgressBar.setVisibility(8);
        Button button = this.buttonContinue;
        flowIndex = (flowToken + 65) % 128;
        button.setEnabled(true);
        flowToken = (flowIndex + 45) % 128;
    }

    @Override
    public void onPageSelected(int position) {
        flowToken = (flowIndex + 47) % 128;
        // getPhoto maps the pager position back to the adapter's item, so the chosen card follows
        // whichever page the user settles on.
        this.selectedCard = this.cardAdapter.getPhoto(position);
        flowToken = (flowIndex + 101) % 128;
        if (flowToken % 2 != 0) {
            int i = 5 / 0;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        flowIndex = (flowToken + 77) % 128;
        if (flowIndex % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        flowToken = (flowIndex + 117) % 128;
    }

    @OnClick({2131361919})
    public void onClickActivateButton(View view) {
        flowIndex = (flowToken + 39) % 128;
        String clickEvent = AppConstants.CLICK_EVENT.getValue();
        flowToken = (flowIndex + 21) % 128;
        TrackerLog.logTripleVariant(clickEvent, decodeString(new byte[]{}, new int[]{}, true).intern(), ConfigKeys.CLICK_DETAIL.getValue());
        // The extras hold the adapter's card count and the selected card, each under a key from
        // decodeString called with false, so its reversal step runs.
        Intent intent = new Intent(this, SetPinActivity.class);
        flowToken = (flowIndex + 45) % 128;
        String countKey = decodeString(new byte[]{}, new int[]{}, false).intern();
        flowIndex = (flowToken + 5) % 128;
        intent.putExtra(countKey, this.cardAdapter.getCount());
        flowToken = (flowIndex + 93) % 128;
        intent.putExtra(decodeString(new byte[]{}, new int[]{}, false).intern(), this.selectedCard);
        flowToken = (flowIndex + 83) % 128;
        startActivity(intent);
        flowToken = (flowIndex + 47) % 128;
        if (flowToken % 2 == 0) {
            return;
        }
        int a = 31 / 0;
    }

    // Rebuilds a string from the char table: shift-decode, rotate, optionally reverse, then subtract the offset.
    private static String decodeString(byte[] bArr, int[] iArr, boolean z) {
        flowToken = (flowIndex + 15) % 128;
        // iArr holds, in order, the table start offset, the output length, the value subtracted
        // from each char and the rotation amount.
        int i2 = iArr[0];
        int i3 = iArr[1];
        int i4 = iArr[2];
        int i5 = iArr[3];
        char[] cArr = new char[i3];
        System.arraycopy(charTable, i2, cArr, 0, i3);
        // Shift step example: table char 3 with bit 1 and previous output 0 gives (3 << 1) + 1 - 0
        // = 7, and that 7 is then subtracted while building the next char.
        if (bArr != null) {
            int step = flowToken + 57;
            flowIndex = step % 128;
            char[] cArr3 = new char[i3];
            int index = step % 2 == 0 ? 1 : 0;
            char c = 0;
            for (; index < i3; index++) {
                flowIndex = (flowToken + 41) % 128;
                if (bArr[index] == 1) {
                    cArr3[index] = (char) ((cArr[index] << 1) + 1 - c);
                } else {
                    cArr3[index] = (char) ((cArr[index] << 1) - c);
                }
                c = cArr3[index];
            }
            cArr = cArr3;
        }
        // Rotation example: with length 5, amount 2 and chars abcde, the first two chars move to
        // the end and the rest move to the front, giving cdeab.
        if (i5 > 0) {
            char[] cArr4 = new char[i3];
            System.arraycopy(cArr, 0, cArr4, 0, i3);
            int i7 = i3 - i5;
            System.arraycopy(cArr4, 0, cArr, i7, i5);
            System.arraycopy(cArr4, i5, cArr, 0, i7);
        }
        // A false argument reverses the chars, so cdeab becomes baedc.
        if (!z) {
            flowIndex = (flowToken + 57) % 128;
            char[] cArr5 = new char[i3];
            flowToken = (flowIndex + 9) % 128;
            for (int i8 = 0; i8 < i3; i8++) {
                cArr5[i8] = cArr[(i3 - i8) - 1];
            }
            cArr = cArr5;
        }
        // The offset is subtracted from every char; for example, an offset of 1 turns b into a.
        if (i4 > 0) {
            for (int i9 = 0; i9 < i3; i9++) {
                cArr[i9] -= iArr[2];
            }
        }
        return new String(cArr);
    }

    static void initCharTable() {
        // decodeString copies from this table, so the static block calls this before any string is
        // decoded.
        charTable = new char[]{};
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so pressing back keeps this screen open and only
        // updates the counter.
        flowIndex = (flowToken + 107) % 128;
    }
}
