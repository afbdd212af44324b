/*
 * Loads special bets by championship id or by event id, and a set of country ids.
 */
package biz.cylevik.winline.domain.special

import io.reactivex.Single

interface SpecialDataSource {
    fun loadCountriesIds(): Single<Set<Int>>
    fun loadSpecialBets(champId: Int): Single<SpecialBets>
    fun loadSpecialBetsForEvent(eventId: Int): Single<SpecialBets>
}
