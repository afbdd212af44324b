/*
 * Describes a rate race with its season, name, description, image, number of places, start, end
 * and payout dates, and grade levels.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.tournament

/**
 * Dates are kept as unparsed strings.
 */
class AreaStructure(
    val rateRaceId: Int?,
    val seasonId: Int?,
    val name: String?,
    val description: String?,
    val imageUrl: String?,
    val placesNumber: Int?,
    val startDate: String?,
    val endDate: String?,
    val payoutDate: String?,
    val gradeLevels: List<GradeLevel>?
)
