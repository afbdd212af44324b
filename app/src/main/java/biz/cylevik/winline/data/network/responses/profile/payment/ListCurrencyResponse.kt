/*
 * Wraps a list of currency entries returned as one response.
 */
package biz.cylevik.winline.data.network.responses.profile.payment

class ListCurrencyResponse(
    val list: List<CurrencyResponse>
)
