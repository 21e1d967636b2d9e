/*
 * Builds the weather map layers for MapActivity and wires up its controls. doInBackground looks up
 * the buttons and check boxes and gives each one a listener that holds this task. onPostExecute
 * adds the compass marker, installs a camera listener and clicks the daytime button. drawOverlays
 * adds the range circle, the cloud ground overlay and four upper-air wind markers. The static
 * helpers add or hide the surface wind and gust markers from the task's string fields, and
 * offsetLatLng places the gust, compass and upper-air markers at fixed meter offsets from the
 * configured location. Most of these map objects are stored on the activity through its static
 * setters and start hidden.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.widget.Button;
import android.widget.CheckBox;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import callatix.skyweather.MapActivity;
import callatix.skyweather.R;

/**
 * Raw AsyncTask, so params and result are plain Objects; doInBackground returns null and
 * onPostExecute does not read it.
 */
public final class MapOverlayTask extends AsyncTask {

      private MapOverlayTask(final MapActivity mapActivity) {
        super();
        this.mapActivity = mapActivity;
      }

      /**
       * The byte argument is not read; this constructor only forwards to the private one.
       */
      public MapOverlayTask(final MapActivity mapActivity, final byte ignored) {
        this(mapActivity);
      }

      /**
       * Holds the nine cloud-cover icons in a fixed order, from sunny at index 0 to cloudy_gray at
       * index 8, so overlayIndex must stay within 0 to 8 when drawOverlays reads it.
       */
      final List<BitmapIcon> overlays = new ArrayList<>();

      /**
       * Read from AppHolder.weatherData once, when the task is constructed, so a forecast that
       * WeatherLoader stores there later is not seen through this field.
       */
      final WeatherData forecast = AppHolder.weatherData;

      private CheckBox circleCheckBox;

      /**
       * Reused in doInBackground for each button in turn, so afterwards it holds the hint button.
       */
      private Button button;

      /**
       * windSpeed, windGust and windDirection are read by showWindMarker and showGustMarker; each
       * must be non-null by then, and the text "n/a" there means no value.
       */
      String windSpeed;

      String windGust;

      String windDirection;

      String temperature;

      String time;

      String timeLabel;

      String pop;

      String cloudAmount;

      /**
       * Per-level upper-air values copied from AppHolder.windData in drawOverlays; an empty
       * direction or speed suppresses that level's marker.
       */
      private String direction3k;
      private String direction6k;
      private String direction9k;
      private String direction12k;

      private String speed3k;
      private String speed6k;
      private String speed9k;
      private String speed12k;

      private String temperature6k;
      private String temperature9k;
      private String temperature12k;

      /**
       * Range circle that drawOverlays adds hidden; it stays null until drawOverlays has run.
       */
      MapCircle mapCircle;

      final MapActivity mapActivity;

      /**
       * Picks the ground overlay image from overlays and is also used as that overlay's z-index.
       */
      int overlayIndex = 0;

      int todayIndex = 0;

      int tomorrowIndex = 0;

      int dayAfterTomorrowIndex = 0;

      int twoDaysLaterIndex = 0;

      int sampleIndex = 0;

      static void setTodayIndex(final MapOverlayTask task, final int value) {
        task.todayIndex = value;
      }

      static void setTomorrowIndex(final MapOverlayTask task, final int value) {
        task.tomorrowIndex = value;
      }

      static void setDayAfterTomorrowIndex(final MapOverlayTask task, final int value) {
        task.dayAfterTomorrowIndex = value;
      }

      static void setTwoDaysLaterIndex(final MapOverlayTask task, final int value) {
        task.twoDaysLaterIndex = value;
      }

