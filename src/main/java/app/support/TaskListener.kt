package app.support

/**
 * Marker type with no members; PriorityPolicy implements it.
 */
interface TaskListener
