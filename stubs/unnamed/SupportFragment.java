/* Stand-in for the support library's ListFragment (not served here): a framework Fragment with
   the fields and hooks ForecastPageFragment uses. */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

public class SupportFragment extends FragmentRef {
    /** What the fragment is attached to. */
    public static final class Host {
        public final Context context;

        Host(Context context) {
            this.context = context;
        }
    }

    public Bundle arguments;
    public Host host;
    public ListView listView;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        arguments = args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = new Host(context);
        arguments = getArguments();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    /** Called once the fragment's view exists. */
    public void onViewCreated(View view) {
    }

    /** Finds the view's android.R.id.list and keeps it in listView. */
    public void prepareList() {
        View root = getView();
        if (root == null) {
            throw new IllegalStateException("Content view not yet created");
        }
        // Unlike ListFragment, a root view that is itself the ListView is not taken.
        View list = root.findViewById(android.R.id.list);
        if (!(list instanceof ListView)) {
            throw new IllegalStateException("Content has no ListView with id android.R.id.list");
        }
        listView = (ListView) list;
    }
}
