package ag.sportradar.sdk.android.notifications

/**
 * Subscription containing desired notification parameters
 *
 * @param notifyOn String indicating which events to notify on. See [NotificationEventType]
 * @param type type of object this applies to
 * @param sportID the sport ID
 * @param observedID the object ID
 * @param delay how much to delay the notification
 */
class Subscription(
    val notifyOn: String,
    val type: String,
    val sportID: Int,
    val observedID: Long,
    val delay: Long
) {
    /**
     * Sends the enum name, such as "SCORE_CHANGED", as notifyOn, not its backendValue.
     */
    constructor(
        eventType: NotificationEventType,
        type: String,
        sportID: Int,
        observedID: Long,
        delay: Long
    ) : this(eventType.toString(), type, sportID, observedID, delay)
}
