/*
 * Click listener for one icon cell that hands the adapter a selection action built from the same
 * holder, position and icon, leaving the adapter to decide when that action runs.
 */
package effect.ui

import android.view.View
import com.wt.led.model.EffectIcon

internal class  EffectClickHandler(
    private val adapter: EffectIconAdapter,
    private val holder: EffectViewHolder,
    private val position: Int,
    private val icon: EffectIcon
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.selectItem(
            holder,
            position,
            EffectSelectAction(
                icon,
                adapter,
                holder,
                position,
            )
        )
    }
}
