package biz.cylevik.winline.presentation.filter.list

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.live.toModel
import biz.cylevik.winline.data.menu.MenuDataStore
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.freebet.GetFreeBets
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.presentation.filter.list.SportTabDelegateNew.Data
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Host of the live tab: keeps the sport tabs in step with the live data (the events themselves are
 * shown by the child list) and decides which banners the screen shows for the signed-in state.
 */
class LiveEventsPresenter(
    koin: Koin,
    private val liveRepository: LiveRepository = koin.get(),
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived = koin.get(),
    private val profileRepository: ProfileRepository = koin.get(),
    private val getExtendedProfile: GetExtendedProfile = koin.get(),
    private val getFreeBets: GetFreeBets = koin.get(),
    private val view: View
) : DisposablesPresenter() {

    interface View : DisposablesPresenter.BaseView {
        fun onSportsReceived(sports: List<Data.ItemSport>, afterReload: Boolean)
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
        loadSports()
        listeningLiveUpdates()
        listeningStartDataReparsed()
        processAuthStatusChanged(true)
    }

    private fun loadSports() {
        disposables += liveRepository.loadChampionshipsWithCheckDataParsed(null)
            .take(1)
            .map { toSportTabs(it) }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.onSportsReceived(it, false) }, { Timber.e(it) })
    }

    /** Each live packet may add or drop sports; the tabs are rebuilt from the whole live data. */
    private fun listeningLiveUpdates() {
        disposables += listeningNewLiveDataReceived.execute()
            .flatMap { liveRepository.loadChampionships(null).take(1) }
            .map { toSportTabs(it) }
            .distinctUntilChanged()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.onSportsReceived(it, false) }, { Timber.e(it) })
    }

    /** After a reconnect the live data is parsed anew: the server list then replaces the tabs. */
    private fun listeningStartDataReparsed() {
        disposables += liveRepository.listeningLiveStartDataParsed()
            .skip(1)
            .flatMap { liveRepository.loadChampionships(null).take(1) }
            .map { toSportTabs(it) }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.onSportsReceived(it, true) }, { Timber.e(it) })
    }

    private fun toSportTabs(championships: List<Championship>): List<Data.ItemSport> {
        val sports = MenuDataStore.getSports()
        return championships
            .filter { it.events.isNotEmpty() }
            .map { it.sportId }
            .distinct()
            .mapNotNull { sports[it]?.toModel() }
            .sorted()
            .map { Data.ItemSport(it) }
    }

    override fun processAuthStatusChanged(isAuth: Boolean) {
        disposables += profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.data != null) {
                    view.hideRegistrationBanner()
                    updateIdentifyBanners()
                    updateFreebetsBanner()
                } else {
                    view.showRegistrationBanner()
                    view.hideIdentifyBanner()
                    view.hideFillFioBanner()
                    view.hideFreebetsTutorialBanner()
                }
            }, { Timber.e(it) })
    }

    private fun updateIdentifyBanners() {
        disposables += getExtendedProfile.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showIdentifyBanners(it) }, { Timber.e(it) })
    }

    private fun showIdentifyBanners(profile: ExtendedProfile) {
        // At most one banner: a missing full name comes before identification.
        view.hideFillFioBanner()
        view.hideIdentifyBanner()
        if (profile.needRequestFio) {
            view.showFillFioBanner()
        } else if (!profile.isIdentified()) {
            view.showIdentifyBanner()
        }
    }

    private fun updateFreebetsBanner() {
        disposables += getFreeBets.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ freebets ->
                if (freebets.isEmpty()) view.hideFreebetsTutorialBanner()
                else view.showFreebetsTutorialBanner(freebets.sumOf { it.sum })
            }, { Timber.e(it) })
    }

    fun openIdentification() {
        disposables += getExtendedProfile.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showIdentification(it.state, it.needRequestFio) }, { Timber.e(it) })
    }
}
