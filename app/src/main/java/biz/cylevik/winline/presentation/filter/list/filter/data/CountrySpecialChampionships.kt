/*
 * Holds a championship's special-bet events together with its sport, country and title. As a data
 * class, its equality compares all five fields, including the event list.
 */
package biz.cylevik.winline.presentation.filter.list.filter.data

import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.domain.special.SpecialBetEvent

data class CountrySpecialChampionships(
    val champId: Int,
    val sport: SportResponse,
    val country: CountryResponse,
    val title: String,
    val events: List<SpecialBetEvent>
)
