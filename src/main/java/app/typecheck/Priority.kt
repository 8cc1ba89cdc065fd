package app.typecheck

/**
 * Priority levels; PriorityPolicy.priorityOf maps them to 3, 1 and 2.
 */
enum class Priority {
    /**
     * Declaration order is not priority order; ordinal does not give the level.
     */
    HIGH, LOW, NORMAL
}
