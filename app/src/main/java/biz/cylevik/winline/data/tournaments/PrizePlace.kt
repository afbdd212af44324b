package biz.cylevik.winline.data.tournaments

/**
 * One prize-table row; isMyScore is var so the current player's row can be marked afterwards.
 */
class PrizePlace(
    val login: Int,
    val drop: Double,
    val phoneNumber: String,
    val listAchievements: List<Achievement>,
    val freebet: Long,
    var isMyScore: Boolean
) {
    // "AA" and "BB" stand in for a hidden phone number
    val isPhoneVisible = phoneNumber != "AA" && phoneNumber != "BB"
}
