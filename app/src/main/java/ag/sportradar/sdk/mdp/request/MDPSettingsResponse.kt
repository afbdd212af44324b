/*
 * Response model pairing the fetched settings with their hash string.
 */
package ag.sportradar.sdk.mdp.request

import ag.sportradar.sdk.core.response.Response

data class MDPSettingsResponse(
    val settings: MDPSettings,
    val hash: String
): Response()
