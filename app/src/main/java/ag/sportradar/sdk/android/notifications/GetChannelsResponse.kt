/*
 * Response carrying the channel names that the channels request returns.
 */
package ag.sportradar.sdk.android.notifications

import ag.sportradar.sdk.core.response.Response

data class GetChannelsResponse(val channels: List<String>) : Response()
