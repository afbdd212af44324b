/*
 * Reacts to connectivity broadcasts by showing the network toast when NetworkStateHelper reports
 * no connection.
 */
package biz.cylevik.winline.presentation.captcha

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import biz.cylevik.base.network.NetworkStateHelper

import org.koin.core.component.KoinComponent

class NetworkStateChangeReciverForCaptcha(
    private val callback: Callback
) : BroadcastReceiver(), KoinComponent {

    interface Callback {
        fun showNetworkToast()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Skips the sticky broadcast delivered at registration, so opening the screen while
        // offline shows no toast.
        if (!isInitialStickyBroadcast()) {
            if (!NetworkStateHelper.hasNetwork) callback.showNetworkToast()
        }
    }

}
