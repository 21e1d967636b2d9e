package unnamed;

import com.google.android.gms.maps.model.CameraPosition;

import callatix.skyweather.MapActivity;

/**
 * Hides the map layers when the camera zooms out to level 12 or below.
 */
final class CameraZoomListener implements CameraChangeListener {

    private MapOverlayTask taskSingleton;

    CameraZoomListener(MapOverlayTask aTaskSingleton) {
        super();
        this.taskSingleton = aTaskSingleton;
    }

    @Override
    public final void onCameraPositionChanged(CameraPosition cameraPosition) {
        MapOverlayTask task = taskSingleton;
        // Only a real zoom change does work, so panning at the same zoom leaves the layers alone.
        if (cameraPosition.zoom != MapActivity.getZoomLevel(task.mapActivity)) {
            MapActivity.setZoomLevel(task.mapActivity, cameraPosition.zoom);
            if (MapActivity.getZoomLevel(task.mapActivity) <= 12) {
                MapActivity.getShowLabelsBox(task.mapActivity).setChecked(false);
                MapActivity.getShowTrafficBox(task.mapActivity).setChecked(false);
                MapActivity.getShowBuildingsBox(task.mapActivity).setChecked(false);
                MapActivity.getLayerP(task.mapActivity).setVisible(false);
                // Layers Q, R, S, T and U may be absent; P, V and the cloud overlay are assumed
                // present.
                if (MapActivity.getLayerQ(task.mapActivity) != null) {
                    MapActivity.getLayerQ(task.mapActivity).setVisible(false);
                }
                MapActivity.getOverlay(task.mapActivity).setVisible(false);
                if (MapActivity.getLayerR(task.mapActivity) != null) {
                    MapActivity.getLayerR(task.mapActivity).setVisible(false);
                }
                if (MapActivity.getLayerS(task.mapActivity) != null) {
                    MapActivity.getLayerS(task.mapActivity).setVisible(false);
                }
                if (MapActivity.getLayerT(task.mapActivity) != null) {
                    MapActivity.getLayerT(task.mapActivity).setVisible(false);
                }
                if (MapActivity.getLayerU(task.mapActivity) != null) {
                    MapActivity.getLayerU(task.mapActivity).setVisible(false);
                }
                MapActivity.getLayerV(task.mapActivity).setVisible(false);
            }
            if (MapActivity.getZoomLevel(task.mapActivity) > 12) {
                MapActivity.getLayerV(task.mapActivity).setVisible(true);
            }
        }
    }
}
