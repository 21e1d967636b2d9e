package unnamed;

import android.content.Intent;
import android.view.View;

import callatix.skyweather.HintActivity;

final class HintClickListener implements View.OnClickListener {

    private MapOverlayTask taskSingleton;

    HintClickListener(MapOverlayTask aTaskSingleton) {
        super();
        this.taskSingleton = aTaskSingleton;
    }

    /**
     * Opens the hint screen; the application context is used only to build the intent.
     */
    @Override
    public final void onClick(View v) {
        MapOverlayTask task = taskSingleton;
        Intent intent = new Intent(task.mapActivity.getApplicationContext(), HintActivity.class);
        task.mapActivity.startActivity(intent);
    }
}
