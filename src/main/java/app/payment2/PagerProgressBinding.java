/*
 * Binds a paged view with its page indicator, a progress bar, a retry button, and title and
 * subtitle text, each held in a final field.
 */
package app.payment2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rd.PageIndicatorView;

import vm.ActionHandler;

public abstract class PagerProgressBinding extends ViewDataBinding {

    /**
     * The argument order matches the field declarations below; Java permits the fields to follow
     * the constructor because each final field is assigned exactly once here.
     */
    public PagerProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, Button retryButton, ProgressBar loadingBar, ActionHandler pageView, PageIndicatorView pageIndicator, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
        this.loadingBar = loadingBar;
        this.pageView = pageView;
        this.pageIndicator = pageIndicator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public final Button retryButton;

    public final ProgressBar loadingBar;

    public final ActionHandler pageView;

    public final PageIndicatorView pageIndicator;

    public final TextView titleText;

    public final TextView subtitleText;
}
