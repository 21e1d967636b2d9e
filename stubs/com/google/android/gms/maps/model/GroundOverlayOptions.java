/* Stand-in for the Google Maps Android API (a renderer and map service, not rebuilt): ground overlay options. */
package com.google.android.gms.maps.model;

import unnamed.BitmapIcon;

public final class GroundOverlayOptions {
    public BitmapIcon image;
    public LatLng location;
    public float width;
    public float height;
    public Object bounds;
    /**
     * Anchor starts at 0,0; the library centres it at 0.5,0.5.
     */
    public float anchorU;
    public float anchorV;
}
