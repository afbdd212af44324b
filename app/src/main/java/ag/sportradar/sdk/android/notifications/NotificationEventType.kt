/*
 * Maps each push event type to the integer code used for the subscription notifyOn value and back.
 * It also gives a readable label for display.
 */
package ag.sportradar.sdk.android.notifications

/**
 * All event types (that correspond to the subscription notifyOn param) which can be delivered to the device
 */
enum class NotificationEventType(val backendValue: Int) {
    MATCH_ABOUT_TO_START(0),
    SCORE_CHANGED_POSSIBLE(1),
    SCORE_CHANGED(2),
    SCORE_CHANGED_CANCELLED(3),
    YELLOW_CARD_POSSIBLE(4),
    YELLOW_CARD(5),
    YELLOW_CARD_CANCELLED(6),
    YELLOWRED_CARD(7),
    RED_CARD_POSSIBLE(8),
    RED_CARD(9),
    RED_CARD_CANCELLED(10),
    MATCH_STARTED(11),
    MATCH_ENDED(12),
    PERIOD_START(13),
    PERIOD_SCORE(14),
    PLAYER_SUBSTITUTION(15),
    SET_SCORE(16);

    internal companion object {
        /**
         * Linear search over all constants; returns null for any code without a match, e.g.
         * forBackendValue(17).
         */
        fun forBackendValue(value: Int): NotificationEventType? {
            return values().firstOrNull { it.backendValue == value }
        }
    }

    /**
     * Lowercases the name, turns underscores into spaces and capitalises the first letter, e.g.
     * YELLOWRED_CARD becomes "Yellowred card".
     */
    fun friendlyName(): String = this.name.lowercase().split("_").joinToString(" ").replaceFirstChar { it.uppercase() }
}
