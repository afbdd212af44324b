/*
 * Loads a rat racing player's progress and keeps it current: the drop value, phone-number
 * visibility, the prize-place list and achievements. start subscribes to tournament-type changes,
 * pushed scores and phone-visibility responses, then loads the short profile when a tournament
 * type was given. The profile decides isMyProfile and the auth state, then triggers getMainData,
 * which zips four repository Singles into AdditionalData. Changing phone visibility takes three
 * calls: showNotificationPhoneNumberVisibilityChange checks the one-hour limit and prompts,
 * sendGetChangePhoneVisibleCommand sends the request, and listeningChangePhoneVisible applies the
 * result. Every subscription is added to disposables and observed on the main thread.
 */
package biz.cylevik.winline.presentation.rat_racing.progress

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.tournaments.Achievement
import biz.cylevik.winline.data.tournaments.MyScore
import biz.cylevik.winline.data.tournaments.PrizePlace
import biz.cylevik.winline.data.tournaments.RatRacingMainData
import biz.cylevik.winline.data.tournaments.RatRacingRepository
import biz.cylevik.winline.data.tournaments.RatRacingScore
import biz.cylevik.winline.data.tournaments.TournamentHistoryDetail
import biz.cylevik.winline.data.tournaments.TournamentType
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.getVipLevelForAnalytics

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function4

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

import org.koin.core.Koin

/**
 * login picks the player whose progress is shown, and 0 counts as the user's own profile.
 * isFromHistory takes prize places from the cached history detail instead of the live score data.
 * When typeTournament is null, start never loads the profile, so getMainData runs only through
 * tournament-type changes.
 */
