/*
 * Singleton object implementing the function type from String to Unit.
 */
package app.support

object StringSinkLambda2 : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
