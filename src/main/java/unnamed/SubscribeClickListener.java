/*
 * OK handler for the drop-zone dialog. When the checkbox is ticked, it either makes an already
 * subscribed zone the default in the database or starts a subscription purchase for that zone.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.CheckBox;

import callatix.skyweather.MainActivity;

final class SubscribeClickListener implements DialogInterface.OnClickListener {

	private DropZoneListFragment fragment;
	private CheckBox checkBox;
	private int iconRes;
	private String dzId;

	SubscribeClickListener(final DropZoneListFragment fragment, final CheckBox checkBox, final int iconRes,
	                        final String dzId) {

		this.fragment = fragment;
		this.checkBox = checkBox;
		this.iconRes = iconRes;
		this.dzId = dzId;

	}

	// change default DZ, or start billing flow to subscribe
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

		if (checkBox.isChecked()) {

			// if the dz has an icon AND is subscribed
			if (iconRes != 0 && WordRegistry.containsWord(dzId)) {

				final DropZoneDatabase db = new DropZoneDatabase(fragment.getActivity());
				db.executeInTransaction("UPDATE dropZones SET def = 'false' where def = 'true'");
				// The old default is cleared first so only the chosen row ends up marked, and each
				// update commits in its own transaction.
				db.executeInTransaction("UPDATE dropZones SET def = 'true' where id=" + dzId);
				db.close();
				AppHolder.refreshNeeded = true;

			} else { // start billing flow

				final MainActivity activity = (MainActivity) fragment.getActivity();
				// Stored so PurchaseListener can match the purchased sku against this zone.
				activity.pendingZoneId = dzId;
				activity.billingHelper.prepare();

				if (!activity.billingHelper.subscriptionsSupported) {
					activity.eventHandler.showError("Subscriptions not supported on your device yet. Sorry!");
				} else {
					// The request code is 11374. The city value goes as the developer payload,
					// which PurchaseListener compares when the purchase returns.
					activity.billingHelper.launchPurchaseFlow(activity, dzId, "subs", 10001 + 1373,
					                                           activity.inventoryListener, activity.eventHandler.city);
				}
			}
		}
	}

}
