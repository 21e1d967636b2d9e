/* Stand-in for the Google Maps Android API (a renderer and map service, not rebuilt): the callback told when the map is ready. */
package unnamed;

public interface MapReadyListener {
    void onMapReady(MapWrapper map);
}
