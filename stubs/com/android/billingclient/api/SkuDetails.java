// Stand-in for Google Play Billing's SkuDetails (not served here): the older form of a catalogue entry.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    /**
     * Unlike Play Billing's SkuDetails, this accepts JSON without a productId.
     */
    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.json = new JSONObject(jsonSkuDetails);
    }

    static SkuDetails of(String sku, String[] entry) {
        try {
            long micros = Long.parseLong(entry[1]);
            return new SkuDetails(new JSONObject().put("productId", sku).put("type", entry[0])
                    .put("price", ProductDetails.format(micros)).put("price_amount_micros", micros)
                    .put("subscriptionPeriod", entry[2]).put("freeTrialPeriod", entry[3]).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public long getPriceAmountMicros() {
        return json.optLong("price_amount_micros");
    }

    public String getFreeTrialPeriod() {
        return json.optString("freeTrialPeriod");
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
