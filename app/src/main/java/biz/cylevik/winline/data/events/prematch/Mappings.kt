package biz.cylevik.winline.data.events.prematch

import biz.cylevik.winline.data.network.responses.prematch.ChampionshipResponse
import biz.cylevik.winline.data.network.responses.prematch.EventTimeUpdatingResponse
import biz.cylevik.winline.data.network.responses.prematch.LineResponse
import biz.cylevik.winline.data.network.responses.prematch.NewEventResponse
import biz.cylevik.winline.data.network.responses.prematch.UpdatingEventResponse
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.OutrightData
import biz.cylevik.winline.domain.events.PrematchEventUpdated

/**
 * Events are copied into a set, so duplicates by Event equality collapse.
 */
fun ChampionshipResponse.toModel(events: List<Event>) = Championship(id, sort, type, sample, level, sportId, countryId, title, events.toSet(), idSortNewLevel)

/**
 * Without a championship, sportId, countryId and sort fall back to 0 and the title stays null.
 */
fun NewEventResponse.toModel(lines: List<Line>, championship: ChampionshipResponse?) = Event(
        id,
        radarId,
        0,
        0,
        props,
        championshipId,
        categoryId,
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
        Event.NoExpress.parse(noExpress),
        willBeLive == 1.toByte(),
        geniusId,
        OutrightData.ofFake(),
        championship?.sort ?: 0
)

/**
 * Unlike the new-event mapping, the fifth Event argument is always 0 here instead of props.
 */
fun UpdatingEventResponse.toModel(lines: List<Line>, championship: ChampionshipResponse?) = Event(
        id,
        radarId,
        0,
        0,
        0,
        championshipId,
        categoryId,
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
        Event.NoExpress.parse(noExpress),
        willBeLive == 1.toByte(),
        geniusId,
        OutrightData.ofFake(),
        championship?.sort ?: 0
)


fun LineResponse.toModel() = Line(
        id,
        false,
        eventId,
        type,
        vx.map { roundTo2Digits(it, false) }.map { it.toDouble() },
        oldVx?.map { roundTo2Digits(it, false) }?.map { it.toDouble() },
        fullKoefs,
        if (koefStr.isEmpty()) if (koef == 0.0) "0" else if (koef.isNaN()) "" else koef.toString() else koefStr,
        favorite,
        null
)

/**
 * A time-only update carries no noExpress and a linesCount of 0.
 */
fun EventTimeUpdatingResponse.toModel() = PrematchEventUpdated(
        id = id,
        date = date,
        noExpress = null,
        linesCount = 0
)

fun NewEventResponse.toEventUpdated() = PrematchEventUpdated(
        id = id,
        date = date,
        noExpress = Event.NoExpress.parse(noExpress),
        linesCount = linesCount
)
