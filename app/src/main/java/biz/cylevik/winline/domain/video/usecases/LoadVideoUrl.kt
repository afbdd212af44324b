/*
 * Resolves a video URL for one of three parameter kinds. If the user is not logged in, every kind
 * fails with NEED_AUTH. An RPL request from a logged-in user who is not identified fails with
 * NEED_IDENTIFY. Otherwise each kind calls its own data source method.
 */
package biz.cylevik.winline.domain.video.usecases

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.data.network.responses.ApiException
import biz.cylevik.winline.domain.video.VideoDataSource
import biz.cylevik.winline.domain.video.VideoSource
import io.reactivex.Single

class LoadVideoUrl(private val videoDataSource: VideoDataSource): SingleUseCase<String, LoadVideoUrl.Params>() {

    override fun execute(params: Params): Single<String> {
        // The checks run inside flatMap, when a subscriber subscribes. Their failures then reach
        // the caller through onError and are not thrown at the call.
        return Single.just(params.isLoggedIn).flatMap { isLoggedIn ->
            if (isLoggedIn) {
                when (params) {
                    is Params.DefaultParams -> videoDataSource.loadVideoUrl(params.videoSource)
                    is Params.LiveSportParams -> videoDataSource.loadVideoUrlForLiveSport(params.radarId)
                    is Params.RplParams ->
                        if (params.isIdentified) {
                            // The RPL kind passes its radarId as the event id argument.
                            videoDataSource.loadVideoUrlForRPL(params.radarId)
                        } else {
                            Single.error(ApiException(ApiException.NEED_IDENTIFY))
                        }
                }
            } else {
                Single.error(ApiException(ApiException.NEED_AUTH))
            }
        }
    }

    /**
     * Params is sealed, so the when above covers every kind and needs no else branch.
     */
    sealed class Params(val isLoggedIn: Boolean) {
        class DefaultParams(isLoggedIn: Boolean, val videoSource: VideoSource): Params(isLoggedIn)
        class LiveSportParams(isLoggedIn: Boolean, val radarId: Int): Params(isLoggedIn)
        class RplParams(isLoggedIn: Boolean, val radarId: Int, val isIdentified: Boolean): Params(isLoggedIn)
    }
}
