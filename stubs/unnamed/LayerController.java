/* Stand-in for the Google Maps Android API (a renderer and map service, not rebuilt): a ground overlay; width and image start as the options give them. */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.GroundOverlayOptions;

public final class LayerController {
    public final LayerController delegate = this;
    public final GroundOverlayOptions options;
    public boolean visible = true;
    public float transparency;
    public float zIndex;
    public float width;
    public Object image;

    LayerController(GroundOverlayOptions options) {
        this.options = options;
        this.width = options.width;
        this.image = options.image == null ? null : options.image.handle;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    /** Sets the overlay's width in metres. */
    public void setRadius(float width) throws RemoteException {
        this.width = width;
    }

    /** Sets the image from a BitmapIcon's handle. */
    public void setImage(Object handle) throws RemoteException {
        this.image = handle;
    }
}
