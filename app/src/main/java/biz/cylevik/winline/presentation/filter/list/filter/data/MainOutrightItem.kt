/*
 * Base for outright list items, where subclasses provide the sport, market, event id, championship
 * id, title and country through open properties. sportId, minDate, buttonsCount and visibilityData
 * may be null.
 */
package biz.cylevik.winline.presentation.filter.list.filter.data

import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.domain.custom.SportEventVisibilityData

abstract class MainOutrightItem(
    open val sportId: Int?,
    open val champTitle: String,
    open val minDate: Int?,
    open val buttonsCount: Int?,
    open val visibilityData: SportEventVisibilityData?,
    open val sport: SportResponse,
    open val marketResponse: MarketResponse,
    open val eventId: Int,
    open val champId: Int,
    open val country : CountryResponse
)
