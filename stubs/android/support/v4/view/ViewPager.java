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
    public int a;
    /** Items currently shown. */
    public List<PageItem> b = new ArrayList<>();
    public PageAdapter c;
    /** Current page. */
    public int d;
    /** Restored page, or -1. */
    public int e = -1;
    public Parcelable f;
    public ClassLoader g;
    public PageObserver h;
    public boolean i;
    /** First layout pending: the next onLayout shows the current page. */
    public boolean j = true;
    /** Page listeners, told each page that becomes current. */
    public List<OnPageChangeListener> k;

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

    public void a(int item) {
        a(item, true, false);
    }

    public void a(int item, boolean smoothScroll, boolean always) {
        item = Math.max(0, Math.min(item, a - 1));
        if (!always && item == d && !b.isEmpty()) {
            return;
        }
        boolean selected = item != d;
        d = item;
        b();
        if (selected && k != null) {
            for (OnPageChangeListener listener : k) {
                listener.onPageSelected(item);
            }
        }
    }

    /** Replaces the shown items with the current page's. */
    public void b() {
        if (c == null) {
            return;
        }
        for (PageItem item : b) {
            c.destroyItem(this, item.position, item.object);
        }
        b.clear();
        b.add(new PageItem(d, c.instantiateItem(this, d)));
        c.finishUpdate(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (j) {
            j = false;
            b();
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
