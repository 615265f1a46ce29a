/*
 * Reports network changes from the connectivity broadcast. registerNetworkCallback registers an
 * inner receiver, and unregisterNetworkCallback removes it, so the two calls come in pairs. On
 * each broadcast the receiver reads the current state and passes it to postState.
 */
package air.com.musclemotion.network

import air.com.musclemotion.network.base.ConnectivityProvider
import air.com.musclemotion.network.base.ConnectivityProviderBaseImpl
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * Below API 24 there is no default-network callback, so changes come from the connectivity
 * broadcast and the state from the active network info.
 */
@Suppress("DEPRECATION")
class ConnectivityProviderLegacyImpl(
    private val context: Context,
    private val cm: ConnectivityManager
) : ConnectivityProviderBaseImpl() {

    /**
     * A single instance is kept, so unregistering removes the same receiver that was registered.
     */
    private val receiver = ConnectivityReceiver()

    override fun registerNetworkCallback() {
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun unregisterNetworkCallback() {
        context.unregisterReceiver(receiver)
    }

    override val networkState: ConnectivityProvider.NetworkState
        get() {
            val info = cm.activeNetworkInfo
            // No active network means not connected. Otherwise the state is connected-legacy,
            // carrying whether the network is connected or still connecting.
            return if (info != null) {
                ConnectivityProvider.NetworkState.ConnectedState.ConnectedLegacy(info.isConnectedOrConnecting)
            } else {
                ConnectivityProvider.NetworkState.NotConnectedState
            }
        }

    inner class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            postState(networkState)
        }
    }
}
