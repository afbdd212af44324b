/*
 * Watches the device's connectivity through a network request that asks for internet over cellular
 * or wifi, and republishes the callbacks as events on an RxBus. After register, the callback keeps
 * hasNetwork, the latest capabilities and a short history of transport types up to date.
 * Subscribers get events through the observe methods, each filtered by event class. The history
 * list is read and written only while holding its own lock, because callbacks and readers may run
 * on different threads.
 */
package biz.cylevik.base.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.telephony.TelephonyManager
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.utils.LogsUtils
import io.reactivex.rxjava3.core.Observable
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.LinkedList

object NetworkStateHelper {
    /**
     * Marker event sent on every onAvailable, including the first one, which gets no NetworkState.
     */
    object CheckNeedShowLoader

    /**
     * type holds a NetworkCapabilities transport constant or -1, and prints as "{nt=wifi
     * date=yyyy.MM.dd HH:mm:ss.SSS}", for example.
     */
    private class NetworkData(val type: Int, val date: LocalDateTime) {
        override fun toString(): String {
            return "{nt=${when (type) {
                NetworkCapabilities.TRANSPORT_CELLULAR -> "mobile_net"
                NetworkCapabilities.TRANSPORT_WIFI -> "wifi"
                else -> "unknown"
            }} date=${date.format(formatter)}}"
        }
        companion object {
            private val formatter = DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm:ss.SSS")
        }
    }

    /**
     * Starts false and changes only from the callback: true on onAvailable, false on onLost.
     */
    var hasNetwork = false
        private set

    /**
     * Not cleared on onLost, so isVpnEnabled keeps reporting the last network seen.
     */
    private var curNetworkCapabilities: NetworkCapabilities? = null

    private val rxBus = RxBus<Any>()

    // The first onAvailable after registering is not reported as a state change
    private var isFirstLaunch = true

    /**
     * Holds at most five entries, oldest first; consecutive entries always differ in transport
     * type.
     */
    private val networkChanges = LinkedList<NetworkData>()

    /**
     * Removing NOT_VPN lets VPN-backed networks match too; the two transport types are
     * alternatives, so either one satisfies the request.
     */
    private val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .build()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            rxBus.send(CheckNeedShowLoader)
            hasNetwork = true
            // For example, registering while wifi is up gives only CheckNeedShowLoader; a later
            // reconnect also sends NetworkState(true).
            if (isFirstLaunch) {
                isFirstLaunch = false
            } else {
                LogsUtils.log("Internet onAvailable")
                rxBus.send(NetworkState(isConnected = true))
            }
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            curNetworkCapabilities = networkCapabilities
            // Cellular is tested first, so a network with both transports is recorded as cellular;
            // one with neither is recorded as -1.
            val type = when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkCapabilities.TRANSPORT_CELLULAR
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkCapabilities.TRANSPORT_WIFI
                else -> -1
            }
            addNetworkChangesData(type)
        }

        override fun onLost(network: Network) {
            hasNetwork = false
            LogsUtils.log("Internet onLost")
            rxBus.send(NetworkState(isConnected = false))
        }
    }

    fun register(connectivityManager: ConnectivityManager) {
        connectivityManager.requestNetwork(networkRequest, networkCallback)
    }

    fun unregister(connectivityManager: ConnectivityManager) {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    fun observeNetworkState(): Observable<NetworkState> = rxBus.observeEvents(NetworkState::class.java)

    fun observeCheckNeedShowLoader(): Observable<CheckNeedShowLoader> = rxBus.observeEvents(CheckNeedShowLoader::class.java)

    fun getNetworkOperatorName(): String {
        val telephonyManager: TelephonyManager = MainApp.instance.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.networkOperatorName
    }

    fun isVpnEnabled(): Boolean =
        curNetworkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false

    private fun addNetworkChangesData(newType: Int) {
        synchronized(networkChanges) {
            if (networkChanges.isEmpty()) {
                val time = LocalDateTime.now()
                networkChanges.add(NetworkData(newType, time))
            } else {
                // Repeated callbacks for the same transport add nothing: wifi, wifi, cellular
                // gives two entries.
                if (newType != networkChanges.last.type) {
                    val time = LocalDateTime.now()
                    networkChanges.add(NetworkData(newType, time))
                }
                // The check runs after the add, so a sixth entry drops the oldest and five remain.
                if (networkChanges.size > 5) {
                    networkChanges.removeFirst()
                }
            }
        }
    }

    /**
     * Gives "" when empty; otherwise every entry, the last included, is followed by ", ".
     */
    fun getNetworkChangesData() : String = synchronized(networkChanges) {
        if (networkChanges.isEmpty())
            return ""
        val builder = StringBuilder()
        networkChanges.stream().forEach {
            builder.append(it.toString())
            builder.append(", ")
        }
        builder.toString()
    }
}
