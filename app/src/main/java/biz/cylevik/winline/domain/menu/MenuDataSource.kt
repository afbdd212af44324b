/*
 * Contract behind the menu use cases: sports, countries and markets each arrive as Int-keyed maps
 * of response objects from a Single, while getSportsForFeed instead maps Int keys to Championship
 * values.
 */
package biz.cylevik.winline.domain.menu

import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.domain.events.Championship
import io.reactivex.Single

interface MenuDataSource {
    fun loadSports(): Single<Map<Int, SportResponse>>
    fun loadCountries(): Single<Map<Int, CountryResponse>>
    fun loadMarkets(): Single<Map<Int, MarketResponse>>
    fun getSportsForFeed(): Single<Map<Int, Championship>>
}
