/*
 * Forwards each network-available event from ConnectivityManager to
 * PerformanceFeature.onAvailable, run as a coroutine on the app's main scope.
 */
package com.ralnodor.app.feature.prs.ui

import android.net.ConnectivityManager
import android.net.Network
import com.ralnodor.app.AppContainer
import kotlinx.coroutines.launch

class DefaultNetworkCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        AppContainer.mainScope.launch {
            PerformanceFeature.onAvailable()
        }
    }
}
