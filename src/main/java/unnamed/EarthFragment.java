/*
 * Fragment whose view is just the inflated fragment_earth layout.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import callatix.skyweather.R;

public final class EarthFragment extends Fragment {

    @Override
    public final View onCreateView (final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_earth, container, false);

    }

}
