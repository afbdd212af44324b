package tech.galvatix.player.common.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import androidx.annotation.RequiresApi

/**
 * Отслеживает подключение по Wi-Fi или Ethernet и сообщает слушателям об его изменении
 */
class ConnectManager(private val context: Context, private vararg val listeners: WifiChangeListener) {

    private var isReceiverRegistered = false
    private var lastSendValue: Boolean? = null

    private val networkBroadcastReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            /**
             * The intent is ignored, and each broadcast triggers a full status recheck.
             */
            override fun onReceive(context: Context, intent: Intent?) {
                notifyNetworkConnectChanged(context)
            }
        }
    }

    /**
     * This is created lazily, so it is touched only on the API 26 and above paths.
     */
    @get:RequiresApi(Build.VERSION_CODES.O)
    private val networkCallback: NetworkCallback by lazy {
        object : NetworkCallback() {
            override fun onAvailable(network: Network) {
                notifyNetworkConnectChanged(context)
            }

            override fun onLost(network: Network) {
                notifyNetworkConnectChanged(context)
            }
        }
    }

    interface WifiChangeListener {
        fun onNetworkConnectChanged(isWifiOrEthernet: Boolean)
    }

    init {
        // This runs during construction, so listeners get the current status at once, before any
        // receiver is registered.
        notifyNetworkConnectChanged(context)
    }

    fun registerReceivers() {
        // The flag keeps repeated calls from registering twice. Unregistering checks the same
        // flag, so an unmatched call does nothing.
        if (!isReceiverRegistered) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                initNetworkListenerFor26(context)
            } else {
                initNetworkListenerFor19(context)
            }
            isReceiverRegistered = true
        }
    }

    fun unregisterReceivers() {
        if (isReceiverRegistered) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val connectivityManager: ConnectivityManager? =
                    context.getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager
                // This must be the same lazy instance that was registered.
                connectivityManager?.unregisterNetworkCallback(networkCallback)
            } else {
                context.unregisterReceiver(networkBroadcastReceiver)
            }
            isReceiverRegistered = false
        }
    }

    private fun notifyNetworkConnectChanged(context: Context) {
        val currentStatus = getWifiOrEthernetStatus(context)
        // Listeners hear only changes, and a repeated status is dropped. lastSendValue starts as
        // null, so the first check always notifies.
        if (lastSendValue != currentStatus) {
            lastSendValue = currentStatus
            listeners.forEach {
                it.onNetworkConnectChanged(currentStatus)
            }
        }
    }

    private fun initNetworkListenerFor19(context: Context): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        context.registerReceiver(networkBroadcastReceiver, intentFilter)
        return intentFilter
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun initNetworkListenerFor26(context: Context) {
        val connectivityManager: ConnectivityManager? =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Handler() binds callbacks to the calling thread's looper, so this must be called on a
        // thread that has one.
        connectivityManager?.registerDefaultNetworkCallback(networkCallback, Handler())
    }

    private fun getWifiOrEthernetStatus(context: Context): Boolean {
        val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getNetworkCapabilitiesLimitedStatus(connManager)
        } else {
            getNetworkInfoLimitedStatus(connManager)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun getNetworkCapabilitiesLimitedStatus(cm: ConnectivityManager): Boolean {
        // A null active network or null capabilities yields false.
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        var activeVpn = false
        var activeEthernet = false
        if (capabilities != null) {
            // A VPN network counts only while Wi-Fi is switched on. For example, a VPN with Wi-Fi
            // off gives false unless the network also has a Wi-Fi or Ethernet transport.
            activeVpn = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) && isWifiEnabled(context)
            activeEthernet = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        }
        return activeVpn || activeEthernet
    }

    private fun getNetworkInfoLimitedStatus(cm: ConnectivityManager): Boolean {
        // Below API 23 each type is checked on its own. A connected Wi-Fi or Ethernet counts even
        // when it is not the active network.
        val wifiNetworkInfo: NetworkInfo? = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val ethernetNetworkInfo: NetworkInfo? =
            cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)
        val activeWifi = wifiNetworkInfo != null && wifiNetworkInfo.isConnected
        val activeEthernet = ethernetNetworkInfo != null && ethernetNetworkInfo.isConnected
        return activeWifi || activeEthernet
    }

    @Suppress("DEPRECATION")
    private fun isWifiEnabled(context: Context): Boolean {
        return (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager)
            ?.isWifiEnabled ?: false
    }

}
