/*
 * Pushes a connected or not-connected Boolean to stateListener for a Fragment or Activity
 * lifecycle owner. onStart finds the Activity, registers a NetworkAvailabilityCallback for a
 * request with default settings, and runs one check on a new background thread. Every callback
 * event runs the companion check again instead of forwarding its own value. The companion's
 * checking flag is shared by all instances, so checks from different managers can skip each other.
 */
package com.melvivex.base.utils.network

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import connectivity.isNetworkConnected
import kotlin.concurrent.thread

/**
 * Reports connectivity to stateListener once from onStart and again on each callback event.
 * onDestroy unregisters the callback and drops the listener.
 */
class NetworkStateManager : DefaultLifecycleObserver {
    private var connectivityManager: ConnectivityManager? = null
    private var networkCallback: NetworkCallback? = null

    var stateListener : ((Boolean) -> Unit)? = null
    /**
     * The lambda that onStart passes here ignores the Boolean it receives, so the values this
     * class computes only decide when a fresh check runs, not what is reported.
     */
    private class NetworkAvailabilityCallback(
        private val manager: ConnectivityManager,
        private val listener: (Boolean) -> Unit
    ) : NetworkCallback(){
        /**
         * Remembers the state from the previous event and starts at false, so the first
         * onAvailable always takes the true branch when the manager reports a connection.
         */
        private var connected = false

        override fun onAvailable(network: Network) {
            val available = manager.isNetworkConnected(null, true)
            // Sends true only on a change from not connected to connected. Any other onAvailable,
            // including a repeat while already connected, sends false.
            if (!connected&&available) {
                listener(true)
            }else{
                listener(false)
            }
            connected = available
        }

        override fun onLost(network: Network) {
            // Every network the manager knows is checked, not only the one that was lost, because
            // another network may still carry the connection.
            val connected = manager.allNetworks.any { manager.isNetworkConnected(it, false) }
            if(this.connected&&!connected){
                listener(false)
            }else{
                listener(true)
            }
            this.connected = connected
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        val context: Activity? = when (owner) {
            is Fragment -> owner.activity
            is Activity -> owner
            else -> null
        }
        // Owners that are neither a Fragment nor an Activity, or a Fragment with no activity, get
        // no registration and no report.
        context?.let {
            // Registration happens once while a manager is held. onDestroy clears it, so a later
            // onStart registers a new callback.
            connectivityManager = connectivityManager ?:
            ContextCompat.getSystemService(it, ConnectivityManager::class.java)?.also { manager ->
                networkCallback = NetworkAvailabilityCallback(manager){ _ ->
                    notifyNetworkState(it, stateListener)
                }.apply { manager.registerNetworkCallback(NetworkRequest.Builder().build(), this) }
            }
            // The first report is made from a new thread, so stateListener may be called off the
            // main thread and must switch threads itself before touching views.
            thread {
                notifyNetworkState(it, stateListener)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The callback is unregistered before both references are cleared, so the system stops
        // calling a manager whose listener is gone.
        networkCallback?.let { connectivityManager?.unregisterNetworkCallback(it) }
        connectivityManager = null
        networkCallback = null
        stateListener = null
    }

    companion object{
        /**
         * While one check is running, a call from any thread or any instance returns at once
         * without notifying anyone.
         */
        private var checking = false

        // 检查进行中时忽略重复的通知
        fun notifyNetworkState(context: Context, listener: ((Boolean) -> Unit)?) {
            if(checking) return else{
                checking = true
                if (listener != null) {
                    val manager = ContextCompat.getSystemService(context.applicationContext, ConnectivityManager::class.java)
                    // When the ConnectivityManager service cannot be obtained, the listener is
                    // told false.
                    listener(manager?.isNetworkConnected(null, true) ?: false)
                }
                checking = false
            }
        }
    }

}
