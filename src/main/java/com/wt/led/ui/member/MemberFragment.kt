/*
 * Drives a subscription screen where the user picks a yearly or monthly plan, buys it through
 * appContext.billingState, restores purchases, or leaves through a retention prompt. The chosen
 * plan is held only in the visibility of vYearSelected and vMonthSelected. The plan buttons flip
 * those two views and recolour two groups of text, and the subscribe handler reads vYearSelected
 * to choose the SKU. A purchase shows one loading overlay and stores a label with setCurrentSku;
 * the billing callback then removes the overlay and either logs that label or shows a failure
 * dialog. Back presses and the close icon both go through handleClose.
 */
package com.wt.led.ui.member

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import app.billing.PurchaseStatus
import com.wt.led.App
import com.wt.led.R
import binding.FragmentMemberBinding
import app.binding.LoadingBindingBase as LayoutLoadingBinding
import com.wt.led.ui.MainViewModel
import com.wt.led.ui.VipViewModel
import app.ads.AppConfigStore
import ext.setThrottledClick
import handlers.VipStatusObserver
import app.member.inject.InjectedFragmentBase
import app.member.inject.MemberRetentionCallback
import app.member.inject.MemberSubscribeObserver
import app.billing.DataObserver as ListObserver
import app.sheetdialog.CustomAlertDialogFragment

class MemberFragment : InjectedFragmentBase() {
    override fun getPageName(): String {
        return "OSubscriptionPageTap"
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_member
    }
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance; it is
     * handed to the layout in onViewCreated.
     */
    val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Never assigned here, so it must be set before onViewCreated runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContext: AppConfigStore
    private val vipViewModel: VipViewModel by activityViewModels()
    /**
     * Assigned first thing in onViewCreated; every handler and helper below depends on it.
     */
    lateinit var binding: FragmentMemberBinding


    /**
     * Shows vYearSelected and hides vMonthSelected, then gives the year group #FFFFFF and the
     * month group #898989. The month button's handler does the exact mirror of this, so a change
     * to either group must be made in both places.
     */
    fun selectYearPlan() {
        binding.vYearSelected.visibility = View.VISIBLE
        binding.vMonthSelected.visibility = View.GONE
        listOf(
            binding.btnYear,
            binding.tvYearTitle,
            binding.tvDay,
            binding.tvDayPrice,
            binding.vYearPrice
        ).forEach {
            it.setTextColor(Color.parseColor("#FFFFFF"))
        }
        listOf(
            binding.btnMonth,
            binding.tvMonthTitle,
            binding.tvDayOfMonth,
            binding.tvDayPriceOfMonth,
            binding.vMonthPrice
        ).forEach {
            it.setTextColor(Color.parseColor("#898989"))
        }

    }

    /**
     * 加载中视图
     */

    private var loadingBinding: LayoutLoadingBinding? = null
    /**
     * Inflates the overlay only while loadingBinding is null, so repeated subscribe taps add at
     * most one overlay to content.
     */
    private fun showLoadingView(fragment: MemberFragment) {
        val rootView = fragment.binding.content
        if (fragment.loadingBinding == null) {
            val inflater = LayoutInflater.from(rootView.context)
            fragment.loadingBinding =
                LayoutLoadingBinding.inflate(inflater, rootView, false)
            rootView.addView(fragment.loadingBinding!!.root)
        }
    }

    /**
     * Clearing loadingBinding after removal lets the next purchase inflate a fresh overlay;
     * calling this when no overlay exists does nothing.
     */
    private fun removeLoadingView(fragment: MemberFragment) {
        if (fragment.loadingBinding != null) {
            fragment.binding.content.removeView(fragment.loadingBinding!!.root)
            fragment.loadingBinding = null
        }
    }


