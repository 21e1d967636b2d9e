/*
 * Shows or hides the task's map circle to match the checkbox that was clicked; while there is no
 * circle, the click does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

final class CircleToggleListener implements View.OnClickListener {

    private MapOverlayTask task;

    CircleToggleListener(MapOverlayTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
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
