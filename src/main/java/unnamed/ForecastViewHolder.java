/*
 * Caches one forecast row's five TextViews so a recycled row can be rebound without looking them
 * up again.
 */
package unnamed;

import android.widget.TextView;

// View lookup cache
public final class ForecastViewHolder {
    TextView timeView;
    TextView tempView;
    TextView rainView;
    TextView windView;
    TextView weatherView;
}
