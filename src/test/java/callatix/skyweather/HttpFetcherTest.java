/*
 * Checks how HttpFetcher reads winds aloft. Each test writes an FD text file into the local
 * weather server's folder and sets the station code. It then compares every level's direction,
 * speed and temperature after conversion to degrees, miles per hour and Fahrenheit. A final test
 * removes the file to show empty results.
 */
package callatix.skyweather;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import unnamed.AppConstants;
import unnamed.HttpFetcher;
import unnamed.WindData;

@RunWith(RobolectricTestRunner.class)
public class HttpFetcherTest {
    private static WindData winds(String station) throws Exception {
        // Starts the local weather server if needed, so its folder exists and windDataUrl points
        // at it before the file is written.
        Launcher.weatherFolder();
        // Each data group ends under its level's last digit in HEADER. TUS has blanks where the
        // 3000 group would be.
        Fixtures.write("windsaloft.txt", "FD1US1\nVALID 121800Z\n\n" + Fixtures.HEADER
                + "JAX 9900 0405+17 7315-04 9900-08\n"
                + "TUS      2311+15\n");
        AppConstants.iata = station;
        return new HttpFetcher().fetch(AppConstants.windDataUrl);
    }

    private static void assertLevel(WindData.Level level, String direction, String speed, String temperature) {
        assertEquals(Arrays.asList(direction, speed, temperature), Arrays.asList(level.direction, level.speed, level.temperature));
    }

    @Test
    public void readsTheStationsLevelsInDegreesMilesPerHourAndFahrenheit() throws Exception {
        WindData jax = winds("JAX");
        // 9900 at 3000 ft means light and variable, giving 0 degrees and 0 mph, with no
        // temperature in a four-character group.
        assertLevel(jax.level3k, "0", "0", "");
        // 0405+17 gives 4 * 10 = 40 degrees, 5 kt * 1.15078 rounded to 6 mph, and 17 * 1.8 + 32 =
        // 62.6 rounded to 63.
        assertLevel(jax.level6k, "40", "6", "63");
        // 7315-04 has 730 in the 510 to 860 range, so it becomes 230 degrees and 115 kt, which
        // rounds to 132 mph. -4 C gives 24.8, rounded to 25.
        assertLevel(jax.level9k, "230", "132", "25");
        // 9900-08 is light and variable but still carries a temperature: -8 * 1.8 + 32 = 17.6,
        // rounded to 18.
        assertLevel(jax.level12k, "0", "0", "18");
    }

    @Test
    public void blankGroupsAndMissingStationsAreEmpty() throws Exception {
        WindData tus = winds("TUS");
        assertLevel(tus.level3k, "", "", "");
        // 2311+15 gives 230 degrees, 11 kt rounded to 13 mph, and 15 C as 59 F.
        assertLevel(tus.level6k, "230", "13", "59");
        assertLevel(tus.level9k, "", "", "");
        // ABQ has no line, so every level keeps its empty strings.
        assertLevel(winds("ABQ").level6k, "", "", "");
    }

    @Test
    public void unreadableServicesGiveEmptyResults() throws Exception {
        Fixtures.remove("windsaloft.txt");
        AppConstants.iata = "JAX";
        assertLevel(new HttpFetcher().fetch(AppConstants.windDataUrl).level6k, "", "", "");
        // With nothing served at that point, the forecast fetch gives an empty builder.
        assertEquals("", new HttpFetcher().fetch("1.5", "2.5").toString());
    }
}
