/*
 * Shows a full-screen offer for the monthly free-trial subscription and drives its purchase.
 * onViewCreated binds the view model, wires the close, restore and subscribe buttons, fills price
 * text from the app's ad parameters, and subscribes to billing and member state. Subscribing
 * starts a purchase for the month-trial SKU, records a label in appContext.currentSku and
 * registers PurchaseResultCallback, which logs that label on success or shows a failure dialog.
 * Closing opens a retention alert whose cancel path records the promotion as shown and dismisses.
 */
package app.member.inject

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ads.AppConfigStore
import app.ads.ObserverAdapter
import app.binding.VipDialogBinding
import app.billing.StateObserver
import app.billing.TrialObserver
import app.ext.onSingleClick
import app.sheetdialog.CustomAlertDialogFragment
import com.wt.led.App
import com.wt.led.R
import com.wt.led.ui.VipViewModel

/**
 * Full-screen promotion dialog offering the monthly free-trial subscription.
 */
class PromotionDialogFragment : InjectedDialogBase() {

    lateinit var binding2: VipDialogBinding

    /**
     * Must be assigned before onViewCreated, because the observers registered there and every
     * button handler reach billing and member state through it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContext: AppConfigStore

    private val viewModel: VipViewModel by activityViewModels()

    override fun getLayoutId() = R.layout.dialog_promotion
    override fun getScreenName() = "OPromotionPopupTap"

    // -- Dialog lifecycle --

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 keeps the normal dialog frame, and the transparent theme supplies the look.
        setStyle(0, R.style.transparentDialogTheme)
        isCancelable = true
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart so that the dialog window exists; its attributes are copied,
        // set to match the parent in both directions, and written back.
        val window = dialog?.window
        val params = window?.attributes
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class inflates the binding; it is cast here and also kept in binding2.
        val vipBinding = binding as VipDialogBinding
        binding2 = vipBinding
        vipBinding.executePendingBindings()
        vipBinding.viewModel = viewModel
        vipBinding.lifecycleOwner = viewLifecycleOwner

        dialog?.setOnKeyListener(BackKeyListener(this))
        vipBinding.tvSubscribeDesc.movementMethod = ScrollingMovementMethod.getInstance()

        // Close button: show retention alert
        vipBinding.btnClose.onSingleClick {
            logEvent("关闭")
            CustomAlertDialogFragment.newInstance(
                layoutId = R.layout.dialog_subscribe_title_two,
                contentRes = R.string.free_trial_tip,
                negativeRes = R.string.give_up,
                positiveRes = R.string.free_trial,
                callback = PromotionRetentionCallback(this)
            ).show(childFragmentManager, null)
        }

        // Restore button
        vipBinding.btnRestore.onSingleClick {
            logEvent("恢复购买")
            appContext.billingState.restorePurchases()
            CustomAlertDialogFragment.newInstance(
                layoutId = R.layout.dialog_restore_tip,
                callback = NoOpCallback
            ).show(childFragmentManager, null)
        }

        // Subscribe button: start the free trial
        vipBinding.btnSubscribe.onSingleClick {
            appContext.billingState.purchase(appContext.getMonthTrialSku())
            logEvent("3天免费试用")
            // PurchaseResultCallback logs this label when the purchase succeeds.
            appContext.currentSku = "新用户订阅页-月（含免费）"
            observePurchaseResult(this)
        }

        // Set dynamic text based on SKU pricing
        val freeDays = (requireActivity().application as App).adParameter
            .vip.monthTrial.freeDay
        vipBinding.btnSubscribe.text = getString(R.string.start_a_n_day_free_trial, freeDays)

        val price = (requireActivity().application as App).adParameter
            .vip.monthTrial.price
        // A price of 4.99, for example, appears in the renewal string with a leading dollar sign
        // as $4.99.
        vipBinding.tvTitle.text = getString(
            R.string.then_n_month_auto_renewal,
            "\$" + price
        )

        // Observe billing state
        appContext.billingState.purchaseFlowState.observe(viewLifecycleOwner, ObserverDispatcher(this, 0))
        appContext.billingState.purchaseState.observe(viewLifecycleOwner, StateObserver(this, 1))
        appContext.billingState.subscriptionState.observe(this, TrialObserver(this, 1))
        appContext.memberState.observe(viewLifecycleOwner, ObserverAdapter(this, 1))
    }

    companion object {
        @JvmField
        var cachedPromotionFlag: Boolean? = null

        @JvmField
        var shown: Boolean = false

        /**
         * Both the subscribe button and the retention callback's confirm path call this, so that
         * results for the month-trial SKU reach PurchaseResultCallback, with the activity passed
         * alongside.
         */
        fun observePurchaseResult(fragment: PromotionDialogFragment) {
            fragment.appContext.billingState.observe(
                fragment.appContext.getMonthTrialSku(),
                fragment.requireActivity(),
                PurchaseResultCallback(fragment)
            )
        }
    }

    // -- Helpers --

    fun markPromotionShown() {
        // Mode 0 is private storage. apply writes the flag asynchronously, so the flag is set in
        // memory at once but may reach disk later. PromotionRetentionCallback calls this before
        // dismissing.
        val prefs = requireActivity().application.getSharedPreferences("config", 0)
        val editor = prefs.edit()
        editor.putBoolean("PromotionDialogHasBeenShown", true)
        editor.apply()
    }
}
