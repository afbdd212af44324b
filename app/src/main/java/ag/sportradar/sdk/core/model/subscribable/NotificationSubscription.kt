/*
 * Value object pairing an id, tag and sport; the sport may be null.
 */
package ag.sportradar.sdk.core.model.subscribable

import ag.sportradar.sdk.core.model.Sport

data class NotificationSubscription(
  val id: Long,
  val tag: NotificationTag,
  val sport: Sport<*, *, *, *, *>?
)
