package unnamed;

import android.view.View;
import android.widget.Button;

import callatix.skyweather.MapActivity;
import callatix.skyweather.R;

// Jumps back to the previous forecast day
final class PreviousDayClickListener implements View.OnClickListener {

    private MapOverlayTask task;

    PreviousDayClickListener(MapOverlayTask task) {
        super();
        this.task = task;
    }

    /**
     * Moves sampleIndex back to the start of the previous day, or to 0 within the first two days,
     * then re-shows the first sample there.
     */
    @Override
    public final void onClick(View v) {
        // The step handler leaves sampleIndex one past a day's first sample, so each branch aims
        // at the day before the current one, and anything in the first two days goes to 0. For
        // example, with todayEnd 3 and tomorrowEnd 6, index 7 becomes 3.
        if (task.sampleIndex < MapActivity.getTodayEnd(task.mapActivity)) {
            task.sampleIndex = 0;
        } else if (task.sampleIndex >= MapActivity.getTodayEnd(task.mapActivity) &&
                task.sampleIndex < (MapActivity.getTomorrowEnd(task.mapActivity))) {
            task.sampleIndex = 0;
        } else if (task.sampleIndex >= MapActivity.getTomorrowEnd(task.mapActivity) &&
                task.sampleIndex < (MapActivity.getDayAfterTomorrowEnd(task.mapActivity))) {
            task.sampleIndex = MapActivity.getTodayEnd(task.mapActivity);
        } else if (task.sampleIndex >= MapActivity.getDayAfterTomorrowEnd(task.mapActivity)) {
            task.sampleIndex = MapActivity.getTomorrowEnd(task.mapActivity);
        }
        // Per-day indexes restart so the target day begins at its first sample.
        MapOverlayTask.setTodayIndex(task, 0);
        MapOverlayTask.setTomorrowIndex(task, 0);
        MapOverlayTask.setDayAfterTomorrowIndex(task, 0);
        MapOverlayTask.setTwoDaysLaterIndex(task, 0);

        MapActivity.getUpperAirBox(task.mapActivity).setChecked(false);

        MapOverlayTask.hideUpperAirMarkers(task);

        Button timeSamplePointer = (Button) task.mapActivity.findViewById(R.id.bt_daytime);
        // Clicking the time button runs its step handler, which shows the sample and advances
        // sampleIndex by one.
        timeSamplePointer.performClick();
    }
}
