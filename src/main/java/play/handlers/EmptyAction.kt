/*
 * No-argument function object whose invocation does nothing, for use where a callback is required.
 */
package play.handlers

object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
