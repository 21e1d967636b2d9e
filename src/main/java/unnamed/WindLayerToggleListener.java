/*
 * Shows or hides the wind marker together with its info window to match the winds checkbox; with
 * no wind marker, the click does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import callatix.skyweather.MapActivity;

final class WindLayerToggleListener implements View.OnClickListener {

    private MapOverlayTask task;

    WindLayerToggleListener(MapOverlayTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        if (((CheckBox) v).isChecked()) {
            if (MapActivity.getWindMarker(task.mapActivity) != null) {
                MapActivity.getWindMarker(task.mapActivity).showInfoWindow();
                MapActivity.getWindMarker(task.mapActivity).setVisible(true);
            }
        } else {
            if (MapActivity.getWindMarker(task.mapActivity) != null) {
                MapActivity.getWindMarker(task.mapActivity).hideInfoWindow();
                MapActivity.getWindMarker(task.mapActivity).setVisible(false);
            }
        }
    }
}
