/*
 * Loads one prematch event as a Single, passing the event id and the detailed-data flag from
 * Params through to the data source.
 */
package biz.cylevik.winline.domain.events.prematch.usecases

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.prematch.PrematchDataSource
import io.reactivex.Single

class LoadPrematchEvent(
    private val prematchDataSource: PrematchDataSource
) : SingleUseCase<Event, LoadPrematchEvent.Params>() {
    /**
     * needWaitDetailedData maps to the data source's needWaitingDetailedData argument.
     */
    class Params (val eventId:Int, val needWaitDetailedData: Boolean)

    private var lastEvent: Event? = null

    override fun execute(params: Params): Single<Event> {
        return prematchDataSource.loadEvent(params.eventId, params.needWaitDetailedData)
    }
}
