/*
 * Wraps a status code with the list of ticket records.
 */
package biz.cylevik.winline.data.network.responses.national_lottery

class NationalLotteryTicketHistoryResponse(
    val status: Int,
    val histories: @JvmSuppressWildcards List<NationalLotteryTicketHistory>
)
