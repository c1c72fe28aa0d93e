/*
 * Shared base for the payment screens: each status method builds a ButtonConfig from fixed
 * resource ids and click callbacks and posts work with it to the UI thread, where showProgress
 * shows the direct path of handing it to presenter.buildView. The package-private click handlers
 * dismiss that dialog and then refresh through the CardManager instance, return to
 * LandingActivity, close the task or launch an intent. Some strings compared or launched here are
 * rebuilt at run time by decodeString from a static character table, which the static initializer
 * fills before any instance exists.
 */
package app.payment2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.cysafen.lclpaiementmobile.ui.activity.LandingActivity;

import vm.BaseActivity;

/**
 * Base activity that implements {@link Connection}, providing
 * shared dialog and navigation handling.
 */
public abstract class PaymentBaseActivity extends BaseActivity implements ViewContract {

    private static final String TAG = LogHelper.tagFor(PaymentBaseActivity.class);
    private static final CardManager sharedNavigator = CardManager.getInstance();
    /**
     * Obtained from StatusDialog.getInstance(); every handler below closes the dialog through
     * getDialog().dismiss() on this one object.
     */
    public final StatusDialog presenter = StatusDialog.getInstance();

    /** The same dialog, under the name that OTPActivity gives it. */
    public final StatusDialog dialogManager = presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    protected abstract void initViews();

    @Override
    public void showLoading() {
        // The only callback is this::dismissDialog, so this dialog's button just closes it and
        // navigates nowhere.
        ButtonConfig config = new ButtonConfig(
                2131230892,
                2131820819,
                2131820820,
                2131820825,
                null,
                this::dismissDialog,
                null);
        runOnUiThread(new DeferredCloseTask(this, config));
    }

    @Override
    public void showContent() {
        ButtonConfig config = new ButtonConfig(
                2131230892,
                2131820812,
                2131820811,
                2131820636,
                2131820825,
                new ClickActionRelay(this),
                new ClickHandlerRelay(this));
        runOnUiThread(new DeferredLoadTask(this, config));
    }

    @Override
    public void showEmpty() {
        ButtonConfig config = new ButtonConfig(
                2131230892,
                2131820890,
                2131820889,
                2131820825,
                null,
                new ClickRefreshRelay(this),
                null
        );
        runOnUiThread(new DeferredRefreshTask(this, config));
    }

    @Override
    public void showMessage(String message) {
        // Selects the dialog message matching one of the known status strings.
        Integer messageResId = 2131820703;
        Resources resources = getResources();
        // Key, start index and length of the first candidate all come from run-time values;
        // substring(0, 21) throws StringIndexOutOfBoundsException if that resource string is
        // shorter than 21 characters.
        int codePoint = resources.getString(2131820926).substring(0, 21).codePointAt(13);
        char firstKey = (char) (codePoint - 111);
        String firstSource = getResources().getString(2131820926);
        // A successful substring(0, 21) always has length 21, so firstIndex is 0 and decoding
        // starts at the table's first entry.
        int firstIndex = firstSource.substring(0, 21).length() - 21;
        int firstLength = getApplicationInfo().targetSdkVersion - 25;
        // The three checks run in order and the first match wins; with no match messageResId keeps
        // its default 2131820703. A null message throws NullPointerException here.
        if (message.equals(decodeString(firstKey, firstIndex, firstLength).intern())) {
            messageResId = 2131820704;
        } else {
            char secondKey = (char) (getPackageName().codePointAt(21) + 0x8b13);
            int secondIndex = getResources().getString(2131820927).substring(0, 4).codePointAt(3) - 96;
            String second = decodeString(secondKey, secondIndex, getPackageName().length() - 17).intern();
            if (message.equals(second)) {
                messageResId = 2131820705;
            } else {
                char thirdKey = (char) (getResources().getString(2131820926).substring(0, 21).length() - 21);
                // A successful substring(0, 10) has length 10, so the third candidate starts at
                // table index 10.
                int thirdIndex = getResources().getString(2131820929).substring(0, 10).length();
                int thirdLength = getApplicationInfo().targetSdkVersion - 25;
                if (message.equals(decodeString(thirdKey, thirdIndex, thirdLength).intern())) {
                    messageResId = 2131820706;
                }
            }
        }
        ButtonConfig config = new ButtonConfig(
                2131230892,
                2131820707,
                messageResId,
                2131820825,
                null,
                new ViewClickForwarder(this),
                null
        );
        runOnUiThread(new DeferredReloadTask(this, config));
    }

    @Override
    public void showError() {
        ButtonConfig config = new ButtonConfig(
                2131230892,
                2131820890,
                2131820889,
                2131820825,
                null,
                new ClickOpenRelay(this),
                null);
        runOnUiThread(new DeferredSyncTask(this, config));
    }

    @Override
    public void showProgress() {
        ButtonConfig config = new ButtonConfig(
                2131230892,
                2131820695,
                2131820694,
                2131820708,
                null,
                new ClickSaveRelay(this),
                null
        );
        // Unlike the other status methods, this posts a lambda that calls presentConfig, and so
        // buildView, directly.
        runOnUiThread(() -> presentConfig(config));
    }

