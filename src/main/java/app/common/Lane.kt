package app.common

/**
 * A number of lanes (parallel slots) work may run in.
 */
class Lane(val count: Int)
