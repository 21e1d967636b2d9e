// Stand-in for the store's in-app billing service (v3): supports "inapp" and "subs",
// owns nothing, and leaves every purchase unpaid.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

public class StoreBillingService extends Binder {

    public StoreBillingService() {
    }

    public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
        return "inapp".equals(type) || "subs".equals(type) ? 0 : 3;
    }

    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
        return bundle;
    }

    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException {
        Bundle bundle = new Bundle();
        // Every buy request fails here with a nonzero code and no BUY_INTENT, unlike the store
        // service, which returns a purchase intent for a valid item.
        bundle.putInt("RESPONSE_CODE", 1);
        return bundle;
    }
}
