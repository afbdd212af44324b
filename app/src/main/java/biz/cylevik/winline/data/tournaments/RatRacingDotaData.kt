/*
 * Holds phone-visibility state, the phone number's last two characters, and drop, booster and
 * place figures.
 */
package biz.cylevik.winline.data.tournaments

data class RatRacingDotaData(
    var phoneIsVisible: Boolean,
    var dateLastChangeVisibilityNumber: Int,
    val preLastNumberChar: Char,
    val lastNumberChar: Char,
    val drop: Double,
    val booster: Int,
    val dropInList: Double,
    val place: Int,
    val remainsDrop: Double
) {
    /**
     * For example, '4' then '7' gives "47".
     */
    fun getLastTwoSymbolsPhoneNumber(): String = "$preLastNumberChar$lastNumberChar"
}
