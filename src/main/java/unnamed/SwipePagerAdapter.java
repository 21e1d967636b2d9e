/*
 * Supplies each pager position with a new ForecastPageFragment that uses that position as its day
 * index.
 */
package unnamed;

import callatix.skyweather.SwipeActivity;

public final class SwipePagerAdapter extends SwipePagerBase {
    public SwipePagerAdapter(final SwipeActivity activity, final FragmentManagerRef fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final FragmentRef getFragment(final int index) {
        return ForecastPageFragment.newInstance(index);
    }
}
