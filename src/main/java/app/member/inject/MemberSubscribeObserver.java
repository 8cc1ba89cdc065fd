/*
 * Reacts to each new billing sheet state by either leaving the member screen or laying out its
 * subscribe section. A HIDE state, or an annual subscription, navigates up at once. Otherwise the
 * subscribe layout is shown, the monthly plan views are set according to whether any subscription
 * exists, and the year plan is selected last. Every binding read throws if the fragment's binding
 * is not set, so values should arrive only while it is.
 */
package app.member.inject;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import app.billing.SheetState;

import com.wt.led.R;
import com.wt.led.ui.member.MemberFragment;

import binding.FragmentMemberBinding;
import kotlin.jvm.internal.Intrinsics;

public final class MemberSubscribeObserver implements Observer {
    /**
     * The observed fragment, read for its binding, its app context and navigation.
     */
    public final MemberFragment fragment;

    public MemberSubscribeObserver(MemberFragment memberFragment) {
        this.fragment = memberFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MemberFragment memberFragment = this.fragment;
        // Any value that is not a SheetState throws ClassCastException; null counts as not hidden.
        SheetState sheetState = (SheetState) obj;
        int planIndex = MemberFragment.defaultPlanIndex;
        // Throws if the observer was built with a null fragment.
        Intrinsics.checkNotNullParameter(memberFragment, "this$0");
        // Only the HIDE constant counts as hidden; every other state, including null, falls
        // through to the annual check.
        boolean hidden = sheetState == SheetState.HIDE;
        // Checked before the binding is touched, so this exit works even when the binding is not
        // set, and isAnnualMember runs only when the state is not HIDE. Example: HIDE exits here
        // whatever the subscription is, and a visible state with an annual member also exits.
        if (hidden || memberFragment.getAppContext().subscription.isAnnualMember()) {
            NavHostFragment.findNavController(memberFragment).navigateUp();
            return;
        }
        FragmentMemberBinding fragmentMemberBinding = memberFragment.binding;
        // Each access re-reads binding and throws UninitializedPropertyAccessException naming
        // "binding" when it is null.
        if (fragmentMemberBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view_member = fragmentMemberBinding.layoutSubscribe;
        Intrinsics.checkNotNullExpressionValue(view_member, "binding.layoutSubscribe");
        // layoutSubscribe gets visibility 0 before the branch, so it is set the same way on both
        // remaining paths.
        view_member.setVisibility(0);
        // A subscribed user who is not an annual member reaches this branch: the button offers the
        // annual upgrade, and the five monthly views get visibility 4.
        if (memberFragment.getAppContext().subscription.isSubscribed()) {
            FragmentMemberBinding fragmentMemberBinding2 = memberFragment.binding;
            if (fragmentMemberBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Both branches write the label, so any switch between subscribed and not subscribed
            // relabels the button.
            fragmentMemberBinding2.tvSubscribe.setText(R.string.upgrade_to_annual_member);
            FragmentMemberBinding fragmentMemberBinding3 = memberFragment.binding;
            if (fragmentMemberBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view_member_btn = fragmentMemberBinding3.btnMonth;
            Intrinsics.checkNotNullExpressionValue(view_member_btn, "binding.btnMonth");
            view_member_btn.setVisibility(4);
            FragmentMemberBinding fragmentMemberBinding4 = memberFragment.binding;
            if (fragmentMemberBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view_member_5 = fragmentMemberBinding4.tvMonthTitle;
            Intrinsics.checkNotNullExpressionValue(view_member_5, "binding.tvMonthTitle");
            view_member_5.setVisibility(4);
            FragmentMemberBinding fragmentMemberBinding5 = memberFragment.binding;
            if (fragmentMemberBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view_member_tv_day_of_month = fragmentMemberBinding5.tvDayOfMonth;
            Intrinsics.checkNotNullExpressionValue(view_member_tv_day_of_month, "binding.tvDayOfMonth");
            view_member_tv_day_of_month.setVisibility(4);
            FragmentMemberBinding fragmentMemberBinding6 = memberFragment.binding;
            if (fragmentMemberBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view_member_tv_day_of_month2 = fragmentMemberBinding6.tvDayPriceOfMonth;
            Intrinsics.checkNotNullExpressionValue(view_member_tv_day_of_month2, "binding.tvDayPriceOfMonth");
            view_member_tv_day_of_month2.setVisibility(4);
            FragmentMemberBinding fragmentMemberBinding7 = memberFragment.binding;
            if (fragmentMemberBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view_member_price = fragmentMemberBinding7.vMonthPrice;
            Intrinsics.checkNotNullExpressionValue(view_member_price, "binding.vMonthPrice");
            view_member_price.setVisibility(4);
        } else {
            // Not subscribed: restores the plain subscribe text and sets the same five monthly
            // views back to visibility 0, which undoes an earlier subscribed pass, since this
            // observer can run many times.
            FragmentMemberBinding fragmentMemberBinding8 = memberFragment.binding;
            if (fragmentMemberBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            fragmentMemberBinding8.tvSubscribe.setText(R.string.subscribe);
            FragmentMemberBinding fragmentMemberBinding9 = memberFragment.binding;
            if (fragmentMemberBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view_member_btn2 = fragmentMemberBinding9.btnMonth;
            Intrinsics.checkNotNullExpressionValue(view_member_btn2, "binding.btnMonth");
            view_member_btn2.setVisibility(0);
            FragmentMemberBinding fragmentMemberBinding10 = memberFragment.binding;
            if (fragmentMemberBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view_member_6 = fragmentMemberBinding10.tvMonthTitle;
            Intrinsics.checkNotNullExpressionValue(view_member_6, "binding.tvMonthTitle");
            view_member_6.setVisibility(0);
            FragmentMemberBinding fragmentMemberBinding11 = memberFragment.binding;
            if (fragmentMemberBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view_member_tv_day_of_month3 = fragmentMemberBinding11.tvDayOfMonth;
            Intrinsics.checkNotNullExpressionValue(view_member_tv_day_of_month3, "binding.tvDayOfMonth");
            view_member_tv_day_of_month3.setVisibility(0);
            FragmentMemberBinding fragmentMemberBinding12 = memberFragment.binding;
            if (fragmentMemberBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view_member_tv_day_of_month4 = fragmentMemberBinding12.tvDayPriceOfMonth;
            Intrinsics.checkNotNullExpressionValue(view_member_tv_day_of_month4, "binding.tvDayPriceOfMonth");
            view_member_tv_day_of_month4.setVisibility(0);
            FragmentMemberBinding fragmentMemberBinding13 = memberFragment.binding;
            if (fragmentMemberBinding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view_member_price2 = fragmentMemberBinding13.vMonthPrice;
            Intrinsics.checkNotNullExpressionValue(view_member_price2, "binding.vMonthPrice");
            view_member_price2.setVisibility(0);
        }
        // Runs on both branches after the views are set, so the year plan is selected whichever
        // way the monthly views were set.
        memberFragment.selectYearPlan();
    }
}
