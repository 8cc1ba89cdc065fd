/*
 * Saves the user_protocol_showed flag in the config preferences, then runs onAgreed.
 */
package privacy

import androidx.fragment.app.FragmentActivity

/**
 * 记录协议已展示，然后调用回调
 */
class ProtocolAcceptor(
    private val activity: FragmentActivity,
    private val onAgreed: () -> Unit
) : () -> Unit {

    override fun invoke() {
        val sharedPreferences = activity.getSharedPreferences("config", 0)
        val editor = sharedPreferences.edit()
        editor.putBoolean("user_protocol_showed", true)
        // apply updates the in-memory value at once but writes to disk in the background, so
        // onAgreed does not wait for the write.
        editor.apply()
        onAgreed()
    }
}
