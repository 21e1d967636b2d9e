/*
 * Wraps invalidateOptionsMenu on the main activity in a Runnable, so a menu rebuild can be passed
 * to code that runs tasks.
 */
package unnamed;

import callatix.skyweather.MainActivity;

public final class InvalidateMenuRunnable implements Runnable {

	private MainActivity activity;

	public InvalidateMenuRunnable(final MainActivity activity) {

		this.activity = activity;

	}

	// Re-draw options menu
	@Override
	public final void run() {

		activity.invalidateOptionsMenu();

	}

}
