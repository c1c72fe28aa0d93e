/*
 * Runs the startup screen that shows initialization progress and hands off to a success or failure
 * screen. A single shared presenter is attached in onCreate, paused in onPause and released in
 * onStart. It reports back through onInitProgress, onInitSuccess and setTitle. Both outcome
 * callbacks refresh and detach the presenter before opening the next activity and clearing the
 * task. The two click handlers switch the screen between the coffee animation with its learn
 * button and the tutorial pager, each undoing the visibility changes of the other.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.payment2.AppConstants;
import app.payment2.ConfigKeys;
import app.payment2.EnrolmentPresenter;
import app.payment2.LayoutPagerAdapter;
import app.payment2.LogHelper;
import app.payment2.PageContract;
import app.payment2.PageView;
import app.payment2.PaymentBaseActivity;
import app.payment2.TrackerLog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.cysafen.lclpaiementmobile.R;
import com.cysafen.lclpaiementmobile.ui.commons.CustomProgressBar;

import vm.ActionHandler;

public class InitActivity extends PaymentBaseActivity implements PageView {

    /**
     * Set only by initDecodeKey in the static block, so it already holds its value whenever decode
     * runs from an instance method.
     */
    private static int decodeKey;

    private static final String logTag;

    /**
     * Static and final, so every instance of this activity attaches to the same presenter object.
     */
    private static final PageContract<PageView> presenter4;

    @BindView(R.id.titleTextView)
    TextView titleTextView;

    @BindView(R.id.coffeeAnim)
    LottieAnimationView coffeeAnim;

    @BindView(R.id.coffeeAnimBg)
    LottieAnimationView coffeeAnimBg;

    @BindView(R.id.buttonLearnMobilePayment)
    Button buttonLearnMobilePayment;

    @BindView(R.id.closeTutorialButton)
    ImageView closeTutorialButton;

    @BindView(R.id.customProgressBar)
    CustomProgressBar customProgressBar;

    @BindView(R.id.tutoView)
    LinearLayout tutoView;

    @BindView(R.id.helpViewPager)
    ActionHandler helpViewPager;

    static {
        initDecodeKey();
        logTag = LogHelper.tagFor(InitActivity.class);
        presenter4 = EnrolmentPresenter.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);
        ButterKnife.bind(this);
        // Attaches after ButterKnife.bind, so bound views exist before the presenter can call back
        // into them.
        presenter4.attach(this);
        TrackerLog.logPairEvent(AppConstants.INIT_SCREEN.getValue(), decode(6, new char[]{}, true, 15, 287).intern());
        initViews();
    }

    // Back navigation is disabled while initialization is running.
    @Override
    public void onBackPressed() {
    }

    @Override
    public void initViews() {
        // Hands the launching intent's extras to the presenter; getExtras may be null when none
        // were supplied.
        presenter4.restoreState(getIntent().getExtras());
        helpViewPager.setAdapter(new LayoutPagerAdapter(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter4.pause();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter4.release();
    }

    @Override
    public void onInitProgress(int stepCount) {
        // Progress callbacks are marshalled onto the UI thread because views may only be touched
        // there.
        runOnUiThread(() -> advanceProgress(stepCount));
    }

    // Advances the progress bar by one step out of stepCount.
    final void advanceProgress(int stepCount) {
        // Integer division: with stepCount 3 each step adds 33, so three steps reach 99, not 100;
        // a stepCount of 0 throws ArithmeticException.
        int step = 100 / stepCount;
        customProgressBar.setProgress(customProgressBar.getProgress() + step);
    }

    @Override
    public void onInitSuccess() {
        // Refresh and detach happen before navigation so the presenter no longer refers to this
        // finishing activity; finishAffinity then removes it from the back stack.
        presenter4.refresh();
        presenter4.detach();
        Intent intent = new Intent(this, InitSuccessActivity.class);
        startActivity(intent);
        finishAffinity();
    }

    /**
     * PageView's failure callback: the description is passed on to the failure screen rather than
     * shown as a title here.
     */
    @Override
    public void setTitle(String description) {
        presenter4.refresh();
        presenter4.detach();
        InitFailureActivity.start(this, description);
        finishAffinity();
    }

    public void onClickLearnMobilePayment(View view) {
        coffeeAnimBg.playAnimation();
        closeTutorialButton.setVisibility(View.VISIBLE);
        customProgressBar.setLabelVisible(false);
        titleTextView.setVisibility(View.GONE);
        coffeeAnim.cancelAnimation();
        coffeeAnim.setVisibility(View.GONE);
        buttonLearnMobilePayment.setVisibility(View.GONE);
        tutoView.setVisibility(View.VISIBLE);
        // Logs the tutorial-opened event with the same decoded label as the init-screen event in
        // onCreate.
        TrackerLog.logTripleVariant(AppConstants.LEARN_MOBILE_PAYMENT.getValue(), decode(6, new char[]{}, true, 15, 287).intern(), ConfigKeys.TUTORIAL.getValue());
    }

    public void onClickCloseTutorial(View view) {
        // Flips the background animation's speed sign before playing, so it runs in the opposite
        // direction from its previous play.
        coffeeAnimBg.reverseAnimationSpeed();
        coffeeAnimBg.playAnimation();
        closeTutorialButton.setVisibility(View.INVISIBLE);
        customProgressBar.setLabelVisible(true);
        coffeeAnim.playAnimation();
        coffeeAnim.setVisibility(View.VISIBLE);
        titleTextView.setVisibility(View.VISIBLE);
        buttonLearnMobilePayment.setVisibility(View.VISIBLE);
        tutoView.setVisibility(View.GONE);
    }

    static void initDecodeKey() {
        decodeKey = 184;
    }

    // Decodes an embedded string: offsets each char, rotates by shift and optionally reverses it.
    private static String decode(int shift, char[] encoded, boolean reverse, int length, int offset) {
        // encoded must hold at least length chars; each output char is encoded[i] + offset -
        // decodeKey.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encoded[i] + offset);
            chars[i] -= decodeKey;
        }

        if (shift > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // Left rotation by shift: for "abcde" with shift 2, split is 3, chars 0–1 move to the
            // end and 2–4 to the front, giving "cdeab"; shift must not exceed length.
            int split = length - shift;
            System.arraycopy(copy, 0, chars, split, shift);
            System.arraycopy(copy, shift, chars, 0, split);
        }

        // Reversal runs after the rotation, so "cdeab" becomes "baedc".
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[length - i - 1];
            }
            chars = reversed;
        }

        return new String(chars);
    }
}
