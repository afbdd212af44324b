/*
 * Holds one payment system's currency, id, input and output limits and state, all defaulting to
 * zero.
 */
package biz.cylevik.winline.data.network.responses.profile.payment

class PaymentSystem {
    var currencyId: Short = 0
    var id: Short = 0
    var maxInput: Double = 0.0
    var maxOutput: Double = 0.0
    var minInput: Double = 0.0
    var minOutput: Double = 0.0
    var state: Byte = 0
}
