package unnamed;

import android.view.View;
import android.widget.CheckBox;

final class OverlayToggleListener implements View.OnClickListener {

    private MapOverlayTask taskSingleton;

    OverlayToggleListener(MapOverlayTask aTaskSingleton) {
        super();
        this.taskSingleton = aTaskSingleton;
    }

    /**
     * Enables or disables the map circle to match the checkbox; does nothing until a circle
     * exists.
     */
    @Override
    public final void onClick(View v) {
        MapOverlayTask task = taskSingleton;
        if (((CheckBox) v).isChecked()) {
            if (task.mapCircle != null) {
                task.mapCircle.setVisible(true);
            }
        } else {
            if (task.mapCircle != null) {
                task.mapCircle.setVisible(false);
            }
        }
    }
}
