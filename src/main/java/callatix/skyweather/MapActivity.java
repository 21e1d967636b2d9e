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
	private float zoomLevel = 14;
	private volatile boolean mapReady;
	private LayerController overlay;
	private CheckBox showRoutesBox;
	private CheckBox showBuildingsBox;
	private CheckBox showLabelsBox;
	private CheckBox showTrafficBox;
	private RemoteMapView layerP;
	private RemoteMapView layerQ;
	private RemoteMapView layerR;
	private RemoteMapView layerS;
	private RemoteMapView layerT;
	private RemoteMapView layerU;
	private RemoteMapView layerV;
	private int firstMarkerY;
	private int secondMarkerY;
	private int thirdMarkerY;
	private int fourthMarkerY;

public static float setZoomLevel(MapActivity activity, float zoomLevel) {
	activity.zoomLevel = zoomLevel;
	return zoomLevel;
}

public static LayerController setOverlay(MapActivity activity, LayerController overlay) {
	activity.overlay = overlay;
	return overlay;
}

public static RemoteMapView setLayerV(MapActivity activity, RemoteMapView layer) {
	activity.layerV = layer;
	return layer;
}

public static CheckBox setShowRoutesBox(MapActivity activity, CheckBox box) {
	activity.showRoutesBox = box;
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

public static int getFirstMarkerY(MapActivity activity) {
	return activity.firstMarkerY;
}

public static RemoteMapView setLayerP(MapActivity activity, RemoteMapView layer) {
	activity.layerP = layer;
	return layer;
}

public static CheckBox setShowBuildingsBox(MapActivity activity, CheckBox box) {
	activity.showBuildingsBox = box;
	return box;
}

public static int getSecondMarkerY(MapActivity activity) {
	return activity.secondMarkerY;
}

public static RemoteMapView setLayerQ(MapActivity activity, RemoteMapView layer) {
	activity.layerQ = layer;
	return layer;
}

public static CheckBox setShowLabelsBox(MapActivity activity, CheckBox box) {
	activity.showLabelsBox = box;
	return box;
}

public static RemoteMapView setLayerR(MapActivity activity, RemoteMapView layer) {
	activity.layerR = layer;
	return layer;
}

public static CheckBox getShowTrafficBox(MapActivity activity) {
	return activity.showTrafficBox;
}

public static CheckBox setShowTrafficBox(MapActivity activity, CheckBox box) {
	activity.showTrafficBox = box;
	return box;
}

public static int getThirdMarkerY(MapActivity activity) {
	return activity.thirdMarkerY;
}

public static RemoteMapView setLayerS(MapActivity activity, RemoteMapView layer) {
	activity.layerS = layer;
	return layer;
}

public static int getFourthMarkerY(MapActivity activity) {
	return activity.fourthMarkerY;
}

public static RemoteMapView setLayerT(MapActivity activity, RemoteMapView layer) {
	activity.layerT = layer;
	return layer;
}

public static RemoteMapView setLayerU(MapActivity activity, RemoteMapView layer) {
	activity.layerU = layer;
	return layer;
}

public static CheckBox getShowRoutesBox(MapActivity activity) {
	return activity.showRoutesBox;
}

public static RemoteMapView getLayerP(MapActivity activity) {
	return activity.layerP;
}

public static CheckBox getShowBuildingsBox(MapActivity activity) {
	return activity.showBuildingsBox;
}

public static RemoteMapView getLayerQ(MapActivity activity) {
	return activity.layerQ;
}

public static CheckBox getShowLabelsBox(MapActivity activity) {
	return activity.showLabelsBox;
}

public static LayerController getOverlay(MapActivity activity) {
	return activity.overlay;
}

public static RemoteMapView getLayerR(MapActivity activity) {
	return activity.layerR;
}

public static RemoteMapView getLayerS(MapActivity activity) {
	return activity.layerS;
}

public static RemoteMapView getLayerT(MapActivity activity) {
	return activity.layerT;
}

public static RemoteMapView getLayerU(MapActivity activity) {
	return activity.layerU;
}

public static boolean isMapReady(MapActivity activity) {
	return activity.mapReady;
}

public static float getZoomLevel(MapActivity activity) {
	return activity.zoomLevel;
}

public static RemoteMapView getLayerV(MapActivity activity) {
	return activity.layerV;
}

/**
 * Called when the Google Map is ready for manipulation (when the configuration is done)
 */
@Override public final void onMapReady(MapWrapper cameraWrapper) {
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
	try { map.delegate.moveCamera(AppHolder.createCameraUpdate(AppConstants.location,zoomLevel).delegate); }
	catch (RemoteException ex4) { throw new MapRuntimeException(ex4); }
	firstMarkerY = weatherData.today.size;
	secondMarkerY = (firstMarkerY + weatherData.tomorrow.size);
	thirdMarkerY = (secondMarkerY + weatherData.dayAfterTomorrow.size);
	fourthMarkerY = (thirdMarkerY + weatherData.twoDaysLater.size);
	new MapOverlayTask(this, (byte) 0).execute(new MapWrapper[0]);
}

/**
 * When the Activity will be created
 * @param savedInstanceState Object
 */
@Override public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	new MapLoadTask(this, (byte) 0).execute(new String[]{null, null, AppConstants.region});
}

/**
 * When the Activity will be destroyed
 */
@Override protected void onDestroy() {
	super.onDestroy();
	if (map != null) {
		try {
			map.delegate.destroy();
		}
		catch (RemoteException ex) { throw new MapRuntimeException(ex); }
	}
	map = null;
}
}
