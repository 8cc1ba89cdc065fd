/*
 * Keeps the shared view model's lastIndex in step with the selected pager page. It also reports
 * each switch, using that page's phrase as the event label.
 */
package app.creation.effect

import androidx.viewpager2.widget.ViewPager2
import com.wt.led.ui.creation.CreationFragment

class CreationPageChangeListener(
    private val fragment: CreationFragment,
    private val phrases: List<String>
) : ViewPager2.OnPageChangeCallback() {
    // 记录当前页并上报切换事件
    override fun onPageSelected(position: Int) {
        fragment.mainViewModel.lastIndex = position
        // phrases needs an entry for every page position, or this lookup throws
        // IndexOutOfBoundsException.
        fragment.trackEvent(phrases[position], "LEDScreenCreationPageSwitch")
    }
}
