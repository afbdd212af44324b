package ag.sportradar.sdk.core.model.subscribable

import ag.sportradar.sdk.core.model.Sport

/**
 * Anything with an id, tag and sport can be turned into a NotificationSubscription.
 */
interface NotificationSubscribable {
  val id: Long
  val tag: NotificationTag
  val sport: Sport<*, *, *, *, *>
}
