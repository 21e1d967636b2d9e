/*
 * Stand-in for Google Play services' attribution text (not served here): Play services is not
 * installed on this device, so there is none.
 */
package unnamed;

import android.content.Context;

public final class LegalInfoProvider {
    public static String getLegalInfo(final Context context) {
        return null;
    }
}
