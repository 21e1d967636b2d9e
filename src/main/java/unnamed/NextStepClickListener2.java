package unnamed;

import android.view.View;
import android.widget.Button;

import callatix.skyweather.MapActivity;
import callatix.skyweather.R;

// Jumps ahead to the next forecast day
final class NextStepClickListener2 implements View.OnClickListener {

    private MapOverlayTask taskSingleton;

    NextStepClickListener2(MapOverlayTask aTaskSingleton) {
        super();
        this.taskSingleton = aTaskSingleton;
    }

    /**
     * Moves counter5 to the start of the next day and re-shows its first sample through the time
     * button.
     */
    @Override
    public final void onClick(View v) {
        MapOverlayTask task = taskSingleton;
        if (task.counter5 < MapActivity.getTodayEnd(task.mapActivity)) {
            task.counter5 = MapActivity.getTodayEnd(task.mapActivity);
        } else if (task.counter5 >= MapActivity.getTodayEnd(task.mapActivity) &&
                task.counter5 < (MapActivity.getTomorrowEnd(task.mapActivity))) {
            task.counter5 = MapActivity.getTomorrowEnd(task.mapActivity);
        } else if (task.counter5 >= MapActivity.getTomorrowEnd(task.mapActivity) &&
                task.counter5 < (MapActivity.getDayAfterTomorrowEnd(task.mapActivity))) {
            task.counter5 = MapActivity.getDayAfterTomorrowEnd(task.mapActivity);
        } else if (task.counter5 >= MapActivity.getDayAfterTomorrowEnd(task.mapActivity)) {
            task.counter5 = MapActivity.getDayAfterTomorrowEnd(task.mapActivity);
        }
        // Per-day indexes restart so the new day begins at its first sample.
        MapOverlayTask.setCounter1(task, 0);
        MapOverlayTask.setCounter2(task, 0);
        MapOverlayTask.setCounter3(task, 0);
        MapOverlayTask.setCounter4(task, 0);

        MapActivity.getUpperAirBox(task.mapActivity).setChecked(false);
        MapOverlayTask.hideUpperAirMarkers(task);

        Button timeSamplePointer = (Button) task.mapActivity.findViewById(R.id.bt_daytime);
        timeSamplePointer.performClick();
    }
}
