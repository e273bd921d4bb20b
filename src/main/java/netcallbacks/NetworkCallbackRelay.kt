/*
 * Relays network availability changes to DownloadHub.updateNetworkState.
 */
package netcallbacks

import android.net.ConnectivityManager
import android.net.Network
import app.download.DownloadHub

class NetworkCallbackRelay(val kind: Int, private val hub: DownloadHub) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        DownloadHub.updateNetworkState(hub, network, true)
    }

    /**
     * Passes false for the same network, the counterpart of onAvailable.
     */
    override fun onLost(network: Network) {
        DownloadHub.updateNetworkState(hub, network, false)
    }
}
