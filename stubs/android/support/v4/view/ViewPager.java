/* Stand-in for the Android support library's ViewPager (not served here): a FrameLayout that
   shows one adapter page at a time, with the public fields the callers touch. */
package android.support.v4.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.PageAdapter;
import unnamed.PageItem;
import unnamed.PageLayoutParams;
import unnamed.PageObserver;

public class ViewPager extends FrameLayout {
    /** Expected page count. */
    public int expectedAdapterCount;
    /** Items currently shown. */
    public List<PageItem> items = new ArrayList<>();
    public PageAdapter adapter;
    /** Current page. */
    public int currentItem;
    /** Restored page, or -1. */
    public int restoredCurItem = -1;
    public Parcelable restoredAdapterState;
    public ClassLoader restoredClassLoader;
    public PageObserver observer;
    public boolean populatePending;
    /** First layout pending: the next onLayout shows the current page. */
    public boolean firstLayout = true;
    /** Page listeners, told each page that becomes current. */
    public List<OnPageChangeListener> onPageChangeListeners;

    /** Told when another page becomes current. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentItem(int item) {
        // smoothScroll is ignored and the page switches at once, unlike the support ViewPager,
        // which animates.
        setCurrentItemInternal(item, true, false);
    }

    public void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        item = Math.max(0, Math.min(item, expectedAdapterCount - 1));
        if (!always && item == currentItem && !items.isEmpty()) {
            return;
        }
        boolean selected = item != currentItem;
        currentItem = item;
        populate();
        if (selected && onPageChangeListeners != null) {
            for (OnPageChangeListener listener : onPageChangeListeners) {
                listener.onPageSelected(item);
            }
        }
    }

    /** Replaces the shown items with the current page's. */
    public void populate() {
        if (adapter == null) {
            return;
        }
        for (PageItem item : items) {
            adapter.destroyItem(this, item.position, item.object);
        }
        items.clear();
        // Only the current page exists, unlike the support ViewPager, which also keeps one page on
        // each side by default.
        items.add(new PageItem(currentItem, adapter.instantiateItem(this, currentItem)));
        adapter.finishUpdate(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (firstLayout) {
            firstLayout = false;
            populate();
        }
    }

    @Override
    protected PageLayoutParams generateDefaultLayoutParams() {
        return new PageLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public PageLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new PageLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new PageLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof PageLayoutParams;
    }
}
