package com.wt.led.ui.connect

import app.ads.MarqueeAttrs
import com.wt.led.R
import na.TipView

class NetworkStateHandler(private val fragment: NetworkFragment) : (Boolean) -> Unit {
    override fun invoke(netConnected: Boolean) {
        // When connected, calls h() on the fragment's MarqueeAttrs.
        if (netConnected) {
            MarqueeAttrs.from(fragment).h()
        } else {
            // When offline, shows a two-second no-network tip anchored on the content view.
            TipView.show(
                text = fragment.F(R.string.no_network),
                anchorView = fragment.binding.content,
                duration = 2000L,
            )
        }
    }
}
