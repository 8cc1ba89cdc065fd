/*
 * Returns the fragment's current dataBinding, throwing whenever it is null.
 */
package app.sheetdialog

class BindingProvider(private val fragment: BaseBottomSheetDialogFragment) : () -> Any {
    override fun invoke(): Any {
        return fragment.dataBinding!!
    }
}
