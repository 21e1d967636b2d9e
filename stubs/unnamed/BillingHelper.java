// Stand-in for the in-app billing client helper (store billing API v3): holds the bound
// store service, runs the purchase flow and the owned-items query, and checks every
// purchase's signature against the app's public key.
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.StoreBillingService;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public final class BillingHelper {

    private static final String TAG = "BillingHelper";
    private static final int API_VERSION = 3;

    public volatile boolean asyncInProgress;
    public volatile boolean setupDone;
    public volatile boolean disposed;
    public volatile boolean subscriptionsSupported;
    public BillingServiceConnection serviceConnection;
    public Context context;
    public volatile StoreBillingService service;
    public OnIabPurchaseListener purchaseFinishedListener;

    final String packageName;
    private final String publicKey;
    private String asyncOperation = "";
    private int purchaseRequestCode = -1;
    private String purchaseItemType;

    public BillingHelper(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.packageName = context.getPackageName();
        this.publicKey = base64PublicKey;
    }

    public void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("BillingHelper was disposed of, so it cannot be used.");
        }
    }

    public void logDebug(String message) {
        Log.d(TAG, message);
    }

    public void prepare() {
        checkNotDisposed();
    }

    public synchronized void startAsync(String operation) {
        if (asyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
        logDebug("Starting async operation: " + operation);
    }

    public synchronized void endAsync() {
        logDebug("Ending async operation: " + asyncOperation);
        asyncOperation = "";
        asyncInProgress = false;
    }

    public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
                                   OnIabPurchaseListener listener, String developerPayload) {
        // Unlike the helper it imitates, which also requires setup to be done, starts an async
        // operation and refuses subscriptions when they are unsupported, this stub only checks
        // disposal before asking for a buy intent.
        checkNotDisposed();
        StoreBillingService svc = service;
        if (svc == null) {
            failPurchase(listener, new BillingResult(3, "Unable to buy item"));
            return;
        }
        try {
            logDebug("Constructing buy intent for " + sku + ", item type: " + itemType);
            Bundle buyIntentBundle = svc.getBuyIntent(API_VERSION, packageName, sku, itemType, developerPayload);
            int response = responseCode(buyIntentBundle == null ? null : buyIntentBundle.get("RESPONSE_CODE"));
            if (response != 0) {
                failPurchase(listener, new BillingResult(response, "Unable to buy item"));
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            if (pendingIntent == null) {
                failPurchase(listener, new BillingResult(-1002, "Unable to buy item"));
                return;
            }
            purchaseRequestCode = requestCode;
            purchaseFinishedListener = listener;
            purchaseItemType = itemType;
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            failPurchase(listener, new BillingResult(-1004, "Failed to send intent."));
        } catch (RemoteException e) {
            failPurchase(listener, new BillingResult(-1001, "Remote exception while starting purchase flow"));
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != purchaseRequestCode) {
            return false;
        }
        // The helper this imitates also checks setup and ends the async operation at this point;
        // this stub does neither.
        checkNotDisposed();
        if (data == null) {
            reportPurchase(new BillingResult(-1002, "Null data in IAB result"), null);
            return true;
        }
        Bundle extras = data.getExtras();
        int response = responseCode(extras == null ? null : extras.get("RESPONSE_CODE"));
        if (resultCode == Activity.RESULT_OK && response == 0) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (purchaseData == null || dataSignature == null) {
                reportPurchase(new BillingResult(-1008, "IAB returned null purchaseData or dataSignature"), null);
                return true;
            }
            try {
                Purchase purchase = new Purchase(purchaseItemType, purchaseData, dataSignature);
                if (!verifySignature(purchaseData, dataSignature)) {
                    reportPurchase(new BillingResult(-1003, "Signature verification failed for sku "
                            + purchase.sku), purchase);
                } else {
                    reportPurchase(new BillingResult(0, "Success"), purchase);
                }
            } catch (JSONException e) {
                reportPurchase(new BillingResult(-1002, "Failed to parse purchase data."), null);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            reportPurchase(new BillingResult(response, "Problem purchasing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            reportPurchase(new BillingResult(-1005, "User canceled."), null);
        } else {
            reportPurchase(new BillingResult(-1006, "Unknown purchase response."), null);
        }
        return true;
    }

    // Adds the owned items of itemType whose signatures verify; the result says whether the query worked.
    BillingResult queryPurchases(Inventory inventory, String itemType) {
        String continuationToken = null;
        try {
            do {
                StoreBillingService svc = service;
                if (disposed || svc == null) {
                    return new BillingResult(-1001, "Billing service not connected.");
                }
                Bundle owned = svc.getPurchases(API_VERSION, packageName, itemType, continuationToken);
                int response = responseCode(owned == null ? null : owned.get("RESPONSE_CODE"));
                if (response != 0) {
                    return new BillingResult(response, "Error refreshing inventory (querying owned items).");
                }
                ArrayList<String> dataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                if (owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST") == null || dataList == null
                        || signatureList == null || dataList.size() != signatureList.size()) {
                    return new BillingResult(-1002, "Bad response from the billing service.");
                }
                for (int i = 0; i < dataList.size(); i++) {
                    String purchaseData = dataList.get(i);
                    String signature = signatureList.get(i);
                    if (verifySignature(purchaseData, signature)) {
                        inventory.addPurchase(new Purchase(itemType, purchaseData, signature));
                    } else {
                        // A failed signature is only skipped here, and the query still reports
                        // success, whereas the helper it imitates reports a verification failure
                        // (-1003) for the query.
                        Log.w(TAG, "Purchase signature verification failed; skipping an owned item.");
                    }
                }
                continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
            } while (!TextUtils.isEmpty(continuationToken));
        } catch (RemoteException e) {
            return new BillingResult(-1001, "Remote exception while refreshing inventory.");
        } catch (JSONException e) {
            return new BillingResult(-1002, "Error parsing JSON response while refreshing inventory.");
        }
        return new BillingResult(0, "Inventory refresh successful.");
    }

    // SHA1withRSA over the purchase JSON, with the base64 X.509 RSA key; any failure means not verified.
    private boolean verifySignature(String signedData, String signature) {
        if (TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    private static int responseCode(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof Long) {
            return (int) (long) (Long) value;
        }
        // A response code of any other type yields -1002 in this stub, where the helper it
        // imitates throws a RuntimeException.
        return -1002;
    }

    private void failPurchase(OnIabPurchaseListener listener, BillingResult result) {
        logDebug(result.toString());
        if (listener != null) {
            listener.onIabPurchaseFinished(result, null);
        }
    }

    private void reportPurchase(BillingResult result, Purchase purchase) {
        logDebug("Purchase finished: " + result);
        OnIabPurchaseListener listener = purchaseFinishedListener;
        if (listener != null) {
            listener.onIabPurchaseFinished(result, purchase);
        }
    }
}
