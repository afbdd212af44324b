/*
 * Loads one live event by id as a Single, handing the id given as params straight to the live data
 * source.
 */
package biz.cylevik.winline.domain.events.live.usecases

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.live.LiveDataSource
import io.reactivex.Single

class LoadLiveEvent(
        private val liveDataSource: LiveDataSource
) : SingleUseCase<Event, Int>() {

    override fun execute(params: Int): Single<Event> = liveDataSource.loadEvent(params)
}
