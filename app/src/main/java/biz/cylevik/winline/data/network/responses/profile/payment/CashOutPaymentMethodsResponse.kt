/*
 * Holds the cash-out payment methods with a status code and two nullable extra strings.
 */
package biz.cylevik.winline.data.network.responses.profile.payment

class CashOutPaymentMethodsResponse(
    val status: Byte,
    val isCupis: String?,
    val error: String?,
    val methods: List<PaymentMethodResponse>
) {
    /**
     * True only when status is 0; for example, 0 gives true and 1 gives false.
     */
    val isSuccess: Boolean
        get() = status.compareTo(0) == 0

}
