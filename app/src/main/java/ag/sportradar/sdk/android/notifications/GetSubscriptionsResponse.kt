/*
 * Response wrapping the subscription list returned by the subscription requests.
 */
package ag.sportradar.sdk.android.notifications

import ag.sportradar.sdk.core.response.Response

data class GetSubscriptionsResponse(val subscriptions: List<SubscriptionInfo>): Response()
