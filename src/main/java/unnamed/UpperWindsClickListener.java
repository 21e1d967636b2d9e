/*
 * Decides whether the upper-level wind markers may be shown when the upper-winds box is clicked.
 * They are offered only when the device's time zone ID equals the one in AppConstants, the current
 * sample is still in the first day, and the local hour is from 6 to 16. Each refusal explains
 * itself in a toast. Unchecking the box, or finding none of the four markers, hides them through
 * hideUpperAirMarkers.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import callatix.skyweather.MapActivity;

final class UpperWindsClickListener implements View.OnClickListener {

    private MapOverlayTask task;

    UpperWindsClickListener(MapOverlayTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        Calendar currCalendar = Calendar.getInstance();
        currCalendar.setTimeZone(TimeZone.getDefault());
        int currentLocalHour = currCalendar.get(Calendar.HOUR_OF_DAY);
        // dayNow is the weekday name in the default locale and is used only in the refusal
        // message.
        String dayNow = new SimpleDateFormat("EEEE", Locale.getDefault()).format(currCalendar.getTime());
        String timeZone = TimeZone.getDefault().getID();
        if (AppConstants.timeZoneId.equals(timeZone)) {
            if (MapActivity.getUpperAirBox(task.mapActivity).isChecked()) {
                // Hour 17 is already refused, so 16:59 is the last allowed minute. A sampleIndex
                // at or past today's end means a later day is showing.
                if ((task.sampleIndex >= MapActivity.getTodayEnd(task.mapActivity))
                        || (currentLocalHour < 6)
                        || (currentLocalHour >= 17)) {
                    Toast.makeText(task.mapActivity,
                            "Upper Winds only available for " + dayNow + " between 6AM and 5PM",
                            Toast.LENGTH_LONG).show();
                    // This return skips hideUpperAirMarkers and leaves the box checked.
                    return;
                }
                // Each present marker gets its info window and is made visible; absent ones are
                // skipped, and one shown marker is enough.
                boolean upperWindsShown = false;
                if (MapActivity.getWind3kMarker(task.mapActivity) != null) {
                    MapActivity.getWind3kMarker(task.mapActivity).showInfoWindow();
                    MapActivity.getWind3kMarker(task.mapActivity).setVisible(true);
                    upperWindsShown = true;

                }
                if (MapActivity.getWind6kMarker(task.mapActivity) != null) {
                    MapActivity.getWind6kMarker(task.mapActivity).showInfoWindow();
                    MapActivity.getWind6kMarker(task.mapActivity).setVisible(true);
                    upperWindsShown = true;
                }
                if (MapActivity.getWind9kMarker(task.mapActivity) != null) {
                    MapActivity.getWind9kMarker(task.mapActivity).showInfoWindow();
                    MapActivity.getWind9kMarker(task.mapActivity).setVisible(true);
                    upperWindsShown = true;
                }
                if (MapActivity.getWind12kMarker(task.mapActivity) != null) {
                    MapActivity.getWind12kMarker(task.mapActivity).showInfoWindow();
                    MapActivity.getWind12kMarker(task.mapActivity).setVisible(true);
                    upperWindsShown = true;
                }
                // Returning here keeps the box checked and skips the hide call.
                if (upperWindsShown) {
                    return;
                }
                else {
                    Toast.makeText(task.mapActivity, "Upper Winds not available", Toast.LENGTH_LONG).show();
                }
                MapActivity.getUpperAirBox(task.mapActivity).setChecked(false);
            }
            MapOverlayTask.hideUpperAirMarkers(task);
        } else {
            // A different time zone always clears the box and hides the markers, whatever the box
            // state.
            Toast.makeText(task.mapActivity, "Upper Winds are available for your Time Zone only", Toast.LENGTH_LONG).show();
            MapActivity.getUpperAirBox(task.mapActivity).setChecked(false);
            MapOverlayTask.hideUpperAirMarkers(task);
        }
    }
}
