/*
 * Pairs a super ID with a place number.
 */
package biz.cylevik.winline.data.network.responses.favourite_team

data class PlayerPlaceResponse(
    val superId: Int,
    val numberPlayerPlace: Int
) {
    companion object {
        /**
         * Echoes the given superId with place 0.
         */
        fun getMock(superId: Int) = PlayerPlaceResponse(
            superId,
            0
        )
    }
}
