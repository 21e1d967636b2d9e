/*
 * Hosts the main screen. onCreate asks for EULA acceptance while the preference flag is unset,
 * reports network state, starts asynchronous in-app billing setup and shows an EarthFragment,
 * which the options menu swaps with a DropZoneListFragment on the back stack. The dropZones table
 * keeps a p4 flag and a def (default) flag per zone: updateDropZones rebuilds p4 from
 * WordRegistry, and loadDefaultZone copies the default row into the static AppConstants fields.
 * onStart and the page switch then start a WeatherLoader for those coordinates. Billing results
 * reach onActivityResult, which sets p4 for pendingZoneId when pendingUpdate is true.
 */
package callatix.skyweather;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.util.Iterator;
import java.util.List;

import unnamed.AppConstants;
import unnamed.AppHolder;
import unnamed.BaseCompatActivity;
import unnamed.BillingHelper;
import unnamed.BillingResult;
import unnamed.BillingServiceConnection;
import unnamed.CityDialogs;
import unnamed.DropZoneDatabase;
import unnamed.DropZoneListFragment;
import unnamed.EarthFragment;
import unnamed.EulaAcceptListener;
import unnamed.FinishOnCancelListener;
import unnamed.FinishOnClickListener;
import unnamed.GestureDetectorWrapper;
import unnamed.InvalidateMenuRunnable;
import unnamed.InventoryListener;
import unnamed.MainGestureListener;
import unnamed.OnIabPurchaseListener;
import unnamed.OnIabSetupFinishedListener;
import unnamed.OnInventoryQueryListener;
import unnamed.PurchaseListener;
import unnamed.SetupFinishedListener;
import unnamed.WeatherLoader;
import unnamed.WordRegistry;

/**
 SkyWeather base activity
 */
public class MainActivity extends BaseCompatActivity implements FragmentManager.OnBackStackChangedListener
{
  /**
   * Static accessor for code outside this class; it returns null once onDestroy has disposed the
   * helper.
   */
  public static BillingHelper getBillingHelper(MainActivity activity) {
    return activity.billingHelper;
  }

  public Boolean dropZoneChanged = false;
  /**
   * Only loadDefaultZone uses these two fields. updateDropZones and onActivityResult open and
   * close their own local DropZoneDatabase.
   */
  private DropZoneDatabase dbHelper;
  private Cursor defaultZoneCursor;
  private GestureDetectorWrapper touchHandler;
  /**
   * True while the back stack is non-empty, that is, while the list page is showing; it picks the
   * switch item's title and icon and what that item does.
   */
  private boolean inBackStack = false;
  private Handler handler = new Handler();
  /**
   * When true at the moment billingHelper accepts an activity result, onActivityResult writes p4 =
   * '1' for pendingZoneId and adds that id to WordRegistry.
   */
  public boolean pendingUpdate = false;
  public final CityDialogs eventHandler = new CityDialogs(this);

  public static void runSync(MainActivity activity) {
    activity.updateDropZones();
  }

  public static String getPendingZoneId(MainActivity activity) {
    return activity.pendingZoneId;
  }

