package unnamed;

import callatix.skyweather.SwipeActivity;

/**
 * Takes the activity but keeps no reference to it.
 */
public final class SwipeHelper {

    public SwipeHelper(final SwipeActivity app) {
    }
}
