package ag.sportradar.sdk.android

import ag.sportradar.sdk.SRSDKCommon
import ag.sportradar.sdk.android.data.SharedPreferencesDataStore
import ag.sportradar.sdk.mdp.security.MDPSecurity

import android.content.Context

import okhttp3.OkHttpClient

/**
 * Android entry point of the SDK: settings persist in shared preferences, callbacks are delivered
 * on the main thread, and the device identifies itself to MDP with its package, signing
 * certificate and device id.
 */
class SRSDK(
    androidConfig: AndroidConfig,
    context: Context
) : SRSDKCommon(
    androidConfig,
    SharedPreferencesDataStore(context.applicationContext ?: context),
    AndroidCallbackCaller(),
    OkHttpClient()
) {

    private val identifier = AndroidIdentifier(context.applicationContext ?: context)

    /**
     * Base URL of the widgets, as given in [AndroidConfig.widgetsUrl]; null when none was set.
     */
    val widgetUrl: String?
        get() = (config as AndroidConfig).widgetsUrl

    override fun getMDPSecurity(): MDPSecurity = AndroidMDPSecurity(identifier)
}
