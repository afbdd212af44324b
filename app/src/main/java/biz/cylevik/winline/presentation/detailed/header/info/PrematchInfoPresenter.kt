package biz.cylevik.winline.presentation.detailed.header.info

import android.graphics.Color
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * Header of a prematch event: whether a broadcast of the match is announced (a video source is
 * known for it) and the text colour the UI settings give its sport and championship.
 */
class PrematchInfoPresenter(
    koin: Koin,
    private val view: View,
    private val videoRepository: VideoRepository = koin.get(),
    private val uiSettingsRepository: UiSettingsRepository = koin.get()
) : DisposablesPresenter() {

    interface View : DisposablesPresenter.BaseView {
        fun isVideoTranslationIconShow(needShow: Boolean)
        fun updateTextColor(textColor: Int)
    }

    fun start(event: EventViewModel) {
        super.start()
        disposables += videoRepository.loadVideoSources()
            .map { sources -> event.hasVideo || sources.get(event.id) != null }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.isVideoTranslationIconShow(it) }, { Timber.e(it) })

        disposables += Single.fromCallable {
            uiSettingsRepository.getVisibilityDataForSportEvent(event.sportId, event.championshipId)
        }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                data.textColor?.let { color ->
                    runCatching { Color.parseColor(color) }.getOrNull()?.let { view.updateTextColor(it) }
                }
            }, { Timber.e(it) })
    }
}
