/*
 * Connects two analytics libraries: AppsFlyer for install attribution and events, and Mixpanel for
 * events and people properties. init starts AppsFlyer with a listener that turns first-launch
 * conversion data or app-open attribution into a URL and stores it in shared preferences under
 * SHARED_PREFS_UTM_KEY. The reporting and identify methods send each event to both libraries. They
 * fetch the Mixpanel instance through the mixPanel getter on every call.
 */
package biz.cylevik.winline.presentation.utils

import android.content.Context
import android.net.Uri
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.presentation.app.MainApp
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

object AnalyticsUtils {
        private const val DEEP_LINK_SCHEME = "https"
        private const val DEEP_LINK_AUTHORITY = "app.appsflyer.com"

        private const val CURRENCY = "RUB"
        const val SHARED_PREFS_UTM_KEY = "AnalyticsUtils.SHARED_PREFS_UTM_KEY"

        /**
         * Looked up again on each access, using MainApp.instance's application context, so
         * MainApp.instance has to be set before any reporting call.
         */
        val mixPanel: MixpanelAPI
            get() {
                val context: Context = MainApp.instance.applicationContext
                return MixpanelAPI.getInstance(context, context.getString(R.string.mixpanel_dev_key), true)
            }

        fun init(context: MainApp) {
            initAppsFlyer(context)
            initMixPanel(context)
        }

        private fun initMixPanel(context: MainApp) {
            val mixpanel = MixpanelAPI.getInstance(context, context.getString(R.string.mixpanel_dev_key), true)
            mixpanel.isAppInForeground
        }

        private fun initAppsFlyer(context: MainApp) {
            AppsFlyerLib.getInstance().init(
                context.getString(R.string.appsflyer_dev_key),
                object : AppsFlyerConversionListener {
                    // App-open attribution is stored every time it arrives, while conversion data
                    // below is stored only on a first launch.
                    override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
                        Timber.v("onAppOpenAttribution::")
                        attributionData?.let {
                            processDeepLinkData(context, it)
                        }
                    }

                    override fun onAttributionFailure(errorMessage: String?) {
                        Timber.v("onAttributionFailure:: message = $errorMessage")
                    }

                    override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
                        Timber.v("onInstallConversionDataLoaded::: ${AppsFlyerLib.getInstance().isStopped} dataToString = ${dataToString(conversionData)}")
                        // Attribution data is stored only on the first launch after install
                        val isFirstLaunch: Boolean? = conversionData?.get("is_first_launch")?.toString()?.toBoolean()
                        // toBoolean gives true only for the text "true" in any case, so a missing
                        // key or any other value skips storing.
                        if (isFirstLaunch != null && isFirstLaunch) {
                            conversionData?.let {
                                processDeepLinkData(context, it)
                            }
                        }
                    }

                    override fun onConversionDataFail(errorMessage: String?) {
                        Timber.v("onInstallConversionFailure:: message = $errorMessage")
                    }
                },
                context.applicationContext
            )
            // These settings are applied after init and before start, so they are in effect when
            // tracking begins.
            AppsFlyerLib.getInstance().setDebugLog(false)
            AppsFlyerLib.getInstance().setCollectIMEI(true)
            AppsFlyerLib.getInstance().setCollectAndroidID(true)
            AppsFlyerLib.getInstance().setCurrencyCode(CURRENCY)
            AppsFlyerLib.getInstance().start(context)
        }

        /**
         * Joins entries as key:value, one per line, with no trailing newline; a null or empty map
         * gives an empty string. Example: a=1 and b=null give "a:1\nb:null". Only used in the
         * conversion log line.
         */
        private fun dataToString(conversionData: Map<String, Any?>?): String {
            val result = StringBuilder()

            if (conversionData != null) {
                for ((key, value) in conversionData) {
                    if (result.isNotEmpty()) result.append("\n")

                    result.append(key)
                        .append(":")
                        .append(value)
                }
            }

            return result.toString()
        }

        /**
         * Builds a URL with the https scheme, the DEEP_LINK_AUTHORITY host and the package name as
         * its path, then appends every attribution entry as a query parameter. Example: package
         * x.y with media_source=a gives path /x.y and query media_source=a.
         */
        private fun processDeepLinkData(context: Context, attributionData: Map<String, Any?>) {
            var urlStr = Uri.Builder()
                .scheme(DEEP_LINK_SCHEME)
                .authority(DEEP_LINK_AUTHORITY)
                .appendPath(context.packageName)


            for ((key, value) in attributionData) {
                urlStr = urlStr.appendQueryParameter(key, value?.toString())
            }
            Timber.tag("AppsFlyer").i("url = ${urlStr.build()}")
            // Each call overwrites the stored value, so whichever attribution callback runs last
            // wins; apply writes in the background.
            SharedPreferencesManager
                .getPreferences(context)
                .edit()
                .putString(SHARED_PREFS_UTM_KEY, urlStr.build().toString())
                .apply()
        }



        fun registerProperty(key: String, value: String) {
            mixPanel.people.set(key, value)
        }

        fun registerProperty(key: String, value: Long) {
            mixPanel.people.set(key, value)
        }

        fun registerProperty(key: String, value: Int) {
            mixPanel.people.set(key, value)
        }

        /**
         * With isIncrement true, the value is added to the existing people property instead of
         * replacing it; the other overloads always replace.
         */
        fun registerProperty(key: String, value: Double, isIncrement: Boolean = false) {
            if (isIncrement) {
                mixPanel.people.increment(key, value)
            } else {
                mixPanel.people.set(key, value)
            }
        }

        fun reportRegistrationBegin() {
            AppsFlyerLib.getInstance().logEvent(MainApp.instance, "Sign Up", null)
            mixPanel.track("Signup Start")
        }

        fun reportRegistrationEnd() {
            AppsFlyerLib.getInstance().logEvent(MainApp.instance, "Signup Finish", null)
            mixPanel.track("Signup Finish")
        }

        /**
         * The same login becomes the AppsFlyer customer user id and the Mixpanel event and people
         * identity.
         */
        fun identify(login: String) {
            Timber.d("login = $login")
            AppsFlyerLib.getInstance().setCustomerUserId(login)
            mixPanel.identify(login)
            mixPanel.people.identify(login)
        }

        /**
         * params goes to AppsFlyer as is, even when null, and is copied into a JSONObject for
         * Mixpanel; null params give Mixpanel an empty object.
         */
        fun reportEvent(name: String, params: Map<String, Any>?) {
            Timber.v("reportEvent:: name = $name")

            AppsFlyerLib.getInstance().logEvent(MainApp.instance, name, params)

            val eventParams = JSONObject()
            params?.forEach { (k, v) ->
                eventParams.put(k, v)
            }
            mixPanel.track(name, eventParams)
        }

        /**
         * Changes the caller's map: af_revenue and af_currency are added, replacing any existing
         * keys, before it goes to AppsFlyer. The same parameters then go to the Mixpanel event and
         * to a people charge of amount. A NaN or infinite amount makes JSONObject.put throw after
         * AppsFlyer has already logged the event.
         */
        @Throws(JSONException::class)
        fun reportMoneyEvent(name: String, params: HashMap<String, Any>, amount:Double) {
            params["af_revenue"] = amount
            params["af_currency"] = "RUB"
            AppsFlyerLib.getInstance().logEvent(MainApp.instance, name, params)

            val eventParams = JSONObject()
            params.forEach{ k, v ->
                eventParams.put(k, v)
            }
            mixPanel.track(name, eventParams)
            mixPanel.people.trackCharge(amount, eventParams)
        }
    }
