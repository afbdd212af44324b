package ag.sportradar.sdk

import java.util.TimeZone

/**
 * This class holds the SDK configuration
 */
open class SRSDKConfig @JvmOverloads constructor(
    val appId: String,
    val langCode: String = "en",
    val timeZone: TimeZone = TimeZone.getDefault()
)
