package com.wt.led.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.ResourceProvider

class VipViewModel(application: Application) : ResourceProvider(application) {

    /**
     * All three flags start false until something posts a new value.
     */
    val isVip = MutableLiveData(false)
    val isVipExpired = MutableLiveData(false)
    val isPurchasing = MutableLiveData(false)
}
