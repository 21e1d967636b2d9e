/* Stand-in for the support ViewPager's LayoutParams (not served here): FrameLayout params with
   the decor flag. */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PageLayoutParams extends FrameLayout.LayoutParams {
    public boolean isDecor;

    public PageLayoutParams(int width, int height) {
        super(width, height);
    }

    public PageLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Copies size, and margins and gravity when the source has them. */
    public PageLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        if (source instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) source;
            setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
        }
        if (source instanceof FrameLayout.LayoutParams) {
            gravity = ((FrameLayout.LayoutParams) source).gravity;
        }
        if (source instanceof PageLayoutParams) {
            isDecor = ((PageLayoutParams) source).isDecor;
        }
    }
}
