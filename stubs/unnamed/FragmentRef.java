/* Stand-in for the support library's Fragment (not served here): a framework Fragment. */
package unnamed;

import android.app.Fragment;

public class FragmentRef extends Fragment {
}
