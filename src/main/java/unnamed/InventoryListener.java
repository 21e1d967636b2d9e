/*
 * Inventory query callback. On success it registers every subscribed SKU as a zone id in
 * WordRegistry and then syncs; on failure it shows an error.
 */
package unnamed;

import java.util.List;

import callatix.skyweather.MainActivity;

public final class InventoryListener implements OnInventoryQueryListener {

	private MainActivity activity;

	public InventoryListener(final MainActivity activity) {

		this.activity = activity;

	}

	// activate zones with active subscriptions
	@Override
	public final void onQueryInventoryFinished(final BillingResult result, final Inventory inventory) {

		// Nothing happens once the activity's billing helper is null.
		if (MainActivity.getBillingHelper(activity) == null) {
			return;
		}
		if (result.isFailure()) {
			activity.eventHandler.showError("Failed to query inventory: " + result);
		} else {
			final List<String> subscribedDz = inventory.getSkus("subs");
			for (final String dzId: subscribedDz) {
				WordRegistry.addWord(dzId);
			}
		MainActivity.runSync(activity);
		}

	}

}
