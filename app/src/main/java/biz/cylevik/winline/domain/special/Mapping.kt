/*
 * Converts two shapes of special-bet network response into the same domain tree: SpecialBets
 * holding SpecialBetEvent holding SpecialBetLine. On both paths events are ordered by sort and
 * lines by vx. Each mapped line starts with isInCoupon false, so coupon state is never taken from
 * a response.
 */
package biz.cylevik.winline.domain.special

import biz.cylevik.winline.data.network.responses.special.SpecialBetEventResponse
import biz.cylevik.winline.data.network.responses.special.SpecialBetLineResponse
import biz.cylevik.winline.data.network.responses.special.SpecialBetsResponse

/**
 * sortedBy is stable, so events with equal sort keep their response order.
 */
fun SpecialBetsResponse.toModel(): SpecialBets =
    SpecialBets(events = events.sortedBy { it.sort }.map { it.toModel() })

/**
 * Passes this event's eventId down so every mapped line is tied to its parent event.
 */
fun SpecialBetEventResponse.toModel() = SpecialBetEvent(
    eventId = eventId,
    oddsType = oddsType,
    date = date,
    cardNum = cardNum,
    champId = champId,
    sort = sort,
    name = name,
    altName = altName,
    linesCount = linesCount,
    lines = lines.sortedBy { it.vx }.map { it.toModel(eventId) },
)

fun SpecialBetLineResponse.toModel(eventId: Int) = SpecialBetLine(
    idLine = idLine,
    eventId = eventId,
    playerName = playerName,
    altPlayerName = altPlayerName,
    vx = vx,
    isInCoupon = false,
)

/**
 * Maps ruKoef and enKoef to playerName and altPlayerName. Unlike the other line mapping, eventId
 * comes from the line's own idEvent.
 */
fun SpecialBetsForEventResponse.Line.toModel() = SpecialBetLine(
    idLine = this.id,
    eventId = this.idEvent,
    playerName = this.ruKoef,
    altPlayerName = this.enKoef,
    vx = this.VX,
    isInCoupon = false
)

/**
 * This response has no card number, so cardNum is always 0; linesCount is the number of lines
 * actually received.
 */
fun SpecialBetsForEventResponse.toModel(): SpecialBetEvent = SpecialBetEvent(
    eventId = this.id,
    oddsType = this.numer.toByte(),
    date = this.date,
    cardNum = 0,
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
