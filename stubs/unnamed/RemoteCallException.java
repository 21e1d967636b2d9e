/* Stand-in for the Google Maps Android API (a renderer and map service, not rebuilt): the unchecked wrapper for a failed remote map-object call. */
package unnamed;

import android.os.RemoteException;

public final class RemoteCallException extends RuntimeException {
    public RemoteCallException(RemoteException cause) {
        super(cause);
    }
}
