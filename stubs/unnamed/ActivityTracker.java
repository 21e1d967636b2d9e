/*
 * Stand-in for Google Play services' analytics tracker (not served here): it keeps the activity it
 * is attached to and sends nothing.
 */
package unnamed;

import android.app.Activity;

public final class ActivityTracker {
    private static final ActivityTracker instance = new ActivityTracker();
    private Activity activity;

    public static ActivityTracker getInstance() {
        return instance;
    }

    public void attach(final Activity activity) {
        this.activity = activity;
    }
}
