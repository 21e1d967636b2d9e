/*
 * Keeps the activity's stored zoom level in step with the map camera and thins out the map when
 * zoomed far out. A camera change whose zoom differs from the stored one is saved. At level 12 or
 * below, the winds, clouds and upper-air boxes are unchecked, and the wind, gust, upper-wind and
 * compass markers and the cloud overlay are hidden. Above 12, only the compass marker is shown
 * again.
 */
package unnamed;

import com.google.android.gms.maps.model.CameraPosition;

import callatix.skyweather.MapActivity;

/**
 * Hides the map layers when the camera zooms out to level 12 or below.
 */
final class CameraZoomListener implements CameraChangeListener {

    private MapOverlayTask task;

    CameraZoomListener(MapOverlayTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onCameraPositionChanged(CameraPosition cameraPosition) {
        // An equal zoom means nothing changed for this listener, so pans and tilts at the same
        // zoom leave the layers alone.
        if (cameraPosition.zoom != MapActivity.getZoomLevel(task.mapActivity)) {
            MapActivity.setZoomLevel(task.mapActivity, cameraPosition.zoom);
            if (MapActivity.getZoomLevel(task.mapActivity) <= 12) {
                // setChecked does not fire the boxes' click listeners, so the markers those boxes
                // control are hidden directly below.
                MapActivity.getWindsBox(task.mapActivity).setChecked(false);
                MapActivity.getCloudsBox(task.mapActivity).setChecked(false);
                MapActivity.getUpperAirBox(task.mapActivity).setChecked(false);
                MapActivity.getWindMarker(task.mapActivity).setVisible(false);
                // The gust and upper-wind markers may be absent; the wind and compass markers and
                // the cloud overlay are assumed present.
                if (MapActivity.getGustMarker(task.mapActivity) != null) {
                    MapActivity.getGustMarker(task.mapActivity).setVisible(false);
                }
                MapActivity.getOverlay(task.mapActivity).setVisible(false);
                if (MapActivity.getWind3kMarker(task.mapActivity) != null) {
                    MapActivity.getWind3kMarker(task.mapActivity).setVisible(false);
                }
                if (MapActivity.getWind6kMarker(task.mapActivity) != null) {
                    MapActivity.getWind6kMarker(task.mapActivity).setVisible(false);
                }
                if (MapActivity.getWind9kMarker(task.mapActivity) != null) {
                    MapActivity.getWind9kMarker(task.mapActivity).setVisible(false);
                }
                if (MapActivity.getWind12kMarker(task.mapActivity) != null) {
                    MapActivity.getWind12kMarker(task.mapActivity).setVisible(false);
                }
                MapActivity.getCompassMarker(task.mapActivity).setVisible(false);
            }
            // Zooming back in shows only the compass, and the other layers stay off until their
            // boxes are checked again. Example: 12.0 hides everything, and a later 12.5 brings
            // back just the compass.
            if (MapActivity.getZoomLevel(task.mapActivity) > 12) {
                MapActivity.getCompassMarker(task.mapActivity).setVisible(true);
            }
        }
    }
}
