package biz.cylevik.winline.presentation.auth.identification.docs.passport.wait

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.promo.PromoRepository
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.views.on_boarding.OnBoardingAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * The screen shown while the documents are checked: a user without a favourite team is offered to
 * choose one, any other user sees the promo banners.
 */
class IdentificationWaitPresenter(
    di: Koin,
    private val profileRepository: ProfileRepository = di.get(),
    private val promoRepository: PromoRepository = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun showPager(promoBanners: List<OnBoardingAdapter.Item>)
        fun changeOnBoarding(favTeam: Boolean)
        fun getPageForAnalytics(): Int
    }

    override fun start() {
        super.start()
        disposables += profileRepository.getExtendedProfile()
            .map { it.data?.favoriteTeamId ?: 0 }
            .flatMap { teamId ->
                if (teamId == 0 || teamId == NO_TEAM_ID) {
                    Single.just(true to listOf<OnBoardingAdapter.Item>(OnBoardingAdapter.Item.FavouriteTeam(false, false)))
                } else {
                    promoRepository.loadBanners(true).map { banners ->
                        false to banners.map { OnBoardingAdapter.Item.Server("", "", it.imageUrl, false) }
                    }
                }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (favTeam, items) ->
                view.changeOnBoarding(favTeam)
                view.showPager(items)
            }, { Timber.e(it, "Error when load onboarding") })
    }

    /** Paging is reported only through the buttons' events, which carry the page. */
    fun onOnboardingPageChanged() {
    }

    fun sendFtMyTrackerEvents(event: String, page: Int) {
        AnalyticsUtils.sendGlobalMyTrackerEvent(event, mapOf("page" to page.toString()))
    }

    /** The view opens the main screen itself; nothing is kept for it. */
    fun onToMainClick() {
    }

    private companion object {
        /** The id the server gives when no team is chosen. */
        const val NO_TEAM_ID = 49999999
    }
}
