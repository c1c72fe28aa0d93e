/*
 * Builds and shows one shared, non-cancelable Android dialog that reports a payment status.
 * getInstance hands out a lazily created single instance, and buildView fills that dialog from a
 * ButtonConfig's resource ids and listeners before showing it. setMessage and playAnimation act on
 * the view stored by the last buildView, so one of the show methods must run first. Each build
 * replaces the stored dialog, view and activity, and earlier ones are not kept.
 */
package app.payment2;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.R;

import com.airbnb.lottie.LottieAnimationView;

import vm.CharCipher2;

public class StatusDialog {

    /**
     * Created on the first getInstance call and reused after that, so every caller shares the
     * fields below.
     */
    private static StatusDialog instance;
    private AlertDialog dialog;
    View rootView;
    private Activity activity;
    /**
     * Passed as the key to every CharCipher2 call in revealLay.
     */
    private static char mask = 4;
    /**
     * Lookup table that revealLay reads using the grid indices it computes.
     */
    private static char[] keys = {};

    public static StatusDialog getInstance(){
        // A new object is made only when Validator reports the field as null, so later calls
        // return the same instance.
        if (Validator.isNull(new Object[]{instance})){
            instance = new StatusDialog();
        }
        return instance;
    }

    private StatusDialog(){}

    public void show(ButtonConfig config, Activity activity, String message){
        // buildView must come first because setMessage reads the rootView it inflates.
        buildView(config, activity);
        setMessage(message);
    }

    /** A dialog without a message of its own (OTPActivity's name for buildView). */
    public void show(ButtonConfig config, Activity activity){
        buildView(config, activity);
    }

    private void setMessage(String message){
        TextView textView = rootView.findViewById(com.cysafen.cbp.library.R.id.message);
        // The format pattern is built by revealLay at run time, and the message is then placed
        // into it.
        String str = revealLay(16, new char[]{}, (byte) 103).intern();
        textView.setText(String.format(str , message));
        // Replaces the subtitle text that buildView set and makes sure the view is shown.
        textView.setVisibility(View.VISIBLE);
    }


    public void buildView(ButtonConfig config, Activity activity){
        this.activity = activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        rootView = activity.getLayoutInflater().inflate(com.cysafen.cbp.library.R.layout.cbp_payment_status_dialog, null);
        // Back presses and outside taps will not close the dialog, so it closes only through the
        // buttons' listeners or through getDialog.
        builder.setCancelable(false);
        builder.setView(rootView);
        ((ImageView) rootView.findViewById(R.id.icon)).setImageDrawable(activity.getDrawable(config.iconRes));
        ((TextView) rootView.findViewById(R.id.title)).setText(activity.getString(config.titleRes));
        TextView messageView = (TextView) rootView.findViewById(com.cysafen.cbp.library.R.id.message);
        messageView.setText(activity.getString(config.subtitleRes));
        // A button appears only when its listener is set. Otherwise it is GONE, so an unused
        // button takes no space.
        if (config.leftClickListener != null) {
            ((Button) rootView.findViewById(com.cysafen.cbp.library.R.id.textPositive)).setText(activity.getString(config.colorRes.intValue()));
            rootView.findViewById(com.cysafen.cbp.library.R.id.textPositive).setOnClickListener(config.leftClickListener);
        }
        else {
            rootView.findViewById(com.cysafen.cbp.library.R.id.textPositive).setVisibility(View.GONE);
        }
        if (config.rightClickListener != null) {
            Button v = (Button)rootView.findViewById(com.cysafen.cbp.library.R.id.textNegative);
            // setText(int) takes the resource id directly here, while the positive button resolves
            // its string through the activity first.
            v.setText(config.sizeRes.intValue());
            rootView.findViewById(com.cysafen.cbp.library.R.id.textNegative).setOnClickListener(config.rightClickListener);
        }
        else {
            rootView.findViewById(com.cysafen.cbp.library.R.id.textNegative).setVisibility(View.GONE);
        }
        dialog = builder.create();
        // Showing a dialog on an activity that is finishing can fail because its window is being
        // torn down. The dialog is still created and stays reachable through getDialog.
        if (activity.isFinishing() == false) {
            dialog.show();
        }
    }

