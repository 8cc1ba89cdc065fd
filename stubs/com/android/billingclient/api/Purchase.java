// Stand-in for Google Play Billing's Purchase (not served here): a purchase held as its JSON.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final String originalJson;
    private final JSONObject json;

    /**
     * Drops the signature, which the library keeps.
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    static Purchase of(String productId, String token, boolean acknowledged) {
        try {
            JSONObject o = new JSONObject().put("productIds", new JSONArray().put(productId))
                    .put("purchaseState", PurchaseState.PURCHASED).put("purchaseToken", token)
                    .put("acknowledged", acknowledged);
            return new Purchase(o.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads only the productIds array, so JSON that carries a single productId gives an empty
     * list, where the library falls back to that field.
     */
    public List<String> getProducts() {
        List<String> ids = new ArrayList<>();
        JSONArray array = json.optJSONArray("productIds");
        for (int i = 0; array != null && i < array.length(); i++) ids.add(array.optString(i));
        return ids;
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", false);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