    @Override
    public void hideLoading() {
        // Leaves this screen for LandingActivity: CLEAR_TOP drops any activities above an existing
        // LandingActivity in the task, NO_ANIMATION with overridePendingTransition(0, 0)
        // suppresses the transition, and finish removes this activity.
        Intent intent = new Intent(this, LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    private void dismissDialog(View v) {
        presenter.getDialog().dismiss();
    }

    void dismissDialog(ButtonConfig config) {
        presenter.buildView(config, this);
    }

    /**
     * Refreshes before navigating; onRetryClicked performs the same two steps in the opposite
     * order.
     */
    void onCloseClicked(View v) {
        presenter.getDialog().dismiss();
        sharedNavigator.refresh();
        hideLoading();
    }

    void presentDialogOnce(ButtonConfig config) {
        presenter.buildView(config, this);
    }

    void finishAffinityDialog(View v) {
        // finishAffinity ends this activity and those below it with the same affinity; the dialog
        // is dismissed afterwards.
        finishAffinity();
        presenter.getDialog().dismiss();
    }

    void updateDialog(ButtonConfig config) {
        presenter.buildView(config, this);
    }

    void onRetryClicked(View v) {
        presenter.getDialog().dismiss();
        hideLoading();
        sharedNavigator.refresh();
    }

    void showSheet(ButtonConfig config) {
        presenter.buildView(config, this);
    }

    void openExternalApp(View v) {
        presenter.getDialog().dismiss();
        int length = getResources().getString(2131820926).substring(0, 21).length();
        char key = (char) (length - 21);
        int targetSdkVersion = getApplicationInfo().targetSdkVersion;
        String action = decodeString(key, targetSdkVersion - 15, getApplicationInfo().targetSdkVersion - 1).intern();
        // An intent carrying only an action; startActivity throws ActivityNotFoundException if no
        // activity matches, and nothing here catches it.
        Intent intent = new Intent(action);
        startActivity(intent);
    }

    void dismissAlert(View v) {
        presenter.getDialog().dismiss();
    }

    void showNotice(ButtonConfig config) {
        presenter.buildView(config, this);
    }

    void onSaveClicked(View v) {
        presenter.getDialog().dismiss();
        sharedNavigator.refresh();
        hideLoading();
    }

    private void presentConfig(ButtonConfig config) {
        presenter.buildView(config, this);
    }

    public void handleBack() {
        // No-op.
    }

    static int stateIndex = 1;
    static int stateIndexB;
    private static char[] encodedTable;
    private static long xorKey;

    static {
        // Runs once at class initialization, so encodedTable and xorKey are set before any
        // instance method can call decodeString.
        initDecodeTable();
    }

    // Decodes a run of the encoded table with the given key.
    private static String decodeString(char key, int encIndex, int length) {
        // A negative length throws NegativeArraySizeException here; encIndex + length beyond the
        // table's 44 entries throws ArrayIndexOutOfBoundsException in the loop.
        char[] chars = new char[length];
        int state = stateIndexB;
        state += 33;
        stateIndex = state % 128;

        for (int i = 0; i < length; i++) {
            state = stateIndexB;
            state += 29;
            stateIndex = state % 128;

            char decoded = encodedTable[encIndex + i];

            // Each output character is the table entry XORed with i * xorKey and with key; at i =
            // 0 the product is 0, so only key applies, for example entry 0x004A with key 0x0001
            // gives 0x004B.
            long xorResult = decoded ^ ((long) i * xorKey) ^ key;

            // The cast keeps only the low 16 bits, so the overflow of i * xorKey in the long
            // product has no effect beyond those bits.
            chars[i] = (char) xorResult;

        }
        return new String(chars);
    }

    static void initDecodeTable() {
        final int[] indices = {
                0x004A, 0xAC48, 0x5828, 0x0414,
                0xB001, 0x8BCD, 0x27CF, 0xD3AF,
                0x8F93, 0x3B84, 0x004A, 0xAC48,
                0x5828, 0x0414, 0xB005, 0x0061,
                0xAC62, 0x587C, 0x0456, 0xB05F,
                0x5C55, 0x082C, 0xB47A, 0x6013,
                0x0C09, 0xB80C, 0x64F0, 0x10F9,
                0xBCF2, 0x68CF, 0x14C7, 0xC0EE,
                0x6C82, 0x189E, 0xC4A7, 0x70AF,
                0x1CAF, 0xC94D, 0x7540, 0x2174,
                0xCD65, 0x7976, 0x2503, 0xD103
        };

        encodedTable = new char[indices.length];
        for (int k = 0; k < indices.length; k++) {
            // Every entry is at most 0xFFFF, so the cast to char keeps each value unchanged.
            encodedTable[k] = (char) indices[k];
        }

        // The multiplier that decodeString applies to each character position.
        xorKey = -3440846660945269748L;
    }
}
