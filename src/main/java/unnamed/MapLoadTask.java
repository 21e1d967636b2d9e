/*
 * Loads the wind data off the main thread and then brings up the map. The background step fetches
 * from the fixed URL in AppConstants rather than from the task's arguments. When it finishes, the
 * result is stored in AppHolder and the map layout is set. The map activity is then registered as
 * the map-ready callback, either at once or queued until the fragment's delegate exists.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Looper;

import com.google.android.gms.maps.SupportMapFragment;

import callatix.skyweather.MapActivity;
import callatix.skyweather.R;

public final class MapLoadTask extends AsyncTask<String, Void, WindData> {

    private MapActivity activity;

    private MapLoadTask(MapActivity aDelegate) {
        super();
        this.activity = aDelegate;
    }

    @Override
    protected final WindData doInBackground(String... params) {
        return (new HttpFetcher()).fetch(AppConstants.windDataUrl);
    }

    @Override
    protected final void onPostExecute(WindData windData) {
        super.onPostExecute(windData);
        AppHolder.windData = windData;

        activity.setContentView(R.layout.map_framelayout);
        SupportMapFragment mapFragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        // onPostExecute runs on the main thread, so this check passes on the normal AsyncTask
        // path.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("getMapAsync must be called on the main thread.");
        } else {
            MapDelegateHolder mapDelegateHolder = mapFragment.mapDelegateHolder;
            if (mapDelegateHolder.delegate != null) {
                mapDelegateHolder.delegate.getMapAsync(activity);
            } else {
                mapDelegateHolder.pendingCallbacks.add(activity);
            }
        }
    }

    public MapLoadTask(MapActivity aDelegate, byte b) {
        this(aDelegate);
    }
}
