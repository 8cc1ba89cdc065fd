package app.ui

import androidx.databinding.ViewDataBinding

internal class BindingGetter(val owner: EventLogger) : () -> ViewDataBinding {
	/**
	 * Throws when owner.dataBinding is null, as it is before inflation or after reset.
	 */
	override fun invoke(): ViewDataBinding = owner.dataBinding as ViewDataBinding
}
