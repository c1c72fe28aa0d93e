package com.cysafen.lclpaiementmobile.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.ProgressBar;

import app.payment2.BaseDrawerActivity;
import app.payment2.Item;
import app.payment2.ItemLookup;
import app.payment2.PaymentPanel;
import app.payment2.PaymentView;
import app.payment2.PhotoPagerAdapter;

import butterknife.BindView;

import java.util.List;
import vm.ActionHandler;

public class HomeActivity extends BaseDrawerActivity implements PaymentPanel, ActionHandler.ActionCallbacks {
    // Counters mixed by the control-flow checks in every method.
    static int flowState;
    private static final PaymentView<PaymentPanel> presenter;
    /**
     * Both counters start at 0 and each update is (counter + constant) % 128, so they stay in
     * 0..127; the parity of each sum picks which branch runs.
     */
    static int flowStep;
    @BindView
    ProgressBar buttonLoadingProgressBar;
    @BindView
    ActionHandler cardsViewPager;
    private int currentPage;
    private final PhotoPagerAdapter cardsAdapter;

    // Starts the payment screen with a boolean extra, then closes this screen.
    @Override
    public void openPaymentScreen() {
        try {
            Intent intent = new Intent(this, PaymentActivity.class);
            int step = HomeActivity.flowStep + 111;
            HomeActivity.flowState = step % 128;
            int stepParity = step % 2;
            Resources resources = getResources();
            String label = resources.getString(2131820929);
            int zero = 0;
            // The label needs at least 10 characters or substring throws.
            String prefix = label.substring(0, 10);
            int state = HomeActivity.flowState;
            int common = state & 0x3b;
            int diff = (state | 0x3b) & ~common;
            int doubled = -(-(common << 1));
            // Adds 0x3b to flowState: from 10 this gives 69.
            int sum = (diff & doubled) + (diff | doubled);
            HomeActivity.flowStep = sum % 128;
            int sumParity = sum % 2;
            int length = prefix.length();
            int masked = length & 0x740e;
            // The prefix always has 10 characters, so this works out to 10 + 0x740e.
            char keyChar = (char) (masked - ~-(-(length ^ 0x740e | masked)) - 1);
            String packageName = getPackageName();
            int step2 = HomeActivity.flowStep;
            int low = step2 & 0x1f;
            int high = -(-(step2 | 0x1f));
            // Adds 31 to flowStep: from 69 this gives 100.
            int sum2 = (low & high) + (high | low);
            HomeActivity.flowState = sum2 % 128;
            int sum2Parity = sum2 % 2;
            int packageCodePoint = packageName.codePointAt(15);
            // This equals packageCodePoint - 43; a code point of 97 gives 54. The package name
            // needs at least 16 characters or codePointAt throws.
            int offset = (packageCodePoint ^ 0xffffffd5) + ((packageCodePoint & ~0x2a) << 1);
            Resources resources1 = getResources();
            int step3 = HomeActivity.flowStep;
            int sum3 = ((step3 | 0x43) << 1) - (~step3 & 0x43 | step3 & ~0x43);
            HomeActivity.flowState = sum3 % 128;
            int sum3Parity = sum3 % 2;
            // Reads the eighth character of the same 10-character prefix.
            int labelCodePoint = resources1.getString(2131820929).substring(0, 10).codePointAt(7);
            int step4 = HomeActivity.flowStep;
            int sum4 = (step4 & ~0x75 | ~step4 & 0x75) - ~((step4 & 0x75) << 1) - 1;
            HomeActivity.flowState = sum4 % 128;
            // An even sum takes the first branch, an odd one the second; both put the same boolean
            // extra and start the screen once.
            if ((sum4 % 2 != 0 ? 1 : zero) != 1) {
                // A code point of 0 makes this division throw ArithmeticException.
                int count = -88 / labelCodePoint;
                intent.putExtra(decodeString3(keyChar, offset, count).intern(), true);
                startActivity(intent);
            } else {
                int cleared = labelCodePoint & ~0x57;
                // The count here equals labelCodePoint - 88, not the quotient used when the sum is
                // even.
                intent.putExtra(decodeString3(keyChar, offset, ((labelCodePoint | 0xffffffa8) & ~cleared) - ~(cleared << 1) - 1).intern(), true);
                startActivity(intent);
            }
            // Finishing after startActivity removes this screen from the back stack, so Back from
            // the payment screen does not return here.
            finish();
            int state2 = HomeActivity.flowState;
            int common2 = state2 & 0x7b;
            int merged = -(-(state2 ^ 0x7b | common2));
            int sum5 = ((common2 | merged) << 1) - (merged ^ common2);
            HomeActivity.flowStep = sum5 % 128;
            if ((sum5 % 2 != 0 ? 91 : 15) != 15) {
                int trap = ((Object[]) null).length;
            }
        } catch (Throwable thrown) {
            // Any Throwable from the steps above goes to rethrowUnchecked and whatever it returns
            // is thrown.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void scrollToCard(List<Item> list, Item card) {
        // runOnUiThread runs the task on the main thread, where Android views may be changed,
        // whichever thread calls scrollToCard.
        CardSelectionTask task = new CardSelectionTask(this, list, card);
        int state = HomeActivity.flowState;
        // Adds 41 to flowState.
        int sum = (state ^ 0x29) + ((state & 0x29) << 1);
        flowStep = sum % 128;
        int branch = sum % 2 != 0 ? 83 : 48;
        if (branch != 83) {
            runOnUiThread(task);
        } else {
            runOnUiThread(task);
            ((HomeActivity) null).superHashCode();
        }
        int state2 = HomeActivity.flowState;
        int common = state2 & 0x6f;
        int merged = state2 ^ 0x6f | common;
        int sum2 = (common & merged) + (merged | common);
        flowStep = sum2 % 128;
        if ((sum2 % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        int trap = 85 / 0;
    }

    final void selectCard(List list, Item card) {
        try {
            int step = HomeActivity.flowStep;
            int common = step & 0x73;
            int shifted = (step ^ 0x73 | common) << 1;
            int negated = -((step | 0x73) & ~common);
            int sum = (shifted ^ negated) + ((negated & shifted) << 1);
            flowState = sum % 128;
            int parity = sum % 2;
            int zero = 0;
            int index;
            boolean found;
            if ((parity == 0 ? 1 : 0) != 1) {
                index = ItemLookup.indexOfItem(this.cardsAdapter, list, card);
                // found is true for any index other than -1.
                found = (index != -1 ? 0 : 1) != 1;
            } else {
                index = ItemLookup.indexOfItem(this.cardsAdapter, list, card);
                ((HomeActivity) null).superHashCode();
                found = (index != -1 ? 3 : 84) != 84;
            }
            if (found) {
                int next = HomeActivity.flowStep + 36 - 1;
                flowState = next % 128;
                int nextParity = next % 2;
                // A card present in the list makes the pager visible before a page is chosen.
                showCards();
                int step2 = HomeActivity.flowStep;
                int sum2 = (step2 ^ 0x25) + ((step2 & 0x25) << 1);
                flowState = sum2 % 128;
                int sum2Parity = sum2 % 2;
            }
            int finalStep;
            // The page moves only when hasPhotos() is false and index is below getCount().
            if ((!this.cardsAdapter.hasPhotos() ? 95 : 99) == 95) {
                int step3 = HomeActivity.flowStep + 5;
                flowState = step3 % 128;
                if ((step3 % 2 == 0 ? 1 : 0) != 1) {
                    if ((index < this.cardsAdapter.getCount() ? 60 : 50) != 60) {
                        finalStep = flowState + 54 - 1;
                        HomeActivity.flowStep = finalStep % 128;
                        int finalParity = finalStep % 2;
                        return;
                    }
                } else {
                    int count = this.cardsAdapter.getCount();
                    int trap = 79 / 0;
                    int inRange = index < count ? 1 : zero;
                    if (inRange == 0) {
                        finalStep = flowState + 54 - 1;
                        HomeActivity.flowStep = finalStep % 128;
                        int finalParity = finalStep % 2;
                        return;
                    }
                }
                int step4 = HomeActivity.flowStep;
                int xored = step4 ^ 0x3b;
                int shifted2 = (step4 & 0x3b | xored) << 1;
                int negXored = -xored;
                int sum3 = (shifted2 & negXored) + (shifted2 | negXored);
                flowState = sum3 % 128;
                if ((sum3 % 2 == 0 ? 78 : 51) != 51) {
                    cardsViewPager.setCurrentItem(index);
                    int trap = ((Object[]) null).length;
                } else {
                    cardsViewPager.setCurrentItem(index);
                }
                int step5 = HomeActivity.flowStep;
                int sum4 = ((step5 | 0x65) << 1) - (~step5 & 0x65 | step5 & ~0x65);
                flowState = sum4 % 128;
                int sum4Parity = sum4 % 2;
                // Each exit sets flowStep to (flowState + 53) % 128.
                finalStep = flowState + 54 - 1;
                HomeActivity.flowStep = finalStep % 128;
                int finalParity = finalStep % 2;
                return;
            }
            finalStep = flowState + 54 - 1;
            HomeActivity.flowStep = finalStep % 128;
            int finalParity = finalStep % 2;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public void showLoading2() {
        try {
            int state = HomeActivity.flowState;
            int sum = (state & ~0x4f | ~state & 0x4f) + ((state & 0x4f) << 1);
            flowStep = sum % 128;
            ActionHandler pager;
            int visibility;
            if ((sum % 2 != 0 ? 86 : 19) == 19) {
                // 0 is View.VISIBLE.
                this.buttonLoadingProgressBar.setVisibility(0);
                pager = this.cardsViewPager;
                // 4 is View.INVISIBLE: the pager hides but keeps its layout space while the
                // progress bar shows.
                visibility = 4;
            } else {
                this.buttonLoadingProgressBar.setVisibility(0);
                pager = this.cardsViewPager;
                visibility = 2;
            }
            int state2 = HomeActivity.flowState;
            int xored = state2 ^ 0x2f;
            int sum2 = ((state2 & 0x2f | xored) << 1) - ~-xored - 1;
            flowStep = sum2 % 128;
            int even = sum2 % 2 != 0 ? 0 : 1;
            if (even != 1) {
                pager.setVisibility(visibility);
                setFlag(Boolean.valueOf(false));
            } else {
                pager.setVisibility(visibility);
                Boolean flag = false;
                setFlag(flag);
            }
            int state3 = HomeActivity.flowState;
            int common = state3 & 0x51;
            int shifted = (state3 ^ 0x51 | common) << 1;
            int negated = -((state3 | 0x51) & ~common);
            int sum3 = ((shifted | negated) << 1) - (negated ^ shifted);
            flowStep = sum3 % 128;
            if ((sum3 % 2 != 0 ? 7 : 59) != 7) {
                return;
            }
            int trap = ((Object[]) null).length;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public void showCards() {
        try {
            int step = HomeActivity.flowStep;
            int common = step & 0x39;
            int merged = -(-(step ^ 0x39 | common));
            int sum = (common & merged) + (merged | common);
            HomeActivity.flowState = sum % 128;
            int sumParity = sum % 2;
            // 8 is View.GONE, so the progress bar no longer takes layout space.
            this.buttonLoadingProgressBar.setVisibility(8);
            ActionHandler pager = this.cardsViewPager;
            int state = HomeActivity.flowState;
            int next = state + 29 - 1 - 1;
            HomeActivity.flowStep = next % 128;
            int nextParity = next % 2;
            pager.setVisibility(0);
            // showCards passes true to setFlag; showLoading2 passes false.
            setFlag(Boolean.valueOf(true));
            int step2 = HomeActivity.flowStep;
            int sum2 = ((step2 | 0x1d) << 1) - ~-(step2 ^ 0x1d) - 1;
            HomeActivity.flowState = sum2 % 128;
            int sum2Parity = sum2 % 2;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
}
