/* Stand-in for the Google Maps Android API (a renderer and map service, not rebuilt): a marker; title, snippet, rotation and position are read from options. */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.MarkerOptions;

public final class RemoteMapView {
    public final RemoteMapView delegate = this;
    public final MarkerOptions options;
    public boolean visible = true;
    public BitmapIcon icon;
    public boolean infoWindowShown;
    private final MapDelegate map;

    RemoteMapView(MapDelegate map, MarkerOptions options) {
        this.map = map;
        this.options = options;
        this.icon = options.icon;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setIcon(BitmapIcon icon) {
        this.icon = icon;
    }

    /** Shows the info window. */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    /** Hides the info window. */
    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** Takes the marker off its map. */
    public void remove() throws RemoteException {
        map.markers.remove(this);
    }
}
