/*
 * Holds the cash-in payment methods together with a status code.
 */
package biz.cylevik.winline.data.network.responses.profile.payment

class CashInPaymentMethodsResponse(
    val status: Byte,
    val methods: List<PaymentMethodResponse>
) {
    /**
     * True only when status is 0; any other byte gives false.
     */
    val isSuccess: Boolean
        get() = status.compareTo(0) == 0

}
