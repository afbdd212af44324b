/*
 * Groups the app id, language code and time zone passed to login.
 */
package ag.sportradar.sdk.mdp

import java.util.TimeZone

internal data class MDPConfiguration(
    val appId: String,
    val langCode: String,
    val timeZone: TimeZone
)
