package unnamed;

import android.view.View;
import android.widget.CheckBox;

import callatix.skyweather.MapActivity;

final class WindLayerToggleListener implements View.OnClickListener {

    private MapOverlayTask taskSingleton;

    WindLayerToggleListener(MapOverlayTask aTaskSingleton) {
        super();
        this.taskSingleton = aTaskSingleton;
    }

    /**
     * Turns the wind layer on and shows it when checked, or turns it off and hides it; does
     * nothing if the layer is absent.
     */
    @Override
    public final void onClick(View v) {
        MapOverlayTask task = taskSingleton;
        if (((CheckBox) v).isChecked()) {
            if (MapActivity.getLayerP(task.mapActivity) != null) {
                MapActivity.getLayerP(task.mapActivity).turnOn();
                MapActivity.getLayerP(task.mapActivity).setVisible(true);
            }
        } else {
            if (MapActivity.getLayerP(task.mapActivity) != null) {
                MapActivity.getLayerP(task.mapActivity).turnOff();
                MapActivity.getLayerP(task.mapActivity).setVisible(false);
            }
        }
    }
}
