/*
 * Handles the result of a subscription purchase. Failures, and payloads that differ from the
 * eventHandler.city value sent with launchPurchaseFlow, are reported as errors.
 */
package unnamed;

import callatix.skyweather.MainActivity;

public final class PurchaseListener implements OnIabPurchaseListener {

	private MainActivity activity;

	public PurchaseListener(final MainActivity activity) {

		this.activity = activity;

	}

	// Handle successful or failed purchases
	@Override
	public final void onIabPurchaseFinished(final BillingResult result, final Purchase purchase) {

		if (MainActivity.getBillingHelper(activity) == null) {
			return;
		}
		if (result.isFailure()) {
			activity.eventHandler.showError("Error purchasing: " + result);
		} else if  (!purchase.developerPayload.equals(activity.eventHandler.city)) {
			activity.eventHandler.showError("Error purchasing. Authenticity verification failed.");
		} else if (purchase.sku.equals(MainActivity.getPendingZoneId(activity))) {
			activity.eventHandler.showMessage("Thank you for your subscription");
			MainActivity.runSync(activity);
			activity.pendingUpdate = true;
		}
	
	}

}
