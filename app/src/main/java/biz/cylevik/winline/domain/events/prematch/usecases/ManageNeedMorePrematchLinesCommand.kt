/*
 * Asks the prematch data source to enable expanded lines for one event and returns its
 * DetailedEndData stream unchanged; Params wraps only the event id.
 */
package biz.cylevik.winline.domain.events.prematch.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.events.prematch.PrematchDataSource
import biz.cylevik.winline.domain.events.prematch.PrematchEvent
import io.reactivex.Observable

class ManageNeedMorePrematchLinesCommand(
    private val prematchDataSource: PrematchDataSource
) : ObservableUseCase<PrematchEvent.DetailedEndData, ManageNeedMorePrematchLinesCommand.Params>() {

    public class Params(val eventId: Int)

    override fun execute(params: Params): Observable<PrematchEvent.DetailedEndData> {
        return prematchDataSource.enableExpandedLinesForEvent(params.eventId)
    }
}
