package ag.sportradar.sdk.android.notifications

/**
 * Information required for updating a subscription
 *
 * @param muted This subscription is muted
 * @param delay The notification delay for this subscription
 */
data class SubscriptionUpdate(
    val muted: Boolean?,
    val delay: Int?
)
