/*
 * Gathers two asynchronous results from the interactor, the content list and the track info, and
 * reports success once both have arrived, in either order. On construction the instance registers
 * itself as the interactor's output. load stores the callbacks, clears earlier results and starts
 * both requests for the content id. Each callback saves its result so the other one can finish the
 * job. Lock and fetch errors both go to the onError callback.
 */
package tech.galvatix.player.downloader.video

import kotlin.Unit
import tech.galvatix.player.pub.model.UmaErrorType
import tech.galvatix.player.pub.provider.model.UmaInputContent
import tech.galvatix.player.uma.domain.interactor.UmaInteractorInput
import tech.galvatix.player.uma.domain.interactor.UmaInteractorOutput
import tech.galvatix.player.uma.domain.model.error.UserError
import tech.galvatix.player.uma.domain.model.track.TrackInfo
import tech.galvatix.player.uma.model.UmaAdditionalContentParams
import tech.galvatix.player.uma.model.UmaContentList

internal class UmaDownloadProvider(
    private val umaInteractor: UmaInteractorInput
) : UmaInteractorOutput {

    private var downloadableContents: UmaContentList? = null

    private var thumbsUrl: String? = null
    private var title: String? = null

    /**
     * These are set only in load, so a callback that reaches them before load throws.
     */
    private lateinit var onSuccess: (UmaContentList, String?) -> Unit
    private lateinit var onError: (UserError) -> Unit

    init {
        umaInteractor.setOutput(this)
    }

    fun load(
        umaContent: UmaInputContent,
        onSuccess: (
            umaDownloadData: UmaContentList,
            thumbnailUrl: String?
        ) -> Unit,
        onError: (error: UserError) -> Unit
    ) {
        this.onError = onError
        this.onSuccess = onSuccess
        // Clearing the saved results keeps data from an earlier load from completing this one.
        downloadableContents = null
        thumbsUrl = null
        title = null
        umaInteractor.getOption(umaContent.id)
        umaInteractor.getTrackInfo(umaContent.id)
    }

    override fun onDataFetched(contents: UmaContentList, umaParams: UmaAdditionalContentParams) {
        // Success fires here only if an earlier track-info callback stored a non-null title, which
        // then replaces the list's title.
        title.let {
            if (it != null) {
                contents.setTitle(it)
                onSuccess(contents, thumbsUrl)
            }
        }
        downloadableContents = contents
    }

    override fun onTrackInfoFetched(trackInfo: TrackInfo) {
        // If the content list arrived first, track info completes the load, and its title replaces
        // the list's title when present.
        downloadableContents?.let {
            trackInfo?.title?.let { contentTitle ->
                it.setTitle(contentTitle)
            }
            onSuccess(it, trackInfo?.thumbnailUrl)
        }
        thumbsUrl = trackInfo?.thumbnailUrl
        title = trackInfo?.title
    }

    override fun onLockFetched(error: UserError) {
        onProviderError(error = error)
    }

    override fun onFetchError(error: UmaErrorType) {
        onProviderError(error = error.toUserError())
    }

    private fun onProviderError(error: UserError) {
        onError(error)
    }
}
