/*
 * Extends the base SDK config with an optional widgets URL and passes the other three values
 * through unchanged.
 */
package ag.sportradar.sdk.android

import ag.sportradar.sdk.SRSDKConfig

import java.util.TimeZone

class AndroidConfig @JvmOverloads constructor(
    appId: String,
    lang: String = "en",
    timezone: TimeZone = TimeZone.getDefault(),
    val widgetsUrl: String? = null
) : SRSDKConfig(appId, lang, timezone)
