/*
 * Returns true only when layoutTypeLive holds false, so a null value gives false.
 */
package app.main.listeners

import com.wt.led.ui.main.MainFragment

class LinearLayoutProvider(private val f: MainFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        return f.vm.layoutTypeLive.value == false
    }
}
