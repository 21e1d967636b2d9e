/* Stand-in for the Google Maps Android API (a renderer and map service, not rebuilt): a camera move, holding the target camera position. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    public final CameraPosition delegate;

    /**
     * Public here; the library hands these out only through CameraUpdateFactory.
     */
    public CameraUpdate(CameraPosition position) {
        this.delegate = position;
    }
}
