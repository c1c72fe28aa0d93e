package vm;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Base of the app's pager adapters (AndroidX PagerAdapter).
 */
public abstract class PagerBase extends PagerAdapter {
}
