/*
 * Robolectric tests open the map screen against a fixture Perris forecast and a fixture
 * winds-aloft line. They press its buttons and check boxes, then read back the map model, markers,
 * ground overlay and toasts. openMap starts the main screen first and waits until the compass
 * marker exists, so each test begins with the first sample shown. press clicks a view and returns
 * the time button's label, which lets every step check which sample is current. Tests that change
 * the default time zone rely on the after-method to put back the zone saved when the test instance
 * was built.
 */
package callatix.skyweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import unnamed.AppConstants;
import unnamed.MapDelegate;
import unnamed.RemoteMapView;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    /**
     * JUnit builds a new instance for each test, so this holds the zone in force before that test
     * changes it.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();

    @Before
    public void serve() throws Exception {
        Fixtures.serveForecast(Fixtures.PERRIS);
        // Rewritten before each test so every map opens with the same upper-wind groups; the
        // upper-wind marker values checked in the first test come from this line.
        Fixtures.write("windsaloft.txt", Fixtures.HEADER + "SAN 2507 2710+14 2815+08 7320-03 3025-10\n");
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    /** Opens the map as the main screen's tap does, once the time button has been pressed once. */
    private static MapActivity openMap() throws Exception {
        Fixtures.startMain();
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().visible().get();
        // Markers and the overlay are read only after the compass marker has appeared.
        Launcher.idleUntil(() -> MapActivity.getCompassMarker(activity) != null);
        return activity;
    }

    private static String press(MapActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the time button's label after the click, whichever view was clicked, so callers
        // see which sample the click led to.
        return ((Button) activity.findViewById(R.id.bt_daytime)).getText().toString();
    }

    private static void assertMarker(RemoteMapView marker, String title, String snippet, float rotation) {
        assertEquals(title, marker.options.title);
        assertEquals(snippet, marker.options.snippet);
        assertEquals(rotation, marker.options.rotation, 0);
        // Markers checked here must still be hidden; the check-box tests show they appear only
        // once their box is ticked.
        assertFalse(marker.visible);
    }

    @Test
    public void openingShowsTheZoneWindsAloftAndFirstSample() throws Exception {
        MapActivity activity = openMap();
        MapDelegate map = MapActivity.getMap(activity).delegate;
        assertEquals(2, map.mapType);
        assertTrue(map.uiSettings.compassFlag);
        assertEquals(AppConstants.location, map.camera.target);
        assertEquals(14, map.camera.zoom, 0);
        assertEquals(12, MapActivity.getTwoDaysLaterEnd(activity));
        assertEquals("Today @ 9:00", ((Button) activity.findViewById(R.id.bt_daytime)).getText().toString());
        assertEquals("60 F at Perris", ((TextView) activity.findViewById(R.id.footer)).getText().toString());
        // The first sample, Today at 9:00, has a 3 m/h wind drawn at 90 degrees and no gust, so
        // the gust marker does not exist yet.
        assertMarker(MapActivity.getWindMarker(activity), "3", "m/h", 90);
        assertEquals(R.drawable.light_variable_10by19, MapActivity.getWindMarker(activity).icon.handle);
        assertNull(MapActivity.getGustMarker(activity));
        // The groups of the fixture line are read as 3K, 6K, 9K and 12K. 2507 is 250 degrees at 7
        // knots (8 m/h) with no temperature. 2710+14 is 270 degrees at 10 knots (12 m/h) and 14 C
        // (57 F). 7320-03 has a direction code above 36, so 50 comes off it and 100 knots are
        // added: 230 degrees at 120 knots (138 m/h), and -3 C (27 F).
        assertMarker(MapActivity.getWind3kMarker(activity), "3K ft wind: 8 m/h", "temperature: N/A", 250);
        assertMarker(MapActivity.getWind6kMarker(activity), "6K ft wind: 12 m/h", "Temperature: 57 F", 270);
        assertMarker(MapActivity.getWind12kMarker(activity), "12K ft wind: 138 m/h", "Temperature: 27 F", 230);
        assertEquals(R.drawable.arrow_blue_4_10by19, MapActivity.getWind12kMarker(activity).icon.handle);
        // The radius circle starts hidden and the cloud overlay sits at z-index 0 for this sample.
        assertFalse(map.circles.get(0).visible);
        assertEquals(0, MapActivity.getOverlay(activity).zIndex, 0);
    }

    @Test
    public void timeButtonStepsThroughSamplesAndStartsAgain() throws Exception {
        MapActivity activity = openMap();
        assertEquals("Today @ 12:00", press(activity, R.id.bt_daytime));
        // The wind icon and overlay z-index follow the sample: a green arrow and 2 at 12:00, then
        // a red arrow and 7 at 15:00, when a gust marker also exists.
        assertEquals(R.drawable.arrow_green_10by19, MapActivity.getWindMarker(activity).icon.handle);
        assertEquals("12", MapActivity.getGustMarker(activity).options.title);
        assertEquals(2, MapActivity.getOverlay(activity).zIndex, 0);
        assertEquals("Today @ 15:00", press(activity, R.id.bt_daytime));
        assertEquals(R.drawable.arrow_red_10by19, MapActivity.getWindMarker(activity).icon.handle);
        assertEquals(7, MapActivity.getOverlay(activity).zIndex, 0);
        assertEquals("Sunday @ 9:00", press(activity, R.id.bt_daytime));
        assertEquals("70 F at Perris", ((TextView) activity.findViewById(R.id.footer)).getText().toString());
        // Once a sample has no gust, the gust marker is taken out of the map's marker list, not
        // merely hidden.
        assertFalse(MapActivity.getMap(activity).delegate.markers.contains(MapActivity.getGustMarker(activity)));
        // Samples run as four days of 9:00, 12:00 and 15:00. Sunday 9:00 is sample 4, so seven
        // presses reach Tuesday 12:00 (sample 11) and the next press shows sample 12, Tuesday
        // 15:00.
        for (int i = 0; i < 7; i++) {
            press(activity, R.id.bt_daytime);
        }
        assertEquals("Tuesday @ 15:00", press(activity, R.id.bt_daytime));
        // At the last sample one more press leaves the label unchanged; only the press after that
        // wraps to Today 9:00, and stepping then resumes as normal.
        assertEquals("Tuesday @ 15:00", press(activity, R.id.bt_daytime));
        assertEquals("Today @ 9:00", press(activity, R.id.bt_daytime));
        press(activity, R.id.bt_daytime);
        assertEquals("Today @ 15:00", press(activity, R.id.bt_daytime));
    }

    @Test
    public void nextAndPreviousMoveByDays() throws Exception {
        MapActivity activity = openMap();
        int toasts = ShadowToast.shownToastCount();
        // Next jumps to the following day's 9:00 sample, and the time button then steps within
        // that day.
        assertEquals("Sunday @ 9:00", press(activity, R.id.bt_next));
        assertEquals("Sunday @ 12:00", press(activity, R.id.bt_daytime));
        // None of these moves shows a toast.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("Monday @ 9:00", press(activity, R.id.bt_next));
        // Previous goes back to the earlier day's 9:00, whatever time was shown.
        assertEquals("Sunday @ 9:00", press(activity, R.id.bt_previous));
        assertEquals("Today @ 9:00", press(activity, R.id.bt_previous));
    }

    @Test
    public void checkBoxesShowWindsGustsCloudsAndCircle() throws Exception {
        MapActivity activity = openMap();
        press(activity, R.id.checkbox_winds);
        // Ticking the winds box shows the wind marker and opens its info window.
        assertTrue(MapActivity.getWindMarker(activity).visible && MapActivity.getWindMarker(activity).isInfoWindowShown());
        press(activity, R.id.checkbox_gusts);
        // The first sample has no gust, so ticking gusts there only toasts; after stepping to
        // 12:00 the gust marker is visible with the box still ticked.
        assertEquals("Gust wind not present", ShadowToast.getTextOfLatestToast());
        press(activity, R.id.bt_daytime);
        assertTrue(MapActivity.getGustMarker(activity).visible);
        press(activity, R.id.checkbox_clouds);
        // Ticking clouds gives transparency 0 and a 6000 width; unticking sets transparency back
        // to 1.
        assertEquals(0, MapActivity.getOverlay(activity).transparency, 0);
        assertEquals(6000, MapActivity.getOverlay(activity).width, 0);
        press(activity, R.id.checkbox_clouds);
        assertEquals(1, MapActivity.getOverlay(activity).transparency, 0);
        press(activity, R.id.checkbox_circle);
        assertTrue(MapActivity.getMap(activity).delegate.circles.get(0).visible);
        press(activity, R.id.checkbox_circle);
        assertFalse(MapActivity.getMap(activity).delegate.circles.get(0).visible);
    }

    /** An Olson id whose local hour is now the given one. */
    private static String zoneAtHour(int hour) {
        // The offset is the target hour minus the current UTC hour, brought into -12..11 by adding
        // 24 below -12. For example, at 20:00 UTC hour 11 gives -9, and hour 3 gives -17, then 7.
        int offset = hour - ZonedDateTime.now(ZoneOffset.UTC).getHour();
        offset = offset < -12 ? offset + 24 : offset;
        // Etc ids count the sign backwards, so -9 becomes Etc/GMT+9, nine hours behind UTC, where
        // it is 11:00 local. Only the hour is matched.
        return offset == 0 ? "Etc/GMT" : offset > 0 ? "Etc/GMT-" + offset : "Etc/GMT+" + -offset;
    }

    private static MapActivity upperWinds(String deviceZone, String zoneZone) throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone(deviceZone));
        // Both the device zone and drop zone 0's zone are set before openMap, so the screen opens
        // with them in place.
        Fixtures.update("UPDATE dropZones SET tz = ? WHERE id = ?", zoneZone, 0);
        MapActivity activity = openMap();
        press(activity, R.id.checkbox_upperair);
        return activity;
    }

    @Test
    public void upperWindsShowOnTheFirstDayInDaytimeOfTheZonesTimeZone() throws Exception {
        String zone = zoneAtHour(11);
        MapActivity activity = upperWinds(zone, zone);
        // At 11:00 local time with both zones the same, ticking upper air shows the 3K marker and
        // the 12K info window.
        assertTrue(MapActivity.getWind3kMarker(activity).visible && MapActivity.getWind12kMarker(activity).isInfoWindowShown());
    }

    @Test
    public void upperWindsRefusedOutsideTheZonesTimeZoneOrDaytime() throws Exception {
        // Here the device and drop-zone ids differ, so after the toast the box is unticked again
        // and the 3K marker stays hidden.
        MapActivity activity = upperWinds(zoneAtHour(11), "America/Chicago");
        assertEquals("Upper Winds are available for your Time Zone only", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) activity.findViewById(R.id.checkbox_upperair)).isChecked());
        assertFalse(MapActivity.getWind3kMarker(activity).visible);

        String night = zoneAtHour(3);
        // With matching zones at 3:00 the request is refused as outside 6AM to 5PM; the zone word
        // in the toast is not pinned.
        upperWinds(night, night);
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Upper Winds only available for \\w+ between 6AM and 5PM"));
    }

    @Test
    public void zoomingOutHidesLayersAndZoomingInShowsTheCompass() throws Exception {
        MapActivity activity = openMap();
        press(activity, R.id.checkbox_winds);
        MapDelegate map = MapActivity.getMap(activity).delegate;
        // The map opens at zoom 14. Moving to 12 unticks winds and hides the wind, compass,
        // overlay and 3K markers. Moving to 15 shows the compass again.
        map.moveCamera(new CameraPosition(AppConstants.location, 12));
        assertFalse(((CheckBox) activity.findViewById(R.id.checkbox_winds)).isChecked());
        assertFalse(MapActivity.getWindMarker(activity).visible || MapActivity.getCompassMarker(activity).visible
                || MapActivity.getOverlay(activity).visible || MapActivity.getWind3kMarker(activity).visible);
        map.moveCamera(new CameraPosition(AppConstants.location, 15));
        assertTrue(MapActivity.getCompassMarker(activity).visible);
    }

    @Test
    public void hintButtonOpensTheHint() throws Exception {
        MapActivity activity = openMap();
        press(activity, R.id.bt_hint);
        Fixtures.follow(activity, HintActivity.class);
    }
}
