package unnamed;

import android.support.v4.view.ViewPager;

import callatix.skyweather.SwipeActivity;

/**
 * Rebuilds the activity's options menu when another page is selected.
 */
public final class SwipeHelper implements ViewPager.OnPageChangeListener {

    private final SwipeActivity app;

    public SwipeHelper(final SwipeActivity app) {
        this.app = app;
    }

    @Override
    public void onPageSelected(final int position) {
        app.invalidateOptionsMenu();
    }
}
