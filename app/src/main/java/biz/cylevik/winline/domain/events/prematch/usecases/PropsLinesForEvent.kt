/*
 * Requests props lines for one prematch event and returns the data source's Observable of
 * PropsLine lists unchanged; Params carries only the event id.
 */
package biz.cylevik.winline.domain.events.prematch.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.events.PropsLine
import biz.cylevik.winline.domain.events.prematch.PrematchDataSource
import io.reactivex.Observable

class PropsLinesForEvent(
        private val prematchDataSource: PrematchDataSource
) : ObservableUseCase<List<PropsLine>, PropsLinesForEvent.Params>() {
    class Params (val eventId:Int)

    override fun execute(params: Params): Observable<List<PropsLine>> {
        return prematchDataSource.requestPropsForEvent(params.eventId)
    }

}