  /**
   * Rebuilds p4 from WordRegistry. Every row with id > 0 is first reset to '0', then each word,
   * parsed as an integer id, is set to '1'. For example, words "3" and "7" leave only rows 3 and 7
   * flagged. Row 0 is never reset. A word that is not an integer makes Integer.parseInt throw
   * NumberFormatException partway through.
   */
  private void updateDropZones() {
    List<String> paid = WordRegistry.getWords();
    DropZoneDatabase dbHelper = new DropZoneDatabase(this);
    dbHelper.executeInTransaction("UPDATE dropZones SET p4 = '0' WHERE id > 0");

    Iterator iterator;
    String skuWord;
    iterator = paid.iterator();
    while (iterator.hasNext()) {
      skuWord = (String)iterator.next();
      dbHelper.executeInTransaction("UPDATE dropZones SET p4 = '1' where id=" + Integer.parseInt(skuWord));
    }

    // If exactly one row is default and its p4 is 0, the default moves to row 0. With zero or
    // several default rows, statusCursor stays true and the default is left as it is.
    Cursor defaultZoneCursor = dbHelper.queryDropZones(null, "def = 'true'", null, null, null, null);
    boolean statusCursor = true;
    int idCursor = 0;
    if (defaultZoneCursor.getCount() == 1) {
      idCursor = defaultZoneCursor.getInt(defaultZoneCursor.getColumnIndex("id"));
      int int_col6_status = defaultZoneCursor.getInt(defaultZoneCursor.getColumnIndex("p4"));
      statusCursor = (int_col6_status != 0);
    }

    if (!statusCursor) {
      dbHelper.executeInTransaction("UPDATE dropZones SET def = 'false' WHERE id ==" + idCursor);
      dbHelper.executeInTransaction("UPDATE dropZones SET def = 'true' WHERE id == 0");
    }
    defaultZoneCursor.close();
    dbHelper.close();
  }

  /**
   * Copies the single default row's name, iata, lat, lon, tz and region into AppConstants, and
   * builds AppConstants.location from lat and lon parsed as doubles. If the count is not exactly
   * one, AppConstants keeps whatever values it had before.
   */
  private void loadDefaultZone() {
    dbHelper = new DropZoneDatabase(getApplicationContext());
    defaultZoneCursor = dbHelper.queryDropZones(null,"def = 'true'", null, null, null, null);
    if (defaultZoneCursor.getCount() == 1) {
      String latCursor = defaultZoneCursor.getString(defaultZoneCursor.getColumnIndex("lat"));
      String lonCursor = defaultZoneCursor.getString(defaultZoneCursor.getColumnIndex("lon"));
      String tzCursor = defaultZoneCursor.getString(defaultZoneCursor.getColumnIndex("tz"));
      String regionCursor = defaultZoneCursor.getString(defaultZoneCursor.getColumnIndex("region"));
      String iataCursor = defaultZoneCursor.getString(defaultZoneCursor.getColumnIndex("iata"));
      AppConstants.locationName = defaultZoneCursor.getString(defaultZoneCursor.getColumnIndex("name"));
      AppConstants.iata = iataCursor;
      AppConstants.latitude = latCursor;
      AppConstants.longitude = lonCursor;
      AppConstants.timeZoneId = tzCursor;
      AppConstants.region = regionCursor;
      AppConstants.location = new LatLng(Double.parseDouble(latCursor), Double.parseDouble(lonCursor));
    }
    defaultZoneCursor.close();
    dbHelper.close();
  }

