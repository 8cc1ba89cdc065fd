package app.media.model

/**
 * A picked item: order is its 1-based place in the selection, position its place in the grid.
 */
data class SelectedOrder(val order: Int, val position: Int)
