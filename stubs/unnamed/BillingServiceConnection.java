// Stand-in for the billing client's service connection: takes the bound store service,
// checks v3 in-app and subscription support, and reports setup to the listener.
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.StoreBillingService;

public final class BillingServiceConnection implements ServiceConnection {

    private final BillingHelper helper;
    private final OnIabSetupFinishedListener listener;

    public BillingServiceConnection(BillingHelper helper, OnIabSetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (helper.disposed) {
            return;
        }
        helper.logDebug("Billing service connected.");
        // A binder that is not a local StoreBillingService is reported as billing unavailable
        // here, whereas the sample helper wraps any binder through the AIDL stub's asInterface.
        if (!(binder instanceof StoreBillingService)) {
            report(new BillingResult(3, "Billing service unavailable on device."));
            return;
        }
        StoreBillingService service = (StoreBillingService) binder;
        helper.service = service;
        String packageName = helper.packageName;
        try {
            int response = service.isBillingSupported(3, packageName, "inapp");
            if (response != 0) {
                helper.subscriptionsSupported = false;
                report(new BillingResult(response, "Error checking for billing v3 support."));
                return;
            }
            response = service.isBillingSupported(3, packageName, "subs");
            helper.subscriptionsSupported = response == 0;
            helper.logDebug(response == 0 ? "Subscriptions available." : "Subscriptions not available.");
            helper.setupDone = true;
        } catch (RemoteException e) {
            report(new BillingResult(-1001, "RemoteException while setting up in-app billing."));
            return;
        }
        report(new BillingResult(0, "Setup successful."));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.logDebug("Billing service disconnected.");
        helper.service = null;
    }

    private void report(BillingResult result) {
        if (listener != null) {
            listener.onIabSetupFinished(result);
        }
    }
}
