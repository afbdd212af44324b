/*
 * Holds players with phone and sum, plus version, superId and send time.
 */
package biz.cylevik.winline.data.network.responses.favourite_team

import java.time.LocalDateTime

class TeamFundTopPlayersResponse(
    val version: Int,
    val superId: Int,
    val players: List<Player>,
    val sendDate: LocalDateTime,
) {

    companion object {

        const val MOCK_VERSION_CODE = -1

        /**
         * Returns a placeholder with no players, the current time and version MOCK_VERSION_CODE.
         */
        fun getMock(): TeamFundTopPlayersResponse {
            return TeamFundTopPlayersResponse(MOCK_VERSION_CODE, 0, listOf(), LocalDateTime.now())
        }

    }

    class Player(
        val phone: String,
        val sum: Int,
    )

}
