package ag.sportradar.sdk.android.notifications

import ag.sportradar.sdk.core.model.subscribable.NotificationTag

/**
 * Information about a single subscription
 *
 * @param id id of the subscription
 * @param delay how much to delay a push notification
 */
data class SubscriptionInfo(
    val id: String,
    val delay: Int,
    val muted: Boolean
) {

    /**
     * A no-argument constructor, so reflection-based parsing can create an instance before the
     * fields are filled.
     */
    constructor() : this("", -1, false)

    /**
     * Find the regex groups if the ID matches the intended format
     */
    private val groups by lazy {
        // Matches e.g. event:1:1234:sport:1; group 0 is the whole match, groups 1-3 the captured values.
        Regex("event:(\\d+).*?:(\\d+):sport:(-?\\d+)").find(id)?.groupValues
    }

    /**
     * EventType portion of the subscription ID
     */
    val eventType by lazy {
        // The lazy value is copied into a local so that the null check smart-casts it.
        val groups = groups
        if (groups != null) {
            NotificationEventType.forBackendValue(groups[1].toInt())
        } else {
            null
        }
    }

    /**
     * ObjectId portion of the subscription ID
     */
    val objectId: Long by lazy {
        // If the id does not match, this falls back to 0.
        groups?.get(2)?.toLong() ?: 0
    }

    /**
     * SportId portion of the subscription ID
     */
    val sportId: Long? by lazy {
        // The type is nullable, but it is never null: a non-matching id gives 0.
        groups?.get(3)?.toLong() ?: 0L
    }

    /**
     * What type of notification
     */
    val tag by lazy {
        // Longer tags are tried first, so a tag that contains a shorter one wins. The match is
        // case-insensitive.
        val tagMatch = NotificationTag.values().map { it.toStringTag().lowercase() }.sortedBy { -it.length }
            .firstOrNull { id.lowercase().contains(it) }

        if (tagMatch != null) {
            NotificationTag.fromString(tagMatch)
        } else {
            null
        }
    }

}
