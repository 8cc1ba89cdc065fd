package adapter

import android.view.View

/** The holder base that the swipe lists' holders extend; see BindingViewHolder. */
abstract class BindingViewHolder2<T>(view: View) : BindingViewHolder<T>(view)
