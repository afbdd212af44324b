package biz.cylevik.winline.domain.special

import biz.cylevik.winline.data.network.responses.special.SpecialBetEventResponse
import biz.cylevik.winline.data.network.responses.special.SpecialBetLineResponse
import biz.cylevik.winline.data.network.responses.special.SpecialBetsResponse

/**
 * Events come out ordered by their sort field, so display order follows the server's sort values.
 */
fun SpecialBetsResponse.toModel(): SpecialBets =
    SpecialBets(events = events.sortedBy { it.sort }.map { it.toModel() })

/**
 * Lines are ordered by vx and each carries the parent eventId, since the line response has none.
 */
fun SpecialBetEventResponse.toModel() = SpecialBetEvent(
    id = eventId,
    numer = oddsType,
    date = date,
    nomer = cardNum,
    champId = champId,
    sort = sort,
    name = name,
    altName = altName,
    linesCount = linesCount,
    lines = lines.sortedBy { it.vx }.map { it.toModel(eventId) },
)

fun SpecialBetLineResponse.toModel(eventId: Int) = SpecialBetLine(
    id = idLine,
    idEvent = eventId,
    ruKoef = playerName,
    enKoef = altPlayerName,
    vx = vx,
    isExpanded = false,
)

fun SpecialBetsForEventResponse.Line.toModel() = SpecialBetLine(
    id = this.id,
    idEvent = this.idEvent,
    ruKoef = this.ruKoef,
    enKoef = this.enKoef,
    vx = this.VX,
    isExpanded = false
)

/**
 * This response has no card number, so nomer is always 0; linesCount is the number of lines
 * actually received.
 */
fun SpecialBetsForEventResponse.toModel(): SpecialBetEvent = SpecialBetEvent(
    id = this.id,
    numer = this.numer.toByte(),
    date = this.date,
    nomer = 0,
    champId = this.idChampionship,
    sort = this.sort,
    name = this.nameRu,
    altName = this.nameEn,
    linesCount = this.lines.size.toShort(),
    lines = this.lines.sortedBy { it.VX }.map { it.toModel() }
)

fun SpecialBetsForEventData.toModel(): SpecialBets = SpecialBets(
    this.events.sortedBy { it.sort }.map { it.toModel() }
)
