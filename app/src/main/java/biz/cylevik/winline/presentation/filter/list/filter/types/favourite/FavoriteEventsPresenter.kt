package biz.cylevik.winline.presentation.filter.list.filter.types.favourite

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.freebet.GetFreeBets
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Host of the favourite events list: the list itself lives in the child fragment; this presenter
 * decides the banners for the signed-in state and opens identification.
 */
class FavoriteEventsPresenter(
    koinEntity: Koin,
    private val profileRepository: ProfileRepository = koinEntity.get(),
    private val getExtendedProfile: GetExtendedProfile = koinEntity.get(),
    private val getFreeBets: GetFreeBets = koinEntity.get(),
    private val favoriteEventsView: View
) : DisposablesPresenter() {

    interface View : DisposablesPresenter.BaseView {
        fun showRegistrationBanner()
        fun hideRegistrationBanner()
        fun showFreebetsTutorialBanner(totalSum: Double)
        fun hideFreebetsTutorialBanner()
        fun showIdentification(state: Int, needRequestFio: Boolean)
        fun showIdentifyBanner()
        fun hideIdentifyBanner()
        fun showFillFioBanner()
        fun hideFillFioBanner()
    }

    override fun start() {
        super.start()
        processAuthStatusChanged(true)
    }

    override fun processAuthStatusChanged(isAuth: Boolean) {
        disposables += profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.data != null) {
                    favoriteEventsView.hideRegistrationBanner()
                    updateIdentifyBanners()
                    updateFreebetsBanner()
                } else {
                    favoriteEventsView.showRegistrationBanner()
                    favoriteEventsView.hideIdentifyBanner()
                    favoriteEventsView.hideFillFioBanner()
                    favoriteEventsView.hideFreebetsTutorialBanner()
                }
            }, { Timber.e(it) })
    }

    private fun updateIdentifyBanners() {
        disposables += getExtendedProfile.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile ->
                favoriteEventsView.hideFillFioBanner()
                favoriteEventsView.hideIdentifyBanner()
                if (profile.needRequestFio) {
                    favoriteEventsView.showFillFioBanner()
                } else if (!profile.isIdentified()) {
                    favoriteEventsView.showIdentifyBanner()
                }
            }, { Timber.e(it) })
    }

    private fun updateFreebetsBanner() {
        disposables += getFreeBets.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ freebets ->
                if (freebets.isEmpty()) favoriteEventsView.hideFreebetsTutorialBanner()
                else favoriteEventsView.showFreebetsTutorialBanner(freebets.sumOf { it.sum })
            }, { Timber.e(it) })
    }

    fun openIdentification() {
        disposables += getExtendedProfile.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ favoriteEventsView.showIdentification(it.state, it.needRequestFio) }, { Timber.e(it) })
    }
}
