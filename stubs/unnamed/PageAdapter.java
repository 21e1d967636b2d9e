/* Stand-in for the support library's PagerAdapter (not served here): supplies the pages of a
   ViewPager. */
package unnamed;

import android.database.DataSetObserver;
import android.view.ViewGroup;

public abstract class PageAdapter {
    private DataSetObserver observer;

    public void setObserver(DataSetObserver observer) {
        this.observer = observer;
    }

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract void finishUpdate(ViewGroup container);
}
