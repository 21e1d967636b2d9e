/* Stand-in for the support library's NavUtils (not served here): navigates up to a parent
   activity. */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class NavHelper {
    private NavHelper() {
    }

    public static void navigateUp(Activity activity, Intent upIntent) {
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(upIntent);
        activity.finish();
    }
}
