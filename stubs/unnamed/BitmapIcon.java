/* Stand-in for the Google Maps Android API (a renderer and map service, not rebuilt): a bitmap descriptor; handle is a drawable resource id (Integer) or a Bitmap. */
package unnamed;

public final class BitmapIcon {
    public final Object handle;

    public BitmapIcon(Object handle) {
        this.handle = handle;
    }
}
