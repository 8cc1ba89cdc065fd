/*
 * Keeps a context as a left-leaning chain of nodes. Each node holds a left context and one
 * element, so elements read left to right in the order they were added. get, size, equals and
 * minusKey walk the chain from the newest element leftward. fold recurses down the left side
 * first, so it visits the oldest element first. plus and toString are built on fold.
 */
package coroutine

import java.io.Serializable

class CombinedContext(
    val left: CoroutineContext,
    val element: CoroutineContext.Element
) : CoroutineContext, Serializable {

    /**
     * Folds each element of context onto this one through ContextCombiner, so incoming elements
     * replace any element with the same key; adding EmptyCoroutineContext returns this unchanged.
     */
    override operator fun plus(context: CoroutineContext): CoroutineContext = if (context === EmptyCoroutineContext) this else context.fold(this, ContextCombiner)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E> ): E? {
        var cur = this
        while (true) {
            // Checks the newest element first; once left is no longer a CombinedContext it is the
            // last node, and its own get gives the answer.
            cur.element[key]?.let { return it }
            cur.left.also {
                cur = it as? CombinedContext ?: return it[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    fun size(): Int {
        var cur = this
        // Starts at 2 for this node's element plus a left that is not a CombinedContext, counted
        // as one element; e.g. CombinedContext(CombinedContext(A, B), C) loops once and returns 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: CoroutineContext.Element): Boolean =
        get(element.key) == element

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // With equal sizes, finding every element of this one in other means both hold the same
        // elements; contains runs against other because of with(other).
        return other is CombinedContext && other.size() == size() && with(other) {
            var cur = this@CombinedContext
            while (contains(cur.element)) {
                cur = cur.left as? CombinedContext ?: return contains(cur.left as CoroutineContext.Element)
            }
            false
        }

    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        left.minusKey(key).also {
            return when {
                // Returns this when nothing was removed, so callers can detect no change by
                // identity.
                it === left -> this
                it === EmptyCoroutineContext -> element
                else -> CombinedContext(it, element)
            }
        }
    }


    override fun toString():String =
        "[" + fold("", CombinedContextString) + "]"

    object CombinedContextString : (String, CoroutineContext.Element) -> String{
        override operator fun invoke(acc: String, element : CoroutineContext.Element) =
            if (acc.isEmpty()) element.toString() else  "$acc, $element"
    }
}
