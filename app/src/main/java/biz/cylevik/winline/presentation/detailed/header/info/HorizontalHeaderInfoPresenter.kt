package biz.cylevik.winline.presentation.detailed.header.info

import android.graphics.Color
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * Colours of the live event header: the text colour the UI settings give the event's sport and
 * championship, and white scores for a CS header drawn over a custom background.
 */
class HorizontalHeaderInfoPresenter(
    koin: Koin,
    private val uiSettingsRepository: UiSettingsRepository = koin.get(),
    private val view: View
) : DisposablesPresenter() {

    interface View : DisposablesPresenter.BaseView {
        fun updateTextColor(textColor: Int)
        fun setupWhiteColorForCs()
    }

    fun setupColorTheme(event: EventViewModel) {
        disposables += Single.fromCallable {
            uiSettingsRepository.getVisibilityDataForSportEvent(event.sportId, event.championshipId)
        }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                data.textColor?.let { color ->
                    runCatching { Color.parseColor(color) }.getOrNull()?.let { view.updateTextColor(it) }
                }
                if (Consts.CountryIds.isCsStyle(event.countryId) && data.backgroundDetailed != null) {
                    view.setupWhiteColorForCs()
                }
            }, { Timber.e(it) })
    }
}
