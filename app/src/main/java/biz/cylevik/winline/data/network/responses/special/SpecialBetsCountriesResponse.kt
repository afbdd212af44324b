/*
 * Collects country ids in a mutable set, so each id is kept once.
 */
package biz.cylevik.winline.data.network.responses.special

class SpecialBetsCountriesResponse {

    val countriesIds = mutableSetOf<Int>()
}
