/*
 * Turns the cloud overlay on and off from its checkbox by setting its transparency rather than its
 * visibility, and does nothing while no overlay exists.
 */
package unnamed;

import android.os.RemoteException;
import android.view.View;
import android.widget.CheckBox;

import callatix.skyweather.MapActivity;

final class CloudLayerToggleListener implements View.OnClickListener {

    private MapOverlayTask task;

    CloudLayerToggleListener(MapOverlayTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        if (((CheckBox) v).isChecked()) {
            if (MapActivity.getOverlay(task.mapActivity) != null) {
                MapActivity.getOverlay(task.mapActivity).setTransparency(0);
                LayerController cloudOverlay = MapActivity.getOverlay(task.mapActivity);
                try {
                    // The delegate call can throw RemoteException, which is rethrown wrapped in
                    // the unchecked RemoteCallException so it leaves onClick.
                    cloudOverlay.delegate.setRadius(6000.0F);
                } catch (RemoteException e) {
                    throw new RemoteCallException(e);
                }
            }
        } else {
            if (MapActivity.getOverlay(task.mapActivity) != null) {
                MapActivity.getOverlay(task.mapActivity).setTransparency(1);
            }
        }
    }
}
