package unnamed;

import com.google.android.gms.maps.model.LatLng;

/**
 * The default drop zone, as MainActivity reads it from the database, and the addresses of the two
 * weather services. Each address comes from a system property of the same name, or the real service.
 */
public final class AppConstants {
    /**
     * Null until set from the default zone's row. Latitude and longitude stay text and fill
     * forecastUrl's two %s, latitude first.
     */
    public static String locationName;
    public static String iata;
    public static String latitude;
    public static String longitude;
    public static String timeZoneId;
    public static String region;
    public static LatLng location;

    /** Point forecast in digital JSON; the two %s take latitude and longitude. */
    public static String forecastUrl = System.getProperty("forecastUrl",
            "https://forecast.weather.gov/MapClick.php?lat=%s&lon=%s&FcstType=digitalJSON");

    /** Winds and temperatures aloft as FD text. */
    public static String windDataUrl = System.getProperty("windDataUrl",
            "https://aviationweather.gov/api/data/windtemp?region=all&level=low&fcst=06");
}
