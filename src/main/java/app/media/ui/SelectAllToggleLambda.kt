/*
 * Handles the media grid's select-all switch: it logs the action, then either selects every item
 * in the recycler or clears its selected items. It then asks the adapter to rebind from ten
 * positions before the first visible item, with a count of the last visible position plus 20, so
 * the visible badges refresh.
 */
package app.media.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.rallevex.media.MediaFragment

class SelectAllToggleLambda(
    val fragment: MediaFragment
) : (Boolean) -> Unit {
    override fun invoke(selectAll: Boolean) {
        if (selectAll) {
            fragment.logEvent(
                "全选文件"
            )
            fragment.binding.recycler.selectAll()
        } else {
            fragment.logEvent(
                "取消全选文件"
            )
            fragment.binding.recycler.selectedItems.clear()
        }

        val adapter = fragment.binding.recycler
            .getAdapter() as MediaAdapter
        val layoutManager = fragment.binding.recycler
            .getLayoutManager() as GridLayoutManager
        adapter.notifyItemRangeChanged(
            layoutManager.findFirstVisibleItemPosition() - 10,
            layoutManager.findLastVisibleItemPosition() + 20
        )
    }
}
