/*
 * Network-error page. The back button opens the home screen instead of leaving the page, and the
 * retry button rechecks connectivity and hands the result to NetworkStateHandler.
 */
package com.wt.led.ui.connect

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.google.android.material.button.MaterialButton
import com.melvivex.base.utils.network.NetworkStateManager
import com.wt.led.R
import app.binding.TipBaseBinding
import app.ui.EventLogger
import ext.clickWithTrigger

class NetworkFragment : EventLogger() {

    lateinit var binding: TipBaseBinding

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // The layout from getLayoutId must produce a TipBaseBinding, or this cast throws.
        binding = dataBinding as TipBaseBinding
        binding.executePendingBindings()
        // The view's lifecycle owns the binding, so bound observers follow the view rather than
        // the fragment.
        binding.lifecycleOwner = viewLifecycleOwner

        /**
         * 拦截返回键
         */
        class BackHandler : OnBackPressedCallback(true) {
            /**
             * Starts the home screen as a new task, which sends the app to the background instead
             * of returning to the previous destination.
             */
            override fun handleOnBackPressed() {
                startActivity(Intent(Intent.ACTION_MAIN).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    addCategory(Intent.CATEGORY_HOME)
                })
            }
        }
        // Registered with the view's lifecycle as owner, so the handler is removed together with it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackHandler())
        class RetryClickHandler : (MaterialButton) -> Unit {
            override fun invoke(btn: MaterialButton) {
                // this@NetworkFragment is needed because, inside this local class, this refers to
                // the click handler.
                NetworkStateManager.notifyNetworkState(requireContext(), NetworkStateHandler(this@NetworkFragment))
            }
        }
        // clickWithTrigger is used so rapid taps do not start overlapping network checks.
        binding.button.clickWithTrigger(block = RetryClickHandler())
    }

    override fun getLayoutId(): Int = R.layout.fragment_network
}
