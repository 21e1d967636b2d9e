/* Stand-in for the Google Maps Android API (a renderer and map service, not rebuilt): the callback told when the camera moves. */
package unnamed;

import com.google.android.gms.maps.model.CameraPosition;

public interface CameraChangeListener {
    void onCameraPositionChanged(CameraPosition position);
}
