package biz.cylevik.winline.data.network.responses.freebet

/**
 * Freebets of step 75 (also built from promo codes, tournaments and notifications). A nonzero
 * [state] comes with an empty list.
 */
class FreebetsResponse {
    var state: Byte = 0
    val list = mutableListOf<FreebetResponse>()
}
