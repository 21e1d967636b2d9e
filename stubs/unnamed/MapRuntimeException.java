/* Stand-in for the Google Maps Android API (a renderer and map service, not rebuilt): the unchecked wrapper for a failed remote map call. */
package unnamed;

import android.os.RemoteException;

public final class MapRuntimeException extends RuntimeException {
    public MapRuntimeException(RemoteException cause) {
        super(cause);
    }
}
