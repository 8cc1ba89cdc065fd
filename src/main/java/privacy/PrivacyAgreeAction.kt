/*
 * Adapts a Boolean callback into a no-argument action that always passes true.
 */
package privacy

/**
 * 以 true 调用回调
 */
class PrivacyAgreeAction(private val callback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        callback(true)
    }
}
