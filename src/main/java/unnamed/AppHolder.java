/*
 * Keeps the latest forecast and winds aloft in static fields that every screen reads, plus a
 * reload flag. Also offers small helpers: reading the eula asset, repeating text, building camera
 * updates and icons, and throwing on failed checks.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;

/**
 * State shared between the screens, and small helpers for them.
 */
public final class AppHolder {
    public static WeatherData weatherData;
    public static WindData windData;
    /** Set when the default drop zone may have changed, so its forecast is loaded again. */
    public static boolean refreshNeeded;

    /**
     * Reads the whole eula asset as text. A missing or unreadable asset turns the checked
     * IOException into an IllegalStateException, so callers need no try block.
     */
    public static String getEulaText(final Context context) {
        try {
            return IoUtils.readToString(context.getAssets().open("eula"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Appends the text count times, so repeat("ab", 3) gives "ababab". A count of zero or less
     * skips the loop and gives an empty string.
     */
    public static String repeat(final String text, final int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(text);
        }
        return builder.toString();
    }

    public static CameraUpdate createCameraUpdate(final LatLng target, final float zoom) {
        return new CameraUpdate(new CameraPosition(target, zoom));
    }

    public static BitmapIcon fromResource(final int resId) {
        return new BitmapIcon(resId);
    }

    public static BitmapIcon fromBitmap(final Bitmap bitmap) {
        return new BitmapIcon(bitmap);
    }

    /**
     * Throws IllegalStateException with the message only when the expression is false.
     * checkArgument below does the same with IllegalArgumentException.
     */
    public static void checkState(final boolean expression, final String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkArgument(final boolean expression, final String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
