/*
 * Drives the drop zone list page of MainActivity under Robolectric. The tests check which zones
 * show and in what order, the dialog a tapped row opens, setting a default, and subscribing with
 * and without a store billing service. They also cover billing setup and teardown. Each test
 * starts the activity through Fixtures, opens the list with openList, then taps rows and answers
 * dialogs with tap and pressOk. Zone rows are checked in the database through Fixtures.column.
 */
package callatix.skyweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConstants;
import unnamed.AppHolder;
import unnamed.WordRegistry;

@RunWith(RobolectricTestRunner.class)
public class DropZoneListTest {
    @Before
    public void serve() throws Exception {
        // Both zones' forecasts are served, so switching the default from Perris to DeLand can
        // reload without a failed read.
        Fixtures.serveForecast(Fixtures.PERRIS);
        Fixtures.serveForecast(Fixtures.DELAND);
        // Clears the dialog record so getLatestDialog only reports dialogs opened in this test.
        ShadowDialog.reset();
    }

    private static ListView openList(MainActivity activity) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.switch_page);
        // The list fragment and its adapter appear only after the looper runs queued work, so the
        // wait covers both.
        Launcher.idleUntil(() -> activity.findViewById(android.R.id.list) != null
                && ((ListView) activity.findViewById(android.R.id.list)).getAdapter() != null);
        ListView list = activity.findViewById(android.R.id.list);
        // Measuring and laying out the list creates its row views. The tall 1000 by 4000 box
        // leaves room for every row, so a click can reach any position.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private static AlertDialog tap(ListView list, int position) {
        // Resetting first makes a null result mean this tap opened no dialog.
        ShadowDialog.reset();
        shadowOf(list).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void pressOk(AlertDialog dialog, boolean ticked) {
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(ticked);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsVisibleZonesPaidFirstWithTheirIcons() throws Exception {
        MainActivity activity = Fixtures.startMain();
        // Zone 1 is hidden and zone 3 is registered as owned before the sync, leaving three rows.
        // The expected order is 3 and 0 with the check icon, then 2 with the blank icon.
        Fixtures.update("UPDATE dropZones SET show = ? WHERE id = ?", "0", 1);
        WordRegistry.addWord("3");
        shadowOf(activity).clickMenuItem(R.id.sync);
        ListView list = openList(activity);
        assertEquals(3, list.getCount());
        String[] ids = {"3", "0", "2"};
        int[] icons = {R.drawable.ic_check_circle_black_24dp, R.drawable.ic_check_circle_black_24dp, R.drawable.blank};
        for (int i = 0; i < ids.length; i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            assertEquals(ids[i], ((TextView) row.findViewById(R.id.exp_hidden_id)).getText().toString());
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.ivUserIcon)).getDrawable()).getCreatedFromResId());
        }
        // The first row, zone 3, is also checked for its site name.
        assertEquals("Skydive Arizona", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvSite)).getText().toString());
    }

    @Test
    public void tappingAZoneShowsItsDetailsAndUntickedOkChangesNothing() throws Exception {
        MainActivity activity = Fixtures.startMain();
        ListView list = openList(activity);
        // A null result proves that tapping the first row opens no dialog.
        assertNull(tap(list, 0));

        AlertDialog dialog = tap(list, 2);
        assertEquals("Skydive DeLand", shadowOf(dialog).getTitle().toString());
        assertEquals("Skydive DeLand\n1600 Flightline Blvd, DeLand, FL 32724\nPhone:386-738-3539\nLat:29.0670\nLon:-81.2838",
                shadowOf(dialog).getMessage().toString());
        // Zone 2 is not owned in this test, so its checkbox offers the subscription.
        assertEquals("Subscribe to this DZ ($1.99/year)", ((CheckBox) dialog.findViewById(R.id.checkbox)).getText().toString());
        // Pressing OK with the box unticked must leave def false and refreshNeeded false, and must
        // open no further dialog, so this dialog stays the latest.
        pressOk(dialog, false);
        assertEquals("false", Fixtures.column(activity, 2, "def"));
        assertFalse(AppHolder.refreshNeeded);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void settingASubscribedZoneAsDefaultReloadsItOnReturn() throws Exception {
        MainActivity activity = Fixtures.startMain();
        // Registering zone 2 as owned turns its checkbox into the default option.
        WordRegistry.addWord("2");
        AlertDialog dialog = tap(openList(activity), 2);
        assertEquals("Set as default DZ", ((CheckBox) dialog.findViewById(R.id.checkbox)).getText().toString());
        pressOk(dialog, true);
        assertEquals("true", Fixtures.column(activity, 2, "def"));
        assertEquals("false", Fixtures.column(activity, 0, "def"));
        assertTrue(AppHolder.refreshNeeded);

        // Clearing dropZoneChanged makes the wait end only after the reload that switching back
        // triggers. DeLand's first temperature tomorrow is 70, from period 2 as 60 + 5 * 2.
        activity.dropZoneChanged = false;
        shadowOf(activity).clickMenuItem(R.id.switch_page);
        Launcher.idleUntil(() -> activity.dropZoneChanged);
        assertEquals("DeLand", AppConstants.locationName);
        assertEquals("70", AppHolder.weatherData.tomorrow.getValues("temperature").get(0));
    }

    @Test
    public void subscribingAsksTheStoreWhichAnswersUnpaid() throws Exception {
        Launcher.registerBilling();
        MainActivity activity = Fixtures.startMain();
        // Billing must finish setup and have no request running before a purchase can be started.
        Launcher.idleUntil(() -> activity.billingHelper.setupDone && !activity.billingHelper.asyncInProgress);
        // Position 3 holds zone 1, which becomes the pending zone. The store's service then
        // answers the purchase with an error dialog.
        pressOk(tap(openList(activity), 3), true);
        assertEquals("1", activity.pendingZoneId);
        String error = shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
        assertTrue(error, error.startsWith("Error: Error purchasing: IabResult: Unable to buy item"));
    }

    @Test
    public void subscribingWithoutAStoreSaysNotSupported() throws Exception {
        MainActivity activity = Fixtures.startMain();
        // With no billing service registered, the same tick ends in the not supported message
        // instead.
        pressOk(tap(openList(activity), 3), true);
        assertEquals("Error: Subscriptions not supported on your device yet. Sorry!",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void billingSetupWithAStoreQueriesOwnedZonesAndSyncs() throws Exception {
        Launcher.registerBilling();
        startBilling(true);
    }

    @Test
    public void billingSetupWithoutAStoreStopsThere() throws Exception {
        startBilling(false);
    }

    /**
     * Zone 2 is marked paid before the activity starts. With a store, setup queries owned zones,
     * finds none, and the sync sets p4 back to "0". Without a store, setup fails and p4 stays "1".
     * In both cases destroying the activity clears billingHelper and leaves one unbound service
     * connection.
     */
    private static void startBilling(boolean store) throws Exception {
        Fixtures.update("UPDATE dropZones SET p4 = ? WHERE id = ?", "1", 2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Launcher.idleUntil(() -> activity.dropZoneChanged && !activity.billingHelper.asyncInProgress);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(store, activity.billingHelper.setupDone);
        assertEquals(store ? "0" : "1", Fixtures.column(activity, 2, "p4"));

        controller.destroy();
        assertNull(activity.billingHelper);
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }
}
