/*
 * Caches a row's four child views so reused rows skip findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    public TextView idView;
    public TextView siteView;
    public TextView stateView;
    public ImageView iconView;
}
