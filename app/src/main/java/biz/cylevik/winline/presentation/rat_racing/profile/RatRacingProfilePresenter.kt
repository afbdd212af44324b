package biz.cylevik.winline.presentation.rat_racing.profile

import android.view.View as AndroidView
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.tournaments.Achievement
import biz.cylevik.winline.data.tournaments.MyBonus
import biz.cylevik.winline.data.tournaments.RatRacingRepository
import biz.cylevik.winline.data.tournaments.TournamentType
import biz.cylevik.winline.presentation.rat_racing.profile.delegates.RatRacingProfileAchievementDelegate
import biz.cylevik.winline.presentation.rat_racing.profile.delegates.RatRacingProfileTournamentDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Bet race profile: the player's recent tour results ("rr.myscores") with an arrow that loads all
 * of them ("rr.allmyscores"), and the player's achievements.
 */
class RatRacingProfilePresenter(
    private val koin: Koin,
    private val typeTournament: TournamentType,
    private val isFromHistory: Boolean,
    private val idUser: Int,
    private val ratRacingRepository: RatRacingRepository = koin.get(),
    private val view: View
) : DisposablesPresenter() {

    override fun start() {
        super.start()
        disposables += ratRacingRepository.getMyScores()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ myScore ->
                val items = mutableListOf<Any>()
                items.addAll(toTournamentItems(myScore.listBonus, isNeedShowArrow = true))
                items += RatRacingProfileAchievementDelegate.Item(
                    myScore.listAchievements,
                    isNeedShowArrowOnTournamentDelegate = myScore.listBonus.isNotEmpty()
                )
                view.updateItems(items)
                view.showContent()
            }, { Timber.e(it) })
    }

    fun getAllMyScores() {
        disposables += ratRacingRepository.getAllMyScores()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.updateTournamentsData(toTournamentItems(it.listBonus, isNeedShowArrow = false)) },
                { Timber.e(it) })
    }

    fun sendAnalyticsProfileEvents(eventId: String) {
        AnalyticsUtils.sendGlobalMyTrackerEvent(eventId)
    }

    private fun toTournamentItems(bonuses: List<MyBonus>, isNeedShowArrow: Boolean) =
        bonuses.mapIndexed { index, bonus ->
            val roundMode = when {
                bonuses.size == 1 -> RatRacingProfileTournamentDelegate.Item.RoundMode.ALL
                index == 0 -> RatRacingProfileTournamentDelegate.Item.RoundMode.TOP
                index == bonuses.lastIndex -> RatRacingProfileTournamentDelegate.Item.RoundMode.BOTTOM
                else -> RatRacingProfileTournamentDelegate.Item.RoundMode.DEFAULT
            }
            // The arrow that loads the whole history sits on the last row only.
            RatRacingProfileTournamentDelegate.Item(bonus, isNeedShowArrow && index == bonuses.lastIndex, roundMode)
        }

    interface View {
        fun updateItems(listItems: List<Any>)
        fun updateTournamentsData(listItems: List<RatRacingProfileTournamentDelegate.Item>)
        fun showContent()
        fun showAchievementOnboarding(view: AndroidView, achievement: Achievement)
    }
}
