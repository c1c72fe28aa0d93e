/*
 * Runs the help screen: a bottom navigation bar, a swipeable pager and a hidden carousel panel,
 * all bound by ButterKnife in onCreate. A shared session presenter gets this activity on creation
 * and is run again on every start. Screen views and each button click are sent to TrackerLog with
 * strings rebuilt by decodeString. The static initializer must fill charTable before any of those
 * strings can be rebuilt.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.payment2.ConfigKeys;
import app.payment2.AppConstants;
import app.payment2.TrackerLog;
import app.payment2.BaseDrawerActivity;
import app.payment2.LayoutPagerAdapter;
import app.payment2.HelpContract;
import app.payment2.SessionModel;
import app.payment2.SessionPresenter;
import app.payment2.LogHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import vm.ContentLayout;
import vm.ActionHandler;
import vm.DrawerHost;

public class HelpActivity extends BaseDrawerActivity implements SessionModel {
    /**
     * One presenter instance shared by every HelpActivity, fetched once in the static block.
     */
    private static final HelpContract<SessionModel> presenter3;
    @BindView(2131361884)
    DrawerHost bottomNavigationView;
    @BindView(2131361990)
    LinearLayout helpCarouselLayout;
    @BindView(2131361991)
    ContentLayout helpLayout;
    @BindView(2131361992)
    ActionHandler helpViewPager;
    private static final String logTag;
    /**
     * Source characters for decodeString, filled by initCharTable during class initialization.
     */
    private static char[] charTable;

    static {
        // Runs first in the block so that charTable exists before anything can decode from it.
        initCharTable();
        logTag = LogHelper.tagFor(HelpActivity.class);
        presenter3 = SessionPresenter.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558457);
        ButterKnife.bind(this);
        // Comes after bind, so the bound view fields are already set when the presenter receives
        // this activity.
        presenter3.run(this);
        String logTag = AppConstants.HELP_SCREEN.getValue();
        String decodeString = decodeString(new byte[]{}, new int[]{}, false);
        TrackerLog.logTripleEvent(logTag, decodeString.intern(), ConfigKeys.HELP.getValue());
        // Runs last because it uses bottomNavigationView and helpViewPager, which are null until
        // bind has run.
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The no-argument run fires on every start, including a return to this screen from another
        // activity.
        presenter3.run();
    }

    @Override
    public void initViews() {
        bottomNavigationView.setSelectedItemId(2131361842);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        ActionHandler helpViewPager = this.helpViewPager;
        LayoutPagerAdapter swipeLayoutAdapter = new LayoutPagerAdapter(this);
        helpViewPager.setAdapter(swipeLayoutAdapter);
    }

    @SuppressWarnings({"unused"})
    public void onClickHelpCarouselButton(View view) {
        String logTag = AppConstants.HELP_CAROUSEL.getValue();
        String obj = decodeString(new byte[]{}, new int[]{}, false).intern();
        TrackerLog.logQuadVariant(logTag, obj, ConfigKeys.HELP.getValue(), ConfigKeys.CLICK.getValue());
        // 8 is View.GONE and 0 is View.VISIBLE, so the help content is swapped for the carousel;
        // nothing here swaps them back.
        this.helpLayout.setVisibility(8);
        helpCarouselLayout.setVisibility(0);
    }

    @SuppressWarnings({"unused"})
    public void onClickGoFAQButton(View view) {
        String logTag = AppConstants.HELP_FAQ.getValue();
        String obj = decodeString(new byte[]{}, new int[]{}, false).intern();
        TrackerLog.logQuadVariant(logTag, obj, ConfigKeys.HELP.getValue(), ConfigKeys.CLICK.getValue());
        // Both the intent action and the URI are rebuilt strings; the URI is decoded with reverse
        // set to true.
        startActivity(new Intent(decodeString(new byte[]{}, new int[]{}, false).intern(), Uri.parse(decodeString(new byte[]{}, new int[]{}, true).intern())));
    }

    static void initCharTable() {
        charTable = new char[]{};
    }

    // Rebuilds a string from a slice of the char table: optional bit-unfolding,
    // rotation, reversal and subtraction of a constant.
    private static String decodeString(byte[] bytes, int[] params, boolean reverse) {
        int i;
        // params holds the start offset into charTable, the length, delta and shift, so it needs
        // at least four entries and start plus length must stay within charTable.
        int start = params[0];
        int length = params[1];
        int delta = params[2];
        int shift = params[3];
        char[] subArray = new char[length];
        System.arraycopy(charTable, start, subArray, 0, length);
        // Each output char is twice the table char, plus one if the matching byte is 1, minus the
        // previous output char; for table chars 3 and 5 with bytes 1 and 0 this gives 7, then 10
        // minus 7 equals 3.
        if (bytes != null) {
            char[] chars = new char[length];
            char previous = 0;
            i = 0;
            while (i < length) {
                chars[i] = (char) (bytes[i] == 1 ? (subArray[i] << 1) + 1 - previous : (subArray[i] << 1) - previous);
                previous = chars[i];
                i++;
            }
            subArray = chars;
        }
        if (shift > 0) {
            char[] chars2 = new char[length];
            System.arraycopy(subArray, 0, chars2, 0, length);
            // Rotates left by shift, so "abcde" with shift 2 becomes "cdeab"; shift must not
            // exceed length.
            System.arraycopy(chars2, 0, subArray, length - shift, shift);
            System.arraycopy(chars2, shift, subArray, 0, length - shift);
        }
        // Reversal is applied after the rotation, so the order of these two steps changes the
        // result.
        if (reverse) {
            char[] chars3 = new char[length];
            for (i = 0; i < length; i++) {
                chars3[i] = subArray[(length - i) - 1];
            }
            subArray = chars3;
        }
        if (delta > 0) {
            for (i = 0; i < length; i++) {
                // params[2] is the same value as delta; char arithmetic wraps modulo 65536 if
                // delta is larger than the char.
                subArray[i] = (char) (subArray[i] - params[2]);
            }
        }
        return new String(subArray);
    }
}
