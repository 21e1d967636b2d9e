// Stand-in for the billing client's inventory query callback.
package unnamed;

public interface OnInventoryQueryListener {

    void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
