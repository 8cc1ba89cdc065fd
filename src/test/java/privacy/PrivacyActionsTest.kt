/*
 * Checks two actions under Robolectric on a set-up FragmentActivity: invoking ProtocolAcceptor
 * must run its callback and store true under user_protocol_showed in the config preferences, and
 * invoking ActivityFinisher must leave the activity finishing.
 */
package privacy

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrivacyActionsTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun agreeingRecordsTheFlagThenGoesOn() {
        var agreed = false
        ProtocolAcceptor(activity) { agreed = true }()
        assertTrue(agreed)
        assertTrue(activity.getSharedPreferences("config", 0).getBoolean("user_protocol_showed", false))
    }

    @Test
    fun decliningFinishesTheActivity() {
        assertFalse(activity.isFinishing)
        ActivityFinisher(activity)()
        assertTrue(activity.isFinishing)
    }
}
