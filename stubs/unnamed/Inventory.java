// Stand-in for the billing client's inventory: the owned purchases, keyed by SKU.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Inventory {

    /**
     * Only purchases are kept here; the library's inventory also holds SKU details.
     */
    private final Map<String, Purchase> purchases = new LinkedHashMap<>();

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.sku, purchase);
    }

    public List<String> getSkus(String itemType) {
        List<String> skus = new ArrayList<>();
        for (Purchase p : purchases.values()) {
            if (itemType.equals(p.itemType)) {
                skus.add(p.sku);
            }
        }
        return skus;
    }
}
