/* Stand-in for the Google Maps Android API (a renderer and map service, not rebuilt): the map's UI settings, kept as two flags. */
package unnamed;

import android.os.RemoteException;

public final class UiSettingsWrapper {
    public final UiSettingsWrapper delegate = this;
    public boolean flag;
    public boolean compassFlag;

    public void setFlag(boolean flag) throws RemoteException {
        this.flag = flag;
    }

    public void setCompassFlag(boolean compassFlag) throws RemoteException {
        this.compassFlag = compassFlag;
    }
}
