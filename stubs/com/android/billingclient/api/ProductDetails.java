// Stand-in for Google Play Billing's ProductDetails (not served here): one entry of the store's catalogue.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final long priceAmountMicros;
    private final String billingPeriod;
    private final String freeTrialPeriod;

    ProductDetails(String productId, String[] entry) {
        this.productId = productId;
        this.productType = entry[0];
        this.priceAmountMicros = Long.parseLong(entry[1]);
        this.billingPeriod = entry[2];
        this.freeTrialPeriod = entry[3];
    }

    /**
     * Always gives US dollars with two decimals, so 1990000 micros gives $1.99, whereas the
     * library hands on the price text that Google Play formats in the user's currency.
     */
    static String format(long micros) {
        return String.format(Locale.US, "$%.2f", micros / 1_000_000.0);
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return BillingClient.ProductType.INAPP.equals(productType) ? new OneTimePurchaseOfferDetails(priceAmountMicros) : null;
    }

    /**
     * Gives one offer, whose token is "offer-" plus the id, with a free phase ahead of the paid
     * one when the catalogue names a trial; the library lists whatever offers Google Play returns.
     */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        if (!BillingClient.ProductType.SUBS.equals(productType)) return null;
        List<PricingPhase> phases = new ArrayList<>();
        if (!freeTrialPeriod.isEmpty()) phases.add(new PricingPhase(0, freeTrialPeriod));
        phases.add(new PricingPhase(priceAmountMicros, billingPeriod));
        return Collections.singletonList(new SubscriptionOfferDetails("offer-" + productId, new PricingPhases(phases)));
    }

    public static final class OneTimePurchaseOfferDetails {
        private final long priceAmountMicros;

        OneTimePurchaseOfferDetails(long priceAmountMicros) {
            this.priceAmountMicros = priceAmountMicros;
        }

        public String getFormattedPrice() {
            return format(priceAmountMicros);
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final long priceAmountMicros;
        private final String billingPeriod;

        PricingPhase(long priceAmountMicros, String billingPeriod) {
            this.priceAmountMicros = priceAmountMicros;
            this.billingPeriod = billingPeriod;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getFormattedPrice() {
            return priceAmountMicros == 0 ? "Free" : format(priceAmountMicros);
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }
    }
}
