/* Stand-in for the Google Maps Android API (a renderer and map service, not rebuilt): the map fragment's holder of its map and of the callbacks waiting for it. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MapDelegateHolder {
    /** Null until the fragment's view exists. */
    public MapDelegate delegate;
    public final List<MapReadyListener> pendingCallbacks = new ArrayList<>();
}
