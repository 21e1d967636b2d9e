// Stand-in for the billing client's background inventory query: owned subscriptions only
// (SKU details are not queried), delivered to the listener on the given handler.
package unnamed;

import android.os.Handler;

import java.util.List;

public final class InventoryRefresher implements Runnable {

    private final BillingHelper helper;
    private final OnInventoryQueryListener listener;
    private final Handler handler;

    public InventoryRefresher(BillingHelper helper, boolean querySkuDetails, List<String> moreSkus,
                              OnInventoryQueryListener listener, Handler handler) {
        this.helper = helper;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        Inventory inventory = new Inventory();
        BillingResult queried = helper.queryPurchases(inventory, "subs");
        final BillingResult result = queried.isSuccess()
                ? new BillingResult(0, "Inventory refresh successful.") : queried;
        final Inventory found = queried.isSuccess() ? inventory : null;
        helper.endAsync();
        if (!helper.disposed && listener != null) {
            handler.post(() -> listener.onQueryInventoryFinished(result, found));
        }
    }
}
