package com.wt.led.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.ResourceProvider

class VipViewModel(application: Application) : ResourceProvider(application) {

    /**
     * All three flags start false until something posts a new value.
     */
    @JvmField val isVip = MutableLiveData(false)
    @JvmField val isVipExpired = MutableLiveData(false)
    @JvmField val isPurchasing = MutableLiveData(false)
    /** Whether the subscription terms are shown (settings, member and promotion screens): the flag MemberFragment resets as isVip. */
    @JvmField val termsExpanded = isVip
}
