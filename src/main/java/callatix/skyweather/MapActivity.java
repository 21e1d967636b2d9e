/*
 * Shows the forecast map. onCreate starts a MapLoadTask with AppConstants.region. When the map is
 * ready, onMapReady configures it, moves the camera to AppConstants.location at zoomLevel,
 * computes cumulative end indexes for the four days in AppHolder.weatherData and starts a
 * MapOverlayTask. The static get and set methods give outside tasks and listeners access to the
 * private map, overlay, check boxes, marker layers and day ends. Every remote map call here wraps
 * RemoteException in MapRuntimeException.
 */
package callatix.skyweather;

import android.os.Bundle;
import android.os.RemoteException;
import android.widget.CheckBox;

import unnamed.AppConstants;
import unnamed.AppHolder;
import unnamed.BaseFragmentActivity;
import unnamed.LayerController;
import unnamed.MapLoadTask;
import unnamed.MapOverlayTask;
import unnamed.MapReadyListener;
import unnamed.MapRuntimeException;
import unnamed.MapWrapper;
import unnamed.RemoteMapView;
import unnamed.UiSettingsWrapper;
import unnamed.WeatherData;

public class MapActivity extends BaseFragmentActivity implements MapReadyListener{
	private MapWrapper map;
	/**
	 * Zoom used when onMapReady positions the camera; setZoomLevel changes it before that.
	 */
	private float zoomLevel = 14;
	/**
	 * Volatile so that a write from one thread is seen by reads on another. The only assignment,
	 * in setMapReady, stores true.
	 */
	private volatile boolean mapReady;
	private LayerController overlay;
	private CheckBox gustsBox;
	private CheckBox upperAirBox;
	private CheckBox windsBox;
	private CheckBox cloudsBox;
	private RemoteMapView windMarker;
	private RemoteMapView gustMarker;
	private RemoteMapView wind3kMarker;
	private RemoteMapView wind6kMarker;
	private RemoteMapView wind9kMarker;
	private RemoteMapView wind12kMarker;
	private RemoteMapView compassMarker;
	/**
	 * Running totals of the day list sizes. With 8 items per day, the four ends are 8, 16, 24 and
	 * 32: each marks where its day stops if the days are laid end to end.
	 */
	private int todayEnd;
	private int tomorrowEnd;
	private int dayAfterTomorrowEnd;
	private int twoDaysLaterEnd;

/**
 * Like the other setters here, this returns the value it stored, so a caller can use the call as
 * an expression.
 */
public static float setZoomLevel(MapActivity activity, float zoomLevel) {
	activity.zoomLevel = zoomLevel;
	return zoomLevel;
}

public static LayerController setOverlay(MapActivity activity, LayerController overlay) {
	activity.overlay = overlay;
	return overlay;
}

public static RemoteMapView setCompassMarker(MapActivity activity, RemoteMapView layer) {
	activity.compassMarker = layer;
	return layer;
}

public static CheckBox setGustsBox(MapActivity activity, CheckBox box) {
	activity.gustsBox = box;
	return box;
}

public static MapWrapper getMap(MapActivity activity) {
	return activity.map;
}

// The flag argument is ignored; the map is always marked ready.
public static boolean setMapReady(MapActivity activity, boolean ready) {
	activity.mapReady = true;
	return true;
}

public static int getTodayEnd(MapActivity activity) {
	return activity.todayEnd;
}

public static RemoteMapView setWindMarker(MapActivity activity, RemoteMapView layer) {
	activity.windMarker = layer;
	return layer;
}

public static CheckBox setUpperAirBox(MapActivity activity, CheckBox box) {
	activity.upperAirBox = box;
	return box;
}

public static int getTomorrowEnd(MapActivity activity) {
	return activity.tomorrowEnd;
}

public static RemoteMapView setGustMarker(MapActivity activity, RemoteMapView layer) {
	activity.gustMarker = layer;
	return layer;
}

public static CheckBox setWindsBox(MapActivity activity, CheckBox box) {
	activity.windsBox = box;
	return box;
}

public static RemoteMapView setWind3kMarker(MapActivity activity, RemoteMapView layer) {
	activity.wind3kMarker = layer;
	return layer;
}

public static CheckBox getCloudsBox(MapActivity activity) {
	return activity.cloudsBox;
}

public static CheckBox setCloudsBox(MapActivity activity, CheckBox box) {
	activity.cloudsBox = box;
	return box;
}

public static int getDayAfterTomorrowEnd(MapActivity activity) {
	return activity.dayAfterTomorrowEnd;
}

public static RemoteMapView setWind6kMarker(MapActivity activity, RemoteMapView layer) {
	activity.wind6kMarker = layer;
	return layer;
}

public static int getTwoDaysLaterEnd(MapActivity activity) {
	return activity.twoDaysLaterEnd;
}

public static RemoteMapView setWind9kMarker(MapActivity activity, RemoteMapView layer) {
	activity.wind9kMarker = layer;
	return layer;
}

public static RemoteMapView setWind12kMarker(MapActivity activity, RemoteMapView layer) {
	activity.wind12kMarker = layer;
	return layer;
}

public static CheckBox getGustsBox(MapActivity activity) {
	return activity.gustsBox;
}

public static RemoteMapView getWindMarker(MapActivity activity) {
	return activity.windMarker;
}

public static CheckBox getUpperAirBox(MapActivity activity) {
	return activity.upperAirBox;
}

public static RemoteMapView getGustMarker(MapActivity activity) {
	return activity.gustMarker;
}

public static CheckBox getWindsBox(MapActivity activity) {
	return activity.windsBox;
}

public static LayerController getOverlay(MapActivity activity) {
	return activity.overlay;
}

public static RemoteMapView getWind3kMarker(MapActivity activity) {
	return activity.wind3kMarker;
}

public static RemoteMapView getWind6kMarker(MapActivity activity) {
	return activity.wind6kMarker;
}

public static RemoteMapView getWind9kMarker(MapActivity activity) {
	return activity.wind9kMarker;
}

public static RemoteMapView getWind12kMarker(MapActivity activity) {
	return activity.wind12kMarker;
}

public static boolean isMapReady(MapActivity activity) {
	return activity.mapReady;
}

public static float getZoomLevel(MapActivity activity) {
	return activity.zoomLevel;
}

public static RemoteMapView getCompassMarker(MapActivity activity) {
	return activity.compassMarker;
}

/**
 * Called when the Google Map is ready for manipulation (when the configuration is done)
 */
@Override public final void onMapReady(MapWrapper cameraWrapper) {
	// AppHolder.weatherData and its four day lists must be set before the map is ready; they are
	// read below without null checks.
	WeatherData weatherData = AppHolder.weatherData;
	map = cameraWrapper;
	try {
		map.delegate.setFlag(true);
	}
	catch (RemoteException ex) { throw new MapRuntimeException(ex); }
	try {
		map.delegate.setMapType(2);
	}
	catch (RemoteException ex1) { throw new MapRuntimeException(ex1); }
	UiSettingsWrapper uiSettings0;
	uiSettings0 = map.getUiSettings();
	try { uiSettings0.delegate.setFlag(false); }
	catch (RemoteException ex2) { throw new MapRuntimeException(ex2); }
	UiSettingsWrapper uiSettings1;
	uiSettings1 = map.getUiSettings();
	try { uiSettings1.delegate.setCompassFlag(true); }
	catch (RemoteException ex3) { throw new MapRuntimeException(ex3); }
	// The camera target comes from AppConstants.location, which MainActivity.loadDefaultZone fills
	// from the default zone.
	try { map.delegate.moveCamera(AppHolder.createCameraUpdate(AppConstants.location,zoomLevel).delegate); }
	catch (RemoteException ex4) { throw new MapRuntimeException(ex4); }
	todayEnd = weatherData.today.size;
	tomorrowEnd = (todayEnd + weatherData.tomorrow.size);
	dayAfterTomorrowEnd = (tomorrowEnd + weatherData.dayAfterTomorrow.size);
	twoDaysLaterEnd = (dayAfterTomorrowEnd + weatherData.twoDaysLater.size);
	// Started last, after the map reference, camera and day ends are all in place.
	new MapOverlayTask(this, (byte) 0).execute(new MapWrapper[0]);
}

/**
 * When the Activity will be created
 * @param savedInstanceState Object
 */
@Override public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Only the third argument, the region, is filled; the first two are null.
	new MapLoadTask(this, (byte) 0).execute(new String[]{null, null, AppConstants.region});
}

/**
 * When the Activity will be destroyed
 */
@Override protected void onDestroy() {
	super.onDestroy();
	// map stays null if onMapReady never ran. Otherwise the remote map is destroyed, and clearing
	// the field makes getMap return null afterwards.
	if (map != null) {
		try {
			map.delegate.destroy();
		}
		catch (RemoteException ex) { throw new MapRuntimeException(ex); }
	}
	map = null;
}
}
