/* Stand-in for the support library's FragmentActivity (not served here): a framework Activity
   whose fragment manager is handed out wrapped. */
package unnamed;

import android.app.Activity;

public class BaseFragmentActivity extends Activity {
    public FragmentManagerRef getSupportFragmentManager() {
        // A new wrapper each call; the support library returns the same manager every time.
        return new FragmentManagerRef(getFragmentManager());
    }
}
