/*
 * Builds the three tournament tabs (my, in game, soon) for a View and keeps them current as
 * registration, version and auth events arrive. start shows loading, runs loadStartData and
 * subscribes three event streams. loadStartData reads the short profile, sets isAuth, and then
 * runs an authenticated load, an unauthenticated load, or closes the screen for a non-VIP client.
 * Each load zips repository Singles, builds and sorts item lists in map steps, switches to the
 * main thread and pushes the lists to the view in a fixed order. Subscriptions go into the
 * inherited disposables, and reload runs stop and then start.
 */
package biz.cylevik.winline.presentation.tournaments.main

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.custom_tournaments.GetTournamentNotificationData
import biz.cylevik.winline.data.custom_tournaments.TournamentAvatars
import biz.cylevik.winline.data.custom_tournaments.TournamentData
import biz.cylevik.winline.data.custom_tournaments.TournamentRegistrationResult
import biz.cylevik.winline.data.custom_tournaments.TournamentRegistrationType
import biz.cylevik.winline.data.custom_tournaments.TournamentType
import biz.cylevik.winline.data.custom_tournaments.TournamentsData
import biz.cylevik.winline.data.custom_tournaments.UpdateTournamentNotificationData
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo
import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.data.file.TournamentVersionChangedEvent
import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.network.responses.app.settings.BetRace
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.custom_tournament.CustomTournamentNotificationData
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.tournaments.main.tabs.delegates.TournamentDelegate
import biz.cylevik.winline.presentation.tournaments.main.tabs.delegates.TournamentRegularTourDelegate
import biz.cylevik.winline.presentation.tournaments.tournament.tabs.events.TournamentEventsEmptyStateDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import java.util.LinkedList
import org.koin.core.Koin

/**
 * Dependencies default to lookups in the given Koin container, so a caller only needs to pass di
 * and the view, though any dependency can be passed explicitly instead.
 */
