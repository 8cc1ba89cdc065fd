package app.main.listeners

import com.wt.led.ui.main.MainFragment

/**
 * Gives the same result as SelectModeOnProvider, through a different null check.
 */
class SelectModeFlagProvider(private val f: MainFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        // A null select mode value counts as false.
        return f.vm.isEditMode.value ?: false
    }
}
