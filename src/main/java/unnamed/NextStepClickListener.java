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

    private MapOverlayTask taskSingleton;

    NextStepClickListener(MapOverlayTask aTaskSingleton) {
        super();
        this.taskSingleton = aTaskSingleton;
    }

    /**
     * Advances one sample within the current day, chosen by where counter5 sits among the four day
     * markers, then refreshes every label and overlay for that sample.
     */
    @Override
    public final void onClick(View v) {
        MapOverlayTask task = taskSingleton;

        boolean hasWind = false;
        boolean hasGust = false;
        boolean hasClouds = false;
        boolean modernWind = false;
        boolean modernGust = false;

        // Day One
        if (task.counter5 < MapActivity.getTodayEnd(task.mapActivity)) {
            // The lists are indexed by counterN without a bounds check, so each day's lists must
            // hold at least as many entries as the span between its markers.
            task.windSpeed = (String) task.forecast.today.getValues("wind_speed").get(task.counter1);
            task.windGust = (String) task.forecast.today.getValues("wind_gust").get(task.counter1);
            task.windDirection = (String) task.forecast.today.getValues("wind_direction").get(task.counter1);
            task.speedLabel = (String) task.forecast.today.getValues("time").get(task.counter1);
            // This combined day title and time is what the time button shows below.
            task.gustLabel = task.forecast.today.title + " @ " + task.speedLabel;
            task.unitLabel = (String) task.forecast.today.getValues("cloud_amount").get(task.counter1);
            task.directionLabel = (String) task.forecast.today.getValues("temperature").get(task.counter1);
            task.tempLabel = (String) task.forecast.today.getValues("pop").get(task.counter1);
            task.counter1++;
        }
        // Day Two
        else if (task.counter5 >= MapActivity.getTodayEnd(task.mapActivity)
                && task.counter5 < (MapActivity.getTomorrowEnd(task.mapActivity))) {
            // Entering day two clears the upper-winds box, which only applies to the current day;
            // when checked, performClick fires its listener before the box is forced unchecked.
            if (MapActivity.getUpperAirBox(task.mapActivity).isChecked())
                MapActivity.getUpperAirBox(task.mapActivity).performClick();
            MapActivity.getUpperAirBox(task.mapActivity).setChecked(false);
            task.windSpeed = (String) task.forecast.tomorrow.getValues("wind_speed").get(task.counter2);
            task.windGust = (String) task.forecast.tomorrow.getValues("wind_gust").get(task.counter2);
            task.windDirection = (String) task.forecast.tomorrow.getValues("wind_direction").get(task.counter2);
            task.speedLabel = (String) task.forecast.tomorrow.getValues("time").get(task.counter2);
            task.gustLabel = task.forecast.tomorrow.title + " @ " + task.speedLabel;
            task.unitLabel = (String) task.forecast.tomorrow.getValues("cloud_amount").get(task.counter2);
            task.directionLabel = (String) task.forecast.tomorrow.getValues("temperature").get(task.counter2);
            task.tempLabel = (String) task.forecast.tomorrow.getValues("pop").get(task.counter2);
            task.counter2++;
        }
        // Day Three
        else if (task.counter5 >= MapActivity.getTomorrowEnd(task.mapActivity)
                && task.counter5 < (MapActivity.getDayAfterTomorrowEnd(task.mapActivity))) {
            task.windSpeed = (String) task.forecast.dayAfterTomorrow.getValues("wind_speed").get(task.counter3);
            task.windGust = (String) task.forecast.dayAfterTomorrow.getValues("wind_gust").get(task.counter3);
            task.windDirection = (String) task.forecast.dayAfterTomorrow.getValues("wind_direction").get(task.counter3);
            task.speedLabel = (String) task.forecast.dayAfterTomorrow.getValues("time").get(task.counter3);
            task.gustLabel = task.forecast.dayAfterTomorrow.title + " @ " + task.speedLabel;
            task.unitLabel = (String) task.forecast.dayAfterTomorrow.getValues("cloud_amount").get(task.counter3);
            task.directionLabel = (String) task.forecast.dayAfterTomorrow.getValues("temperature").get(task.counter3);
            task.tempLabel = (String) task.forecast.dayAfterTomorrow.getValues("pop").get(task.counter3);
            task.counter3++;
        }            // Day Four
        else if (task.counter5 >= MapActivity.getDayAfterTomorrowEnd(task.mapActivity) &&
                task.counter5 < MapActivity.getTwoDaysLaterEnd(task.mapActivity)) {
            task.windSpeed = (String) task.forecast.twoDaysLater.getValues("wind_speed").get(task.counter4);
            task.windGust = (String) task.forecast.twoDaysLater.getValues("wind_gust").get(task.counter4);
            task.windDirection = (String) task.forecast.twoDaysLater.getValues("wind_direction").get(task.counter4);
            task.speedLabel = (String) task.forecast.twoDaysLater.getValues("time").get(task.counter4);
            task.gustLabel = task.forecast.twoDaysLater.title + " @ " + task.speedLabel;
            task.unitLabel = (String) task.forecast.twoDaysLater.getValues("cloud_amount").get(task.counter4);
            task.directionLabel = (String) task.forecast.twoDaysLater.getValues("temperature").get(task.counter4);
            task.tempLabel = (String) task.forecast.twoDaysLater.getValues("pop").get(task.counter4);
            task.counter4++;
        }                // end of forecast, reset counters
        else {
            // Past the fourth marker everything wraps to the start; the labels keep the last shown
            // sample for this click, and the increment below makes counter5 0 again.
            task.counter5 = -1;
            MapOverlayTask.setCounter1(task, 0);
            MapOverlayTask.setCounter2(task, 0);
            MapOverlayTask.setCounter3(task, 0);
            MapOverlayTask.setCounter4(task, 0);
        }
        // increment
        task.counter5++;

        Button timeSamplePointer = (Button) task.mapActivity.findViewById(R.id.bt_daytime);
        timeSamplePointer.setText(task.gustLabel);

        // Each layer that is showing gets hidden before redrawing and restored afterwards; the
        // flags remember what to restore.
        MapActivity.setWindsBox(task.mapActivity, (CheckBox) task.mapActivity.findViewById(R.id.checkbox_winds));
        if (MapActivity.getWindsBox(task.mapActivity).isChecked()) {
            MapActivity.getWindsBox(task.mapActivity).setChecked(false);
            hasWind = true;
            if (MapActivity.getWindMarker(task.mapActivity).isInfoWindowShown()) {
                MapActivity.getWindMarker(task.mapActivity).hideInfoWindow();
                // Records that the layer was switched on, not just visible, so it is turned back
                // on afterwards.
                modernWind = true; //we are accessing a BOOLEAN to check if Layer is previously ON
            }
            MapActivity.getWindMarker(task.mapActivity).setVisible(false);
        }
        MapActivity.setGustsBox(task.mapActivity, (CheckBox) task.mapActivity.findViewById(R.id.checkbox_gusts));
        if (MapActivity.getGustsBox(task.mapActivity).isChecked()) {
            MapActivity.getGustsBox(task.mapActivity).setChecked(false);
            hasGust = true;
            // The gust layer may be absent, so only the checkbox state is saved and restored in
            // that case.
            if (MapActivity.getGustMarker(task.mapActivity) != null) {
                if (MapActivity.getGustMarker(task.mapActivity).isInfoWindowShown()) {
                    MapActivity.getGustMarker(task.mapActivity).hideInfoWindow();
                    modernGust = true;
                }
                MapActivity.getGustMarker(task.mapActivity).setVisible(false);
            }
        }
        MapActivity.setCloudsBox(task.mapActivity, (CheckBox) task.mapActivity.findViewById(R.id.checkbox_clouds));
        if (MapActivity.getCloudsBox(task.mapActivity).isChecked()) {
            MapActivity.getCloudsBox(task.mapActivity).setChecked(false);
            MapActivity.getOverlay(task.mapActivity).setVisible(false);
            hasClouds = true;
        }
        TextView instructionsDirections = (TextView) task.mapActivity.findViewById(R.id.footer);
        instructionsDirections.setText(task.mapActivity.getString(R.string.tempLocation,
                task.directionLabel, AppConstants.locationName));

        MapOverlayTask.showGustMarker(task);
        MapOverlayTask.showWindMarker(task);
        // Overlays are redrawn while the wind, gust and cloud layers are hidden, so they are only
        // brought back after the new cloud image is set.
        task.drawOverlays();

        // pick the cloud image from cloud amount and chance of precipitation
        if (!task.unitLabel.equals("n/a") && !task.tempLabel.equals("n/a")) {
            int cloudAmount = Integer.parseInt(task.unitLabel);
            int precipitationChance = Integer.parseInt(task.tempLabel);
            // Each 20-point cloud band splits into two levels by rain chance, with lower
            // thresholds as cover rises, e.g. 65% cloud and 35% rain gives level 6.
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
            MapActivity.getOverlay(task.mapActivity).setZIndex(task.overlayIndex);
            LayerController cloudOverlay = MapActivity.getOverlay(task.mapActivity);
            // cloudImages must hold an entry for every level 0 to 8.
            BitmapIcon cloudImage = (BitmapIcon) task.overlays.get(task.overlayIndex);
            try {
                cloudOverlay.delegate.setImage(cloudImage.handle);
            } catch (RemoteException e) {
                // The remote failure is rethrown unchecked so the click handler need not declare
                // it.
                throw new RemoteCallException(e);
            }
        }

        if (hasWind) {
            MapActivity.getWindsBox(task.mapActivity).setChecked(true);
            MapActivity.getWindMarker(task.mapActivity).setVisible(true);
            if (modernWind) {
                MapActivity.getWindMarker(task.mapActivity).showInfoWindow();
            }
        }
        if (hasGust) {
            MapActivity.getGustsBox(task.mapActivity).setChecked(true);
            if (MapActivity.getGustMarker(task.mapActivity) != null) {
                MapActivity.getGustMarker(task.mapActivity).setVisible(true);
                if (modernGust) {
                    MapActivity.getGustMarker(task.mapActivity).showInfoWindow();
                }
            }
        }
        if (hasClouds) {
            MapActivity.getCloudsBox(task.mapActivity).setChecked(true);
            MapActivity.getOverlay(task.mapActivity).setVisible(true);
        }

        // The upper-winds box is cleared after every step, not only on entering day two.
        MapActivity.getUpperAirBox(task.mapActivity).setChecked(false);

        MapOverlayTask.hideUpperAirMarkers(task);
    }
}
