/*
 * Dialog click handler that finishes the activity it was given, whichever button index is
 * reported.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {

	private Activity activity;

	public FinishOnClickListener(final Activity activity) {

		this.activity = activity;

	}

	// Close the activity when the button is clicked
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

		activity.finish();

	}
}
