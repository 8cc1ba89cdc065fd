package com.wt.led.ui.connect

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.i_2
import com.google.android.material.button.MaterialButton
import com.melvivex.base.utils.network.NetworkStateManager
import com.wt.led.R
import app.binding.FragmentNetworkBinding
import app.ui.EventLogger
import h7.onSingleClick

class NetworkFragment : EventLogger() {

    lateinit var binding: FragmentNetworkBinding

    override fun d0(view: View, bundle: Bundle?) {
        binding = dataBinding as FragmentNetworkBinding
        binding.f()
        binding.t(H())

        /**
         * 拦截返回键
         */
        class BackHandler : i_2(true) {
            override fun a() {
                v0(Intent(Intent.ACTION_MAIN).apply {
                    // NEW_TASK lets the home launcher start in its own task.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    addCategory(Intent.CATEGORY_HOME)
                })
            }
        }
        // Registered with H() as owner, so the handler is removed together with that owner.
        k0().h.a(H(), BackHandler())
        class RetryClickHandler : (MaterialButton) -> Unit {
            override fun invoke(btn: MaterialButton) {
                NetworkStateManager.checkNetwork(l0(), NetworkStateHandler(this@NetworkFragment))
            }
        }
        // onSingleClick is used so rapid taps do not start overlapping network checks.
        binding.button.onSingleClick(block = RetryClickHandler())
    }

    override fun getLayoutId(): Int = R.layout.fragment_network
}
