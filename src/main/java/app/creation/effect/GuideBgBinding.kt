/*
 * Binds the holder's item view to its generated data binding on demand. It throws
 * IllegalArgumentException when the view's layout has no matching binding.
 */
package app.creation.effect

import adapter.BindingViewHolder
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

class GuideBgBinding(
    private val holder: BindingViewHolder<*>
) : () -> ViewDataBinding {
    override fun invoke(): ViewDataBinding =
        DataBindingUtil.bind<ViewDataBinding>(holder.itemView)
            ?: throw IllegalArgumentException("cannot find the matched layout.")
}
