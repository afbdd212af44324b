/*
 * Wraps a list of payment-system entries returned as one response.
 */
package biz.cylevik.winline.data.network.responses.profile.payment

class ListPaymentSystemsResponse(
    val list: List<PaymentSystem>
)
