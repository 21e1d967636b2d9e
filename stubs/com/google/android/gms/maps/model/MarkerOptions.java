/* Stand-in for the Google Maps Android API (a renderer and map service, not rebuilt): marker options; c title, d snippet, e icon, j flat, k rotation. */
package com.google.android.gms.maps.model;

import unnamed.BitmapIcon;

public final class MarkerOptions {
    public LatLng position;
    public float anchorU;
    public float anchorV;
    public String c;
    public String d;
    public BitmapIcon e;
    public boolean j;
    public float k;

    /** Sets the position. */
    public MarkerOptions a(LatLng position) {
        this.position = position;
        return this;
    }

    /** Sets the anchor. */
    public MarkerOptions a(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }
}