class RatRacingPlayerProgressPresenter(di: Koin,
                                       private val ratRacingRepository: RatRacingRepository = di.get(),
                                       private val profileRepository: ProfileRepository = di.get(),
                                       private val fileVersionRepository: FileVersionRepository = di.get(),
                                       private val login: Int,
                                       private val typeTournament: TournamentType?,
                                       private val isFromHistory: Boolean,
                                       private val view: View) :
    DisposablesPresenter() {

    /**
     * Set only when the profile response arrives. It stays false before that and when the response
     * carries no profile.
     */
    var isAuth = false
    /**
     * The listeners read this field. Until the profile arrives it is false, so a tournament change
     * emitted earlier renders the screen as another player's.
     */
    private var isMyProfile = false

    interface View {
        fun setupEmptyState(typeTournament: TournamentType?)
        fun updateData(data: PlayerProgressData, isMyProfile: Boolean)
        fun updateListAchievements(listAchievements: List<Achievement>?)
        fun setupViewByProfile(isMyProfile: Boolean)
        fun setCanClickHeaderItems(canClick: Boolean)
        fun showPhoneNumberChangeErrorNotification()
        fun showPhoneNumberDisplayNotification()
        fun showHiddenPhoneNumberNotification()
        fun changePhoneNumberVisible(isVisible: Boolean, lastTwoSymbolsOfPhoneNumber: String)
        fun setupNotAuthState()
    }

    /**
     * The listeners subscribe before the profile request, so that no tournament change or score
     * push is missed while the profile loads.
     */
    override fun start() {
        super.start()
        listeningChangeTournament()
        listeningMyScores()
        typeTournament?.let {
            getProfile(it)
        }
        listeningChangePhoneVisible()
    }

    private fun getProfile(typeTournament: TournamentType) {
        disposables.plusAssign(
            profileRepository
                .getShortProfile()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val profile = it.data
                    // With no profile, vipLevel stays 0. That is outside 1..254, so the analytics
                    // events leave out vip_level.
                    vipLevel = profile?.vipLevel ?: 0
                    isAuth = profile != null
                    if (profile != null) {
                        // For example, digitsLogin "12345" with login 12345 gives true, and login
                        // 0 gives true whatever digitsLogin holds.
                        isMyProfile = profile.digitsLogin.toInt() == login || login == 0
                        view.setupViewByProfile(isMyProfile)
                        getMainData(typeTournament, isMyProfile)
                    } else {
                        view.setupNotAuthState()
                    }
                }, { Timber.e(it) })
        )
    }


    private fun listeningChangeTournament() {
        disposables.plusAssign(
            ratRacingRepository
                .listeningTournamentType()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Header items stay disabled until getMainData reaches the end of its success
                    // path. They are not re-enabled when the load fails or when the prize-place
                    // list is null.
                    view.setCanClickHeaderItems(false)
                    getMainData(it, isMyProfile)
                }, { Timber.e(it) })
        )
    }

    private fun listeningMyScores() {
        disposables.plusAssign(
            ratRacingRepository
                .listeningMyScores()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Pushed achievements update the view only on the user's own profile. Another
                    // player's achievements come only from getMainData.
                    if (isMyProfile) view.updateListAchievements(it.listAchievements)
                }, { Timber.e(it) })
        )
    }

    /**
     * isMyProfile is passed by value, so each load uses the flag as it was when the call was made.
     */
    private fun getMainData(typeTournament: TournamentType, isMyProfile: Boolean) {
        disposables.plusAssign(
            Single.zip(
                ratRacingRepository.getRatRacingScoreData(typeTournament),
                ratRacingRepository.getMainData(),
                ratRacingRepository.getCachedTournamentHistoryDetail(),
                ratRacingRepository.getLocalMyScores(),
                Function4 { t1: Optional<RatRacingScore>,
                            t2: RatRacingMainData,
                            t3: Optional<TournamentHistoryDetail>,
                            t4: Optional<MyScore> ->
                    AdditionalData(t1.data, t2, t3.data, t4.data)
                })
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    val listPrizePlace = if (isFromHistory)
                        (data.tournamentHistoryDetail?.listPrizePlace)
                    else
                        (data.scoreData?.listPrizePlace)
                    // A null list shows the empty state for this tournament type, and the next
                    // line then ends the callback before anything else is updated.
                    listPrizePlace ?: run {
                        view.setupEmptyState(typeTournament)
                    }
                    listPrizePlace ?: return@subscribe
                    // When the login is absent from the list, userScore is null and the fallbacks
                    // below apply: drop 0.0, phone hidden, empty phone characters.
                    val userScore = listPrizePlace.firstOrNull { item -> item.login == login }
                    // The user's own live drop comes from main data, chosen per tournament type.
                    // History views and other players use the drop on their prize-place row. The
                    // when covers DAY, WEEK and MONTH.
                    val drop = if (isMyProfile && !isFromHistory) {
                        when (typeTournament) {
                            TournamentType.DAY -> data.mainData.dailyDrop
                            TournamentType.WEEK -> data.mainData.weekDrop
                            TournamentType.MONTH -> data.mainData.monthDrop
                        }
                    } else {
                        userScore?.drop ?: 0.0
                    }
                    val isPhoneVisible = if (isMyProfile && !isFromHistory) {
                        data.mainData.phoneIsVisible
                    } else {
                        userScore?.isPhoneVisible ?: false
                    }
                    // Concatenated as strings, so characters '4' and '7' give "47". The same
                    // pattern is used in listeningChangePhoneVisible.
                    val twoNumberChar = if (isMyProfile && !isFromHistory) {
                        "" + data.mainData.preLastNumberChar + data.mainData.lastNumberChar
                    } else {
                        userScore?.phoneNumber ?: ""
                    }

                    // For another player the row is found by the player's login. -1 here makes
                    // getOrNull return null.
                    val posDrop = listPrizePlace.indexOfFirst { item ->
                        if (isMyProfile)
                            // The own row is matched by isMyScore rather than by login, because
                            // login may be 0 for the own profile.
                            item.isMyScore
                        else
                            item.login == login
                    }
                    // For the own profile, achievements from the locally stored MyScore take
                    // precedence, and the prize-place row is the fallback.
                    val listAchievement = if (isMyProfile)
                        (data.myScore?.listAchievements
                            ?: listPrizePlace.getOrNull(posDrop)?.listAchievements)
                    else
                        listPrizePlace.getOrNull(posDrop)?.listAchievements

                    // toLong drops the fraction, so a drop of 12.9 is shown as 12.
                    view.updateData(
                        PlayerProgressData(
                            drop.toLong(),
                            isPhoneVisible,
                            twoNumberChar,
                            listPrizePlace,
                            typeTournament,
                            listAchievement
                        ), isMyProfile
                    )
                    view.setCanClickHeaderItems(true)
                }, { Timber.e(it) })
        )
    }

    private fun listeningChangePhoneVisible() {
        disposables.plusAssign(
            ratRacingRepository
                .listeningChangePhoneVisible()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The analytics event is sent before the success check. Its hide or show type
                    // comes from the last showNotificationPhoneNumberVisibilityChange call.
                    sendAnalyticsPhoneNumberVisibilityChangeEvent(it.isSuccessResponse)
                    if (it.isSuccessResponse) {
                        // Both repositories receive the same visibility flag and change time, so
                        // later reads from either one agree.
                        ratRacingRepository.changePhoneVisibleAndDateOfChange(
                            it.phoneIsVisible,
                            it.dateLastChangeVisibilityNumber
                        )
                        fileVersionRepository.changePhoneVisibleAndDateOfChange(
                            it.phoneIsVisible,
                            it.dateLastChangeVisibilityNumber
                        )
                        view.changePhoneNumberVisible(
                            it.phoneIsVisible,
                            "" + it.preLastNumberChar + it.lastNumberChar
                        )
                    } else {
                        // A response that is not successful changes no stored state and only shows
                        // the error notification.
                        view.showPhoneNumberChangeErrorNotification()
                    }
                }, { Timber.e(it) })
        )
    }

    /**
     * Starts true, so events report "rr_hide" until showNotificationPhoneNumberVisibilityChange
     * copies the current phoneIsVisible into it.
     */
    private var analyticsEventNeedPhoneInvisible = true
    var vipLevel: Int = 0
        private set

    fun showNotificationPhoneNumberVisibilityChange() {
        disposables.plusAssign(
            ratRacingRepository
                .getMainData()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    analyticsEventNeedPhoneInvisible = it.phoneIsVisible
                    // Moscow wall-clock time is converted with a UTC offset. The difference below
                    // is therefore in seconds only if dateLastChangeVisibilityNumber is stored on
                    // the same basis.
                    val now = LocalDateTime
                        .now(ZoneId.of("Europe/Moscow"))
                        .toEpochSecond(ZoneOffset.UTC)
                    // toHours truncates: 3599 seconds gives 0 and takes the error path, while 3600
                    // gives 1. A negative difference also takes the error path.
                    val hourFromLastChangeVisibility = TimeUnit.SECONDS.toHours(
                        now - it.dateLastChangeVisibilityNumber
                    )
                    // visibility can be changed again only after at least one hour
                    if (hourFromLastChangeVisibility >= 1) {
                        if (it.phoneIsVisible)
                            view.showHiddenPhoneNumberNotification()
                        else
                            view.showPhoneNumberDisplayNotification()
                    } else {
                        // A change attempted too early never reaches
                        // sendGetChangePhoneVisibleCommand. Only a failed analytics event is sent.
                        view.showPhoneNumberChangeErrorNotification()
                        sendAnalyticsPhoneNumberVisibilityChangeEvent(success = false)
                    }
                }, { Timber.e(it) })
        )
    }

    fun sendAnalyticsPhoneNumberVisibilityChangeEvent(success: Boolean) {
        val typeEvent = if (analyticsEventNeedPhoneInvisible)
            "rr_hide"
        else
            "rr_nohide"
        // LinkedHashMap keeps insertion order, so vip_level, when present, comes before success.
        val typeParameter = LinkedHashMap<String, String>()
        // vip_level is added only for levels 1 through 254, so 0, meaning no profile, and values
        // of 255 or more are left out.
        if (vipLevel in 1..254) typeParameter["vip_level"] = vipLevel.getVipLevelForAnalytics()
        typeParameter["success"] = success.toString()

        AnalyticsUtils.sendGlobalMyTrackerEvent(
            typeEvent,
            typeParameter
        )
    }

    /**
     * Only failures are handled here; a successful result arrives through
     * listeningChangePhoneVisible. The error callback runs on the main thread.
     */
    fun sendGetChangePhoneVisibleCommand(phoneIsVisible: Boolean) {
        disposables.plusAssign(
            ratRacingRepository
                .sendGetChangePhoneVisibleCommand(phoneIsVisible)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                    view.showPhoneNumberChangeErrorNotification()
                    Timber.e(it)
                })
        )
    }

    /**
     * The values passed to View.updateData. drop is already truncated to a whole number.
     */
    class PlayerProgressData(
        val drop: Long,
        val phoneIsVisible: Boolean,
        val lastTwoSymbolsPhoneNumber: String,
        val listPrizePlace: List<PrizePlace>,
        val typeTournament: TournamentType,
        val listAchievements: List<Achievement>?
    )

    /**
     * Holds the four zipped results in one object. Every field except mainData is nullable,
     * because the Optional wrappers may be empty.
     */
    class AdditionalData(val scoreData: RatRacingScore?,
                         val mainData: RatRacingMainData,
                         val tournamentHistoryDetail: TournamentHistoryDetail?,
                         val myScore: MyScore?)

}
