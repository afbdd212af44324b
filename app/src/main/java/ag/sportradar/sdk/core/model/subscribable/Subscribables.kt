/*
 * Copies a subscribable's id, tag and sport into a new NotificationSubscription.
 */
package ag.sportradar.sdk.core.model.subscribable

fun NotificationSubscribable.toSubscription(): NotificationSubscription {
  return NotificationSubscription(id, tag, sport)
}