class TournamentsMainPresenter(
    di: Koin,
    private val fileVersionRepository: FileVersionRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val getTournamentNotificationData: GetTournamentNotificationData = di.get(),
    private val updateTournamentNotificationData: UpdateTournamentNotificationData = di.get(),
    private val appRepository: AppRepository = di.get(),
    private val nationalTeamRepository: MyNationalTeamRepository = di.get(),
    private val view: View
) : DisposablesPresenter() {

    /**
     * Written only by loadStartData from a successful profile read; it starts false and keeps its
     * last value if the profile request fails.
     */
    private var isAuth: Boolean = false

    /**
     * The lists passed to the update methods mix kinds of entries: TournamentDelegate.Item, reward
     * entries, banner items and empty-state placeholders, which is why they are typed List<Any>.
     */
    interface View {
        fun showNotAuthState()
        fun showAuthState()
        fun showContent()
        fun showError()
        fun showLoading()
        fun checkIfNeedOpenTournament()

        /**
         * tournamentIdsInTabs maps TournamentDelegate.Tab ordinals to the ids of the tournament
         * items shown in that tab.
         */
        fun setTournamentNotificationData(data: List<CustomTournamentNotificationData>, tournamentIdsInTabs: Map<Int, List<Int>>)

        fun setupAvatarData(avatarId: Int, avatars: List<Int>)
        fun updateMyTournaments(items: List<Any>)
        fun updateInGameTournaments(items: List<Any>)
        fun updateSoonTournaments(items: List<Any>)
        fun setNewAvatar(avatarId: Int)
        fun addBannerSettings(url: String?, deepLink: String?, storiesId: String?)
        fun showChangeAvatarErrorNotification()
        fun showRegistrationInTournamentError(type: TournamentRegistrationType)
        fun closeScreenForNotVipClient()

        fun removeItemFromTabMyAfterTakingReward(tournamentId: Int)
        fun changeItemStateInTabHistoryAfterTakingReward(tournamentId: Int)
        fun updateParticipantCount(tournamentId: Int)
    }

    override fun start() {
        // Loading is shown first, so the view stays in a loading state until a load path calls
        // showContent or closes the screen.
        view.showLoading()

        super.start()

        // The version-change and successful-registration listeners both call loadStartData again,
        // so each such event starts another load subscription in disposables.
        loadStartData()

        listeningRegTournaments()

        listeningRewardWasReceived()

        listeningTournamentVersionChangedEvent()
    }

    private fun loadStartData() {
        // Every full refresh goes through here: start, the version-change listener and the
        // registration listener. Profile data being present is what marks the user as
        // authenticated.
        disposables.plusAssign(profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profileData: Optional<Profile> ->
                isAuth = profileData.data != null
                if (isAuth()) {
                    // A non-VIP authenticated user gets closeScreenForNotVipClient and no
                    // tournament request is made; the ?: true default treats a missing value as
                    // VIP.
                    val isVipClient = profileData.data?.isVipClient() ?: true
                    if (!isVipClient) {
                        view.closeScreenForNotVipClient()
                    } else {
                        getTournamentsForAuthUser()
                    }
                } else {
                    getTournamentsForNotAuthUser()
                }
            }, {
                // showError is followed by showContent so the loading state from start is cleared
                // on failure too; every load error handler below ends the same way.
                view.showError()
                view.showContent()
                Timber.e(it)
            }))
    }

    private fun getTournamentsForAuthUser() {
        // Zip waits for avatars, tournament info and app settings; if any of the three fails,
        // nothing is built and the error handler at the end runs. All mapping, including
        // updateUserEuroInfo, happens before the switch to the main thread.
        disposables.plusAssign(Single.zip(
            fileVersionRepository.getTournamentAvatars(),
            fileVersionRepository.getTournamentsInfo(),
            appRepository.getAppSettings(),
            { avatars, tournamentsInfo, appSettings -> Triple(avatars, tournamentsInfo, appSettings) }
        )
            .subscribeOn(WinSchedulers.io)
            .map { loadData: Triple<TournamentAvatars,
                    Pair<TournamentsData, UserTournamentsInfo>,
                    AppSettingsResponse> ->

                val (avatars,
                    data,
                    appSettings) = loadData

                val (tournamentsData: TournamentsData, userTournamentsInfo: UserTournamentsInfo) = data

                // A side effect inside the mapping step: the national team status is refreshed
                // from the same tournament info before the lists are built.
                updateUserEuroInfo(data)

                // A missing general or settings block turns the regular-tour banner off; a missing
                // che2024 block makes isEuro2024Active false.
                val isVipBcAvailable = appSettings.general?.settings?.isVipBcAvailable
                    ?: false
                val betSettings = appSettings.general
                    ?.settings
                    ?.betRace

                val che2024Settings = appSettings.general
                    ?.settings
                    ?.che2024
                val isEuro2024Active = che2024Settings?.isActive() ?: false

                val tournaments: List<TournamentData> = tournamentsData
                    .tournaments
                    ?.filter {
                        // The euro part reduces to this: a tournament for which isEuroTour is true
                        // is kept only when isEuro2024Active is true, and any other available
                        // tournament passes. A null tournaments list yields no items rather than
                        // an error.
                        it.isAvailable(userTournamentsInfo)
                                && (!it.isEuroTour(che2024Settings)
                                || (it.isEuroTour(che2024Settings) && isEuro2024Active))
                    }
                    ?: emptyList()
                val myTournaments = LinkedList<Any>()
                val inGameTournaments = LinkedList<Any>()
                val soonTournaments = LinkedList<Any>()

                val myActiveTournaments = LinkedList<Any>()
                val myEndedTournaments = LinkedList<Any>()
                // Each tournament goes to IN_GAME or SOON by isActive, and a registered one is
                // also added to MY, so a tournament can appear in two tabs. Example: an active
                // tournament the user joined lands in myActiveTournaments and inGameTournaments,
                // while an inactive one the user joined lands in myEndedTournaments and
                // soonTournaments.
                tournaments.forEach {
                    if (it.isUserRegistered(userTournamentsInfo)) {
                        val newItem = TournamentDelegate.Item(
                            tab = TournamentDelegate.Tab.MY,
                            tournamentData = it,
                            userTournamentsInfo = userTournamentsInfo,
                            historyData = null,
                            isRegularEuroTournament = it.isRegularEuroTour(che2024Settings),
                            isVipEuroTournament = it.isVIPEuroTour(che2024Settings),
                            isUserInVIPEuroTournament = it.isUserRegisteredInVIPEuroTour(che2024Settings, userTournamentsInfo)
                        )
                        // MY items are split by isActive into two lists, which are sorted by
                        // different keys below and then joined.
                        if (it.isActive) myActiveTournaments.add(newItem)
                        else myEndedTournaments.add(newItem)
                    }
                    if (it.isActive) {
                        inGameTournaments.add(
                            TournamentDelegate.Item(
                                TournamentDelegate.Tab.IN_GAME,
                                it,
                                userTournamentsInfo,
                                historyData = null,
                                isRegularEuroTournament = it.isRegularEuroTour(che2024Settings),
                                isVipEuroTournament = it.isVIPEuroTour(che2024Settings),
                                isUserInVIPEuroTournament = it.isUserRegisteredInVIPEuroTour(che2024Settings, userTournamentsInfo)
                            )
                        )
                    } else {
                        soonTournaments.add(
                            TournamentDelegate.Item(
                                TournamentDelegate.Tab.SOON,
                                it,
                                userTournamentsInfo,
                                historyData = null,
                                isRegularEuroTournament = it.isRegularEuroTour(che2024Settings),
                                isVipEuroTournament = it.isVIPEuroTour(che2024Settings),
                                isUserInVIPEuroTournament = it.isUserRegisteredInVIPEuroTour(che2024Settings, userTournamentsInfo)
                            )
                        )
                    }
                }

                // The placeholder is added only when no tournament went to SOON, so it is the only
                // entry when sortSoonTournaments runs on it.
                if (soonTournaments.isEmpty()) {
                    soonTournaments.add(
                        TournamentEventsEmptyStateDelegate.Item(
                            TournamentEventsEmptyStateDelegate.State.SOON_TAB
                        )
                    )
                }

                // Active tournaments of the user order by start time first, then tournament type,
                // then title. A missing start date maps to Long.MAX_VALUE, so undated tournaments
                // go last.
                myActiveTournaments.sortWith(
                    compareBy(
                        { t ->
                            return@compareBy (t as TournamentDelegate.Item).tournamentData
                                .startDate
                                ?.toInstant(java.time.ZoneOffset.UTC)
                                ?.toEpochMilli() ?: Long.MAX_VALUE
                        },
                        { t ->
                            return@compareBy (t as TournamentDelegate.Item).tournamentData
                                .type
                                .ordinal
                        },
                        { t ->
                            return@compareBy (t as TournamentDelegate.Item).tournamentData
                                .name
                        }
                    )
                )
                // Ended tournaments order by tournament type first and then by start time, the
                // reverse of the active ordering, with title as the final tie breaker.
                myEndedTournaments.sortWith(
                    compareBy(
                        { t ->
                            return@compareBy (t as TournamentDelegate.Item).tournamentData
                                .type
                                .ordinal
                        },
                        { t ->
                            return@compareBy (t as TournamentDelegate.Item).tournamentData
                                .startDate
                                ?.toInstant(java.time.ZoneOffset.UTC)
                                ?.toEpochMilli() ?: Long.MAX_VALUE
                        },
                        { t ->
                            return@compareBy (t as TournamentDelegate.Item).tournamentData
                                .name
                        }
                    )
                )
                // Active items are appended before ended ones. The stable sort on isActive.not()
                // puts false before true, so it keeps this order and each group's order unchanged.
                // This sort must run before rewards and the banner are added, because its hard
                // cast would throw ClassCastException on those entries.
                myTournaments.addAll(myActiveTournaments)
                myTournaments.addAll(myEndedTournaments)
                myTournaments.sortWith(
                    compareBy { t ->
                        (t as TournamentDelegate.Item).tournamentData.isActive.not()
                    }
                )

                // Example: tournament items T1 and T2 plus rewards with tournamentId 9 and 4 give
                // [R9, R4, T1, T2] after the insert and [T1, T2, R4, R9] after the sort.
                if (userTournamentsInfo.rewards.isNotEmpty()){
                    myTournaments.addAll(0, userTournamentsInfo.rewards)
                    // Non-reward items return a null id, which compareBy places before any
                    // non-null id, so every tournament item stays ahead of the rewards in its
                    // existing order, and the rewards follow, ordered by tournament id.
                    myTournaments.sortWith(
                        compareBy { t -> (t as? UserTournamentsInfo.Reward)?.tournamentId }
                    )
                }

                // The regular-tour banner is appended after all sorting, so it is the last entry
                // in MY. Its url is null when betRace is absent.
                if (isVipBcAvailable) myTournaments
                    .add(
                        TournamentRegularTourDelegate.Item(
                            url = betSettings?.bannerTourRegular
                        )
                    )

                // The list is sorted before the banner is appended, which keeps the banner at the
                // end whatever the sort keys say.
                sortInGameTournaments(inGameTournaments)
                if (isVipBcAvailable) inGameTournaments
                    .add(
                        TournamentRegularTourDelegate.Item(
                            url = betSettings?.bannerTourRegular
                        )
                    )

                // MY is empty only when there are no registered tournaments, no rewards and no
                // banner; the placeholder then becomes its only entry.
                if (myTournaments.isEmpty()) {
                    myTournaments.add(
                        TournamentEventsEmptyStateDelegate.Item(
                            TournamentEventsEmptyStateDelegate.State.MY_TAB
                        )
                    )
                }
                // IN_GAME gets the placeholder only when there are neither active tournaments nor
                // a banner.
                if (inGameTournaments.isEmpty()) {
                    inGameTournaments.add(
                        TournamentEventsEmptyStateDelegate.Item(
                            TournamentEventsEmptyStateDelegate.State.IN_GAME_TAB
                        )
                    )
                }

                // SOON never gets a banner; it holds tournament items or the single placeholder.
                sortSoonTournaments(soonTournaments)

                // Avatar entries without an id are dropped, and a null avatar list gives an empty
                // list.
                Data(
                    tournamentsData,
                    userTournamentsInfo,
                    myTournaments,
                    inGameTournaments,
                    soonTournaments,
                    avatars.availableAvatars?.mapNotNull { it.id } ?: emptyList(),
                    betSettings)

            }
            .map { data ->
                // Идентификаторы турниров по вкладкам
                Pair(
                    data,
                    mapOf(
                        TournamentDelegate.Tab.MY.ordinal to data.myTournaments
                            .mapNotNull { (it as? TournamentDelegate.Item)?.tournamentData?.id },
                        TournamentDelegate.Tab.IN_GAME.ordinal to data.inGameTournaments
                            .mapNotNull { (it as? TournamentDelegate.Item)?.tournamentData?.id },
                        TournamentDelegate.Tab.SOON.ordinal to data.soonTournaments
                            .mapNotNull { (it as? TournamentDelegate.Item)?.tournamentData?.id }
                    )
                )
            }
            .flatMap { pair ->
                val data  = pair.first
                // Only TournamentDelegate.Item entries contribute ids, so rewards, banners and
                // placeholders are left out; a tab holding only its placeholder maps to an empty
                // list.
                val tournamentsIds = pair.second

                // The notification lookup covers the ids of all three tabs, and its failure fails
                // the whole load. The id map is carried into the result so the view receives the
                // same map that was used for the lookup.
                getTournamentNotificationData
                    .execute(tournamentsIds)
                    .map {notifications ->
                        Triple(data, tournamentsIds, notifications)
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dataTriple ->

                val (
                    data,
                    tournamentsIds,
                    notifications
                ) = dataTriple

                // checkIfNeedOpenTournament comes first in both handlers of each load path.
                // showAuthState precedes the list updates, and showContent comes only after all
                // tabs and banner settings are set.
                view.checkIfNeedOpenTournament()
                view.showAuthState()
                view.setTournamentNotificationData(notifications, tournamentsIds)
                view.setupAvatarData(data.userTournamentsInfo.avatar, data.avatars)
                view.updateMyTournaments(data.myTournaments)
                view.updateInGameTournaments(data.inGameTournaments)
                view.updateSoonTournaments(data.soonTournaments)
                // The three banner values pass through as nullable, and a missing betRace sends
                // three nulls.
                view.addBannerSettings(
                    data.betRaceSettings?.bannerTourCustom,
                    data.betRaceSettings?.infoUrl,
                    data.betRaceSettings?.storiesId)
                view.showContent()

                //Кэшируем текущие данные турниров для попапов
                cashedUserTournamentsForPopups(data.tournamentsData, data.userTournamentsInfo)
            }, {
                view.checkIfNeedOpenTournament()
                view.showError()
                view.showContent()
                Timber.e(it)
            }))
    }

    /**
     * A value of -1 from getUserBetRaceId means no stored id, and the method returns. Otherwise
     * the first place whose tournamentsId matches goes to updateUserStatus, and with no match
     * nothing is updated. Example: stored id 12 and places with tournamentsId 5 and 12 send the
     * place for 12.
     */
    private fun updateUserEuroInfo(data: Pair<TournamentsData, UserTournamentsInfo>) {
        val userTournament = nationalTeamRepository.getUserBetRaceId()
        if (userTournament == -1) return

        val place = data.second.places.firstOrNull { it.tournamentsId == userTournament }
        if (place != null) nationalTeamRepository.updateUserStatus(place)
    }

    private fun getTournamentsForNotAuthUser() {
        // This path loads no avatars, user info or notification data: it zips tournaments data
        // with app settings only, and every item it builds carries userTournamentsInfo = null.
        disposables.plusAssign(Single.zip(
            fileVersionRepository.getTournamentsData(),
            appRepository.getAppSettings(),
            { tournamentsData, appSettings -> Pair(tournamentsData, appSettings) })
            .subscribeOn(WinSchedulers.io)
            .map { data: Pair<TournamentsData, AppSettingsResponse> ->

                val (tournamentsData: TournamentsData, appSettings) = data

                val isVipBcAvailable = appSettings.general?.settings?.isVipBcAvailable
                    ?: false
                val myTournaments = LinkedList<Any>()
                val inGameTournaments = LinkedList<Any>()
                val soonTournaments = LinkedList<Any>()
                val myTabItem = TournamentEventsEmptyStateDelegate.Item(
                    TournamentEventsEmptyStateDelegate.State.MY_TAB
                )
                val che2024Settings = appSettings.general
                    ?.settings
                    ?.che2024
                val isEuro2024Active = che2024Settings?.isActive() ?: false
                val tournaments = tournamentsData
                    .tournaments
                    ?.filter {
                        // The same euro gating as the authenticated path, but without isAvailable,
                        // because there is no user info to check against.
                        !it.isEuroTour(che2024Settings)
                                || (it.isEuroTour(che2024Settings) && isEuro2024Active)
                    }
                    ?: emptyList()

                // MY here holds only the MY_TAB placeholder; no banner or rewards are added to it.
                myTournaments.add(myTabItem)

                tournaments
                    .forEach {
                        // The euro flags are computed once per tournament and reused for whichever
                        // tab item is built.
                        val isRegular = it.isRegularEuroTour(che2024Settings)
                        val isVip = it.isVIPEuroTour(che2024Settings)
                        // Only AVAILABLE_TO_ALL tournaments are shown, and other types are
                        // skipped. isUserInVIPEuroTournament is false because there is no user to
                        // be registered.
                        if (it.type == TournamentType.AVAILABLE_TO_ALL) {
                            if (it.isActive) {
                                inGameTournaments.add(
                                    TournamentDelegate.Item(
                                        TournamentDelegate.Tab.IN_GAME,
                                        it,
                                        userTournamentsInfo = null,
                                        historyData = null,
                                        isRegularEuroTournament = isRegular,
                                        isVipEuroTournament = isVip,
                                        isUserInVIPEuroTournament = false
                                    )
                                )
                            } else {
                                soonTournaments.add(
                                    TournamentDelegate.Item(
                                        TournamentDelegate.Tab.SOON,
                                        it,
                                        userTournamentsInfo = null,
                                        historyData = null,
                                        isRegularEuroTournament = isRegular,
                                        isVipEuroTournament = isVip,
                                        isUserInVIPEuroTournament = false
                                    )
                                )
                            }
                        }
                    }

                if (soonTournaments.isEmpty()) {
                    soonTournaments.add(
                        TournamentEventsEmptyStateDelegate.Item(
                            TournamentEventsEmptyStateDelegate.State.SOON_TAB
                        )
                    )
                }

                sortInGameTournaments(inGameTournaments)
                // The banner url is read from app settings directly. As in the authenticated path,
                // the banner is added after sorting so it stays last.
                if (isVipBcAvailable) inGameTournaments
                    .add(
                        TournamentRegularTourDelegate.Item(
                            url = appSettings.general?.settings?.betRace?.bannerTourRegular
                        )
                    )

                if (inGameTournaments.isEmpty()) {
                    inGameTournaments.add(
                        TournamentEventsEmptyStateDelegate.Item(
                            TournamentEventsEmptyStateDelegate.State.IN_GAME_TAB
                        )
                    )
                }

                sortSoonTournaments(soonTournaments)

                // NotAuthData has no tournaments data or user info, so this path skips the popup
                // cache step.
                NotAuthData(
                    myTournaments,
                    inGameTournaments,
                    soonTournaments,
                    appSettings.general?.settings?.betRace)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                data: NotAuthData ->

                view.checkIfNeedOpenTournament()
                // showNotAuthState takes the place of showAuthState, and no avatar or notification
                // data is sent to the view on this path.
                view.showNotAuthState()
                view.updateMyTournaments(data.myTournaments)
                view.updateInGameTournaments(data.inGameTournaments)
                view.updateSoonTournaments(data.soonTournaments)
                view.addBannerSettings(
                    data.betRaceSettings?.bannerTourCustom,
                    data.betRaceSettings?.infoUrl,
                    data.betRaceSettings?.storiesId)
                view.showContent()
               }, {
               view.checkIfNeedOpenTournament()
               view.showError()
               view.showContent()

                Timber.e(it)
            }))
    }

    /**
     * False sorts before true, so VIP euro items come last, regular euro items come just before
     * them, and other tournaments come first. Non-tournament items get false for both keys and
     * Int.MAX_VALUE for the type, so they sort after ordinary tournaments with the same flags.
     */
    private fun sortInGameTournaments(inGameTournaments: LinkedList<Any>) {
        // Example: an ordinary item, a regular euro item and a VIP euro item sort in that order.
        // Two ordinary items of the same type order by start time, with an undated one last.
        inGameTournaments.sortWith(
            compareBy(
                { t ->
                    val isVipEuroTaskger = (t as? TournamentDelegate.Item)?.isVipEuroTournament
                    return@compareBy isVipEuroTaskger ?: false

                },
                { t ->
                    val isRegualarEurotour = (t as? TournamentDelegate.Item)?.isRegularEuroTournament
                    return@compareBy isRegualarEurotour ?: false
                },
                { t ->
                    return@compareBy (t as? TournamentDelegate.Item)?.tournamentData
                        ?.type
                        ?.ordinal ?: Int.MAX_VALUE
                },
                { t ->
                    return@compareBy (t as? TournamentDelegate.Item)?.tournamentData
                        ?.startDate
                        ?.toInstant(java.time.ZoneOffset.UTC)
                        ?.toEpochMilli() ?: Long.MAX_VALUE
                },

            )
        )
    }

    /**
     * This uses the same euro flag keys as the in-game sort, but start time is compared before
     * the tournament type here, so upcoming tournaments appear in date order.
     */
    private fun sortSoonTournaments(soonTournaments: LinkedList<Any>) {
        // Example: two non-euro items starting at 10:00 and 09:00 sort as 09:00 then 10:00, even
        // if the later one has a lower type ordinal. In the in-game sort the type ordinal would
        // decide first.
        soonTournaments.sortWith(
            compareBy(
                { t ->
                    val isVipEuroTaskger = (t as? TournamentDelegate.Item)?.isVipEuroTournament
                    return@compareBy isVipEuroTaskger ?: false

                },
                { t ->
                    val isRegualarEurotour = (t as? TournamentDelegate.Item)?.isRegularEuroTournament
                    return@compareBy isRegualarEurotour ?: false
                },
                { t ->
                    return@compareBy (t as? TournamentDelegate.Item)?.tournamentData
                        ?.startDate
                        ?.toInstant(java.time.ZoneOffset.UTC)
                        ?.toEpochMilli() ?: Long.MAX_VALUE
                },
                { t ->
                    return@compareBy (t as? TournamentDelegate.Item)?.tournamentData
                        ?.type
                        ?.ordinal ?: Int.MAX_VALUE
                },

            )
        )
    }

    /**
     * Hands the current tournaments data and user info to the repository. The result is ignored
     * and errors are only logged.
     */
    private fun cashedUserTournamentsForPopups(tournamentsData: TournamentsData, userTournamentsInfo: UserTournamentsInfo) {
        disposables.plusAssign(
            fileVersionRepository.cashedTournamentPopupsData(tournamentsData, userTournamentsInfo)
                .subscribeOn(WinSchedulers.io)
                .subscribe({}, { Timber.e(it) })
        )
    }

    /**
     * Nothing is done here on SUCCESS, so the loading state waits for the reload that
     * listeningRegTournaments starts when its stream reports a SUCCESS. Any other result type
     * shows content and passes the type to showRegistrationInTournamentError.
     */
    fun registerInTournament(tournamentId: Int) {
        view.showLoading()
        // The token is fetched first and the registration request is chained on it, so a token
        // failure reaches the same error handler as a failed request.
        disposables.plusAssign(
        profileRepository
            .getToken()
            .flatMap { token ->
                fileVersionRepository.sendRegTournamentsRequest(tournamentId, token)
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: TournamentRegistrationResult ->
                when (result.type) {
                    TournamentRegistrationType.SUCCESS -> {}
                    else -> {
                        view.showContent()
                        view.showRegistrationInTournamentError(result.type)
                    }
                }
            }, {
                view.showError()
                view.showContent()
                Timber.e(it)
            }))
    }

    private fun listeningTournamentVersionChangedEvent() {
        // Any version-change event triggers loadStartData without showLoading, so the current
        // content stays visible until the new lists arrive.
        disposables.plusAssign(fileVersionRepository.listeningTournamentVersionChangedEvent()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ : TournamentVersionChangedEvent ->
                loadStartData()
            }, { Timber.e(it) }))
    }

    private fun listeningRegTournaments() {
        // Only SUCCESS results are acted on: the view updates that tournament's participant count
        // at once, and then all tabs reload. Other result types are ignored here.
        disposables.plusAssign(fileVersionRepository.listenerRegTournamentsResult()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: TournamentRegistrationResult ->
                when (result.type) {
                    TournamentRegistrationType.SUCCESS -> {
                        view.updateParticipantCount(result.tournamentId)
                        loadStartData()
                    }
                    else -> {}
                }
            }, { Timber.e(it) }))
    }

    fun updateTournamentsNotificationData(data: Set<CustomTournamentNotificationData>) {
        // Stores the given notification settings. No view call follows, and failures are only
        // logged.
        disposables.plusAssign(updateTournamentNotificationData
            .execute(data)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Timber.e(it) })
        )
    }

    fun chooseAvatar(avatarId: Int) {
        // Fresh user tournaments info is read before each change. The avatar command is sent only
        // when canChangePhoneVisibilityOrAvatar is true, and otherwise the view shows an error
        // notification. A failed read is only logged, with no view feedback.
        disposables.plusAssign(fileVersionRepository.getUserTournamentsInfo()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ userInfo ->
                if (userInfo.canChangePhoneVisibilityOrAvatar) {
                    sendChooseAvatarCommand(avatarId)
                } else {
                    view.showChangeAvatarErrorNotification()
                }
            }, { Timber.e(it) })
        )
    }

    private fun sendChooseAvatarCommand(avatarId: Int) {
        // The view's avatar changes only after the repository call succeeds. A failure is logged
        // and the previous avatar stays.
        disposables.plusAssign(fileVersionRepository
            .chooseAvatar(avatarId)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {
                view.setNewAvatar(avatarId)
            }, { Timber.e(it) })
        )
    }

    /**
     * loadStartData reads this right after setting the field. Callers see false until the first
     * profile read succeeds.
     */
    fun isAuth(): Boolean {
        return isAuth
    }

    /**
     * The new status is not used: any change reloads everything, and the profile read decides the
     * branch again.
     */
    override fun processAuthStatusChanged(isAuth: Boolean) {
        reload()
    }

    private fun listeningRewardWasReceived(){
        // For each received reward, the history tab entry is updated before the item is removed
        // from MY, both by tournament id.
        disposables.plusAssign( fileVersionRepository.listeningRewardWasReceived()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { event: FileVersionRepository.RewardWasReceived ->
                    view.changeItemStateInTabHistoryAfterTakingReward(event.tournamentId)
                    view.removeItemFromTabMyAfterTakingReward(event.tournamentId)
                }, { Timber.e(it) }
            )
        )
    }

    /**
     * stop runs before start, and start then shows loading, loads data and subscribes all three
     * listeners again.
     */
    private fun reload() {
        stop()
        start()
    }

    /**
     * Result of the authenticated mapping step. tournamentsData and userTournamentsInfo are kept
     * for the popup cache, and avatars holds only non-null ids.
     */
    private class Data(
        val tournamentsData: TournamentsData,
        val userTournamentsInfo: UserTournamentsInfo,
        val myTournaments: List<Any>,
        val inGameTournaments: List<Any>,
        val soonTournaments: List<Any>,
        val avatars: List<Int>,
        val betRaceSettings: BetRace?,
    )

    /**
     * Result of the unauthenticated mapping step; it carries only the three tab lists and the
     * optional betRace banner settings.
     */
    private class NotAuthData(
        val myTournaments: List<Any>,
        val inGameTournaments: LinkedList<Any>,
        val soonTournaments: LinkedList<Any>,
        val betRaceSettings: BetRace?
    )
}
