package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Ends the activity when the dialog is cancelled, so dismissing it does not leave the screen
 * usable.
 */
public final class FinishOnCancelListener implements DialogInterface.OnCancelListener {

	private Activity activity;

	public FinishOnCancelListener(final Activity activity) {

		this.activity = activity;

	}

	// Close the activity on cancel action like pressing back
	@Override
	public final void onCancel(final DialogInterface dialog) {

		activity.finish();

	}
}
