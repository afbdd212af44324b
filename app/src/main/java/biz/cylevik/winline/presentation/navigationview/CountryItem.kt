/*
 * Groups a country response with its ordinary and special-bet championship rows and the country's
 * live and prematch event counts.
 */
package biz.cylevik.winline.presentation.navigationview

import biz.cylevik.winline.data.network.responses.prematch.CountryResponse

data class CountryItem(
    val country: CountryResponse,
    val champs: List<ChampItem>,
    val specialBetsChamps: List<ChampItem>,
    val countLiveEvents: Int,
    val countPrematchEvents: Int
)
