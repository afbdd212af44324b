package ag.sportradar.sdk.android.notifications

import ag.sportradar.sdk.core.response.Response

/**
 * Response to posting a subscription request.
 */
internal data class PostSubscriptionResponse(
    val subscription: SubscriptionInfo?
) : Response()
