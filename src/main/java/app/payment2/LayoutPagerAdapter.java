/*
 * Supplies ViewPager pages from a resource array of layouts. The constructor reads the array into
 * layout ids once, each page is inflated when the pager asks for it, and it is removed when the
 * pager drops it.
 */
package app.payment2;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager of the help and tutorial screens: one page per layout of the presenters_help_pages array.
 */
public class LayoutPagerAdapter extends PagerAdapter {

    private final Context context;
    private final int[] layouts;

    public LayoutPagerAdapter(Context context) {
        this.context = context;
        TypedArray pages = context.getResources().obtainTypedArray(com.cysafen.lclpaiementmobile.R.array.presenters_help_pages);
        this.layouts = new int[pages.length()];
        for (int i = 0; i < layouts.length; i++) {
            layouts[i] = pages.getResourceId(i, 0);
        }
        // The TypedArray is recycled once the ids are copied, which is why they are kept in a
        // plain int array.
        pages.recycle();
    }

    @Override
    public int getCount() {
        return layouts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflates without attaching, then adds the page itself, since PagerAdapter leaves adding
        // pages to the adapter.
        View page = LayoutInflater.from(context).inflate(layouts[position], container, false);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
