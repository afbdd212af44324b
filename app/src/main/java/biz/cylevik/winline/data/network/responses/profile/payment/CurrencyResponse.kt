package biz.cylevik.winline.data.network.responses.profile.payment

/**
 * One currency of step 56: id and its rate.
 */
class CurrencyResponse {
    var id: Int = 0
    var koef: Double = 0.0
}
