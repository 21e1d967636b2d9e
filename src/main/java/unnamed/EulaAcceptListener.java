/*
 * Dialog click handler that marks the EULA accepted by storing true under "eula.accepted". The
 * apply call writes it asynchronously, and any button index counts as acceptance.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class EulaAcceptListener implements DialogInterface.OnClickListener {

	private SharedPreferences preferences;
	private Activity activity;

	public EulaAcceptListener(final SharedPreferences preferences, final Activity activity) {

		this.preferences = preferences;
		this.activity = activity;

	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

		// Mark as accepted 
		preferences.edit().putBoolean("eula.accepted", true).apply();

	}

}
