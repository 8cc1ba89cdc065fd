package handlers

import androidx.lifecycle.Observer

/** MemberFragment's observer of VipViewModel.isVip (the terms flag): the binding shows the terms, so nothing more follows. */
object VipStatusObserver : Observer<Boolean> {
    /**
     * Observing keeps isVip active; the observer itself does nothing.
     */
    override fun onChanged(value: Boolean) = Unit
}
