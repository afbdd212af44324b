package ag.sportradar.sdk.android.notifications

import ag.sportradar.sdk.core.model.subscribable.NotificationSubscribable

import java.util.concurrent.Callable

internal class MDPNotificationsControllerUnsubscribeFromMultipleModelsCallbackTaskClosure(
    private val controller: MDPNotificationsController,
    private val eventTypes: Set<NotificationEventType>,
    private val models: List<NotificationSubscribable>
) : Callable<Boolean> {

    override fun call(): Boolean {
        return unsubscribe()
    }

    /**
     * Always returns true; failures surface only as exceptions thrown by the delete call.
     */
    private fun unsubscribe(): Boolean {
        // The id must contain both an "event:<backendValue>" part for one of the event types and a
        // "<tag lowercase>:<id>" part for one of the models. A part must not be followed by a
        // letter or digit, so "match:12" does not match "match:123".
        val subscriptionsToUnsubscribe = controller.getSubscriptions(object : MDPNotificationsController.SubscriptionPredicate {
            // Match the subscription id against the models and event types
            override fun matches(subscriptionId: String): Boolean =
                eventTypes.any { containsPart(subscriptionId, String.format("event:%d", it.backendValue)) }
                        && models.any { containsPart(subscriptionId, String.format("%s:%s", it.tag.toStringTag().lowercase(), it.id)) }
        })

        val subscriptionIds = subscriptionsToUnsubscribe.map { it.id }

        // REST Call to unsubscribe
        MDPDeleteBulkSubscriptionsRequest(subscriptionIds, controller.tokenResolver, controller.httpClient).call()
        return true
    }

    private fun containsPart(subscriptionId: String, part: String): Boolean =
        Regex(Regex.escape(part) + "(?![0-9A-Za-z])").containsMatchIn(subscriptionId)
}
