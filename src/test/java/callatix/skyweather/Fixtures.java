/*
 * Gives tests their data and their ways into the app. serveForecast writes a twelve-period
 * forecast file into the local weather server's folder. startMain accepts the EULA, starts
 * MainActivity and waits for the first load. follow opens the activity the last startActivity
 * named. update, setDefault and column run SQL on the dropZones table through a fresh
 * DropZoneDatabase each time.
 */
package callatix.skyweather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import unnamed.DropZoneDatabase;
import unnamed.WordRegistry;

/** Data the tests serve through the weather stand-in, and the steps that reach each screen. */
final class Fixtures {
    /**
     * Each name carries the zone's latitude and longitude as the forecast address is formatted
     * with them. Perris and DeLand match the coordinates the tests assert.
     */
    static final String PERRIS = "forecast_33.7609_-117.2181.json";
    static final String DELAND = "forecast_29.0670_-81.2838.json";
    /**
     * FD header line: HttpFetcher finds each level's column here, and a station's group must end
     * under the level's last digit.
     */
    static final String HEADER = "FT  3000    6000    9000   12000   18000   24000  30000  34000  39000\n";

    /**
     * Twelve periods, day and night by turns, keyed 0 to 11. Each day has three samples; the
     * temperatures are 60, 61, 62 on the first day, 70, 71, 72 on the second, and so on.
     */
    static void serveForecast(String file) throws Exception {
        String[] periods = {"Today", "Tonight", "Sunday", "Sunday Night", "Monday", "Monday Night",
                "Tuesday", "Tuesday Night", "Wednesday", "Wednesday Night", "Thursday", "Thursday Night"};
        JSONObject names = new JSONObject();
        JSONObject json = new JSONObject().put("PeriodNameList", names);
        for (int p = 0; p < periods.length; p++) {
            // Night periods at odd p get 0. Day periods get 60 + 5 * p, so p = 0 gives 60, p = 2
            // gives 70 and p = 4 gives 80.
            int t = p % 2 == 1 ? 0 : 60 + 5 * p;
            names.put(String.valueOf(p), periods[p]);
            // Each period's arrays sit under the period's own name, the same name PeriodNameList
            // gives under its index.
            json.put(periods[p], new JSONObject()
                    .put("time", new JSONArray(new String[] {"9:00", "12:00", "15:00"}))
                    .put("windSpeed", new JSONArray(new String[] {"3", "8", "14"}))
                    .put("windGust", new JSONArray(new String[] {"n/a", "12", "20"}))
                    .put("cloudAmount", new JSONArray(new String[] {"10", "30", "90"}))
                    .put("pop", new JSONArray(new String[] {"5", "70", "10"}))
                    .put("temperature", new JSONArray(new String[] {"" + t, "" + (t + 1), "" + (t + 2)}))
                    .put("windDirection", new JSONArray(new String[] {"90", "180", "270"}))
                    .put("weather", new JSONArray(new String[] {"Sunny", "Showers", "Cloudy"})));
        }
        write(file, json.toString());
    }

    static void write(String file, String body) throws Exception {
        Files.write(new File(Launcher.weatherFolder(), file).toPath(), body.getBytes("UTF-8"));
    }

    static void remove(String file) throws Exception {
        new File(Launcher.weatherFolder(), file).delete();
    }

    /** Starts MainActivity with the EULA accepted and waits until its forecast has loaded. */
    static MainActivity startMain() throws Exception {
        // Clears owned zones registered by an earlier test, so no zone counts as paid unless the
        // test adds it.
        WordRegistry.getWords().clear();
        // commit writes synchronously, so the activity sees the accepted flag and shows no EULA
        // dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("eula", 0).edit().putBoolean("eula.accepted", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Launcher.idleUntil(() -> activity.dropZoneChanged);
        return activity;
    }

    /** Opens what the last startActivity asked for. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with the component actually started when it differs from the expected class.
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** Runs test SQL on the app's database, values as parameters. */
    static void update(String sql, Object... args) {
        // Opens and closes its own helper per call, so no connection outlives the statement.
        DropZoneDatabase db = new DropZoneDatabase(RuntimeEnvironment.getApplication());
        db.getWritableDatabase().execSQL(sql, args);
        db.close();
    }

    static void setDefault(int id) {
        // One statement sets def to 'true' for the given id and 'false' for every other row,
        // leaving exactly one default. Values are the strings the tests compare against.
        update("UPDATE dropZones SET def = CASE WHEN id = ? THEN 'true' ELSE 'false' END", id);
    }

    static String column(Activity context, int id, String column) {
        DropZoneDatabase db = new DropZoneDatabase(context);
        Cursor cursor = db.getReadableDatabase().query("dropZones", new String[] {column}, "id = ?",
                new String[] {String.valueOf(id)}, null, null, null);
        // Reads the single matching row's one column as a string.
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        db.close();
        return value;
    }
}
