/*
 * Returns the multiplier list, using the value MultiplierDataStore already holds when there is
 * one; otherwise it waits for the first ListMultipliersResponse event on that store's bus.
 */
package biz.cylevik.winline.data.multipliers

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.responses.multipliers.ListMultipliersResponse
import io.reactivex.rxjava3.core.Single

class MultipliersRepository {

    private val dataSource = MultiplierDataStore


    fun loadMultipliers(): Single<ListMultipliersResponse> = Single.fromCallable {
        Optional<ListMultipliersResponse>(dataSource.data)
    }.flatMap {
        return@flatMap if (it.data == null) {
            dataSource.rxBus.observeEvents(ListMultipliersResponse::class.java).firstElement().toSingle()
        } else {
            Single.just(it.data)
        }
    }
}
