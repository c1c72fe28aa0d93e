package app.payment2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysafen.lclpaiementmobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import vm.DrawableResolver;
import vm.IconResolver;
import vm.PageFragment;
import vm.PagerBase;
import vm.ViewBinder;

public class PhotoPagerAdapter extends PagerBase implements ItemSource {
    private static int stringOffset;
    private static final String TAG;
    private float elevation;
    private final Map<Integer, PageFragment> viewsByPosition = new HashMap<>();
    private CardCache<Integer, Item> photos = CardCache.create();

    static {
        initStringOffset();
        TAG = LogHelper.tagFor(PhotoPagerAdapter.class);
    }

    public PhotoPagerAdapter() {
    }

    @Override
    public void setItems(Item[] photos) {
        this.clearViews();
        for (int i = 0; i < photos.length; i++) {
            this.photos.put(Integer.valueOf(photos[i].indexOfProductLabel()), photos[i]);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is recreated when the data set changes.
        return -2;
    }

    public void clearViews() {
        this.viewsByPosition.clear();
        this.photos.clear();
    }

    public Item getPhoto(int position) {
        List<Item> items = getItems();
        if (items.size() <= position) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public List<Item> getItems() {
        Set<Map.Entry<Integer, Item>> entries = photos.entrySet();
        List<Item> list = new ArrayList<>();
        Iterator<Map.Entry<Integer, Item>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Item> entry = iterator.next();
            list.add(entry.getValue());
        }
        return list;
    }

    @Override
    public float getScore() {
        return elevation;
    }

    @Override
    public int indexOf(Item item) {
        List<Item> items = getItems();
        return items.lastIndexOf(item);
    }

    @Override
    public PageFragment getPage(int position) {
        return viewsByPosition.get(position);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    public boolean hasPhotos() {
        return photos.hasEntries();
    }

    /**
     * The names the home screen calls.
     */
    public Item getItem(int position) {
        return getPhoto(position);
    }

    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int position) {
        final PageFragment pageFragment = (PageFragment) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_card, viewGroup, false);
        viewGroup.addView(pageFragment);
        final Item photo = this.getPhoto(position);
        if (photo == null) {
            return pageFragment;
        }
        bindPhoto(photo, pageFragment);
        // The base elevation is taken from the first bound card.
        if (this.elevation == 0.0f) {
            this.elevation = pageFragment.getBaseElevation();
        }
        pageFragment.setMaxCardElevation(this.elevation * 8.0f);
        this.viewsByPosition.put(position, pageFragment);
        return pageFragment;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
        this.viewsByPosition.remove(Integer.valueOf(i));
    }

    private void bindPhoto(Item item, PageFragment pageFragment) {
        final ItemCardBinding binding = (ItemCardBinding) ViewBinder.getBinding(pageFragment);
        binding.setViewModel(item);
        Drawable drawable = DrawableResolver.resolveDrawable(
                pageFragment.getContext(), item.getProductLabel());
        binding.setIcon(drawable);
        Context context = pageFragment.getContext();
        String prefix = decode(4, new char[]{'\u0006', '\ufffd', '\ufff2', '\f', '\u0001'}, false, 5, 105).intern();
        binding.setTitle(IconResolver.resolveIcon(context, prefix + item.getProductLabel()));
    }

    static void initStringOffset() {
        stringOffset = 22;
    }

    private static String decode(int shift, char[] chars, boolean reverse, int length, int offset) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[i] + offset);
            result[i] -= stringOffset;
        }

        // Rotate the decoded characters left by the shift.
        if (shift > 0) {
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - shift, shift);
            System.arraycopy(copy, shift, result, 0, length - shift);
        }

        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = result[length - i - 1];
            }
            result = reversed;
        }

        return new String(result);
    }
}
