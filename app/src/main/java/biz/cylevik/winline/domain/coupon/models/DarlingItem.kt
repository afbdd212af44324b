/*
 * Plain holder pairing an event id and sport id with two team names.
 */
package biz.cylevik.winline.domain.coupon.models

class DarlingItem(
    val eventId: Int,
    val sportId: Int,
    val firstTeam: String,
    val secondTeam: String
)
