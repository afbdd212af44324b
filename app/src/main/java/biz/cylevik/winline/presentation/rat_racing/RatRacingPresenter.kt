package biz.cylevik.winline.presentation.rat_racing

import android.content.Context
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.tournaments.RatRacingRepository
import biz.cylevik.winline.presentation.rat_racing.score.delegates.RatRacingTournamentTabDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Bet race main screen: day / week / month tabs for a signed-in player (with the player's
 * progress), the sign-in block for a guest, and the first-time onboarding.
 */
class RatRacingPresenter(
    private val di: Koin,
    private val authRepository: AuthRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val ratRacingRepository: RatRacingRepository = di.get(),
    private val context: Context = di.get(),
    private val view: View
) : DisposablesPresenter() {

    private var login: Int = 0

    override fun start() {
        super.start()
        view.updateTabs(
            listOf(
                R.string.rat_racing_profile_item_daily_tournament,
                R.string.rat_racing_profile_item_week_tournament,
                R.string.rat_racing_profile_item_month_tournament
            ).map { RatRacingTournamentTabDelegate.Item(context.getString(it)) }
        )
        loadAuthState()
    }

    private fun loadAuthState() {
        disposables += authRepository.isAuth()
            .flatMap { isAuth -> profileRepository.getShortProfile().map { isAuth to it.data } }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (isAuth, profile) ->
                if (isAuth && profile != null) {
                    login = profile.digitsLogin.toIntOrNull() ?: 0
                    view.showAuthState()
                    view.setupPlayerProgress(login)
                } else {
                    view.showNotAuthState()
                }
            }, { Timber.e(it) })
    }

    fun getCurrentLogin(): Int = login

    fun sendAnalyticsEvent(eventId: String, params: Map<String, String>) {
        AnalyticsUtils.sendGlobalMyTrackerEvent(eventId, params)
    }

    /** First visit: the onboarding, right away after the FAQ, else invited by a toast. */
    fun checkNeedShowOnboarding(needShowOnboardingAfterFAQ: Boolean) {
        if (!ratRacingRepository.checkNeedShowOnboarding()) return
        if (needShowOnboardingAfterFAQ) view.showOnboardingWithoutToast() else view.showOnboardingWithToast()
    }

    fun setOnboardingIsShown() {
        ratRacingRepository.setOnboardingIsShown()
    }

    override fun processAuthStatusChanged(isAuth: Boolean) {
        loadAuthState()
    }

    interface View {
        fun updateTabs(list: List<RatRacingTournamentTabDelegate.Item>)
        fun setupPlayerProgress(login: Int)
        fun showAuthState()
        fun showNotAuthState()
        fun showOnboardingWithToast()
        fun showOnboardingWithoutToast()
        fun showExpressToast(title: String, description: String)
        fun showToastTournamentIsEnded(place: Int, bonus: Int)
        fun openRatRacingWithCheckLanding()
        fun closeScreen()
        fun getArgSource(): String
    }
}
