/*
 * Builds the Sportradar SDK config from string resources and starts the SDK asynchronously. Only
 * after that start succeeds does it set up the widgets SDK, and the caller learns the outcome
 * through a Boolean callback.
 */
package biz.cylevik.winline.presentation.app

import ag.sportradar.android.ui.widgets.WidgetsSDK
import ag.sportradar.sdk.android.AndroidConfig
import ag.sportradar.sdk.android.SRSDK
import ag.sportradar.sdk.core.loadable.Callback

import android.content.Context

import biz.cylevik.winline.R

import java.util.TimeZone

import timber.log.Timber

class SportRadarInstaller {
    fun initWidgetSDK(appContext: Context, isWidgetSDKConfigured: (Boolean) -> Unit) {
        // Language is fixed to "ru", and the time zone is the device default when this runs.
        val androidConfig =
            AndroidConfig(appContext.getString(R.string.betradar_app_id), "ru", TimeZone.getDefault(), appContext.getString(R.string.betradar_widget_url))
        val sdk = SRSDK(androidConfig, appContext)
        sdk.init(object : Callback<Map<String, String>> {
            override fun onSuccess(result: Map<String, String>) {
                WidgetsSDK.init(sdk, appContext.getString(R.string.betradar_widget_id))
                isWidgetSDKConfigured(true)
            }

            // On failure the error is logged and the widgets SDK is never initialized.
            override fun onFailure(t: Throwable) {
                Timber.e(t)
                isWidgetSDKConfigured(false)
            }

        })
    }
}
