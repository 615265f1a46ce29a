/*
 * Defines a connectivity source that exposes the current NetworkState and notifies listeners on
 * change, plus a factory that picks an implementation by OS version. A NetworkState is either
 * NotConnectedState or a ConnectedState carrying hasInternet; Connected derives that flag from
 * NetworkCapabilities, and ConnectedLegacy from a connected-or-connecting flag.
 */
package air.com.musclemotion.network.base

import air.com.musclemotion.network.ConnectivityProviderImpl
import air.com.musclemotion.network.ConnectivityProviderLegacyImpl
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi

interface ConnectivityProvider {

    sealed class NetworkState {

        object NotConnectedState : NetworkState()

        /**
         * hasInternet false still means a network is present, for example Connected with
         * capabilities that lack NET_CAPABILITY_INTERNET.
         */
        sealed class ConnectedState(val hasInternet: Boolean) : NetworkState() {

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            data class Connected(val capabilities: NetworkCapabilities) : ConnectedState(
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            )

            data class ConnectedLegacy(val isConnectedOrConnecting: Boolean) : ConnectedState(isConnectedOrConnecting)
        }
    }

    val networkState: NetworkState

    fun addListener(listener: ConnectivityStateListener)

    fun removeListener(listener: ConnectivityStateListener)

    interface ConnectivityStateListener {

        fun onStateChange(state: NetworkState)
    }

    companion object {

        fun createProvider(context: Context): ConnectivityProvider {
            // The cast throws if getSystemService returns null or another type.
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            return when {
                // SDK 24 (N) and above gets the callback-based provider, which requires 24; older
                // devices get the legacy provider, which also receives the Context.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                    ConnectivityProviderImpl(connectivityManager)
                }
                else -> {
                    ConnectivityProviderLegacyImpl(context, connectivityManager)
                }
            }
        }
    }
}
