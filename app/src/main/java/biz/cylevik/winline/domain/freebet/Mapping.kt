/*
 * Maps free-bet network responses onto the FreeBet domain model, with one function per response
 * shape. The list response maps each of its items through the single-item mapper.
 */
package biz.cylevik.winline.domain.freebet

import biz.cylevik.winline.data.network.responses.freebet.FreebetResponse
import biz.cylevik.winline.data.network.responses.freebet.FreebetScoringResponse
import biz.cylevik.winline.data.network.responses.freebet.FreebetsResponse

fun FreebetsResponse.toModel(): Freebets {
    return Freebets(
        list.map(FreebetResponse::toModel)
    )
}

fun FreebetResponse.toModel(): FreeBet {
    return FreeBet(
        id = id,
        sum = sum,
        maxCoef = minCoef,
        source = source,
        startedAt = startedAt,
        endedAt = endedAt,
        type = FreeBet.Type.parse(type)
    )
}

fun FreebetScoringResponse.toModel(): FreeBet {
    return FreeBet(
        id = freeBetId!!,
        sum = sum!!,
        maxCoef = minKoef!!,
        source = restrictions!!,
        startedAt = startDate!!,
        endedAt = endDate!!,
        type = FreeBet.Type.parse(type!!)
    )
}
