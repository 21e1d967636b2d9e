// Stand-in for the billing client's setup callback.
package unnamed;

public interface OnIabSetupFinishedListener {

    void onIabSetupFinished(BillingResult result);
}