      /**
       * Doubles the sample size while both half dimensions, divided by it, still exceed the
       * request, so the decoded image stays above the requested size. Example: 800 by 600 with 100
       * by 100 requested gives half sizes 400 and 300; both pass at 1 and at 2 (200 and 150), then
       * 75 fails at 4, so the result is 4 and the image decodes at 200 by 150. An image no larger
       * than the request keeps 1.
       */
      private static int calculateInSampleSize(final BitmapFactory.Options bitmapFactoryOptions, final int reqWidth, final int reqHeight) {
        final int height = bitmapFactoryOptions.outHeight;
        final int width = bitmapFactoryOptions.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
          final int halfHeight = height / 2;
          final int halfWidth = width / 2;
          while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
            inSampleSize *= 2;
          }
        }
        return inSampleSize;
      }

      /**
       * Decodes twice. The first pass, with inJustDecodeBounds, only fills in the image size for
       * calculateInSampleSize, and the second pass decodes the pixels at that sample size. The
       * sample size is computed against 100 by 100 whatever reqWidth and reqHeight are passed.
       */
      private Bitmap loadScaledBitmap(final Resources res, final int resId, final int reqWidth, final int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, 100, 100);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
      }

      // shifts the configured location by the given distances in meters
      static LatLng offsetLatLng(final int distanceNorth, final int distanceEast) {
        // The configured coordinates are strings, so non-numeric text makes Double.valueOf throw.
        // Meters become degrees as distance divided by the earth radius times 180/π, which treats
        // the area as flat; east offsets are also divided by cos(latitude) because meridians
        // converge. Example: 200 m north adds 200 / 6378137 × 57.2958 ≈ 0.0018°, and at latitude
        // 60° the same 200 m east adds about 0.0036°.
        String latitude = AppConstants.latitude;
        String longitude = AppConstants.longitude;
        Double earthRadius = 6378137.0;
        Double lat = Double.valueOf(latitude);
        Double lon = Double.valueOf(longitude);
        Double newLatitude = lat + (distanceNorth / earthRadius) * 180.0 / Math.PI;
        Double newLongitude = lon + (distanceEast / (earthRadius * Math.cos(Math.PI * lat / 180.0))) * 180.0 / Math.PI;
        return new LatLng(newLatitude, newLongitude);
      }

      /**
       * Adds the surface wind marker at the configured location itself, rotated by windDirection
       * in degrees, stores it on the activity and leaves it hidden; nothing is added when either
       * value is "n/a".
       */
      static void showWindMarker(final MapOverlayTask task) {
        if (!task.windSpeed.equals("n/a") && !task.windDirection.equals("n/a")) {
          MapWrapper map = MapActivity.getMap(task.mapActivity);
          MarkerOptions options = new MarkerOptions().position(AppConstants.location).anchor(0.5F, 0.5F);
          options.rotation = Float.parseFloat(task.windDirection);
          options.flat = true;
          options.snippet = "m/h";
          options.title = task.windSpeed;
          MapActivity.setWindMarker(task.mapActivity, map.addMarker(options));
          // windSpeed must be an integer string for parseInt. Below 5 it gets the light-variable
          // icon, 5 to 11 the green arrow, and 12 and above the red one; for example "8" gives
          // green.
          if (Integer.parseInt(task.windSpeed) < 5) {
            MapActivity.getWindMarker(task.mapActivity).setIcon(AppHolder.fromResource(R.drawable.light_variable_10by19));
          } else if (Integer.parseInt(task.windSpeed) >= 5 && Integer.parseInt(task.windSpeed) < 12) {
            MapActivity.getWindMarker(task.mapActivity).setIcon(AppHolder.fromResource(R.drawable.arrow_green_10by19));
          } else {
            MapActivity.getWindMarker(task.mapActivity).setIcon(AppHolder.fromResource(R.drawable.arrow_red_10by19));
          }
          MapActivity.getWindMarker(task.mapActivity).setVisible(false);
        }
      }

      /**
       * With a gust value, adds a hidden gust marker 220 m north and 300 m east of the location
       * and stores it on the activity; with "n/a", it removes any stored gust marker from the map
       * instead.
       */
      static void showGustMarker(final MapOverlayTask task) {
        if (!task.windGust.equals("n/a")) {
          MapWrapper map = MapActivity.getMap(task.mapActivity);
          MarkerOptions options = new MarkerOptions().position(offsetLatLng(220, 300)).anchor(0.5F, 0.5F);
          options.flat = true;
          options.snippet = "m/h";
          options.title = task.windGust;
          options.icon = AppHolder.fromResource(R.drawable.spiral2);
          MapActivity.setGustMarker(task.mapActivity, map.addMarker(options));
          MapActivity.getGustMarker(task.mapActivity).setVisible(false);
        } else if (MapActivity.getGustMarker(task.mapActivity) != null) {
          RemoteMapView gustMarker = MapActivity.getGustMarker(task.mapActivity);
          try {
            // A RemoteException from the map service is rethrown unchecked as RemoteCallException.
            gustMarker.delegate.remove();
          } catch (RemoteException e) {
            throw new RemoteCallException(e);
          }
        }
      }

      /**
       * Hides each upper-air marker that drawOverlays created, closing its info window first;
       * levels skipped there are still null and are passed over.
       */
      static void hideUpperAirMarkers(final MapOverlayTask task) {
        if (MapActivity.getWind3kMarker(task.mapActivity) != null) {
          MapActivity.getWind3kMarker(task.mapActivity).hideInfoWindow();
          MapActivity.getWind3kMarker(task.mapActivity).setVisible(false);
        }
        if (MapActivity.getWind6kMarker(task.mapActivity) != null) {
          MapActivity.getWind6kMarker(task.mapActivity).hideInfoWindow();
          MapActivity.getWind6kMarker(task.mapActivity).setVisible(false);
        }
        if (MapActivity.getWind9kMarker(task.mapActivity) != null) {
          MapActivity.getWind9kMarker(task.mapActivity).hideInfoWindow();
          MapActivity.getWind9kMarker(task.mapActivity).setVisible(false);
        }
        if (MapActivity.getWind12kMarker(task.mapActivity) != null) {
          MapActivity.getWind12kMarker(task.mapActivity).hideInfoWindow();
          MapActivity.getWind12kMarker(task.mapActivity).setVisible(false);
        }
      }

      public final synchronized void drawOverlays() {
        // The activity's ready flag is tested and set under this task's lock, so two calls on the
        // same task cannot both get past it. The flag is set before anything is drawn, so later
        // calls return at once until it is cleared.
        if (MapActivity.isMapReady(mapActivity)) {
          return;
        }
        MapActivity.setMapReady(mapActivity, true);
        MapWrapper circleMap = MapActivity.getMap(mapActivity);
        // Cyan circle with a 200 m radius around the location, added hidden and kept in mapCircle.
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center = AppConstants.location;
        circleOptions.radius = 200.0;
        circleOptions.strokeColor = Color.CYAN;
        circleOptions.strokeWidth = 2.0F;
        mapCircle = circleMap.addCircle(circleOptions);
        mapCircle.setVisible(false);

        MapWrapper map = MapActivity.getMap(mapActivity);

        // Cleared first so that a second run does not append another set and shift what each index
        // shows.
        overlays.clear();
        // Each icon is decoded subsampled and then wrapped for the map, and this order fixes what
        // each overlayIndex value shows.
        overlays.add(AppHolder.fromBitmap(loadScaledBitmap(mapActivity.getResources(), R.drawable.sunny, 100, 100)));
        overlays.add(AppHolder.fromBitmap(loadScaledBitmap(mapActivity.getResources(), R.drawable.partlycloudy_white, 100, 100)));
        overlays.add(AppHolder.fromBitmap(loadScaledBitmap(mapActivity.getResources(), R.drawable.partlycloudy_gray, 100, 100)));
        overlays.add(AppHolder.fromBitmap(loadScaledBitmap(mapActivity.getResources(), R.drawable.partlysunny_white, 100, 100)));
        overlays.add(AppHolder.fromBitmap(loadScaledBitmap(mapActivity.getResources(), R.drawable.partlysunny_gray, 100, 100)));
        overlays.add(AppHolder.fromBitmap(loadScaledBitmap(mapActivity.getResources(), R.drawable.mostlycloudy_white, 100, 100)));

        overlays.add(AppHolder.fromBitmap(loadScaledBitmap(mapActivity.getResources(), R.drawable.mostlycloudy_gray, 100, 100)));
        overlays.add(AppHolder.fromBitmap(loadScaledBitmap(mapActivity.getResources(), R.drawable.cloudy_white, 100, 100)));
        overlays.add(AppHolder.fromBitmap(loadScaledBitmap(mapActivity.getResources(), R.drawable.cloudy_gray, 100, 100)));
        GroundOverlayOptions overlayOptions = new GroundOverlayOptions();
        overlayOptions.image = overlays.get(overlayIndex);
        overlayOptions.anchorU = 0.5F;
        overlayOptions.anchorV = 0.5F;
        LatLng location = AppConstants.location;
        // These checks run before location, width and height are written straight into the
        // options: the state check fails if bounds were already set, and the location check fails
        // on a null AppConstants.location.
        AppHolder.checkState(overlayOptions.bounds == null, "Position has already been set using positionFromBounds");
        AppHolder.checkArgument(location != null, "Location must be specified");
        AppHolder.checkArgument(true, "Width must be non-negative");
        AppHolder.checkArgument(true, "Height must be non-negative");
        overlayOptions.location = location;
        // The image is stretched over 86 by 65 m and centered on the location by the 0.5 anchors.
        overlayOptions.width = 86.0F;
        overlayOptions.height = 65.0F;
        MapActivity.setOverlay(mapActivity, map.addGroundOverlay(overlayOptions));
        MapActivity.getOverlay(mapActivity).setZIndex(overlayIndex);

        // Transparency 0 shows the cloud layer and 1 hides it; a clouds box that has not been
        // looked up yet counts as unchecked.
        if (MapActivity.getCloudsBox(mapActivity) != null && MapActivity.getCloudsBox(mapActivity).isChecked()) {
          MapActivity.getOverlay(mapActivity).setTransparency(0.0F);
        } else MapActivity.getOverlay(mapActivity).setTransparency(1.0F);

        // Each level and its direction and speed must be non-null here, because isEmpty is called
        // on them below.
        final WindData windData = AppHolder.windData;

        direction3k = windData.level3k.direction;
        direction6k = windData.level6k.direction;
        direction9k = windData.level9k.direction;
        direction12k = windData.level12k.direction;

        speed3k = windData.level3k.speed;
        speed6k = windData.level6k.speed;
        speed9k = windData.level9k.speed;
        speed12k = windData.level12k.speed;

        temperature6k = windData.level6k.temperature;
        temperature9k = windData.level9k.temperature;
        temperature12k = windData.level12k.temperature;

        // Each level gets a flat marker rotated by its direction and placed on a northwest
        // diagonal at 200, 350, 500 or 650 m. It uses the light-variable icon when the speed is
        // below 5 and that level's blue arrow otherwise, so speed "4" is light-variable and "15"
        // is an arrow. The speed must be an integer string and the direction numeric, and the 3K
        // snippet is fixed text.
        if (!direction3k.isEmpty() && !speed3k.isEmpty()) {
          MarkerOptions markerOptions = new MarkerOptions().position(MapOverlayTask.offsetLatLng(200, -200)).anchor(0.5F, 0.5F);
          markerOptions.flat = true;
          markerOptions.title = "3K ft wind: " + speed3k + " m/h";
          markerOptions.snippet = "temperature: N/A";
          markerOptions.rotation = Float.parseFloat(direction3k);
          MapActivity.setWind3kMarker(mapActivity, map.addMarker(markerOptions));
          if (Integer.valueOf(speed3k).intValue() < 5) MapActivity.getWind3kMarker(mapActivity).setIcon(AppHolder.fromResource(R.drawable.light_variable_10by19));
          else MapActivity.getWind3kMarker(mapActivity).setIcon(AppHolder.fromResource(R.drawable.arrow_blue_1_10by19));
          MapActivity.getWind3kMarker(mapActivity).setVisible(false);
        }

        if (!direction6k.isEmpty() && !speed6k.isEmpty()) {
          MarkerOptions markerOptions = new MarkerOptions().position(MapOverlayTask.offsetLatLng(350, -350)).anchor(0.5F, 0.5F);
          markerOptions.flat = true;
          markerOptions.title = "6K ft wind: " + speed6k + " m/h";
          markerOptions.snippet = "Temperature: " + temperature6k + " F";
          markerOptions.rotation = Float.parseFloat(direction6k);
          MapActivity.setWind6kMarker(mapActivity, map.addMarker(markerOptions));
          if (Integer.valueOf(speed6k).intValue() < 5) MapActivity.getWind6kMarker(mapActivity).setIcon(AppHolder.fromResource(R.drawable.light_variable_10by19));
          else MapActivity.getWind6kMarker(mapActivity).setIcon(AppHolder.fromResource(R.drawable.arrow_blue_2_10by19));
          MapActivity.getWind6kMarker(mapActivity).setVisible(false);
        }

        if (!direction9k.isEmpty() && !speed9k.isEmpty()) {
          MarkerOptions markerOptions = new MarkerOptions().position(MapOverlayTask.offsetLatLng(500, -500)).anchor(0.5F, 0.5F);
          markerOptions.flat = true;
          markerOptions.title = "9K ft wind: " + speed9k + " m/h";
          markerOptions.snippet = "Temperature: " + temperature9k + " F";
          markerOptions.rotation = Float.parseFloat(direction9k);
          MapActivity.setWind9kMarker(mapActivity, map.addMarker(markerOptions));
          if (Integer.valueOf(speed9k).intValue() < 5) MapActivity.getWind9kMarker(mapActivity).setIcon(AppHolder.fromResource(R.drawable.light_variable_10by19));
          else MapActivity.getWind9kMarker(mapActivity).setIcon(AppHolder.fromResource(R.drawable.arrow_blue_3_10by19));
          MapActivity.getWind9kMarker(mapActivity).setVisible(false);
        }

        if (!direction12k.isEmpty() && !speed12k.isEmpty()) {
          MarkerOptions markerOptions = new MarkerOptions().position(MapOverlayTask.offsetLatLng(650, -650)).anchor(0.5F, 0.5F);
          markerOptions.flat = true;
          markerOptions.title = "12K ft wind: " + speed12k + " m/h";
          markerOptions.snippet = "Temperature: " + temperature12k + " F";
          markerOptions.rotation = Float.parseFloat(direction12k);
          MapActivity.setWind12kMarker(mapActivity, map.addMarker(markerOptions));
          if (Integer.valueOf(speed12k).intValue() < 5) MapActivity.getWind12kMarker(mapActivity).setIcon(AppHolder.fromResource(R.drawable.light_variable_10by19));
          else MapActivity.getWind12kMarker(mapActivity).setIcon(AppHolder.fromResource(R.drawable.arrow_blue_4_10by19));
          MapActivity.getWind12kMarker(mapActivity).setVisible(false);
        }
      } // end drawOverlays

      /**
       * Looks up each control by id and attaches a listener built around this task, so the
       * listeners share its fields and indices. The clouds, winds, gusts and upper-air boxes are
       * stored on the activity, where drawOverlays reads the clouds box; the circle box stays in
       * this task.
       */
      @Override
      protected final Object doInBackground(Object[] params) {
        button = (Button) mapActivity.findViewById(R.id.bt_daytime);
        button.setOnClickListener(new NextStepClickListener(this));

        button = (Button) mapActivity.findViewById(R.id.bt_previous);
        button.setOnClickListener(new PreviousDayClickListener(this));

        button = (Button) mapActivity.findViewById(R.id.bt_next);
        button.setOnClickListener(new NextDayClickListener(this));

        // set up UI buttons
        MapActivity.setCloudsBox(mapActivity, (CheckBox) mapActivity.findViewById(R.id.checkbox_clouds));
        MapActivity.getCloudsBox(mapActivity).setOnClickListener(new CloudLayerToggleListener(this));

        MapActivity.setWindsBox(mapActivity, (CheckBox) mapActivity.findViewById(R.id.checkbox_winds));
        MapActivity.getWindsBox(mapActivity).setOnClickListener(new WindLayerToggleListener(this));

        MapActivity.setGustsBox(mapActivity, (CheckBox) mapActivity.findViewById(R.id.checkbox_gusts));
        MapActivity.getGustsBox(mapActivity).setOnClickListener(new GustLayerToggleListener(this));

        button = (Button) mapActivity.findViewById(R.id.bt_hint);
        button.setOnClickListener(new HintClickListener(this));

        circleCheckBox = (CheckBox) mapActivity.findViewById(R.id.checkbox_circle);
        circleCheckBox.setOnClickListener(new CircleToggleListener(this));

        MapActivity.setUpperAirBox(mapActivity, (CheckBox) mapActivity.findViewById(R.id.checkbox_upperair));
        MapActivity.getUpperAirBox(mapActivity).setOnClickListener(new UpperWindsClickListener(this));

        return null;
      }

      @Override
      protected final void onPostExecute(final Object result) {
        MapWrapper map = MapActivity.getMap(mapActivity);
        // Compass rose 900 m north and 700 m east of the location; unlike the other markers it
        // starts visible.
        MarkerOptions compassOptions = new MarkerOptions().position(MapOverlayTask.offsetLatLng(900, 700)).anchor(0.5F, 0.5F);
        compassOptions.flat = true;
        compassOptions.icon = AppHolder.fromResource(R.drawable.lg_simple_compass_rose);
        MapActivity.setCompassMarker(mapActivity, map.addMarker(compassOptions));
        MapActivity.getCompassMarker(mapActivity).setVisible(true);

        MapActivity.getMap(mapActivity).setCameraListener(new CameraZoomListener(this));

        // onPostExecute runs after doInBackground, so this click goes to the NextStepClickListener
        // attached there.
        mapActivity.findViewById(R.id.bt_daytime).performClick();
      } // end onPostExecute
}
