/*
 * Shows a media grid whose selection lives in the activity-scoped MediaViewModel, so the selection
 * is shared with other fragments of the same activity and outlives this one. onViewCreated binds
 * the layout to the view model and wires the grid adapter's callbacks and drag selection straight
 * into addSelected and removeSelected. It then asks for image and video read permissions. The
 * buttons only post codes to the view model's LiveData or navigate to the album list, so no
 * selection state is kept in this fragment.
 */
package com.rallevex.media

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.ui.EventLogger
import app.binding2.MediaFragmentBinding as FragmentSysMediaBinding
import app.binding2.BaseItemBinding as ListItemMediaBinding
import app.media.model.MediaItem as MediaModel
import com.wt.led.R
import app.sheetdialog.CustomAlertDialogFragment
import adapter.ListItem
import permission.PermissionExtensions
import app.media.ui.MediaAdapter
import app.media.ui.PermissionRequestLambda as PermissionResultCallback
import util.onClick

class MediaFragment : EventLogger() {

    private var adapter: CustomAlertDialogFragment? = null
    var pendingCount = 0
    var initializing: Boolean = false
    lateinit var binding: FragmentSysMediaBinding
    // The delegate's own getter steps aside for getViewModel(), which the grid's handlers call.
    @get:JvmName("viewModelDelegate")
    private val viewModel: MediaViewModel by activityViewModels()

    fun getViewModel() = viewModel

    override fun getLayoutId(): Int = R.layout.fragment_sys_media

    override fun onPause() {
        super.onPause()
        initializing = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // rootBinding comes from the EventLogger base class and is cast to this layout's binding,
        // so a different layout would fail here with a ClassCastException.
        binding = rootBinding as FragmentSysMediaBinding
        binding.viewModel = viewModel
        // With the fragment as lifecycle owner, the layout's LiveData expressions update while it
        // is active, and executePendingBindings applies the first values at once.
        binding.lifecycleOwner = this
        binding.executePendingBindings()

        binding.recycler.run {
            val adapter = MediaAdapter {
                // An empty payload list means a full bind of the item. A non-empty one is a
                // partial update that only refreshes the checkbox from the item's selected flag.
                onBind = { itemBinding, item, payloads ->
                    val mediaBinding = itemBinding as? ListItemMediaBinding
                    if (payloads.isEmpty()) {
                        mediaBinding?.let {
                            it.item = item.data
                        }
                    } else {
                        mediaBinding?.checkbox?.isChecked = item.data.selected
                    }
                }
                // In single-select mode a check emits the same event as the confirm button; in
                // multi-select mode this handler does nothing.
                onCheck = { item, isSelected ->
                    if (viewModel.isSingleSelect()) {
                        viewModel.emitEvent(27)
                    }
                }
                // Returns the item's index in the selection list, but only in single-select mode;
                // otherwise it returns null.
                getPosition = { item ->
                    if (viewModel.isSingleSelect()) viewModel.selectedIndexMap[item.id] else null
                }
                // Gives -1 for an unselected item and its 1-based pick order otherwise. For
                // example, the second item picked shows 2, and it shows 1 once the first pick is
                // removed, because removeSelected renumbers the orders.
                selectedPositionProvider = { item ->
                    val selectedIndex = viewModel.selectedIndexMap[item.id]
                    if (selectedIndex == null) -1 else viewModel.selectedItems[selectedIndex].order
                }
                // Elvis binds tighter than <, so the limit is maxSelectCount, or 100000 when it
                // holds null, and items stay enabled while the selection is below that limit.
                isEnabled = { viewModel.selectedItems.size < viewModel.maxSelectCount.value ?: 100000 }
                onClear = {
                    viewModel.emitEvent(27)
                }
                // Unlike isEnabled, single-select mode always allows a pick, so another item can
                // be chosen while one is already selected.
                isSelectable = {
                    viewModel.isSingleSelect() || viewModel.selectedItems.size < viewModel.maxSelectCount.value ?: 100000
                }
                onSelect { item, position -> viewModel.addSelected(item, position) }
                onDeselect = { item, _ -> viewModel.removeSelected(item) }
                // The camera tile asks for the camera as the camera button does; shown numbers
                // count from the items the picker was opened with.
                onCameraClick = { viewModel.actionRequest.postValue(201) }
                // initialCount is 0 when showSelectedNum is set, and otherwise the size of the
                // selection passed in.
                selectedCount = { viewModel.initialCount }
            }
            // Drag selection toggles the item's state and keeps the view model's selection in sync
            setupDragSelect(
                selectable = { !viewModel.isSingleSelect() },
                onSelectComplete = { item, selectedIndex, isSelected ->
                    // A drag adds no item past the selection limit, but can still take items out.
                    if (isSelected && viewModel.selectedItems.size >= (viewModel.maxSelectCount.value ?: 100000)) {
                        return@setupDragSelect false
                    }
                    if ((item as ListItem<MediaModel>).data.selected != isSelected) {
                        item.data.selected = isSelected
                        if (isSelected) {
                            viewModel.addSelected(item.data, selectedIndex)
                        } else {
                            viewModel.removeSelected(item.data)
                        }
                        return@setupDragSelect true
                    }
                    return@setupDragSelect false
                }
            )
            // Inside run, this is the recycler, so the line sets the RecyclerView's adapter and
            // not the fragment's adapter field.
            this.adapter = adapter
        }

        initializing = false
        // initializing was cleared just above, so it stays false until the next onPause. Both read
        // permissions are requested together, and the result goes to a callback built from this
        // fragment.
        PermissionExtensions.requestPermissionBykt(
            this,
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO),
            PermissionResultCallback(this)
        )

        // Confirming emits the same event that the single-select check and the clear handler use.
        binding.confirmButton.onClick {
            viewModel.emitEvent(27)
        }

        binding.cameraButton.onClick {
            viewModel.actionRequest.postValue(201)
        }

        // The album title opens the album list, whose pick comes back to this grid.
        binding.tvTake.onClick {
            findNavController().navigate(R.id.albumFragment)
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0

    }
}
