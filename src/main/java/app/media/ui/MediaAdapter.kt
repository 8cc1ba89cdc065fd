package app.media.ui

import adapter.ListItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.media.model.MediaItem
import com.wt.led.R

/**
 * The media grid: one item_sys_media cell per [MediaItem], bound by [MediaViewHolder]; the camera tile
 * (type 6) comes first when the picker has one. A tap goes through [ItemClickListener]: the camera tile
 * opens the camera, any other cell toggles its selection while [Config.canSelect] allows another pick,
 * and a long press through [ItemLongClickListener].
 */
class MediaAdapter(init: Config.() -> Unit) : ListAdapter<ListItem<MediaItem>, MediaViewHolder>(Diff) {
    /**
     * Built once from init; holders copy some of its lambdas when they are made.
     */
    @JvmField val config = Config().apply(init)

    /** The position of the last tap that reached the selection; -1 when none is pending. */
    @JvmField var selectedPosition = -1

    /**
     * The adapter itself, for callers that submit through a differ.
     */
    val differ get() = this

    /**
     * Public so code outside the adapter can read a cell's item.
     */
    public override fun getItem(position: Int): ListItem<MediaItem> = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sys_media, parent, false)
        // These two lambdas are read here, per holder; reassigning them later reaches only holders
        // made afterwards.
        return MediaViewHolder(config.selectedPositionProvider, config.selectedCount, view).also {
            view.setOnClickListener(ItemClickListener(it, this))
            view.setOnLongClickListener(ItemLongClickListener(it, this))
        }
    }

    /**
     * Same path as a change without payload: a full bind, then onBind.
     */
    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) = onBindViewHolder(holder, position, mutableListOf())

    /** A change without payload rebinds the whole cell; onBind then sees the cell's binding either way. */
    override fun onBindViewHolder(holder: MediaViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        if (payloads.isEmpty()) holder.bind(item, position, 0)
        // The binding can be null, so onBind must accept null.
        config.onBind?.invoke(holder.binding, item, payloads)
    }

    /** What the grid asks of its screen, under the names each of its callers uses. */
    class Config {
        /** A tap on a cell other than the camera tile; true takes the tap. */
        @JvmField var onItemClick: ((MediaItem, Int) -> Boolean)? = { _, _ -> false }
        /**
         * isSelectable reads and writes this same field.
         */
        @JvmField var canSelect: (() -> Boolean)? = { true }
        @JvmField var onCameraClick: (() -> Unit)? = {}
        @JvmField var onItemLongClick: ((MediaItem, Int) -> Unit)? = null
        /** A tap that selected or deselected a cell: [onSelect]'s or [onDeselect]'s block, then [onCheck]. */
        @JvmField var onItemSelected: ((MediaItem, Int) -> Unit)? = { item, position -> select(item, position); onCheck?.invoke(item, true) }
        /**
         * Assigning onItemSelected or onItemDeselected replaces its default, so onSelect,
         * onDeselect and onCheck stop running for it.
         */
        @JvmField var onItemDeselected: ((MediaItem, Int) -> Unit)? = { item, position -> onDeselect?.invoke(item, position); onCheck?.invoke(item, false) }
        /**
         * Gets true after a select and false after a deselect.
         */
        var onCheck: ((MediaItem, Boolean) -> Unit)? = null
        var onDeselect: ((MediaItem, Int) -> Unit)? = null
        /**
         * Set only through onSelect; a no-op until then.
         */
        private var select: (MediaItem, Int) -> Unit = { _, _ -> }
        fun onSelect(block: (MediaItem, Int) -> Unit) {
            select = block
        }

        /**
         * The binding may be null; payloads is empty on a full bind.
         */
        var onBind: ((ViewDataBinding?, ListItem<MediaItem>, List<Any>) -> Unit)? = null
        /** A cell's 1-based place in the selection, -1 when not picked; the shown number less [selectedCount]. */
        var selectedPositionProvider: ((MediaItem) -> Int)? = { -1 }
        var selectedCount: (() -> Int)? = { 0 }
        /**
         * Null unless the screen sets it; the lambda may also return null.
         */
        var getPosition: ((MediaItem) -> Int?)? = null
        var isEnabled: (() -> Boolean)? = { true }
        var onClear: (() -> Unit)? = null
        /**
         * Not a field of its own: it is canSelect under another name.
         */
        var isSelectable: (() -> Boolean)?
            get() = canSelect
            set(value) {
                canSelect = value
            }
        /**
         * Reads isEnabled, not canSelect, despite the name.
         */
        val canSelectMore get() = isEnabled
        /**
         * Read-only aliases; being getters, they follow later assignments to the fields they read.
         */
        val onCamera get() = onCameraClick
        val onSelected get() = onItemSelected
        val onUnselected get() = onItemDeselected
    }

    private object Diff : DiffUtil.ItemCallback<ListItem<MediaItem>>() {
        /**
         * Type is compared too, so a camera tile and a media item with the same id stay separate
         * cells.
         */
        override fun areItemsTheSame(oldItem: ListItem<MediaItem>, newItem: ListItem<MediaItem>) =
            oldItem.data.id == newItem.data.id && oldItem.data.type == newItem.data.type

        /**
         * Data-class equality includes selected, selectable and useIcon; an item changed in place
         * equals itself and is not rebound.
         */
        override fun areContentsTheSame(oldItem: ListItem<MediaItem>, newItem: ListItem<MediaItem>) = oldItem.data == newItem.data
    }
}
