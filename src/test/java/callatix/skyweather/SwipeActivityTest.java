/*
 * Robolectric tests of the day-by-day swipe screen over the Perris fixture forecast: each pager
 * page lists one day's samples, and the options menu moves between pages and goes back to the main
 * screen. open serves the forecast and starts the main screen before building this activity. page
 * idles the main looper so queued UI work settles before the single shown page is read.
 */
package callatix.skyweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeActivityTest {
    private static SwipeActivity open() throws Exception {
        Fixtures.serveForecast(Fixtures.PERRIS);
        Fixtures.startMain();
        return Robolectric.buildActivity(SwipeActivity.class).setup().visible().get();
    }

    private static View page(SwipeActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.pager);
        // The pager is expected to hold exactly one child, the current page.
        assertEquals(1, pager.getChildCount());
        return pager.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachPageListsOneDaysSamples() throws Exception {
        SwipeActivity activity = open();
        View page = page(activity);
        assertEquals("Perris on Today", text(page, R.id.text));
        assertEquals(activity.getColor(R.color.blue_gray), ((ColorDrawable) page.getBackground()).getColor());
        ListView list = page.findViewById(android.R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The first row matches the first sample: 09:00, 60 degrees, rain 05, wind 03 and Sunny;
        // the third row, 15:00, has wind 14.
        String[] expected = {"09:00", "60", "05", "03", "Sunny"};
        int[] ids = {R.id.time, R.id.temp, R.id.rain, R.id.wind, R.id.weather};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(row, ids[i]));
        }
        assertEquals("14", text(list.getAdapter().getView(2, null, list), R.id.wind));

        for (int i = 0; i < 3; i++) {
            // Three Next clicks go from Today past Sunday and Monday to Tuesday, the last day.
            shadowOf(activity).clickMenuItem(R.id.action_next);
        }
        assertEquals("Perris on Tuesday", text(page(activity), R.id.text));
    }

    @Test
    public void menuFollowsThePageAndGoesHome() throws Exception {
        SwipeActivity activity = open();
        Menu menu = shadowOf(activity).getOptionsMenu();
        // Previous is disabled on the first page and enabled after one Next.
        assertFalse(menu.findItem(R.id.action_previous).isEnabled());
        assertEquals("Next", menu.findItem(R.id.action_next).getTitle());

        shadowOf(activity).clickMenuItem(R.id.action_next);
        shadowOf(Looper.getMainLooper()).idle();
        menu = shadowOf(activity).getOptionsMenu();
        assertTrue(menu.findItem(R.id.action_previous).isEnabled());
        assertEquals("Next", menu.findItem(R.id.action_next).getTitle());

        for (int i = 0; i < 3; i++) {
            shadowOf(activity).clickMenuItem(R.id.action_next);
        }
        // From Tuesday, Previous then Next comes back to Tuesday, where Next is relabelled Finish.
        shadowOf(activity).clickMenuItem(R.id.action_previous);
        shadowOf(activity).clickMenuItem(R.id.action_next);
        assertEquals("Perris on Tuesday", text(page(activity), R.id.text));
        assertEquals("Finish", shadowOf(activity).getOptionsMenu().findItem(R.id.action_next).getTitle());

        // Home starts MainActivity and finishes this screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
