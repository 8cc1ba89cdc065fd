/*
 * Observer with two branches chosen by kind. Kind 0 mirrors a Boolean into the purchasing LiveData
 * of BillingViewModel. The other branch prepares a PromotionDialogFragment once a true value
 * arrives. It finds the month trial product and works out the free-trial length, from product
 * details when billing is ready or from the older SKU details otherwise. With no trial it
 * dismisses the dialog; with one it writes the trial length and price into the dialog's button and
 * title.
 */
package app.billing;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;
import com.wt.led.R;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.binding.VipDialogBinding;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import app.member.inject.PromotionDialogFragment;

public final class TrialObserver implements Observer {

    public final Object target;
    // selects which of the observer bodies below runs
    public final int kind;

    public TrialObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0:
                BillingViewModel viewModel = (BillingViewModel) target;
                Boolean hasOwned = (Boolean) t;
                // A null value is passed through unchanged.
                viewModel.getPurchasing().setValue(hasOwned);
                return;
            default:
                PromotionDialogFragment fragment = (PromotionDialogFragment) target;
                Boolean flag = (Boolean) t;
                Boolean cachedFlag = PromotionDialogFragment.cachedPromotionFlag;
                // Null or false leave the dialog untouched.
                if (Intrinsics.areEqual(flag, Boolean.TRUE)) {
                    BillingViewModel billing = fragment.getAppContext().getBillingState();
                    String sku = fragment.getAppContext().getMonthTrialSku();
                    // Both the billing state and its repository must be non-null; either one
                    // missing throws NullPointerException before any lookup.
                    Objects.requireNonNull(billing);
                    GooglePlayClient client = billing.getRepository();
                    Objects.requireNonNull(client);
                    List<SkuDetails> subs;
                    List<SkuDetails> det;
                    List<ProductDetails> bills;
                    List<ProductDetails> bills1;
                    Pair<Integer, String> trial;
                    // There are two lookup paths: ProductDetails lists when the client reports
                    // billing ready, and SkuDetails lists otherwise. Each path leaves trial as a
                    // Pair or as null.
                    if (client.isBillingReady()) {
                        bills = client.getSubsProductsLive().getValue();
                        if (bills == null) {
                            bills = (List) EmptyList.INSTANCE;
                        }
                        bills1 = client.getInAppProductsLive().getValue();
                        if (bills1 == null) {
                            bills1 = (List) EmptyList.INSTANCE;
                        }
                        // Subscription products come before in-app ones, so if both lists held the
                        // same id, the subscription entry is the one found.
                        Iterator dets = CollectionsKt.plus(bills, bills1).iterator();
                        Object item;
                        while (true) {
                            if (!dets.hasNext()) {
                                item = null;
                                break;
                            }
                            item = dets.next();
                            // Linear search for the first entry whose product id equals the trial
                            // SKU; no match leaves item null.
                            if (Intrinsics.areEqual(((ProductDetails) item).getProductId(), sku)) {
                                break;
                            }
                        }
                        ProductDetails detail = (ProductDetails) item;
                        List<ProductDetails.SubscriptionOfferDetails> offers;
                        // A missing product and a null offers list both give a null trial, which
                        // later dismisses the dialog.
                        if (detail != null && (offers = detail.getSubscriptionOfferDetails()) != null) {
                            Iterator<ProductDetails.SubscriptionOfferDetails> items =
                                    offers.iterator();
                            while (true) {
                                if (!items.hasNext()) {
                                    // Offers exist but none has a free phase, so the pair's first
                                    // element is 0, which also leads to dismissal.
                                    trial = new Pair<>(Integer.valueOf(0), "D");
                                    break;
                                }
                                ProductDetails.SubscriptionOfferDetails offer = items.next();
                                Iterator<ProductDetails.PricingPhase> pricingPhases = offer.getPricingPhases().getPricingPhaseList().iterator();
                                ProductDetails.PricingPhase phase;
                                // look for the free pricing phase of this offer
                                while (true) {
                                    if (!pricingPhases.hasNext()) {
                                        phase = null;
                                        break;
                                    }
                                    phase = pricingPhases.next();
                                    // Price is compared in micros, so only an exact 0 matches, and
                                    // later free phases in the same offer are not looked at.
                                    if (phase.getPriceAmountMicros() == 0) {
                                        break;
                                    }
                                }
                                if (phase == null) {
                                    continue;
                                }
                                String p = phase.getBillingPeriod();
                                // Example: offer A has phases [4990000 micros, P1M] and offer B
                                // has [0 micros, P7D] then [4990000 micros, P1M]. A has no free
                                // phase and is skipped. B yields parsePeriod("P7D"), and the
                                // search stops there.
                                trial = client.parsePeriod(p);
                                break;
                            }
                        } else {
                            trial = null;
                        }
                    } else {
                        subs = client.getSubsDetailsLive().getValue();
                        if (subs == null) {
                            subs = (List) EmptyList.INSTANCE;
                        }
                        det = client.getInAppDetailsLive().getValue();
                        if (det == null) {
                            det = (List) EmptyList.INSTANCE;
                        }
                        Iterator its = CollectionsKt.plus(subs, det).iterator();
                        Object item;
                        while (true) {
                            if (!its.hasNext()) {
                                item = null;
                                break;
                            } else {
                                item = its.next();
                                // Same first-match search, keyed by getSku().
                                if (Intrinsics.areEqual(((SkuDetails) item).getSku(), sku)) break;
                                else continue;
                            }
                        }
                        SkuDetails detail = (SkuDetails) item;
                        if (detail != null) {
                            // The SKU path takes the free-trial period string straight from the
                            // details and parses it.
                            String p = detail.getFreeTrialPeriod();
                            trial = client.parsePeriod(p);
                        } else trial = null;
                    }

                    // Only the pair's first element is used, as the count in the button text; a
                    // null trial counts as 0.
                    int trialDays = (trial != null) ? trial.getFirst() : 0;
                    if (trialDays == 0) {
                        fragment.dismissAllowingStateLoss();
                    } else {
                        VipDialogBinding binding = fragment.binding2;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The binding is checked before each use, and writing text before it is
                        // set throws.
                        binding.btnSubscribe.setText(fragment.getString(R.string.start_a_n_day_free_trial, trialDays));
                        VipDialogBinding binding2 = fragment.binding2;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView = binding2.tvTitle;
                        // The price is looked up for the same month trial SKU through the app
                        // context, not through the billing reference checked above.
                        String price = fragment.getAppContext().getBillingState().getPrice(fragment.getAppContext().getMonthTrialSku());
                        textView.setText(fragment.getString(R.string.then_n_month_auto_renewal, price));
                    }
                }
                return;
        }
    }

}
