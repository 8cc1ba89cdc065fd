/*
 * Maps a Priority to a level by its ordinal. Because the constructor is private, the two shared
 * instances are the only ones; both release disposed items and report -1 as the invalid id.
 */
package app.typesystem

import app.common.ItemAction
import app.common.Lane
import app.common.Releasable
import app.common.ValueProvider
import app.support.TaskListener
import app.typecheck.Priority

/**
 * Maps a [Priority] to its numeric level.
 */
class PriorityPolicy private constructor() : TaskListener, ItemAction, ValueProvider {

	override fun getInvalidId(): Any? = -1

	override fun dispose(item: Any?) {
		(item as Releasable).release()
	}

	companion object {
		val PLAIN = PriorityPolicy()
		val FALLBACK = PriorityPolicy()
		val SINGLE_LANE = Lane(1)

		/**
		 * Ordinal 0 gives 3, 1 gives 1 and 2 gives 2; any higher ordinal throws.
		 */
		fun priorityOf(priority: Priority): Int = when (priority.ordinal) {
			0 -> 3
			1 -> 1
			2 -> 2
			else -> throw NoWhenBranchMatchedException()
		}
	}
}
