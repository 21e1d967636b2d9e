// Stand-in for the billing client's purchase callback.
package unnamed;

public interface OnIabPurchaseListener {

    void onIabPurchaseFinished(BillingResult result, Purchase purchase);
}
