package biz.cylevik.winline.presentation.detailed.header.video.exo

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.app.settings.WatermarksResponse
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Player of a direct video stream: finds the watermark the settings set for the event (or its
 * championship) and whether the player may open full screen.
 */
class ExoVideoPresenter(
    koin: Koin,
    private val appRepository: AppRepository = koin.get(),
    private val view: ExoVideoView
) : DisposablesPresenter() {

    interface ExoVideoView : DisposablesPresenter.BaseView {
        fun setupVideoView(videoSettingsWaterMask: VideoSettingsWaterMask?, isNeedFullScreen: Boolean)
    }

    /** Where the watermark lies over the frame (fractions of its size) and what it shows. */
    class VideoSettingsWaterMask(
        val topOffset: Float,
        val startOffset: Float,
        val widthPercent: Float,
        val heightPercent: Float,
        val drawableName: String?,
        val frameBgColor: String,
        val url: String
    )

    fun getSettingsForSetupVideoView(champId: Int, eventId: Int) {
        disposables += appRepository.getAppSettings()
            .map { settings ->
                val watermarks = settings.android?.settings?.waterMarksResponse.orEmpty() +
                    settings.general?.settings?.waterMarksResponse.orEmpty()
                // A watermark of the event wins over one of its championship.
                val watermark = watermarks.firstOrNull { it.eventId == eventId }
                    ?: watermarks.firstOrNull { it.eventId == null && it.champId == champId }
                WaterMaskResult(watermark?.let { toWaterMask(it) }, watermark?.isNeedFullScreen ?: true)
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setupVideoView(it.waterMask, it.isNeedFullScreen) }, {
                Timber.e(it)
                view.setupVideoView(null, true)
            })
    }

    private fun toWaterMask(response: WatermarksResponse): VideoSettingsWaterMask? {
        var result: VideoSettingsWaterMask? = null
        response.frameSettings?.ifAllFieldsNotNull { top, start, width, height ->
            result = VideoSettingsWaterMask(
                topOffset = top,
                startOffset = start,
                widthPercent = width,
                heightPercent = height,
                drawableName = response.name,
                frameBgColor = response.bgColor.orEmpty(),
                url = response.url.orEmpty()
            )
        }
        return result
    }

    private class WaterMaskResult(val waterMask: VideoSettingsWaterMask?, val isNeedFullScreen: Boolean)
}
