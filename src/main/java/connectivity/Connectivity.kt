package connectivity

import android.net.ConnectivityManager
import android.net.Network

/**
 * Whether [network] is connected; with no network given and [fallbackToActive], whether the
 * active network is.
 */
@Suppress("DEPRECATION")
fun ConnectivityManager.isNetworkConnected(network: Network?, fallbackToActive: Boolean): Boolean {
    val info = if (network != null) getNetworkInfo(network) else if (fallbackToActive) activeNetworkInfo else null
    // No network and no fallback, or no info for the network, counts as not connected.
    return info?.isConnected == true
}
