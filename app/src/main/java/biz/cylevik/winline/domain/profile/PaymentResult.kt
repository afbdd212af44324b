/*
 * Groups a payment's status, URL, optional cash-out operation and the balance values that
 * accompany it.
 */
package biz.cylevik.winline.domain.profile

data class PaymentResult(
    val paymentSystemId: Short,
    val status: Int,
    val url: String,
    val cashOutOperation: OperationHistory?,
    val balanceVersion: Int,
    val inGameSum: Double,
    val balance: Double,
    val inputsCount: Int
)
