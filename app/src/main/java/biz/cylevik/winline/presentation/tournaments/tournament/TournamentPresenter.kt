package biz.cylevik.winline.presentation.tournaments.tournament

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.custom_tournaments.PrizeType
import biz.cylevik.winline.data.custom_tournaments.TournamentDetailedData
import biz.cylevik.winline.data.custom_tournaments.TournamentRegistrationType
import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import java.time.LocalDateTime
import org.koin.core.Koin

/**
 * One custom tournament (rating, events, rules tabs): its detailed data (ct REST), the header
 * figures and timer, the player's profile for the Euro boost, registration ("tour.reg") and the
 * guest's sign-in sheet.
 */
class TournamentPresenter(
    private val koin: Koin,
    private val tournamentId: Int,
    private val isHistory: Boolean,
    private val fileVersionRepository: FileVersionRepository = koin.get(),
    private val profileRepository: ProfileRepository = koin.get(),
    private val authRepository: AuthRepository = koin.get(),
    private val appRepository: AppRepository = koin.get(),
    private val view: View
) : DisposablesPresenter() {

    /** Story of the tournament's FAQ ("stories_key"); empty when it has none. */
    var storiesId: String = ""
        private set

    override fun start() {
        super.start()
        loadData()
        listeningRegistration()
    }

    private fun loadData() {
        disposables += Single.zip(
            fileVersionRepository.getTournamentDetailed(tournamentId, isHistory),
            appRepository.getAppSettings(),
            authRepository.isAuth(),
            profileRepository.getShortProfile()
        ) { detailed, appSettings, isAuth, profile ->
            val isEuro = detailed.isEuroTour(appSettings.general?.settings?.che2024)
            Loaded(detailed, isEuro, isAuth, profile.data)
        }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loaded ->
                val detailed = loaded.detailed
                storiesId = detailed.additionalData?.storiesKey.orEmpty()
                view.setupData(detailed.toTournamentData(loaded.isEuro))
                view.updateData(detailed)
                view.setupProfileData(loaded.profile)
                view.setupViewForVipEuroTour()
                if (loaded.isAuth) view.hideNotAuthBottomSheet()
            }, {
                Timber.e(it)
                view.showError()
            })
    }

    private fun listeningRegistration() {
        disposables += fileVersionRepository.listenerRegTournamentsResult()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.type == TournamentRegistrationType.SUCCESS && result.tournamentId == tournamentId) loadData()
            }, { Timber.e(it) })
    }

    /** The countdown ended: the tournament started or ended, so its data is loaded again. */
    fun updateTimer() {
        loadData()
    }

    override fun processAuthStatusChanged(isAuth: Boolean) {
        if (isAuth) view.hideNotAuthBottomSheet()
        loadData()
    }

    fun registerInTournament(tournamentId: Int) {
        disposables += authRepository.isAuth()
            .flatMap { isAuth ->
                if (!isAuth) Single.just(false)
                else profileRepository.getToken()
                    .flatMap { token -> fileVersionRepository.sendRegTournamentsRequest(tournamentId, token) }
                    .map { true }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ sent -> if (!sent) view.showNotAuthBottomSheet() }, { Timber.e(it) })
    }

    private fun TournamentDetailedData.toTournamentData(isEuro: Boolean): TournamentData {
        val now = LocalDateTime.now()
        val start = startDate ?: now
        val end = endDate ?: now
        return TournamentData(
            tournamentName = name.orEmpty(),
            numberOfWinners = winnersCount ?: 0,
            bonusFund = prizeFund ?: 0,
            participants = participantCount,
            typeBonusFund = prizeType,
            isEuroTournament = isEuro,
            startDate = start,
            endDate = end,
            isTournamentStarted = !now.isBefore(start),
            isTournamentOver = now.isAfter(end)
        )
    }

    private class Loaded(
        val detailed: TournamentDetailedData,
        val isEuro: Boolean,
        val isAuth: Boolean,
        val profile: Profile?
    )

    /** Header figures of the tournament. */
    class TournamentData(
        val tournamentName: String,
        val numberOfWinners: Int,
        val bonusFund: Int,
        val participants: Int,
        val typeBonusFund: PrizeType,
        val isEuroTournament: Boolean,
        val startDate: LocalDateTime,
        val endDate: LocalDateTime,
        val isTournamentStarted: Boolean,
        val isTournamentOver: Boolean
    )

    interface View {
        fun setupData(data: TournamentData)
        fun setTournamentTimer(data: TournamentData)
        fun updateData(data: TournamentDetailedData)
        fun setupProfileData(profile: Profile?)
        fun setupViewForVipEuroTour()
        fun showNotAuthBottomSheet()
        fun hideNotAuthBottomSheet()
        fun showStories()
        fun showError()
        fun addFavoriteStatusOnView(eventId: Int)
    }
}
