/* Stand-in for the Google Maps Android API (a renderer and map service, not rebuilt): the map handle given to onMapReady; its state lives in delegate. */
package unnamed;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.MarkerOptions;

public final class MapWrapper {
    public final MapDelegate delegate;

    public MapWrapper(MapDelegate delegate) {
        this.delegate = delegate;
    }

    public UiSettingsWrapper getUiSettings() {
        return delegate.uiSettings;
    }

    public RemoteMapView addMarker(MarkerOptions options) {
        RemoteMapView marker = new RemoteMapView(delegate, options);
        delegate.markers.add(marker);
        return marker;
    }

    public MapCircle addCircle(CircleOptions options) {
        MapCircle circle = new MapCircle(options);
        delegate.circles.add(circle);
        return circle;
    }

    public LayerController addGroundOverlay(GroundOverlayOptions options) {
        LayerController overlay = new LayerController(options);
        delegate.overlays.add(overlay);
        return overlay;
    }

    public void setCameraListener(CameraChangeListener listener) {
        delegate.cameraListener = listener;
    }
}
