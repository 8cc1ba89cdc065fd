// Stand-in for Google Play Billing's BillingClient (com.android.billingclient.api), which is not served here.
// It answers unpaid: the connection succeeds, the store's three products are listed, purchases and
// history are empty and a purchase flow ends cancelled. Only a test's own call (setTestPurchase) adds a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class ProductType {
        public static final String SUBS = "subs";
        public static final String INAPP = "inapp";
    }

    public static final class SkuType {
        public static final String SUBS = "subs";
        public static final String INAPP = "inapp";
    }

    public static final class FeatureType {
        public static final String PRODUCT_DETAILS = "fff";
    }

    /** The store's catalogue: product id to {type, price in micros, billing period, free trial period or ""}. */
    static final Map<String, String[]> CATALOG = new LinkedHashMap<>();
    static {
        CATALOG.put("com.lessselected.led.year", new String[]{ProductType.SUBS, "11990000", "P1Y", ""});
        CATALOG.put("com.lessselected.led.month", new String[]{ProductType.SUBS, "1990000", "P1M", ""});
        CATALOG.put("com.lessselected.led.month.trial", new String[]{ProductType.SUBS, "1990000", "P1M", "P3D"});
    }

    /** The account's purchases; empty unless a test sets one. */
    static final List<Purchase> OWNED = new ArrayList<>();

    /** Test hook: the account owns productId from now on, as if it had been bought. */
    public static Purchase setTestPurchase(String productId) {
        Purchase purchase = Purchase.of(productId, "token-" + productId, false);
        OWNED.add(purchase);
        return purchase;
    }

    /** Test hook: back to an account without purchases. */
    public static void clearTestPurchases() {
        OWNED.clear();
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * This builds either way, unlike Play Billing, whose build throws without a listener or
         * without pending purchases enabled.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK)));
    }

    /**
     * Every feature name, known or not, is reported supported here.
     */
    public BillingResult isFeatureSupported(String feature) {
        return BillingResult.of(BillingResponseCode.OK);
    }

    /** Opens no store page: the flow is launched and then ends cancelled by the user. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (listener != null) {
            main.post(() -> listener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.USER_CANCELED), null));
        }
        return BillingResult.of(BillingResponseCode.OK);
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener historyListener) {
        queryPurchaseHistoryAsync(params.productType, historyListener);
    }

    public void queryPurchaseHistoryAsync(String productType, PurchaseHistoryResponseListener historyListener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase p : purchases(productType)) records.add(new PurchaseHistoryRecord(p.getOriginalJson(), ""));
        main.post(() -> historyListener.onPurchaseHistoryResponse(BillingResult.of(BillingResponseCode.OK), records));
    }

    static List<Purchase> purchases(String productType) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase p : OWNED) {
            String[] entry = CATALOG.get(p.getProducts().get(0));
            if (entry != null && entry[0].equals(productType)) list.add(p);
        }
        return list;
    }

    static void acknowledge(String purchaseToken) {
        for (int i = 0; i < OWNED.size(); i++) {
            Purchase p = OWNED.get(i);
            if (p.getPurchaseToken().equals(purchaseToken)) OWNED.set(i, Purchase.of(p.getProducts().get(0), purchaseToken, true));
        }
    }
}
