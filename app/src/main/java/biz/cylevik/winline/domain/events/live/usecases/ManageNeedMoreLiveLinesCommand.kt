/*
 * Switches expanded lines for a live event on or off through the network API and returns that
 * call's Completable unchanged.
 */
package biz.cylevik.winline.domain.events.live.usecases

import biz.cylevik.winline.data.events.live.LiveNetworkApi

import io.reactivex.rxjava3.core.Completable

class ManageNeedMoreLiveLinesCommand(private val liveNetworkApi: LiveNetworkApi) {

    fun execute(eventId: Int, sourceType: Int, isEnable: Boolean): Completable {
        return if (isEnable) {
            liveNetworkApi.enableExpandedLinesForEvent(eventId, sourceType)
        } else {
            // The disable call takes only sourceType, so eventId is not used in this branch.
            liveNetworkApi.disableExpandedLinesForEvent(sourceType)
        }
    }

}
