/*
 * Jumps the forecast view to the first sample of the following day. sampleIndex is moved to the
 * next day's end value, which is where that day starts. The per-day indices are reset and the
 * upper-winds layer is cleared, and the time button's click listener then shows the sample.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import callatix.skyweather.MapActivity;
import callatix.skyweather.R;

// Jumps ahead to the next forecast day
final class NextDayClickListener implements View.OnClickListener {

    private MapOverlayTask task;

    NextDayClickListener(MapOverlayTask task) {
        super();
        this.task = task;
    }

    /**
     * Moves sampleIndex to the start of the next day and re-shows its first sample through the time
     * button.
     */
    @Override
    public final void onClick(View v) {
        if (task.sampleIndex < MapActivity.getTodayEnd(task.mapActivity)) {
            task.sampleIndex = MapActivity.getTodayEnd(task.mapActivity);
        } else if (task.sampleIndex >= MapActivity.getTodayEnd(task.mapActivity) &&
                task.sampleIndex < (MapActivity.getTomorrowEnd(task.mapActivity))) {
            task.sampleIndex = MapActivity.getTomorrowEnd(task.mapActivity);
        } else if (task.sampleIndex >= MapActivity.getTomorrowEnd(task.mapActivity) &&
                task.sampleIndex < (MapActivity.getDayAfterTomorrowEnd(task.mapActivity))) {
            task.sampleIndex = MapActivity.getDayAfterTomorrowEnd(task.mapActivity);
        } else if (task.sampleIndex >= MapActivity.getDayAfterTomorrowEnd(task.mapActivity)) {
            // At or past the third day's end it stays on the fourth day's start. Example: with
            // ends 8, 16 and 24, sampleIndex 5 goes to 8, 20 goes to 24, and 26 goes back to 24.
            task.sampleIndex = MapActivity.getDayAfterTomorrowEnd(task.mapActivity);
        }
        MapOverlayTask.setTodayIndex(task, 0);
        MapOverlayTask.setTomorrowIndex(task, 0);
        MapOverlayTask.setDayAfterTomorrowIndex(task, 0);
        MapOverlayTask.setTwoDaysLaterIndex(task, 0);

        MapActivity.getUpperAirBox(task.mapActivity).setChecked(false);
        MapOverlayTask.hideUpperAirMarkers(task);

        Button timeSamplePointer = (Button) task.mapActivity.findViewById(R.id.bt_daytime);
        timeSamplePointer.performClick();
    }
}
