/* Stand-in for the Google Maps Android API (a renderer and map service, not rebuilt): circle options; the radius is in metres. */
package com.google.android.gms.maps.model;

public final class CircleOptions {
    public LatLng center;
    public double radius;
    /**
     * Starts at 0; the library's default is 10.
     */
    public float strokeWidth;
    public int strokeColor;
}
