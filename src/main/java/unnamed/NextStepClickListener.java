/*
 * Shows the next forecast sample and redraws the map for it. sampleIndex counts samples across
 * four days, and the day-end values from the map activity split it into days. The matching day's
 * own index picks the sample from that day's lists, and both counters advance together. The
 * sample's fields on the task feed the time button, the footer, the marker and overlay drawing and
 * the cloud image choice. Checked layers are switched off during the update and restored
 * afterwards.
 */
package unnamed;

import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import callatix.skyweather.MapActivity;
import callatix.skyweather.R;

// Steps forward through the forecast samples
final class NextStepClickListener implements View.OnClickListener {

    private MapOverlayTask task;

    NextStepClickListener(MapOverlayTask task) {
        super();
        this.task = task;
    }

    /**
     * Advances one sample within the current day, chosen by where sampleIndex sits among the four
     * day ends, then refreshes every label and overlay for that sample.
     */
    @Override
    public final void onClick(View v) {

        // These flags record which layers were on before the redraw, so the same boxes, markers
        // and info windows can be restored at the end.
        boolean hasWind = false;
        boolean hasGust = false;
        boolean hasClouds = false;
        boolean windInfoShown = false;
        boolean gustInfoShown = false;

        // Day One
        if (task.sampleIndex < MapActivity.getTodayEnd(task.mapActivity)) {
            // The lists are indexed by the day's index without a bounds check, so each day's lists
            // must hold at least as many entries as the span between its day ends.
            task.windSpeed = task.forecast.today.getValues("wind_speed").get(task.todayIndex);
            task.windGust = task.forecast.today.getValues("wind_gust").get(task.todayIndex);
            task.windDirection = task.forecast.today.getValues("wind_direction").get(task.todayIndex);
            task.time = task.forecast.today.getValues("time").get(task.todayIndex);
            task.timeLabel = task.forecast.today.title + " @ " + task.time;
            task.cloudAmount = task.forecast.today.getValues("cloud_amount").get(task.todayIndex);
            task.temperature = task.forecast.today.getValues("temperature").get(task.todayIndex);
            task.pop = task.forecast.today.getValues("pop").get(task.todayIndex);
            // Reading before incrementing keeps the day index in step: with a day end of 8,
            // sampleIndex 0 to 7 read today entries 0 to 7.
            task.todayIndex++;
        }
        // Day Two
        else if (task.sampleIndex >= MapActivity.getTodayEnd(task.mapActivity)
                && task.sampleIndex < (MapActivity.getTomorrowEnd(task.mapActivity))) {
            // Entering day two clears the upper-winds box, which only applies to the current day;
            // when checked, performClick fires its listener before the box is forced unchecked.
            if (MapActivity.getUpperAirBox(task.mapActivity).isChecked())
                MapActivity.getUpperAirBox(task.mapActivity).performClick();
            MapActivity.getUpperAirBox(task.mapActivity).setChecked(false);
            task.windSpeed = task.forecast.tomorrow.getValues("wind_speed").get(task.tomorrowIndex);
            task.windGust = task.forecast.tomorrow.getValues("wind_gust").get(task.tomorrowIndex);
            task.windDirection = task.forecast.tomorrow.getValues("wind_direction").get(task.tomorrowIndex);
            task.time = task.forecast.tomorrow.getValues("time").get(task.tomorrowIndex);
            task.timeLabel = task.forecast.tomorrow.title + " @ " + task.time;
            task.cloudAmount = task.forecast.tomorrow.getValues("cloud_amount").get(task.tomorrowIndex);
            task.temperature = task.forecast.tomorrow.getValues("temperature").get(task.tomorrowIndex);
            task.pop = task.forecast.tomorrow.getValues("pop").get(task.tomorrowIndex);
            // A day index is cleared only by the reset setters, so it matches the day's position
            // only if it was 0 when sampleIndex entered that day.
            task.tomorrowIndex++;
        }
        // Day Three
        else if (task.sampleIndex >= MapActivity.getTomorrowEnd(task.mapActivity)
                && task.sampleIndex < (MapActivity.getDayAfterTomorrowEnd(task.mapActivity))) {
            task.windSpeed = task.forecast.dayAfterTomorrow.getValues("wind_speed").get(task.dayAfterTomorrowIndex);
            task.windGust = task.forecast.dayAfterTomorrow.getValues("wind_gust").get(task.dayAfterTomorrowIndex);
            task.windDirection = task.forecast.dayAfterTomorrow.getValues("wind_direction").get(task.dayAfterTomorrowIndex);
            task.time = task.forecast.dayAfterTomorrow.getValues("time").get(task.dayAfterTomorrowIndex);
            task.timeLabel = task.forecast.dayAfterTomorrow.title + " @ " + task.time;
            task.cloudAmount = task.forecast.dayAfterTomorrow.getValues("cloud_amount").get(task.dayAfterTomorrowIndex);
            task.temperature = task.forecast.dayAfterTomorrow.getValues("temperature").get(task.dayAfterTomorrowIndex);
            task.pop = task.forecast.dayAfterTomorrow.getValues("pop").get(task.dayAfterTomorrowIndex);
            task.dayAfterTomorrowIndex++;
        }            // Day Four
        else if (task.sampleIndex >= MapActivity.getDayAfterTomorrowEnd(task.mapActivity) &&
                task.sampleIndex < MapActivity.getTwoDaysLaterEnd(task.mapActivity)) {
            task.windSpeed = task.forecast.twoDaysLater.getValues("wind_speed").get(task.twoDaysLaterIndex);
            task.windGust = task.forecast.twoDaysLater.getValues("wind_gust").get(task.twoDaysLaterIndex);
            task.windDirection = task.forecast.twoDaysLater.getValues("wind_direction").get(task.twoDaysLaterIndex);
            task.time = task.forecast.twoDaysLater.getValues("time").get(task.twoDaysLaterIndex);
            task.timeLabel = task.forecast.twoDaysLater.title + " @ " + task.time;
            task.cloudAmount = task.forecast.twoDaysLater.getValues("cloud_amount").get(task.twoDaysLaterIndex);
            task.temperature = task.forecast.twoDaysLater.getValues("temperature").get(task.twoDaysLaterIndex);
            task.pop = task.forecast.twoDaysLater.getValues("pop").get(task.twoDaysLaterIndex);
            task.twoDaysLaterIndex++;
        }                // end of forecast, reset counters
        else {
            // Past the last day's end everything wraps to the start; the labels keep the last shown
            // sample for this click, and the increment below makes sampleIndex 0 again.
            task.sampleIndex = -1;
            // The wrap happens one click after the last sample. With a fourth-day end of 32,
            // sampleIndex 32 becomes -1 and then 0, and the next click reads today entry 0.
            MapOverlayTask.setTodayIndex(task, 0);
            MapOverlayTask.setTomorrowIndex(task, 0);
            MapOverlayTask.setDayAfterTomorrowIndex(task, 0);
            MapOverlayTask.setTwoDaysLaterIndex(task, 0);
        }
        // increment
        task.sampleIndex++;

        // The label set for this sample is shown on the time button as title @ time; on the wrap
        // click it is the label kept from the previous sample.
        Button timeSamplePointer = (Button) task.mapActivity.findViewById(R.id.bt_daytime);
        timeSamplePointer.setText(task.timeLabel);

        // The box is looked up in the layout again and stored in the activity before it is read.
        MapActivity.setWindsBox(task.mapActivity, (CheckBox) task.mapActivity.findViewById(R.id.checkbox_winds));
        // setChecked(false) does not fire the box's click listener, so the marker is hidden by
        // hand here.
        if (MapActivity.getWindsBox(task.mapActivity).isChecked()) {
            MapActivity.getWindsBox(task.mapActivity).setChecked(false);
            hasWind = true;
            if (MapActivity.getWindMarker(task.mapActivity).isInfoWindowShown()) {
                MapActivity.getWindMarker(task.mapActivity).hideInfoWindow();
                // Records that the info window was shown, not just the marker, so it is shown again
                // afterwards.
                windInfoShown = true; //we are accessing a BOOLEAN to check if Layer is previously ON
            }
            MapActivity.getWindMarker(task.mapActivity).setVisible(false);
        }
        MapActivity.setGustsBox(task.mapActivity, (CheckBox) task.mapActivity.findViewById(R.id.checkbox_gusts));
        if (MapActivity.getGustsBox(task.mapActivity).isChecked()) {
            MapActivity.getGustsBox(task.mapActivity).setChecked(false);
            hasGust = true;
            // A missing gust marker still sets hasGust, so the gust box is checked again at the
            // end.
            if (MapActivity.getGustMarker(task.mapActivity) != null) {
                if (MapActivity.getGustMarker(task.mapActivity).isInfoWindowShown()) {
                    MapActivity.getGustMarker(task.mapActivity).hideInfoWindow();
                    gustInfoShown = true;
                }
                MapActivity.getGustMarker(task.mapActivity).setVisible(false);
            }
        }
        MapActivity.setCloudsBox(task.mapActivity, (CheckBox) task.mapActivity.findViewById(R.id.checkbox_clouds));
        // The cloud overlay is assumed present here; it is hidden while the image is swapped and
        // shown again at the end.
        if (MapActivity.getCloudsBox(task.mapActivity).isChecked()) {
            MapActivity.getCloudsBox(task.mapActivity).setChecked(false);
            MapActivity.getOverlay(task.mapActivity).setVisible(false);
            hasClouds = true;
        }
        // The footer shows R.string.tempLocation formatted with this sample's temperature and the
        // location name from AppConstants.
        TextView instructionsDirections = (TextView) task.mapActivity.findViewById(R.id.footer);
        instructionsDirections.setText(task.mapActivity.getString(R.string.tempLocation,
                task.temperature, AppConstants.locationName));

        // These draw calls come after every sample field on the task has been set above, and after
        // the checked layers were switched off.
        MapOverlayTask.showGustMarker(task);
        MapOverlayTask.showWindMarker(task);
        task.drawOverlays();

        // pick the cloud image from cloud amount and chance of precipitation
        if (!task.cloudAmount.equals("n/a") && !task.pop.equals("n/a")) {
            // Any value other than n/a must be a plain integer string, since parseInt throws
            // NumberFormatException otherwise.
            int cloudAmount = Integer.parseInt(task.cloudAmount);
            int precipitationChance = Integer.parseInt(task.pop);
            // Cloud amount picks a band 20 points wide, and chance of precipitation picks one of
            // the band's two images. The rain threshold falls as cover rises: 60, 40, 30, then 25.
            // Example: cloud 45 and pop 50 land in the 40 to 59 band, and 50 is at least 40,
            // giving index 4.
            if (cloudAmount < 20) {
                task.overlayIndex = 0;
            } else if (cloudAmount >= 20 && cloudAmount < 40) {
                if (precipitationChance < 60) {
                    task.overlayIndex = 1;
                } else {
                    task.overlayIndex = 2;
                }
            } else if (cloudAmount >= 40 && cloudAmount < 60) {
                if (precipitationChance < 40) {
                    task.overlayIndex = 3;
                } else {
                    task.overlayIndex = 4;
                }
            } else if (cloudAmount >= 60 && cloudAmount < 80) {
                if (precipitationChance < 30) {
                    task.overlayIndex = 5;
                } else {
                    task.overlayIndex = 6;
                }
            } else if (cloudAmount >= 80) {
                if (precipitationChance < 25) {
                    task.overlayIndex = 7;
                } else {
                    task.overlayIndex = 8;
                }
            }
            // The z-index is set to the same number as the image index.
            MapActivity.getOverlay(task.mapActivity).setZIndex(task.overlayIndex);
            LayerController cloudOverlay = MapActivity.getOverlay(task.mapActivity);
            // overlayIndex runs from 0 to 8, so overlays must hold at least nine images. When
            // either value is n/a, this whole block is skipped and the previous image and z-index
            // stay.
            BitmapIcon cloudImage = task.overlays.get(task.overlayIndex);
            try {
                // If the exception is thrown here, the restore steps below do not run for this
                // click.
                cloudOverlay.delegate.setImage(cloudImage.handle);
            } catch (RemoteException e) {
                throw new RemoteCallException(e);
            }
        }

        // Only layers that were on are restored, and an info window is reopened only if it had
        // been open.
        if (hasWind) {
            MapActivity.getWindsBox(task.mapActivity).setChecked(true);
            MapActivity.getWindMarker(task.mapActivity).setVisible(true);
            if (windInfoShown) {
                MapActivity.getWindMarker(task.mapActivity).showInfoWindow();
            }
        }
        // With no gust marker, the box is still rechecked but nothing is shown.
        if (hasGust) {
            MapActivity.getGustsBox(task.mapActivity).setChecked(true);
            if (MapActivity.getGustMarker(task.mapActivity) != null) {
                MapActivity.getGustMarker(task.mapActivity).setVisible(true);
                if (gustInfoShown) {
                    MapActivity.getGustMarker(task.mapActivity).showInfoWindow();
                }
            }
        }
        if (hasClouds) {
            MapActivity.getCloudsBox(task.mapActivity).setChecked(true);
            MapActivity.getOverlay(task.mapActivity).setVisible(true);
        }

        // Every step leaves the upper-winds box unchecked; setChecked does not fire its listener,
        // so the upper-wind markers are hidden directly.
        MapActivity.getUpperAirBox(task.mapActivity).setChecked(false);

        MapOverlayTask.hideUpperAirMarkers(task);
    }
}