  private boolean setupDone = false;
  public BillingHelper billingHelper;
  public String pendingZoneId = null;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent result) {
    if (billingHelper != null) {
      // Results that the billing helper does not claim go to the superclass. Claimed ones are
      // treated as finished purchase flows.
      if (!billingHelper.handleActivityResult(requestCode, resultCode, result)) {
        super.onActivityResult(requestCode,resultCode,result);
      } else {
        if (pendingUpdate) {
          DropZoneDatabase dbHelper = new DropZoneDatabase(this);
          dbHelper.executeInTransaction("UPDATE dropZones SET p4 = '1' where id=" + pendingZoneId);
          dbHelper.close();
          WordRegistry.addWord(pendingZoneId);
        }
        // Cleared even when no update was pending, so a later result cannot reuse an old zone id.
        pendingUpdate = false;
        pendingZoneId = null;
      }
    }
  }

  /**
   * Also fires when Back pops the list page, so inBackStack follows every pop. The menu is rebuilt
   * so its title and icon match.
   */
  @Override public void onBackStackChanged() {
    inBackStack = getFragmentManager().getBackStackEntryCount() > 0;
    invalidateOptionsMenu();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The dialog is shown only while "eula.accepted" in the private "eula" preferences is false.
    // It does not pause this method, so the network check and billing setup below run while it is
    // on screen.
    SharedPreferences prefs = getSharedPreferences("eula", MODE_PRIVATE);
    boolean isEULAAccepted = prefs.getBoolean("eula.accepted", false);
    if (!isEULAAccepted) {
      AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
      alertDialog.setTitle(R.string.eula_title);
      alertDialog.setCancelable(true);
      alertDialog.setPositiveButton(R.string.eula_accept, new EulaAcceptListener(prefs,this));
      alertDialog.setNegativeButton(R.string.eula_refuse, new FinishOnClickListener(this));
      alertDialog.setOnCancelListener(new FinishOnCancelListener(this));
      alertDialog.setMessage(AppHolder.getEulaText(this));
      alertDialog.create().show();
    }
    ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
    // Wi-Fi and mobile show the same hint, and other connection types show no toast. Only a
    // missing active network shows the unreachable message.
    if (activeNetwork != null) {
      if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
        Toast.makeText(this, "TAP the screen", Toast.LENGTH_LONG).show();
      }
      else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
        Toast.makeText(this, "TAP the screen", Toast.LENGTH_LONG).show();
      }
    }
    else {
      Toast.makeText(this, "SkyWeather: INTERNET is not reachable.", Toast.LENGTH_LONG).show();
    }

    if (activeNetwork == null) {
      // finish() only schedules the close, so billing setup, the gesture detector and the content
      // view are still created in this call.
      finish();// exit app
    }

    // Create the helper, passing it our context and the public key to verify signatures with
    String base64EncodedPublicKey = CityDialogs.buildString();
    billingHelper = new BillingHelper(this, base64EncodedPublicKey);

    // disable debug logging
    billingHelper.checkNotDisposed();
    BillingHelper bh = billingHelper;
    bh.asyncInProgress = false;


    // Start setup. This is asynchronous and the specified listener
    // will be called once setup completes.
    OnIabSetupFinishedListener setupListener = new SetupFinishedListener(this);
    billingHelper.checkNotDisposed();
    if (billingHelper.setupDone) throw new IllegalStateException("IAB helper is already set up.");
    billingHelper.logDebug("Starting in-app billing setup.");

    // Binding is asynchronous, and setupListener is reached later through the connection. If no
    // service resolves the intent, the listener is called at once with a failure result instead.
    billingHelper.serviceConnection = new BillingServiceConnection(billingHelper, setupListener);
    Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
    serviceIntent.setPackage("com.android.vending");
    if (!billingHelper.context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty())
    {
      // service available to handle that Intent
      billingHelper.context.bindService(serviceIntent, billingHelper.serviceConnection, Context.BIND_AUTO_CREATE);
    }
    else
    {
      // no service available to handle that Intent
      setupListener.onIabSetupFinished(new BillingResult(3 /*BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE*/,"Billing service unavailable on device."));
    }

    // onTouchEvent forwards every touch to this detector, so it must exist before the first touch
    // reaches the activity.
    touchHandler = new GestureDetectorWrapper(this, new MainGestureListener(this, (byte) 0));



    setContentView(R.layout.switch_page);
    // On a fresh start EarthFragment is added. After recreation the fragment manager restores the
    // fragments itself, so only inBackStack is recomputed.
    if (savedInstanceState == null) {
      getFragmentManager().beginTransaction().add(R.id.container, new EarthFragment()).commit();
    } else {
      inBackStack = getFragmentManager().getBackStackEntryCount() > 0;
    }
    getFragmentManager().addOnBackStackChangedListener(this);

    // Makes the onStart that follows load the default zone and fetch weather.
    AppHolder.refreshNeeded = true;
  }

  /**
   * Holds the OnInventoryQueryListener callback; the purchase callback is held by the next field,
   * inventoryListener.
   */
  public OnInventoryQueryListener purchaseListener = new InventoryListener(this);

  public OnIabPurchaseListener inventoryListener = new PurchaseListener(this);


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    // The switch item is added before menu_main is inflated, so it comes first. Its title and icon
    // depend on inBackStack, which is why back-stack changes invalidate the menu.
    MenuItem item = menu.add(Menu.NONE, R.id.switch_page, Menu.NONE, inBackStack ? R.string.back_page : R.string.page_info);
    item.setIcon(inBackStack ? R.mipmap.ic_mars : R.mipmap.ic_moon);
    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }

  /**
   * Disposes billing here: unbinds the service if a connection exists and the context is still
   * set, marks the helper disposed and clears its references. billingHelper is then set to null,
   * so onActivityResult skips the billing branch.
   */
  @Override public void onDestroy(){
    super.onDestroy();
    if (billingHelper != null) {
      BillingHelper bh = billingHelper;
      bh.logDebug("Disposing.");
      bh.setupDone = false;
      if (bh.serviceConnection != null) {
        bh.logDebug("Unbinding from service.");
        if (bh.context != null) {
          bh.context.unbindService(bh.serviceConnection);
        }
      }
      bh.disposed = true;
      bh.context = null;
      bh.serviceConnection = null;
      bh.service = null;
      bh.purchaseFinishedListener = null;
      billingHelper = null;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;
    switch (item.getItemId()) {
      case R.id.switch_page:
      // On the list page, the default zone and weather are reloaded if refreshNeeded is set, then
      // the list is popped. Otherwise DropZoneListFragment slides in on the back stack.
      if (inBackStack) {
        if (AppHolder.refreshNeeded) {
          loadDefaultZone();
          String latitude = AppConstants.latitude;
          String longitude = AppConstants.longitude;
          new WeatherLoader(this, (byte) 0).execute(latitude, longitude, "4");
          AppHolder.refreshNeeded = false;
        }
        getFragmentManager().popBackStack();
      } else {
        // commit() runs later, so inBackStack is set now rather than waiting for
        // onBackStackChanged.
        inBackStack = true;
        getFragmentManager().beginTransaction().setCustomAnimations(R.animator.switch_page_right_in,
            R.animator.switch_page_right_out, R.animator.switch_page_left_in, R.animator.switch_page_left_out)
            .replace(R.id.container, new DropZoneListFragment()).addToBackStack(null).commit();
        handler.post(new InvalidateMenuRunnable(this));
      }
      handled = true;
      break;
    case R.id.sync:
      // Only rebuilds the p4 and default flags; it does not set refreshNeeded or reload weather.
      updateDropZones();
      handled = true;
      break;
    case R.id.action_all:
      Intent intent0 = new Intent(this, HintActivity.class);
      startActivity(intent0);
      handled = true;
      break;
    case R.id.action_EULA:
      Intent intent1 = new Intent(this, EulaMenuActivity.class);
      startActivity(intent1);
      handled = true;
      break;
    case R.id.credits:
      Intent intent = new Intent(this, Credits.class);
      startActivity(intent);
      handled = true;
      break;
    case R.id.legal_notices:
      startActivity(new Intent(this, LegalInfoActivity.class));
      handled = true;
      break;
    default:
      handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }

  @Override
  protected void onStart() {
    super.onStart();
    // One zone load and weather fetch per refreshNeeded flag. The flag is cleared afterwards, so
    // later starts skip the load until something sets it again.
    if (AppHolder.refreshNeeded) {
      loadDefaultZone();
      new WeatherLoader(this, (byte) 0).execute(AppConstants.latitude, AppConstants.longitude, "4");
      AppHolder.refreshNeeded = false;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The detector's result is ignored, and the event still goes to the superclass, whose result
    // is returned.
    touchHandler.detector.onTouchEvent(event);
    return super.onTouchEvent(event);
  }
}
