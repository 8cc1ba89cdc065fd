package app.main.listeners

import com.wt.led.ui.main.MainFragment

class SelectAllFlagProvider(private val f: MainFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        // A null loading value counts as false.
        return f.vm.isLoadingLive.value ?: false
    }
}
