package biz.cylevik.winline.domain.favourite

/**
 * Identifies a favourite event with what its row shows without the event itself: start date,
 * sport and the country flag position.
 */
data class EventItemId(
    val eventId: Int,
    val startDate: Int,
    val sportId: Int,
    val flagX: Int,
    val flagY: Int
)
