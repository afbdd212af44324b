/*
 * Plain NotificationSubscribable that only exposes the id, sport and notification tag given to its
 * constructor, with no behaviour of its own.
 */
package ag.sportradar.sdk.android.notifications

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.subscribable.NotificationSubscribable
import ag.sportradar.sdk.core.model.subscribable.NotificationTag

internal class MDPNotificationsControllerCreateNotificationSubscribableClosure(override val id: Long, override val sport: Sport<*, *, *, *, *>, override val tag: NotificationTag) : NotificationSubscribable
