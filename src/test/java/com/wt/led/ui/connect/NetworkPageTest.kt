/*
 * Drives MainActivity's network page through Robolectric's connectivity shadow. connect() replaces
 * the active network info, optionally fires onLost or onAvailable on every registered callback,
 * and idles the app. Losing the network must navigate to networkFragment. While still offline, the
 * retry button must keep that page and show a TipToast with the no_network text. onAvailable must
 * return to mainFragment. When the info says connected but no callback fires, the page stays until
 * retry is pressed.
 */
package com.wt.led.ui.connect

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.wt.led.AppStart
import com.wt.led.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import ui.toast.TipToast

/** MainActivity's network page: it opens when the network drops and leaves once it is back. */
@RunWith(RobolectricTestRunner::class)
class NetworkPageTest {
    /**
     * The activity is started when the test instance is built, so the active network and its info
     * captured below are the online state used to restore connectivity later.
     */
    private val main = AppStart.main()
    private val manager = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val network = manager.activeNetwork!!
    private val online = manager.activeNetworkInfo

    private fun destination() = AppStart.navController(main).currentDestination!!.id

    /**
     * Null info stands for offline; the default report fires no callback, leaving only the retry
     * button to read the new state.
     */
    private fun connect(info: NetworkInfo?, report: (ConnectivityManager.NetworkCallback) -> Unit = {}) {
        shadowOf(manager).setActiveNetworkInfo(info)
        shadowOf(manager).networkCallbacks.forEach(report)
        AppStart.idle()
    }

    /**
     * Returns the page shown when the click happens, so its views can be inspected afterwards.
     */
    private fun retry(): NetworkFragment = AppStart.current<NetworkFragment>(main).also { it.binding.button.performClick() }

    @Test
    fun theNetworkPageOpensOfflineRetryTellsOfflineAndItLeavesWhenTheNetworkReturns() {
        assertEquals(R.id.mainFragment, destination())
        connect(null) { it.onLost(network) }
        assertEquals(R.id.networkFragment, destination())
        val shown = AppStart.current<NetworkFragment>(main).requireView()
        assertEquals(main.getString(R.string.no_network), shown.findViewById<android.widget.TextView>(R.id.tv_tip).text.toString())
        assertEquals(main.getString(R.string.network_retry), shown.findViewById<android.widget.TextView>(R.id.btn_done).text.toString())
        val page = retry()
        // The tip is expected as a direct child of the page's layout, and single() fails unless
        // exactly one is there.
        val tip = (0 until page.binding.layout.childCount).map { page.binding.layout.getChildAt(it) }.filterIsInstance<TipToast>().single()
        assertEquals(main.getString(R.string.no_network), tip.textView.text.toString())
        assertEquals(R.id.networkFragment, destination())

        connect(online) { it.onAvailable(network) }
        assertEquals(R.id.mainFragment, destination())

        connect(null) { it.onLost(network) }
        // Only the active info changes here, so the page must stay until retry reads it.
        connect(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        assertEquals(R.id.networkFragment, destination())
        retry()
        // The extra idle lets the navigation started by retry complete.
        AppStart.idle()
        assertEquals(R.id.mainFragment, destination())
    }
}
