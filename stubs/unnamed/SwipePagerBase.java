/* Stand-in for the support library's FragmentPagerAdapter (not served here): each page is a
   fragment added to the pager through the framework FragmentManager. */
package unnamed;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.ViewGroup;

public abstract class SwipePagerBase extends PageAdapter {
    private final FragmentManagerRef fragmentManager;
    private FragmentTransaction transaction;

    public SwipePagerBase(FragmentManagerRef fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract FragmentRef getFragment(int position);

    private FragmentTransaction transaction() {
        if (transaction == null) {
            transaction = fragmentManager.manager.beginTransaction();
        }
        return transaction;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FragmentRef fragment = getFragment(position);
        transaction().add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page's fragment, unlike FragmentPagerAdapter, which only detaches it and
        // later reattaches it.
        transaction().remove((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
            transaction = null;
            // Show the page at once rather than on a later message.
            fragmentManager.manager.executePendingTransactions();
        }
    }
}
