/* Stand-in for the support ViewPager's adapter observer (not served here): shows the current
   page again when the adapter's data changes. */
package unnamed;

import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;

public class PageObserver extends DataSetObserver {
    private final ViewPager pager;

    public PageObserver(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onChanged() {
        // Repopulates only; ViewPager's own observer calls dataSetChanged.
        pager.populate();
    }
}
