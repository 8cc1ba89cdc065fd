/*
 * Two observers in one class, chosen by kind. Kind 0 turns an integer sheet state into a
 * SheetState on a BillingViewModel, and any other kind closes a PromotionDialogFragment.
 */
package app.billing;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import app.member.inject.PromotionDialogFragment;

public final class StateObserver implements Observer {

    public final Object target;
    // selects which of the observer bodies below runs
    public final int kind;

    public StateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0:
                BillingViewModel viewModel = (BillingViewModel) target;
                Integer state = (Integer) t;

                // Mapping: 2 gives HIDE, 1 gives OPENED, and null or any other number gives NONE.
                // For example, 0 sets NONE.
                viewModel.getSheetState().setValue(state == null || state != 2 ? (state == null || state != 1 ? SheetState.NONE : SheetState.OPENED) : SheetState.HIDE);
                return;
            default:
                PromotionDialogFragment fragment = (PromotionDialogFragment) target;
                Boolean oShowed = (Boolean) t;

                Boolean cachedFlag = PromotionDialogFragment.cachedPromotionFlag;
                // areEqual is null-safe, so only an explicit false closes the dialog, and null or
                // true are ignored. markPromotionShown runs before the dismiss.
                if (Intrinsics.areEqual(oShowed, Boolean.FALSE)) {
                    fragment.markPromotionShown();
                    fragment.dismissAllowingStateLoss();
                }
        }
    }
}
