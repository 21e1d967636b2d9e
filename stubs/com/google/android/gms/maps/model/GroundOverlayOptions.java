/* Stand-in for the Google Maps Android API (a renderer and map service, not rebuilt): ground overlay options; b image, c position, d width, e height, f bounds, k and l anchor. */
package com.google.android.gms.maps.model;

import unnamed.BitmapIcon;

public final class GroundOverlayOptions {
    public BitmapIcon b;
    public LatLng c;
    public float d;
    public float e;
    public Object f;
    public float k;
    public float l;
}
