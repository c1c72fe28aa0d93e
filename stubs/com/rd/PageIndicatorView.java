/*
 * Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview, not served): the pager dots view that
 * the card bindings hold. The app calls none of its members; it is a plain view here.
 */
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
