/*
 * Opens the hint screen: each click starts a new HintActivity on top of the map activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import callatix.skyweather.HintActivity;

final class HintClickListener implements View.OnClickListener {

    private MapOverlayTask task;

    HintClickListener(MapOverlayTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(task.mapActivity.getApplicationContext(), HintActivity.class);
        task.mapActivity.startActivity(intent);
    }
}
