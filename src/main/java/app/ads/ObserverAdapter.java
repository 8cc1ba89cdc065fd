/*
 * One Observer class in two roles chosen by kind. Kind 0 watches subscription results for an
 * AppConfigStore; any other kind watches a Boolean for a PromotionDialogFragment. The target is
 * cast to the type its kind expects, so a mismatched pair throws ClassCastException on the first
 * change.
 */
package app.ads;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import analytics.meta.AnalyticsHelper;

import app.billing.SubscriptionResult;

import app.member.inject.PromotionDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ObserverAdapter implements Observer {
    /**
     * 0 selects the subscription branch; every other value selects the dialog branch.
     */
    public final int kind;
    public final Object target;

    public ObserverAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                AppConfigStore appConfigStore = (AppConfigStore) this.target;
                SubscriptionResult subscriptionResult = (SubscriptionResult) obj;
                Intrinsics.checkNotNullParameter(appConfigStore, "this$0");
                // Only a non-null result with type 1 logs the success event with the current SKU
                // and then posts null to the subscription-succeeded value; null results and other
                // types do nothing.
                if (subscriptionResult != null && subscriptionResult.type == 1) {
                    AnalyticsHelper.Companion.logEvent(appConfigStore.getContext(), "OSubscriptionSuccessCount", appConfigStore.getCurrentSku());
                    appConfigStore.getBillingState().getSubscriptionSucceeded().postValue(null);
                    break;
                }
                break;
            default:
                DialogFragment dialogFragment = (PromotionDialogFragment) this.target;
                Boolean value = (Boolean) obj;
                Boolean cachedFlag = PromotionDialogFragment.cachedPromotionFlag;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // False dismisses the dialog, even after its state is saved; true leaves it open,
                // and a null value fails on unboxing.
                if (!value.booleanValue()) {
                    dialogFragment.dismissAllowingStateLoss();
                }
                return;
        }
    }
}
