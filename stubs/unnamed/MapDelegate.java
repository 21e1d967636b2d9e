/* Stand-in for the Google Maps Android API (a renderer and map service, not rebuilt): the map itself, drawing nothing but keeping what is set on it and what is added to it. */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.List;

public final class MapDelegate {
    public final MapWrapper wrapper = new MapWrapper(this);
    public final UiSettingsWrapper uiSettings = new UiSettingsWrapper();
    public final List<RemoteMapView> markers = new ArrayList<>();
    public final List<MapCircle> circles = new ArrayList<>();
    public final List<LayerController> overlays = new ArrayList<>();
    public CameraChangeListener cameraListener;
    public CameraPosition camera;
    public int mapType = 1;
    public boolean flag;
    public boolean destroyed;

    public void getMapAsync(MapReadyListener listener) {
        // Calls back before returning; Maps only promises a later call on the main thread.
        listener.onMapReady(wrapper);
    }

    public void setFlag(boolean flag) throws RemoteException {
        this.flag = flag;
    }

    public void setMapType(int mapType) throws RemoteException {
        this.mapType = mapType;
    }

    /** Keeps the position and tells the camera listener, if one is set. */
    public void moveCamera(CameraPosition position) throws RemoteException {
        this.camera = position;
        if (cameraListener != null) {
            cameraListener.onCameraPositionChanged(position);
        }
    }

    public void destroy() throws RemoteException {
        destroyed = true;
    }
}
