/*
 * Holds fan count and fund sums, each paired with its earlier value, plus version and timing
 * fields.
 */
package biz.cylevik.winline.data.network.responses.favourite_team

data class FansAndFundResponse(
    val version: Int,
    val superId: Int,
    val countClients: Int,
    val lastCountClients: Int,
    val sumFund: Long,
    val lastSumFund: Long,
    val timeActual: Int,
    val nextSend: Int
) {
    companion object {
        /**
         * Each read returns a fresh instance with every field set to zero.
         */
        val mock: FansAndFundResponse
            get() = FansAndFundResponse(0, 0, 0, 0, 0, 0, 0, 0)
    }
}
