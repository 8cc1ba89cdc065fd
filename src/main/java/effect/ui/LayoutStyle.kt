package effect.ui

/**
 * How a section of the effect panel lays out its icons; the ordinal is the adapters' view type.
 */
enum class LayoutStyle {
    /**
     * The ordinal is the view type, so new styles go at the end.
     */
    HORIZONTAL_SCROLL,
    HORIZONTAL_SCROLL_COLOR,
    GRID_COLOR,
    HORIZONTAL_SCROLL_CUSTOM,
    HORIZONTAL_SCROLL_FRAME,
    FONT_LIST
}
