package connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build

/**
 * Whether [network] (the active network when null) is connected; with [internet] it must also
 * offer internet access where the platform reports capabilities.
 */
@Suppress("DEPRECATION")
fun ConnectivityManager.isNetworkConnected(network: Network?, internet: Boolean): Boolean {
    if (Build.VERSION.SDK_INT < 23) return (if (network == null) activeNetworkInfo else getNetworkInfo(network))?.isConnected == true
    val net = network ?: activeNetwork ?: return false
    if (getNetworkInfo(net)?.isConnected != true) return false
    return !internet || getNetworkCapabilities(net)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) != false
}
