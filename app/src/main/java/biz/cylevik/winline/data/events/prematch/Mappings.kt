package biz.cylevik.winline.data.events.prematch

import biz.cylevik.winline.data.network.responses.prematch.ChampionshipResponse
import biz.cylevik.winline.data.network.responses.prematch.UpdatingEventResponse
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.OutrightData

// The prematch responses (NewEventResponse, LineResponse, ChampionshipResponse) map themselves with
// their own toModel members, which callers reach before any extension here.

/**
 * Unlike the new-event mapping, the fifth Event argument is always 0 here instead of props.
 */
fun UpdatingEventResponse.toModel(lines: List<Line>, championship: ChampionshipResponse?) = Event(
        id,
        radarId,
        0,
        sourceType,
        0,
        championshipId,
        categoryId.toInt(),
        date,
        firstPlayer,
        secondPlayer,
        "",
        "",
        "",
        lines,
        championship?.sportId ?: 0,
        championship?.title,
        championship?.countryId ?: 0,
        0,
        false,
        linesCount,
        null,
        Event.NoExpress.parse(noExpress.toInt()),
        willBeLive == 1.toByte(),
        sourceId,
        OutrightData.ofFake(),
        championship?.sort ?: 0,
        0,
        "",
        channelIds
)
