/* Stand-in for the support library's FragmentManager (not served here): wraps the framework
   FragmentManager. */
package unnamed;

import android.app.Fragment;
import android.app.FragmentManager;

public class FragmentManagerRef {
    public final FragmentManager manager;

    public FragmentManagerRef(FragmentManager manager) {
        this.manager = manager;
    }

    public Fragment findFragmentById(int id) {
        return manager.findFragmentById(id);
    }
}
