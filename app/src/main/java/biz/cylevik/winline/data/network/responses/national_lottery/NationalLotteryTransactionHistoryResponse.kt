/*
 * Wraps a status code with the list of transaction records.
 */
package biz.cylevik.winline.data.network.responses.national_lottery

class NationalLotteryTransactionHistoryResponse(
    val status: Int,
    val histories: @JvmSuppressWildcards List<NationalLotteryTransactionHistory>
)
