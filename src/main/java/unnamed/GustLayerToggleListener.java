/*
 * Shows or hides the gust marker and its info window from the gust checkbox. When the box is
 * checked but no gust marker exists, a short toast says so and the box stays checked. Unchecking
 * with no marker does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import callatix.skyweather.MapActivity;

final class GustLayerToggleListener implements View.OnClickListener {

    private MapOverlayTask task;

    GustLayerToggleListener(MapOverlayTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        if (((CheckBox) v).isChecked()) {
            if (MapActivity.getGustMarker(task.mapActivity) != null) {
                MapActivity.getGustMarker(task.mapActivity).showInfoWindow();
                MapActivity.getGustMarker(task.mapActivity).setVisible(true);

            } else {
                Toast.makeText(task.mapActivity.getApplicationContext(),
                        "Gust wind not present", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (MapActivity.getGustMarker(task.mapActivity) != null) {
                MapActivity.getGustMarker(task.mapActivity).hideInfoWindow();
                MapActivity.getGustMarker(task.mapActivity).setVisible(false);
            }
        }
    }
}
