/* Stand-in for the Google Maps Android API (a renderer and map service, not rebuilt): marker options. */
package com.google.android.gms.maps.model;

import unnamed.BitmapIcon;

public final class MarkerOptions {
    public LatLng position;
    /**
     * Anchor starts at 0,0; the library's default is 0.5,1.
     */
    public float anchorU;
    public float anchorV;
    public String title;
    public String snippet;
    public BitmapIcon icon;
    public boolean flat;
    public float rotation;

    /** Sets the position. */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** Sets the anchor. */
    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }
}
