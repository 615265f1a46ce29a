/*
 * Tracks connectivity on API 24 and above through one callback on the system's default network.
 * Each callback event becomes a NetworkState that the base class posts to listeners on the main
 * thread. The base class decides when to register and unregister.
 */
package air.com.musclemotion.network

import air.com.musclemotion.network.base.ConnectivityProvider
import air.com.musclemotion.network.base.ConnectivityProviderBaseImpl
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.annotation.RequiresApi

@RequiresApi(24)
class ConnectivityProviderImpl(private val cm: ConnectivityManager) : ConnectivityProviderBaseImpl() {

    /**
     * One instance is kept so that unregistering passes the same object that was registered.
     */
    private val networkCallback = ConnectivityCallback()

    override fun registerNetworkCallback() {
        cm.registerDefaultNetworkCallback(networkCallback)
    }

    override fun unregisterNetworkCallback() {
        cm.unregisterNetworkCallback(networkCallback)
    }

    override val networkState: ConnectivityProvider.NetworkState
        get() {
            // Reads the state on demand instead of from the last callback: a null capabilities
            // result maps to NotConnectedState, otherwise Connected, whose hasInternet comes from
            // the internet capability.
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            return if (capabilities != null) {
                ConnectivityProvider.NetworkState.ConnectedState.Connected(capabilities)
            } else {
                ConnectivityProvider.NetworkState.NotConnectedState
            }
        }

    /**
     * Only capability changes and loss are handled; each event is posted, not delivered, on the
     * callback's own thread.
     */
    inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            postState(ConnectivityProvider.NetworkState.ConnectedState.Connected(capabilities))
        }

        override fun onLost(network: Network) {
            postState(ConnectivityProvider.NetworkState.NotConnectedState)
        }
    }

}
