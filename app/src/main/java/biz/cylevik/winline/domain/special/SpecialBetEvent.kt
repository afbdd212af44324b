/*
 * Holds one special-bet event and its lines. sportId and countryId are mutable and default to 0,
 * so callers can set them after construction. Both checks test whether champId is in a
 * championship id collection supplied by AppRepository.
 */
package biz.cylevik.winline.domain.special

import biz.cylevik.winline.data.app.AppRepository

data class SpecialBetEvent(
    val eventId: Int,
    val oddsType: Byte,
    val date: Int,
    val cardNum: Short,
    val champId: Int,
    val sort: Int,
    val name: String,
    val altName: String,
    val linesCount: Short,
    var sportId: Int = 0,
    var countryId: Int = 0,
    val lines: List<SpecialBetLine>
) {

    fun isWc2022(): Boolean {
        return champId in AppRepository.getWcChampionshipId()
    }

    fun isEuro2024(): Boolean {
        return champId in AppRepository.getChe2024ChampionshipId()
    }
}