    /**
     * The suppression covers the "$" + price concatenations passed to text below.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = dataBinding as FragmentMemberBinding
        binding.executePendingBindings()
        binding.viewModel = mainViewModel
        binding.vipViewModel = vipViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Resets the flag before the observer is attached below, so that observer first receives
        // false each time the view is created.
        vipViewModel.isVip.value = false
        binding.tvTerms.movementMethod = ScrollingMovementMethod.getInstance()
        //处理挽留弹窗
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The callback is created enabled and is bound to viewLifecycleOwner, so while the
                // view exists every back press goes to handleClose instead of the default pop.
                override fun handleOnBackPressed() {
                    handleClose(this@MemberFragment)
                }
            })

        binding.titleBar.ivClose.setThrottledClick {
            handleClose(this)
        }
        binding.tvRestore.setThrottledClick {
            logPageEvent("恢复购买")
            // Starts the restore and shows the tip dialog immediately, without waiting for the
            // restore result.
            appContext.billingState.restorePurchases()
            CustomAlertDialogFragment.factory.create(
                customLayoutResId = R.layout.dialog_restore_tip,
                customDismissCallback = { }
            ).show(parentFragmentManager, null)
        }
        binding.btnYear.setThrottledClick {
            selectYearPlan()
        }
        // Selects the monthly plan by inverting selectYearPlan: the visibility and colours are
        // swapped.
        binding.btnMonth.setThrottledClick {
            binding.vYearSelected.visibility = View.GONE
            binding.vMonthSelected.visibility = View.VISIBLE
            listOf(
                binding.btnYear,
                binding.tvYearTitle,
                binding.tvDay,
                binding.tvDayPrice,
                binding.vYearPrice
            ).forEach {
                it.setTextColor(Color.parseColor("#898989"))
            }
            listOf(
                binding.btnMonth,
                binding.tvMonthTitle,
                binding.tvDayOfMonth,
                binding.tvDayPriceOfMonth,
                binding.vMonthPrice
            ).forEach {
                it.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
        binding.btnSubscribe.setThrottledClick {
            val fragmentArguments: Bundle? = arguments
            // When fromScene is absent, scene is null and the Kotlin template below writes the
            // text "null" at the front of the label.
            val scene: String? = fragmentArguments?.getString("fromScene")

            // The year marker's visibility is the only record of the choice; if neither plan was
            // ever selected, the monthly branch runs.
            if (binding.vYearSelected.visibility == View.VISIBLE) {
                //选中年订阅的sku
                appContext.billingState.setPurchaseSku(appContext.getYearSku())
                // Only the log name changes for an existing monthly subscriber; the purchase call
                // is the same.
                if (appContext.billingState.isMonthlySubscribed()) {
                    logPageEvent("月升级年订阅")
                } else {
                    logPageEvent("年订阅")
                }
                appContext.setCurrentSku("$scene-订阅页-年")
                // Shown before purchase starts and removed first thing in its callback, whatever
                // the status.
                showLoadingView(this)
                appContext.billingState.purchase(
                    appContext.getYearSku(),
                    requireActivity()
                ) {
                    removeLoadingView(this)
                    // Any status other than Succeed counts as failure and shows the
                    // connection-failure dialog.
                    if (it == PurchaseStatus.Succeed)
                        logEvent(appContext.currentSku, "OOrderTriggerCount")
                    else {
                        logEvent("订阅失败-年", "OOrderTriggerCount")
                        CustomAlertDialogFragment.factory.create(
                            customLayoutResId = R.layout.dialog_purchase_failed_to_connect_tip,
                            customDismissCallback = { }
                        ).show(parentFragmentManager, null)
                    }
                }
            } else {
                // A monthly purchase is attempted only without a yearly subscription; otherwise
                // the tap does nothing.
                if (!appContext.billingState.isYearSubscribed()) {
                    appContext.billingState.setPurchaseSku(appContext.getMonthSku())
                    logPageEvent("月订阅")
                    appContext.setCurrentSku("$scene-订阅页-月")
                    showLoadingView(this)
                    appContext.billingState.purchase(
                        appContext.getMonthSku(),
                        requireActivity()
                    ) {
                        removeLoadingView(this)
                        if (it == PurchaseStatus.Succeed) {
                            logEvent(appContext.currentSku, "OOrderTriggerCount")
                        } else {
                            logEvent("订阅失败-月", "OOrderTriggerCount")
                            CustomAlertDialogFragment.factory.create(
                                customLayoutResId = R.layout.dialog_purchase_failed_to_connect_tip,
                                customDismissCallback = { }
                            ).show(parentFragmentManager, null)
                        }
                    }
                }
            }
        }

        binding.vYearPrice.text =
            "$" + (requireActivity().application as App).config.plans.year.price
        // Per-day price is the yearly price over 365 days, rounded to two decimals, e.g. 29.99 /
        // 365 = 0.0821… gives "$0.08".
        binding.tvDayPrice.text = "$" + String.format(
            "%.2f",
            (requireActivity().application as App).config.plans.year.price / 365.0f
        )
        binding.vMonthPrice.text =
            "$" + (requireActivity().application as App).config.plans.month.price
        // Per-day price of the month plan uses 30 days, e.g. 4.99 / 30 = 0.1663… gives "$0.17".
        binding.tvDayPriceOfMonth.text = "$" + String.format(
            "%.2f",
            (requireActivity().application as App).config.plans.month.price / 30.0f
        )

        //监听vip状态的变化
        vipViewModel.isVip.observe(viewLifecycleOwner, VipStatusObserver)
        // All three observers are tied to viewLifecycleOwner. They stop when the view is destroyed
        // and are added again on the next onViewCreated.
        appContext.billingState.vipState.observe(
            viewLifecycleOwner,
            MemberSubscribeObserver(this)
        )
        appContext.billingState.statusLiveData.observe(viewLifecycleOwner, ListObserver(this, 2))


    }

    companion object {
        const val defaultPlanIndex = 0
        /**
         * Reads fromPage from the fragment's arguments. A missing argument, or any other page,
         * logs the close and navigates up at once.
         */
        private fun handleClose(fragment: MemberFragment) {
            val fragmentArguments: Bundle? = fragment.arguments
            val fromPage = fragmentArguments?.getString("fromPage")

            // Only when coming from creationFragment without VIP is leaving interrupted. The
            // retention dialog is shown, and MemberRetentionCallback handles its dismissal instead
            // of navigating here.
            if (fromPage == "creationFragment") {
                if (!fragment.appContext.billingState.isVip()) {
                    CustomAlertDialogFragment.factory.create(
                        R.layout.dialog_subscribe_title_two, R.string.using_exclusive_vip_effects_tip,
                        negativeButtonTextsId = R.string.give_up_effects,
                        positiveButtonTextId = R.string.upgrade_membership,
                        customDismissCallback = MemberRetentionCallback(
                            fragment
                        )

                    )
                        .show(fragment.parentFragmentManager, null)
                } else {
                    fragment.logPageEvent("关闭")
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
            } else {
                fragment.logPageEvent("关闭")
                NavHostFragment.findNavController(fragment).navigateUp()
            }
        }
    }

}
