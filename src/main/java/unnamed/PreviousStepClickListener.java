package unnamed;

import android.view.View;
import android.widget.Button;

import callatix.skyweather.MapActivity;
import callatix.skyweather.R;

// Jumps back to the previous forecast day
final class PreviousStepClickListener implements View.OnClickListener {

    private MapOverlayTask taskSingleton;

    PreviousStepClickListener(MapOverlayTask aTaskSingleton) {
        super();
        this.taskSingleton = aTaskSingleton;
    }

    /**
     * Moves counter5 back to the start of the previous day, or to 0 within the first two days,
     * then re-shows the first sample there.
     */
    @Override
    public final void onClick(View v) {
        MapOverlayTask task = taskSingleton;
        if (task.counter5 < MapActivity.getTodayEnd(task.mapActivity)) {
            task.counter5 = 0;
        } else if (task.counter5 >= MapActivity.getTodayEnd(task.mapActivity) &&
                task.counter5 < (MapActivity.getTomorrowEnd(task.mapActivity))) {
            task.counter5 = 0;
        } else if (task.counter5 >= MapActivity.getTomorrowEnd(task.mapActivity) &&
                task.counter5 < (MapActivity.getDayAfterTomorrowEnd(task.mapActivity))) {
            task.counter5 = MapActivity.getTodayEnd(task.mapActivity);
        } else if (task.counter5 >= MapActivity.getDayAfterTomorrowEnd(task.mapActivity)) {
            task.counter5 = MapActivity.getTomorrowEnd(task.mapActivity);
        }
        // Per-day indexes restart so the target day begins at its first sample.
        MapOverlayTask.setCounter1(task, 0);
        MapOverlayTask.setCounter2(task, 0);
        MapOverlayTask.setCounter3(task, 0);
        MapOverlayTask.setCounter4(task, 0);

        MapActivity.getUpperAirBox(task.mapActivity).setChecked(false);

        MapOverlayTask.hideUpperAirMarkers(task);

        Button timeSamplePointer = (Button) task.mapActivity.findViewById(R.id.bt_daytime);
        // Clicking the time button runs its step handler, which shows the sample and advances
        // counter5 by one.
        timeSamplePointer.performClick();
    }
}
