// Stand-in for the billing client's purchase record, parsed from the store's purchase JSON.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {

    public final String itemType;
    public final String orderId;
    public final String sku;
    public final String developerPayload;
    public final String token;
    public final String originalJson;
    public final String signature;

    public Purchase(String itemType, String json, String signature) throws JSONException {
        // Unlike the library's Purchase, the package name, purchase time, purchase state and
        // auto-renewal flag are not parsed.
        JSONObject o = new JSONObject(json);
        this.itemType = itemType;
        this.orderId = o.optString("orderId");
        this.sku = o.optString("productId");
        this.developerPayload = o.optString("developerPayload");
        this.token = o.optString("token", o.optString("purchaseToken"));
        this.originalJson = json;
        this.signature = signature;
    }
}
