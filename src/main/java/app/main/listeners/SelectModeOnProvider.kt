/*
 * Returns true only when isEditMode holds true, so null counts as false.
 */
package app.main.listeners

import com.wt.led.ui.main.MainFragment

class SelectModeOnProvider(private val f: MainFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        return f.vm.isEditMode.value == true
    }
}
