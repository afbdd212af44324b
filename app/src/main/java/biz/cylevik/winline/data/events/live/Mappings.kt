package biz.cylevik.winline.data.events.live

import biz.cylevik.winline.data.events.prematch.roundTo2Digits
import biz.cylevik.winline.data.network.responses.live.ChampionshipResponse
import biz.cylevik.winline.data.network.responses.live.EventUpdatedResponse
import biz.cylevik.winline.data.network.responses.live.LineResponse
import biz.cylevik.winline.data.network.responses.live.NewEventResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.LiveEventUpdated
import biz.cylevik.winline.domain.events.OutrightData
import biz.cylevik.winline.domain.events.Sport
import biz.cylevik.winline.domain.events.Statistics

import timber.log.Timber

/**
 * Builds a live event. Sport, country and sort fall back to 0 when no championship is given, and
 * the title stays null. linesCount is taken from the lines passed in, not from the response.
 */
internal fun NewEventResponse.toModel(lines: List<Line>, championship: ChampionshipResponse?) = Event(
    id = id,
    radarId = radarId,
    state = state,
    sourceId,
    0,
    championshipId = championshipId,
    categoryId = categoryId,
    date = date,
    firstPlayer = firstPlayer,
    secondPlayer = secondPlayer,
    score = score,
    setScore = setScore,
    time = time,
    lines = lines,
    sportId = championship?.sportId ?: 0,
    championshipTitle = championship?.title,
    championship?.countryId ?: 0,
    podacha = podacha,
    isLive = true,
    linesCount = lines.size,
    statistics = Statistics(
        redCard1 = redCards1,
        redCard2 = redCards2,
        cornerKickCount1 = parseCorners(baseball).first,
        cornerKickCount2 = parseCorners(baseball).second,
        yellowCard1 = yellowCards1,
        yellowCard2 = yellowCards2
    ),
    Event.NoExpress.NO_FILTER,
    false,
    genuisId = genuisId,
    outrightData = OutrightData(
        isOutright = isLiveOutright,
        outrightYesNo = isLiveOutrightYesNoType,
        title = outrightTitle,
        lines = lines
    ),
    sort = championship?.sort ?: 0
)


/**
 * koefs holds the rounded values shown to the user, and realKoefs keeps the unrounded ones. Both
 * are empty, never null, when vx is missing, but oldKoefs stays null.
 */
internal fun LineResponse.toModel() = Line(
    id = id,
    isBlocked = isBlocked(),
    eventId = eventId,
    type = type,
    koefs = vx?.map { roundTo2Digits(it, false) } ?: emptyList(),
    oldKoefs = oldVx?.toList(),
    realKoefs = vx?.asList() ?: emptyList(),
    title = koefStr,
    handicap = favorite,
    data = Line.OutrightData(outrightKoefStr1, outrightKoefStr2)
)

internal fun ChampionshipResponse.toModel(events: List<Event>) = Championship(
    id = id, sortLevel = sort, null, 0, level = level, sportId = sportId, countryId = countryId, title = title, events = events.toSet(),
    sortNewLevel = sortNewLevel
)

internal fun SportResponse.toModel() = Sport(id = id, title = title, sort = sort)

/**
 * Corners are parsed once, and the pair's first and second give the first and second team. A
 * non-numeric part throws NumberFormatException.
 */
internal fun EventUpdatedResponse.toModel(): LiveEventUpdated {
    val corners = parseCorners(baseball)
    return LiveEventUpdated(
        id = id, isBlocked = isBlocked(), score = score, setScore = setScore, time = time, podacha = podacha,
        cornerKickCount1 = corners.first, cornerKickCount2 = corners.second,
        yellowCard1 = yellowCards1, yellowCard2 = yellowCards2, redCard1 = redCards1, redCard2 = redCards2, linesCount = linesCount)
}

/**
 * "-" is the separator when present, otherwise ":". For example, "3-5" and "3:5" both give (3, 5),
 * and "7" gives (0, 0). " 2 : 4 " gives (2, 4) because each part is trimmed. "a-1" throws, because
 * only the count of parts is checked before toInt.
 */
private fun parseCorners(corners: String): Pair<Int, Int> {
    Timber.tag("corners___")
    val splitedCorners = corners.split(if (!corners.contains("-")) ":" else "-")
    return if (splitedCorners.size == 2) {
        val first = splitedCorners.first().trim().toInt()
        val second = splitedCorners.last().trim().toInt()
        Pair(first, second)
    } else Pair(0, 0)
}