    /**
     * Returns null until buildView has run once.
     */
    public AlertDialog getDialog(){
        return dialog;
    }

    /**
     * Needs buildView to have run, because it uses the stored rootView and activity.
     */
    public void playAnimation(){
        LottieAnimationView lottieAnimationView = rootView.findViewById(com.cysafen.cbp.library.R.id.animation_view);
        rootView.findViewById(R.id.icon).setVisibility(View.GONE);
        lottieAnimationView.setVisibility(View.VISIBLE);
        Activity activity = this.activity;
        lottieAnimationView.setAnimation(activity.getResources().getString(com.cysafen.cbp.library.R.string.animation));
        // With looping off, the animation ends after one play, so onAnimationEnd fires and the
        // icon comes back.
        lottieAnimationView.loop(false);
        lottieAnimationView.playAnimation();
        Animator.AnimatorListener animatorListener;
        // Swaps the animation back for the static icon once it has played
        animatorListener = new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lottieAnimationView.setVisibility(View.GONE);
                rootView.findViewById(R.id.icon).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        };
        lottieAnimationView.addAnimatorListener(animatorListener);
    }

    // Decodes an obfuscated string two characters at a time using the grid cipher in CharCipher2
    private static String revealLay(int length, char[] chars, byte code) {
        // Works on chars two at a time through a CharCipher2 grid keyed by mask. When both chars
        // share a column, each row is wrapped. When they share a row, each column is wrapped.
        // Otherwise the two chars swap columns. In every one of these cases the resulting grid
        // index picks the output char from keys.
        char[] value = keys;
        char key = mask;
        char[] parts = new char[length];
        // With an odd length the last char is shifted by code on its own. For example, length 5
        // decodes index 4 here, and the loop then covers indices 0 to 3.
        if (length % 2 != 0) {
            length--;
            parts[length] = (char) (chars[length] - code);
        }
        // A length of 0 or 1 skips the pair loop completely.
        if (length > 1) {
            for (int n = 0; n < length; n += 2) {
                char current = chars[n];
                char next = chars[n + 1];
                if (current != next) {
                    int currRow = CharCipher2.rowOf(current, key);
                    int currCol = CharCipher2.colOf(current, key);
                    int nextRow = CharCipher2.rowOf(next, key);
                    int nextCol = CharCipher2.colOf(next, key);
                    if (currCol == nextCol) {
                        int currRowGrid = CharCipher2.wrap(currRow, key);
                        int nextRowGrid = CharCipher2.wrap(nextRow, key);
                        int currIndex = CharCipher2.index(currRowGrid, currCol, key);
                        int nextIndex = CharCipher2.index(nextRowGrid, nextCol, key);
                        parts[n] = value[currIndex];
                        parts[n + 1] = value[nextIndex];
                    } else if (currRow == nextRow) {
                        int currColGrid = CharCipher2.wrap(currCol, key);
                        int nextColGrid = CharCipher2.wrap(nextCol, key);
                        int currIndex = CharCipher2.index(currRow, currColGrid, key);
                        int nextIndex = CharCipher2.index(nextRow, nextColGrid, key);
                        parts[n] = value[currIndex];
                        parts[n + 1] = value[nextIndex];
                    } else {
                        // For chars at (r1,c1) and (r2,c2), the output is read from (r1,c2) and
                        // (r2,c1).
                        int currIndex = CharCipher2.index(currRow, nextCol, key);
                        int nextIndex = CharCipher2.index(nextRow, currCol, key);
                        parts[n] = value[currIndex];
                        parts[n + 1] = value[nextIndex];
                    }
                }
                else {
                    // Two equal chars cannot be placed on the grid as a pair, so each one is
                    // simply shifted down by code. For example, with code 103 the char 200 becomes
                    // 97.
                    parts[n] = (char) (current - code);
                    parts[n + 1] = (char) (next - code);
                }
            }
        }
        return new String(parts);
    }
}
