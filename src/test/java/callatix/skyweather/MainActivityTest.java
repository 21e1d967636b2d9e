/*
 * Exercises MainActivity under Robolectric. It covers the EULA gate, the no-network exit, and
 * loading the default zone's forecast into AppConstants and AppHolder.weatherData. It also covers
 * touch gestures, the switch between forecast and zone list, the sync of owned zones, and the
 * menu's screens. Each test first serves the Perris forecast, which belongs to the default zone.
 * Most tests then start through Fixtures.startMain and wait on dropZoneChanged.
 */
package callatix.skyweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import unnamed.AppConstants;
import unnamed.AppHolder;
import unnamed.DropZoneListFragment;
import unnamed.WeatherData;
import unnamed.WordRegistry;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void serve() throws Exception {
        Fixtures.serveForecast(Fixtures.PERRIS);
        ShadowDialog.reset();
    }

    @Test
    public void firstStartShowsEulaUntilAccepted() {
        // This test never accepts the EULA beforehand, so starting shows the license dialog and a
        // toast.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("End-User License Agreement", shadowOf(dialog).getTitle());
        assertEquals(AppHolder.getEulaText(activity), shadowOf(dialog).getMessage());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("license"));
        assertEquals("TAP the screen", ShadowToast.getTextOfLatestToast());

        // Accepting stores the choice, so a second start shows no dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingOrLeavingTheEulaFinishes() {
        MainActivity refused = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refused.isFinishing());

        MainActivity left = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(left.isFinishing());
    }

    @Test
    public void noNetworkFinishes() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, startup only toasts and finishes.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("SkyWeather: INTERNET is not reachable.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startLoadsDefaultZoneAndFourDaytimeForecasts() throws Exception {
        Fixtures.startMain();
        assertEquals("Perris", AppConstants.locationName);
        assertEquals("SAN", AppConstants.iata);
        assertEquals("America/Los_Angeles", AppConstants.timeZoneId);
        assertEquals(-117.2181, AppConstants.location.longitude, 0);
        WeatherData data = AppHolder.weatherData;
        // Only the daytime periods at even indexes become days, so nights are skipped.
        assertEquals(Arrays.asList("Today", "Sunday", "Monday", "Tuesday"), Arrays.asList(data.today.title,
                data.tomorrow.title, data.dayAfterTomorrow.title, data.twoDaysLater.title));
        assertEquals(3, data.tomorrow.size);
        // Sunday is period 2, so its temperatures are 70, 71 and 72. Tuesday's windGust array
        // appears under wind_gust.
        assertEquals(Arrays.asList("70", "71", "72"), data.tomorrow.getValues("temperature"));
        assertEquals(Arrays.asList("n/a", "12", "20"), data.twoDaysLater.getValues("wind_gust"));
    }

    @Test
    public void unreadableForecastGivesEmptyData() throws Exception {
        // Removing the file makes the fetch fail, and every day stays with size 0 and an empty
        // title.
        Fixtures.remove(Fixtures.PERRIS);
        Fixtures.startMain();
        assertEquals(0, AppHolder.weatherData.today.size);
        assertEquals("", AppHolder.weatherData.today.title);
    }

    @Test
    public void aPeriodWithoutTimesGivesThatDayNoSamples() throws Exception {
        File file = new File(Launcher.weatherFolder(), Fixtures.PERRIS);
        JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        // Only Sunday loses its time array. Tomorrow then has no samples, while Monday, at p = 4,
        // still reads 80, 81 and 82.
        json.getJSONObject("Sunday").remove("time");
        Fixtures.write(Fixtures.PERRIS, json.toString());
        Fixtures.startMain();
        assertEquals(0, AppHolder.weatherData.tomorrow.size);
        assertEquals(Arrays.asList("80", "81", "82"), AppHolder.weatherData.dayAfterTomorrow.getValues("temperature"));
    }

    @Test
    public void tapOpensMapAndFlingOpensPagesOnceLoaded() throws Exception {
        MainActivity activity = Fixtures.startMain();
        long t = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        // Idling past the double-tap timeout lets the single tap be confirmed, which opens the
        // map.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
        assertEquals(MapActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // While dropZoneChanged is false a fling starts nothing. Once it is true the same fling
        // opens the pages.
        activity.dropZoneChanged = false;
        fling(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.dropZoneChanged = true;
        fling(activity);
        assertEquals(SwipeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void fling(MainActivity activity) {
        long t = SystemClock.uptimeMillis();
        // A quick 400-pixel horizontal move over 20 ms counts as a fling.
        activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, 500, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 500, 500, 0));
    }

    @Test
    public void switchPageShowsZoneListAndBackReloadsWhenNeeded() throws Exception {
        MainActivity activity = Fixtures.startMain();
        shadowOf(activity).clickMenuItem(R.id.switch_page);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof DropZoneListFragment);
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // On the list page the switch item's title reads Back.
        assertEquals("Back", menu.findItem(R.id.switch_page).getTitle());

        // Making DeLand the default and setting refreshNeeded makes switching back reload that
        // zone. The reload is shown by the New York time zone and the cleared flag.
        Fixtures.serveForecast(Fixtures.DELAND);
        Fixtures.setDefault(2);
        activity.dropZoneChanged = false;
        AppHolder.refreshNeeded = true;
        shadowOf(activity).clickMenuItem(R.id.switch_page);
        Launcher.idleUntil(() -> activity.dropZoneChanged);
        assertFalse(activity.getFragmentManager().findFragmentById(R.id.container) instanceof DropZoneListFragment);
        assertEquals("America/New_York", AppConstants.timeZoneId);
        assertFalse(AppHolder.refreshNeeded);
    }

    @Test
    public void syncMarksPaidZonesAndDropsUnpaidDefault() throws Exception {
        MainActivity activity = Fixtures.startMain();
        Fixtures.setDefault(2);
        WordRegistry.addWord("1");
        // Sync marks owned zone 1 paid and zone 2 unpaid. It also drops the unpaid zone 2 as
        // default, so zone 0 takes the default back.
        shadowOf(activity).clickMenuItem(R.id.sync);
        assertEquals("1", Fixtures.column(activity, 1, "p4"));
        assertEquals("0", Fixtures.column(activity, 2, "p4"));
        assertEquals("false", Fixtures.column(activity, 2, "def"));
        assertEquals("true", Fixtures.column(activity, 0, "def"));
    }

    @Test
    public void menuOpensHelpEulaCreditsAndLegalNotices() throws Exception {
        MainActivity activity = Fixtures.startMain();
        // Each menu item starts one activity, and follow opens it to check its content.
        shadowOf(activity).clickMenuItem(R.id.action_all);
        HintActivity hint = Fixtures.follow(activity, HintActivity.class);
        assertEquals(R.drawable.skyweather_1, shadowOf(((android.widget.ImageView) hint.findViewById(R.id.imageView1))
                .getDrawable()).getCreatedFromResId());

        shadowOf(activity).clickMenuItem(R.id.action_EULA);
        EulaMenuActivity eula = Fixtures.follow(activity, EulaMenuActivity.class);
        assertEquals(AppHolder.getEulaText(activity), ((TextView) eula.findViewById(R.id.txtViewEULA)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.credits);
        Credits credits = Fixtures.follow(activity, Credits.class);
        assertTrue(((TextView) credits.findViewById(R.id.credits)).getText().toString().contains("National Weather Service"));

        shadowOf(activity).clickMenuItem(R.id.legal_notices);
        LegalInfoActivity legal = Fixtures.follow(activity, LegalInfoActivity.class);
        assertEquals(activity.getString(R.string.play_services_not_installed),
                ((TextView) legal.findViewById(R.id.legal_info)).getText().toString());
    }
}
