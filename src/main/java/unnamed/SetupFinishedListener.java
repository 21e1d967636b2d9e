/*
 * After billing setup succeeds, starts an inventory query whose refresh runs on a new thread, with
 * the activity's purchaseListener receiving the result.
 */
package unnamed;

import android.os.Handler;

import callatix.skyweather.MainActivity;

public final class SetupFinishedListener implements OnIabSetupFinishedListener {

	private MainActivity activity;

	public SetupFinishedListener(final MainActivity activity) {

		this.activity = activity;

	}

	// Refresh the inventory once billing setup succeeded
	@Override
	public final void onIabSetupFinished(final BillingResult result) {

		if (result.isSuccess() && MainActivity.getBillingHelper(activity) != null) {

			final BillingHelper billingHelper = MainActivity.getBillingHelper(activity);
			final OnInventoryQueryListener listener = activity.purchaseListener;
			// Create Asynchronous task on a background thread
			final Handler handler = new Handler();
			billingHelper.prepare();
			billingHelper.startAsync("queryInventory");
			billingHelper.logDebug("refresh inventory");
			// The Handler, bound to the looper of the thread that ran this callback, is passed to
			// the refresher together with the listener.
			new Thread(new InventoryRefresher(billingHelper, false, null, listener, handler)).start();
			
		}

	}

}
