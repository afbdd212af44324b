package biz.cylevik.winline.presentation.rat_racing.score

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.tournaments.RatRacingMainData
import biz.cylevik.winline.data.tournaments.RatRacingRepository
import biz.cylevik.winline.data.tournaments.TournamentType
import biz.cylevik.winline.data.tournaments.Achievement
import biz.cylevik.winline.presentation.rat_racing.score.delegates.RatRacingDateDelegate
import biz.cylevik.winline.presentation.rat_racing.score.delegates.RatRacingScoreEmptyDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * One race table (day, week or month, "rr.scores"): the tour row and the prize places, and the
 * player's own row pinned below when the player is not among them.
 */
class RatRacingScorePresenter(
    private val di: Koin,
    private val typeTournament: TournamentType,
    private val ratRacingRepository: RatRacingRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val view: View
) : DisposablesPresenter() {

    override fun start() {
        super.start()
        disposables += ratRacingRepository.sendGetScoresDataCommandIfNeed(typeTournament)
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { Timber.e(it) })

        disposables += ratRacingRepository.getAndListeningRatRacingScore(typeTournament)
            .flatMapSingle { score ->
                Single.zip(profileRepository.getShortProfile(), ratRacingRepository.getMainData()) { profile, mainData ->
                    Triple(score.data, profile.data?.digitsLogin?.toIntOrNull(), mainData)
                }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (score, login, mainData) ->
                val places = score?.listPrizePlace.orEmpty()
                val items = mutableListOf<Any>(
                    RatRacingDateDelegate.Item(
                        tournamentType = typeTournament,
                        bonusFond = places.sumOf { it.freebet },
                        tourIsCompleted = false,
                        tourIsHide = false,
                        time = null
                    )
                )
                if (places.isEmpty()) items.add(RatRacingScoreEmptyDelegate.Item) else items.addAll(places)
                view.updateItems(items)
                val me = places.firstOrNull { it.login == login }
                view.changeVisiblePlayerNotInTopView(login != null && me == null, mainData)
                me?.let { view.updateListAchievements(it.listAchievements) }
                // the player's progress reads the table of the tab on screen when told its type
                // (listeningTournamentType): also when the table comes after its first read
                if (score != null && view.getCurrentTypeTournament() == typeTournament) {
                    ratRacingRepository.sendTournamentType(typeTournament)
                }
            }, { Timber.e(it) })

        disposables += ratRacingRepository.listeningChangePhoneVisible()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccessResponse) {
                    view.changePhoneVisibleInPlayerNotInTopView(
                        it.phoneIsVisible,
                        it.preLastNumberChar.toString() + it.lastNumberChar.toString()
                    )
                }
            }, { Timber.e(it) })
    }

    /** Tells the server which table is on screen (its sub-screen is the tournament type). */
    fun sendScreenOpen() {
        disposables += ratRacingRepository.sendOpenScreen(typeTournament.type)
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { Timber.e(it) })
    }

    interface View {
        fun updateItems(items: List<Any>)
        fun changeVisiblePlayerNotInTopView(isNeedShow: Boolean, mainData: RatRacingMainData?)
        fun changePhoneVisibleInPlayerNotInTopView(isVisible: Boolean, lastTwoSymbols: String)
        fun updateListAchievements(listAchievements: List<Achievement>)
        fun getCurrentTypeTournament(): TournamentType
    }
}
