/* Stand-in for the Google Maps Android API (a renderer and map service, not rebuilt): a circle on the map. */
package unnamed;

import com.google.android.gms.maps.model.CircleOptions;

public final class MapCircle {
    public final CircleOptions options;
    public boolean visible = true;

    MapCircle(CircleOptions options) {
        this.options = options;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
