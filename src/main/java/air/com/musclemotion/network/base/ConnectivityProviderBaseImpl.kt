/*
 * Keeps the listener set for a ConnectivityProvider and keeps the subclass's system callback
 * registered only while at least one listener exists. addListener and removeListener change the
 * set, then verifySubscription registers on the first listener and unregisters after the last.
 * Subclasses call postState, which moves to the main thread before notifying each listener.
 */
package air.com.musclemotion.network.base

import android.os.Handler
import android.os.Looper

abstract class ConnectivityProviderBaseImpl : ConnectivityProvider {

    private val handler = Handler(Looper.getMainLooper())

    private val listeners = mutableSetOf<ConnectivityProvider.ConnectivityStateListener>()

    /**
     * Register and unregister are called only on the empty to non-empty transitions and back.
     */
    private var subscribed = false

    abstract fun registerNetworkCallback()

    abstract fun unregisterNetworkCallback()

    override fun addListener(listener: ConnectivityProvider.ConnectivityStateListener) {
        // A set, so adding the same listener twice keeps one entry, though it is told the current
        // state again.
        listeners += listener
        // The new listener gets the current state at once, on the caller's thread, before any
        // callback is registered.
        listener.onStateChange(networkState)
        verifySubscription()
    }

    override fun removeListener(listener: ConnectivityProvider.ConnectivityStateListener) {
        listeners -= listener
        verifySubscription()
    }

    private fun verifySubscription() {
        when {
            !subscribed && listeners.isNotEmpty() -> {
                registerNetworkCallback()
                subscribed = true
            }
            subscribed && listeners.isEmpty() -> {
                unregisterNetworkCallback()
                subscribed = false
            }
        }
    }

    fun postState(state: ConnectivityProvider.NetworkState){
        // Listeners always run on the main thread, and one removed before the post runs is not
        // told.
        handler.post { dispatchChange(this, state) }
    }

    companion object {

        private fun dispatchChange(impl: ConnectivityProviderBaseImpl,
                                   state: ConnectivityProvider.NetworkState
        ) {
            // A copy, as a listener may add or remove listeners while it is told.
            impl.listeners.toList().forEach { listener ->
                listener.onStateChange(state)
            }
        }
    }
}
