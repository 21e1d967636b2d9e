/* Stand-in for the Google Maps Android API (a renderer and map service, not rebuilt): circle options; b centre, c radius in metres, d stroke width, e stroke colour. */
package com.google.android.gms.maps.model;

public final class CircleOptions {
    public LatLng b;
    public double c;
    public float d;
    public int e;
}
