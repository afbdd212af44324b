/*
 * Bet result: an integer status plus the tour and bet IDs.
 */
package biz.cylevik.winline.data.network.responses.x5

class MakeX5BetResponse(
    val status: Int,
    val tourId: Int,
    val betId: Int
)
