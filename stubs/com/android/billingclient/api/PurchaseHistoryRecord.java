// Stand-in for Google Play Billing's PurchaseHistoryRecord (not served here).
package com.android.billingclient.api;

public final class PurchaseHistoryRecord {
    private final String originalJson;

    /**
     * The signature is dropped, unlike the library, which keeps it for getSignature.
     */
    public PurchaseHistoryRecord(String originalJson, String signature) {
        this.originalJson = originalJson;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
