/*
 * Shows the history list and a toolbar whose close button navigates up and whose clear button
 * opens a confirmation dialog. The dialog's result goes to ClearHistoryCallback, which clears
 * through the activity-scoped HistoryViewModel. The list itself is fed by observing
 * historyViewModel.historyList. The hasPendingClear flag is checked both here and in the callback,
 * so no dialog opens while a clear is pending.
 */
package com.wt.led.ui.history

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.ui.EventLogger
import app.binding.HistoryBindingBase
import com.wt.led.R
import com.wt.led.ui.HistoryViewModel
import com.wt.led.ui.MainViewModel
import app.sheetdialog.CustomAlertDialogFragment
import ext.clickWithTrigger
import history.HistoryAdapter
import history.ItemActionHandler as HistoryItemCallback
import history.ListObserver as HistoryListObserver
import androidx.navigation.fragment.findNavController

class HistoryFragment : EventLogger() {

    val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity and
     * outlives this fragment's view.
     */
    internal val historyViewModel by activityViewModels<HistoryViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_history

    override fun getPageName(): String = "HistoryBarragePageTap"

    lateinit var binding: HistoryBindingBase

    override fun onViewCreated(view: View, bundle: Bundle?) {
        binding = dataBinding as HistoryBindingBase
        with(binding) {
            executePendingBindings()
            setViewModel(mainViewModel)
            setLifecycleOwner(viewLifecycleOwner)
            with(toolbarInclude) {
                imageView.clickWithTrigger {
                    trackClick("关闭")
                    findNavController().navigateUp()
                }
                button.clickWithTrigger {
                    // Skips the dialog while a clear is still pending; the callback repeats the
                    // check when the user confirms.
                    if (!historyViewModel.hasPendingClear) {
                        val dialog = CustomAlertDialogFragment.create(
                            rId = R.layout.dialog_custom_alert_title_two,
                            content = R.string.history_clear_tip,
                            negativeButtonText = R.string.cancel,
                            positiveButtonText = R.string.clear,
                            onResult = ClearHistoryCallback(this@HistoryFragment)
                        )
                        dialog.show(parentFragmentManager, null)
                    }
                }
            }
            with(recyclerView) {
                adapter = HistoryAdapter(HistoryItemCallback(this@HistoryFragment))
            }
        }

        with(historyViewModel) {
            // Bound to the view lifecycle, so updates stop once the view is destroyed.
            historyList.observe(viewLifecycleOwner, HistoryListObserver(this@HistoryFragment, 0))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
