/*
 * Keeps tournament data for the app and decides when to refresh it, based on per-file version
 * numbers that arrive over the web socket. listeningFileVersionData stores each new
 * FileVersionData and, when a file type's version goes up, posts an event on a private RxBus. The
 * getters compare the versions they hold against getFileVersion and reload what is stale, either
 * over HTTP through TournamentsService or by sending socket commands whose payload is a
 * base64-encoded int. For the tournament list and details they check memory first, then Gson JSON
 * in SharedPreferences, then the network. Popup state for registered tournaments lives under one
 * prefs key; cashedTournamentPopupsData rebuilds it, and getCachedTournamentPopup picks the next
 * popup to show.
 */
package biz.cylevik.winline.data.file

import android.content.SharedPreferences
import android.util.Base64
import androidx.collection.ArrayMap
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.custom_tournaments.TournamentAvatars
import biz.cylevik.winline.data.custom_tournaments.TournamentDetailedData
import biz.cylevik.winline.data.custom_tournaments.TournamentRegistrationResult
import biz.cylevik.winline.data.custom_tournaments.TournamentRegistrationType
import biz.cylevik.winline.data.custom_tournaments.TournamentsCacheSettings
import biz.cylevik.winline.data.custom_tournaments.TournamentsData
import biz.cylevik.winline.data.custom_tournaments.TournamentsHistoryData
import biz.cylevik.winline.data.custom_tournaments.TournamentsHistoryResponse
import biz.cylevik.winline.data.custom_tournaments.TournamentsTakeRewardResponse
import biz.cylevik.winline.data.custom_tournaments.UserTournamentArea51Info
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo
import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.freebet.FreebetsResponse
import biz.cylevik.winline.data.network.services.TournamentsService
import biz.cylevik.winline.domain.custom_tournament.CustomTournamentNotificationData
import biz.cylevik.winline.presentation.tournaments.popup.PopupAdditionalData
import biz.cylevik.winline.presentation.tournaments.popup.TournamentPopupData
import biz.cylevik.winline.presentation.tournaments.popup.TournamentPopupType
import biz.cylevik.winline.presentation.tournaments.popup.UserTournamentData
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LogsUtils
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit

class FileVersionRepository(
    private val socket: WebSocketClient,
    private val tournamentsService: TournamentsService,
    private val prefs: SharedPreferences,
    private val gson: Gson,
) {

    /**
     * Latest version snapshot from the socket. It stays null until the first event, and while it
     * is null getFileVersion returns 0 for every file type.
     */
    private var fileVersionData: FileVersionData? = null
    /**
     * In-process bus for the version-changed events and RewardWasReceived. It is separate from
     * socket.rxBus, so these signals reach only the listeners that subscribe through this
     * repository.
     */
    private val localBus: RxBus<Any> = RxBus()
    private var tournamentsData: TournamentsData? = null
    /**
     * In-memory tournament details keyed by tournament id. cacheTournamentDetailedData fills it,
     * and so do the prefs reads in getTournamentDetailed and getArea51TournamentDetailed. It is
     * internal, so code in the same module can read it directly.
     */
    internal val tournamentsDetailedData = ArrayMap<Int, TournamentDetailedData>()
    private var tournamentAvatars: TournamentAvatars? = null
    /**
     * This field and the three after it are lazy copies of prefs booleans: null means prefs have
     * not been read yet. getTournamentsSettings fills them on first use.
     */
    private var tournamentsPushAnnouncement: Boolean? = null
    private var tournamentsPushProgress: Boolean? = null
    private var tournamentsBannerAnnouncement: Boolean? = null
    private var tournamentsBannerProgress: Boolean? = null
    private var userTournamentsInfo: UserTournamentsInfo? = null
    /**
     * Set by addTournamentRegistrationForEuro so that the registration for
     * EURO_TOURNAMENT_NO_VIP_ID is added again after each tour.main reply replaces
     * userTournamentsInfo. Only clear() resets it.
     */
    private var isNeedAddEuroTournamentAfterGet1349 = false
    /**
     * Lazy copy of the prefs flag. null means it has not been read yet, and false means the first
     * push requests already completed.
     */
    private var needSendFirstPushRequests: Boolean? = null
    private var needShowTournamentOnboarding: Boolean? = null
    private var userTournamentArea51Info: UserTournamentArea51Info? = null

    /**
     * Nothing is stored until someone subscribes. For each socket event, the previous snapshot is
     * replaced and the two are compared, so version events depend on this stream being subscribed.
     */
    fun listeningFileVersionData(): Observable<FileVersionData> =
        socket.rxBus.observeEvents(FileVersionData::class.java)
            .doOnNext {
                // The old snapshot must be captured before the overwrite; comparing the new
                // snapshot with itself would never show a higher version.
                val oldFileVersionData = fileVersionData
                fileVersionData = it
                checkNeedSendLocalUpdateVersionEvents(oldFileVersionData, it)
            }

    private fun checkNeedSendLocalUpdateVersionEvents(
        old: FileVersionData?,
        new: FileVersionData
    ) {
        // Only entries in the new snapshot are checked, so a file type that drops out of the
        // snapshot fires nothing.
        for (fileVersionInfo in new.data) {
            val version: Int = fileVersionInfo.version
            // A file type missing from the old snapshot counts as version 0, so the first snapshot
            // fires an event for every type with a version above 0. For example, old TOURNAMENTS 5
            // and new 6 fires an event; new 5 or 4 fires nothing, so downgrades are ignored.
            val localVersion = old?.data?.firstOrNull { it.fileType == fileVersionInfo.fileType }?.version ?: 0

            //Если пришла версия файла больше текущего, шлём событие
            if (localVersion < version) {
                when (fileVersionInfo.fileType) {
                    FileType.TOURNAMENTS -> localBus.send(TournamentVersionChangedEvent)
                    FileType.CUSTOM_SETTINGS -> {
                        // Custom settings only count for the cached cohort, which defaults to 1
                        // when none is saved. With cohort 2, an entry with fileSubType 1 is
                        // ignored even if its version rose.
                        if (prefs.getInt(UI_SETTINGS_COHORT_KEY, 1) == fileVersionInfo.fileSubType) {
                            localBus.send(CustomSettingsVersionChangedEvent)
                        }
                    }
                    FileType.AREA_51 -> localBus.send(Area51VersionChangedEvent)
                    else -> Unit
                }
            }
        }
    }

    fun listeningTournamentVersionChangedEvent(): Observable<TournamentVersionChangedEvent> {
        return localBus.observeEvents(TournamentVersionChangedEvent::class.java)
    }

    fun listeningCustomSettingsVersionChangedEvent(): Observable<CustomSettingsVersionChangedEvent> {
        return localBus.observeEvents(CustomSettingsVersionChangedEvent::class.java)
    }

    fun getListCustomFileVersion(): Single<List<FileVersionInfo>> {
        // The filter runs when the method is called, not on subscribe, so the Single carries the
        // snapshot as it was at call time. It is an empty list before any snapshot arrives.
        return Single.just(fileVersionData?.data?.filter { it.fileType == FileType.CUSTOM_SETTINGS } ?: listOf())
    }

    fun cacheUiSettingsCohort(cohort: Int) {
        // commit writes synchronously, so the cohort check in
        // checkNeedSendLocalUpdateVersionEvents sees the new value on the next snapshot.
        prefs.edit().putInt(UI_SETTINGS_COHORT_KEY, cohort).commit()
    }

    fun getUiSettingsCohort(): Int {
        return prefs.getInt(UI_SETTINGS_COHORT_KEY, 1)
    }

    //Area 51
    fun listeningArea51VersionChangedEvent(): Observable<Area51VersionChangedEvent> {
        return localBus.observeEvents(Area51VersionChangedEvent::class.java)
    }

    fun getTournamentsData(): Single<TournamentsData> {
        // Pair of (version to load, whether the data has to be loaded)
        return Single.fromCallable {
            var loadDataVersion = 0
            var getNewTournamentsData = false
            // With nothing in memory, the JSON in prefs is tried first. An empty string means it
            // was never cached, so a load is scheduled with the current TOURNAMENTS version, which
            // may be 0.
            if (tournamentsData == null) {
                val tournamentsStr = prefs.getString(TOURNAMENTS_DATA_KEY, "") ?: ""
                if (tournamentsStr.isNotEmpty()) {
                    tournamentsData = gson.fromJson(tournamentsStr, TournamentsData::class.java)
                } else {
                    getNewTournamentsData = true
                    loadDataVersion = getFileVersion(FileType.TOURNAMENTS)
                }
            }
            // Even a cached copy is reloaded when it is older than the snapshot. Cached version 4
            // against snapshot 6 loads version 6. With no snapshot the local version is 0, so any
            // cache is kept.
            val cacheDataVersion = tournamentsData?.version ?: 0
            val localFileVersion = getFileVersion(FileType.TOURNAMENTS)
            if (cacheDataVersion < localFileVersion) {
                loadDataVersion = localFileVersion
                getNewTournamentsData = true
            }
            Pair(loadDataVersion, getNewTournamentsData)
        }
        .flatMap {
            if (it.second) {
                loadTournamentsData(it.first)
            } else {
                // The false branch is reached only when tournamentsData was already in memory or
                // was just parsed from prefs.
                Single.just(tournamentsData!!)
            }
        }
    }

    fun getTournamentsInfo(): Single<Pair<TournamentsData, UserTournamentsInfo>> {
        // The user info request starts only after the tournaments data resolves. The mapping
        // closure receives that data, and the result is the pair of both.
        return getTournamentsData()
            .flatMap { tournamentsData ->
                this.getUserTournamentsInfo().map(FileVersionRepositoryGetTournamentsInfoClosure1x1(tournamentsData))
            }
    }

    private fun sendUserTournamentsInfoRequest(version: Int): Single<UserTournamentsInfo> {
        // Sends tour.main with the version as its only int, then takes the first
        // UserTournamentsInfo seen on the socket bus. There is no timeout, so the Single waits
        // until a reply arrives.
        LogsUtils.logSendCommands("tour.main version:$version")
        return Completable.fromAction {
            with(ByteArraySerializer()) {
                addInt(version)
                val data = toByteArray()
                val base64Data = Base64.encodeToString(data, Base64.NO_WRAP)
                socket.sendCommandWithData("tour.main", base64Data)
            }
        }
            .andThen(socket.rxBus.observeEvents(UserTournamentsInfo::class.java))
            .firstOrError()
            .doOnSuccess {
                userTournamentsInfo = it
                // A fresh reply replaces the object the Euro registration was added to, so it has
                // to be added again while the flag is set.
                if (isNeedAddEuroTournamentAfterGet1349) {
                    addTournamentRegistrationForEuro()
                }
            }
    }

    fun sendRegTournamentsRequest(
        tournamentId: Int,
        token: String,
    ): Single<TournamentRegistrationResult> {
        // Sends tour.reg with the tournament id, then takes the first registration result on the
        // socket bus. On SUCCESS it updates local registrations, bumps the cached participant
        // count and registers through the HTTP proxy.
        return Completable.fromAction {
            with(ByteArraySerializer()) {
                addInt(tournamentId)
                val data = toByteArray()
                val base64Data = Base64.encodeToString(data, Base64.NO_WRAP)
                socket.sendCommandWithData("tour.reg", base64Data)
            }
        }
            .andThen(listenerRegTournamentsResult()).firstOrError()
            .doOnSuccess { regResult ->
                if (regResult.type == TournamentRegistrationType.SUCCESS) {
                    // An existing entry for the id is removed before a new one is added, so each
                    // tournament id keeps one registration with isRegistered true. Nothing changes
                    // when userTournamentsInfo is null.
                    val oldReg = userTournamentsInfo?.registrations?.firstOrNull { it.tournamentId == regResult.tournamentId }
                    if (oldReg != null) {
                        userTournamentsInfo?.registrations?.remove(oldReg)
                    }
                    val newReg = UserTournamentsInfo.Registration(regResult.tournamentId, true)
                    userTournamentsInfo?.registrations?.add(newReg)
                }
            }
            .flatMap { regResult ->
                if (regResult.type == TournamentRegistrationType.SUCCESS) {
                    tournamentsDetailedData[tournamentId]?.updateParticipantCount()
                    // registerTournament turns HTTP errors into completion, so the caller still
                    // gets the SUCCESS result when the proxy call fails. The result is rebuilt
                    // from the same type and id.
                    registerTournament(token, tournamentId)
                        .toSingleDefault(TournamentRegistrationResult(regResult.type, regResult.tournamentId))
                } else {
                    Single.just(regResult)
                }
            }
    }

    fun getParticipantsByTournamentId(tournamentId: Int): TournamentDetailedData? {
        return tournamentsDetailedData[tournamentId]
    }

    fun listenerRegTournamentsResult(): Observable<TournamentRegistrationResult> {
        // Emits each TournamentRegistrationResult event from the socket bus.
        // sendRegTournamentsRequest takes only the first one after its command.
        return socket.rxBus.observeEvents(TournamentRegistrationResult::class.java)
    }

    private fun loadTournamentsData(version: Int): Single<TournamentsData> {
        // The version is placed into the URL template. A success is cached in memory and prefs. A
        // failure falls back to the copy in memory if there is one; otherwise the error is passed
        // on.
        val url = TOURNAMENTS_URL.format(version)
        return tournamentsService.loadTournamentsData(url)
            .doOnSuccess { cacheTournamentsData(it) }
            .onErrorReturn {
                tournamentsData ?: throw it
            }
    }

    private fun cacheTournamentsData(tournamentsData: TournamentsData) {
        // The memory field is set first; commit then writes the JSON synchronously, so a later
        // cold start can parse it from prefs.
        this.tournamentsData = tournamentsData
        val tournamentsStr = gson.toJson(tournamentsData)
        prefs.edit().putString(TOURNAMENTS_DATA_KEY, tournamentsStr).commit()
    }

    private fun getFileVersion(fileType: FileType): Int {
        // Takes the first entry of that type, or 0 when there is no snapshot or no entry for the
        // type.
        return fileVersionData?.data?.firstOrNull { it.fileType == fileType }?.version ?: 0
    }

    fun getTournamentDetailed(id: Int, isHistory: Boolean): Single<TournamentDetailedData> {
        // Same decision as getTournamentsData, but per tournament id: memory map, then the prefs
        // key for that id, then the TOURNAMENTS version check. The closure gets the (version,
        // shouldLoad) pair together with isHistory and the id.
        return Single.fromCallable {
            var getNewTournamentDetailed = false
            var loadDataVersion = 0
            var tournamentDetailedData: TournamentDetailedData? = tournamentsDetailedData[id]
            if (tournamentDetailedData == null) {
                val key = TOURNAMENT_DETAILED_KEY_TEMPLATE.format(id)
                val tournamentDetailedStr = prefs.getString(key, "") ?: ""
                if (tournamentDetailedStr.isNotEmpty()) {
                    tournamentDetailedData = gson.fromJson(
                        tournamentDetailedStr,
                        TournamentDetailedData::class.java,
                    )
                    // Putting the parsed copy in the map means later calls skip the prefs parse.
                    tournamentsDetailedData[id] = tournamentDetailedData
                } else {
                    getNewTournamentDetailed = true
                    loadDataVersion = getFileVersion(FileType.TOURNAMENTS)
                }
            }
            val cacheDataVersion = tournamentDetailedData?.version ?: 0
            val localFileVersion = getFileVersion(FileType.TOURNAMENTS)
            if (cacheDataVersion < localFileVersion) {
                getNewTournamentDetailed = true
                loadDataVersion = localFileVersion
            }
            return@fromCallable Pair(loadDataVersion, getNewTournamentDetailed)
        }
        .flatMap(FileVersionRepositoryGetTournamentDetailedClosure2(isHistory, this, id))
    }

    fun getUserTournamentsInfo(): Single<UserTournamentsInfo> {
        // Re-requests when no info is held or when the held version is below the snapshot; for
        // example, info version 3 against snapshot 4 sends tour.main with 4.
        val localFileVersion = getFileVersion(FileType.TOURNAMENTS)
        return when {
            userTournamentsInfo == null -> {
                sendUserTournamentsInfoRequest(localFileVersion)
            }
            (userTournamentsInfo?.version ?: 0) < localFileVersion -> {
                sendUserTournamentsInfoRequest(localFileVersion)
            }
            else -> {
                Single.just(userTournamentsInfo!!)
            }
        }
    }

    internal fun loadTournamentDetailedData(
        tournamentId: Int,
        fileVersion: Int,
    ): Single<TournamentDetailedData> {
        // The template takes the tournament id and then the file version.
        val url = TOURNAMENT_DETAILED_URL.format(tournamentId, fileVersion)
        return tournamentsService.loadTournamentDetailedData(url)
            .doOnSuccess { cacheTournamentDetailedData(it) }
            .onErrorReturn {
                tournamentsDetailedData[tournamentId] ?: throw it
            }
    }

    internal fun loadTournamentHistoryDetailedData(tournamentId: Int): Single<TournamentDetailedData> {
        // The final history detail needs no version. It is cached under the same map slot and
        // prefs key as the live detail, so it replaces the live detail for that id.
        val url = TOURNAMENT_HISTORY_DETAILED_URL.format(tournamentId)
        return tournamentsService.loadTournamentDetailedData(url)
            .doOnSuccess { cacheTournamentDetailedData(it) }
            .onErrorReturn {
                tournamentsDetailedData[tournamentId] ?: throw it
            }
    }

    private fun cacheTournamentDetailedData(tournamentDetailedData: TournamentDetailedData) {
        // Data with a null id is stored neither in memory nor in prefs.
        val tournamentId = tournamentDetailedData.id ?: return
        tournamentsDetailedData[tournamentId] = tournamentDetailedData
        val tournamentsStr = gson.toJson(tournamentDetailedData)
        val key = TOURNAMENT_DETAILED_KEY_TEMPLATE.format(tournamentId)
        prefs.edit().putString(key, tournamentsStr).commit()
    }

    fun getTournamentAvatars(): Single<TournamentAvatars> {
        // Avatars are kept only in memory, so they are loaded once per process until clear() drops
        // them.
        val tournamentAvatars = this.tournamentAvatars
        return if (tournamentAvatars != null) {
            Single.just(tournamentAvatars)
        } else {
            loadTournamentAvatars()
        }
    }

    private fun loadTournamentAvatars(): Single<TournamentAvatars> {
        val url = TOURNAMENT_AVATARS_URL
        return tournamentsService.loadTournamentAvatars(url)
            .onErrorReturnItem(TournamentAvatars.getEmpty())
            .doOnSuccess { tournamentAvatars = it }
    }

    fun getTournamentsSettings(): TournamentsCacheSettings {
        // Defaults when nothing was saved: both push settings false, both banner settings true.
        // Each value is read from prefs once, then served from its field.
        if (tournamentsPushAnnouncement == null) {
            tournamentsPushAnnouncement = prefs.getBoolean(TOURNAMENTS_PUSH_ANNOUNCEMENT_KEY, false)
        }
        if (tournamentsPushProgress == null) {
            tournamentsPushProgress = prefs.getBoolean(TOURNAMENTS_PUSH_PROGRESS_KEY, false)
        }

        if (tournamentsBannerAnnouncement == null) {
            tournamentsBannerAnnouncement =
                prefs.getBoolean(TOURNAMENTS_BANNER_ANNOUNCEMENT_KEY, true)
        }
        if (tournamentsBannerProgress == null) {
            tournamentsBannerProgress = prefs.getBoolean(TOURNAMENTS_BANNER_PROGRESS_KEY, true)
        }

        return TournamentsCacheSettings(
            tournamentsPushAnnouncement!!,
            tournamentsPushProgress!!,
            tournamentsBannerAnnouncement!!,
            tournamentsBannerProgress!!,
        )
    }

    fun updateBannerAnnouncementSettings(isSubscribe: Boolean) {
        // Prefs are written (asynchronously, via apply) only when the value differs from the
        // field. A field not yet loaded is null, so it always differs and the value is written.
        if (tournamentsBannerAnnouncement != isSubscribe) {
            prefs.edit().putBoolean(TOURNAMENTS_BANNER_ANNOUNCEMENT_KEY, isSubscribe).apply()
        }
        tournamentsBannerAnnouncement = isSubscribe
    }

    fun updateBannerProgressSettings(isSubscribe: Boolean) {
        if (tournamentsBannerProgress != isSubscribe) {
            prefs.edit().putBoolean(TOURNAMENTS_BANNER_PROGRESS_KEY, isSubscribe).apply()
        }
        tournamentsBannerProgress = isSubscribe
    }

    fun sendFirstPushRequestsIfNeed(
        userId: String,
        token: String
    ): Completable {
        // The flag is checked at call time. Progress is sent before announcement, and the flag is
        // cleared only after both complete, so a failure in either leaves it set and the next call
        // tries both again.
        return if (needSendFirstPushRequests()) {
            updatePushProgressSettings(userId, token, true)
            .andThen(updatePushAnnouncementSettings(userId, token, true))
            .doOnComplete {
                setFirstPushRequestsIsSent()
            }
        } else {
            Completable.complete()
        }
    }

    fun updatePushAnnouncementSettings(
        userId: String,
        token: String,
        isSubscribe: Boolean
        ): Completable {
        // Maps the boolean to the subscribe or unsubscribe path segment.
        val subscriptionsString = if (isSubscribe) {
            TOURNAMENTS_SETTINGS_SUBSCRIBE
        } else {
            TOURNAMENTS_SETTINGS_UNSUBSCRIBE
        }
        val urlProxy = TOURNAMENTS_SETTINGS_PROXY_URL.format(TOURNAMENTS_SETTINGS_ANNOUNCEMENT, subscriptionsString)
        TOURNAMENTS_SETTINGS_STAGE_URL.format(TOURNAMENTS_SETTINGS_ANNOUNCEMENT, subscriptionsString)
        // The field and the prefs are updated only after the server call completes, so a failed
        // request leaves the stored setting as it was.
        return tournamentsService.updateTournamentsPushSettingsProxy(token, urlProxy)
            .doOnComplete {
                tournamentsPushAnnouncement = isSubscribe
                prefs.edit().putBoolean(TOURNAMENTS_PUSH_ANNOUNCEMENT_KEY, isSubscribe).commit()
            }
    }

    fun updatePushProgressSettings(
        userId: String,
        token: String,
        isSubscribe: Boolean
    ): Completable {
        // Same flow as updatePushAnnouncementSettings, with the progress path segment and the
        // progress fields.
        val subscriptionsString = if (isSubscribe) {
            TOURNAMENTS_SETTINGS_SUBSCRIBE
        } else {
            TOURNAMENTS_SETTINGS_UNSUBSCRIBE
        }
        val urlProxy = TOURNAMENTS_SETTINGS_PROXY_URL.format(TOURNAMENTS_SETTINGS_PROGRESS, subscriptionsString)
        TOURNAMENTS_SETTINGS_STAGE_URL.format(TOURNAMENTS_SETTINGS_PROGRESS, subscriptionsString)
        return tournamentsService.updateTournamentsPushSettingsProxy(token, urlProxy)
            .doOnComplete {
                tournamentsPushProgress = isSubscribe
                prefs.edit().putBoolean(TOURNAMENTS_PUSH_PROGRESS_KEY, isSubscribe).commit()
            }
    }

    fun chooseAvatar(avatarId: Int): Completable {
        // Sends tour.ava, then updates the in-memory avatar and change date without waiting for
        // any server reply.
        return Completable.fromAction {
            LogsUtils.logSendCommands("tour.ava avatarId:$avatarId")
            with(ByteArraySerializer()) {
                addInt(avatarId)
                val data = toByteArray()
                val base64Data = Base64.encodeToString(data, Base64.NO_WRAP)
                socket.sendCommandWithData("tour.ava", base64Data)
            }
        }
            .andThen(CompletableSource {
                userTournamentsInfo?.avatar = avatarId
                // The wall-clock time in DateTimeController.zoneId is read as if it were UTC, then
                // cut to Int. With a UTC+3 zone, 12:00 local gives the epoch second of 12:00 UTC.
                val date = LocalDateTime.now(DateTimeController.zoneId).toEpochSecond(ZoneOffset.UTC).toInt()
                userTournamentsInfo?.lastChangePhoneAndAvatarDate = date
                it.onComplete()
            })
    }

    fun takeTournamentReward(tournamentId: Int): Single<TournamentsTakeRewardResponse> {
        // Sends tour.cust.bonus with the tournament id, then waits for the reply or the timeout
        // below.
        return Completable.fromAction {
            with(ByteArraySerializer()) {
                addInt(tournamentId)
                val data = toByteArray()
                val base64Data = Base64.encodeToString(data, Base64.NO_WRAP)
                socket.sendCommandWithData("tour.cust.bonus", base64Data)
            }
        }
            .andThen(listeningTournamentsTakeRewardResponse())
    }

    private fun listeningTournamentsTakeRewardResponse(): Single<TournamentsTakeRewardResponse> {
        // Whichever emits first wins through firstOrError: a reward reply from the socket bus, or,
        // after 5000 ms, whatever the timer's closure maps to.
        return Observable.merge(
            socket.rxBus.observeEvents(TournamentsTakeRewardResponse::class.java),
            Observable.timer(5000, TimeUnit.MILLISECONDS)
                .flatMap(FileVersionRepositoryListeningTournamentsTakeRewardResponseClosure)
        )
            .firstOrError()
            .doOnSuccess { response ->

                if (response.type != TournamentsTakeRewardResponse.Type.NOT_EXISTS) {
                    // Any type other than NOT_EXISTS removes the matching reward entries from the
                    // in-memory info.
                    userTournamentsInfo?.rewards?.removeIf(
                        FileVersionRepositoryListeningTournamentsTakeRewardResponseClosure2x1(response)
                    )
                }

                if (response.type == TournamentsTakeRewardResponse.Type.FREE_BET) {
                    // Entries with id -1 are dropped. The rest are posted again on the socket bus
                    // as a FreebetsResponse for listeners of that type, and nothing is posted when
                    // none remain.
                    val list = response.freeBetResponse?.list?.filter { it.id != -1 }
                        ?: listOf()
                    if (list.isNotEmpty()) {
                        val freebetsResponse = FreebetsResponse()
                        freebetsResponse.list.addAll(list)
                        socket.rxBus.send(freebetsResponse)
                    }
                }
            }
    }

    fun getTournamentsHistoryArchive(year: Int, month: Int): Single<TournamentsHistoryData> {
        // The month is zero-padded, so 3 becomes "03". The version comes from the snapshot and is
        // 0 when there is none.
        val monthStr = "%02d".format(month)
        val fileVersionStr = getFileVersion(FileType.TOURNAMENTS).toString()
        val url = TOURNAMENTS_HISTORY_ARCHIVE_URL.format(year, monthStr, fileVersionStr)
        return tournamentsService.loadTournamentsHistory(url)
    }

    fun getTournamentsHistory(): Single<TournamentsHistoryResponse> {
        return Completable.fromAction {
            with(ByteArraySerializer()) {
                // The only payload is the start of the current month from DateTimeController, as
                // an Int.
                val peekDate = DateTimeController.getStartOfCurrentMonthMskUnix().toInt()
                addInt(peekDate)
                val data = toByteArray()
                val base64Data = Base64.encodeToString(data, Base64.NO_WRAP)
                socket.sendCommandWithData("tour.cust.history", base64Data)
            }
        }
            .andThen(listeningTournamentsHistoryResponse())
    }

    private fun listeningTournamentsHistoryResponse(): Single<TournamentsHistoryResponse> {
        return socket.rxBus
            .observeEvents(TournamentsHistoryResponse::class.java)
            .firstOrError()
    }

    private fun registerTournament(token: String, tournamentId: Int): Completable {
        val urlProxy = TOURNAMENTS_REGISTER_PROXY_URL.format(tournamentId)
        return tournamentsService.registerTournamentProxy(token, urlProxy)
            .onErrorComplete()
    }

    private fun needSendFirstPushRequests(): Boolean {
        // Defaults to true when never saved, so a new install sends the first push requests once.
        if (needSendFirstPushRequests == null) {
            needSendFirstPushRequests = prefs.getBoolean(NEED_SEND_FIRST_PUSH_REQUESTS_KEY, true)
        }
        return needSendFirstPushRequests!!
    }

    private fun setFirstPushRequestsIsSent() {
        // Prefs are written only on the true-to-false change; later calls only set the field.
        if (needSendFirstPushRequests == true) {
            prefs.edit().putBoolean(NEED_SEND_FIRST_PUSH_REQUESTS_KEY, false).apply()
        }
        needSendFirstPushRequests = false
    }

    fun getArea51TournamentDetailed(): Single<Pair<TournamentDetailedData, UserTournamentArea51Info>> {
        // Uses the fixed id 1 with AREA_51 versions. It shares the detail map slot and the prefs
        // key with any tournament whose id is 1.
        val tournamentId = 1
        return Single.fromCallable {
            var getNewTournamentDetailed = false
            var loadDataVersion = 0
            var tournamentDetailedData: TournamentDetailedData? = tournamentsDetailedData[tournamentId]
            if (tournamentDetailedData == null) {
                val key = TOURNAMENT_DETAILED_KEY_TEMPLATE.format(tournamentId)
                val tournamentDetailedStr = prefs.getString(key, "") ?: ""
                if (tournamentDetailedStr.isNotEmpty()) {
                    tournamentDetailedData = gson.fromJson(tournamentDetailedStr, TournamentDetailedData::class.java)
                    tournamentsDetailedData[tournamentId] = tournamentDetailedData
                } else {
                    getNewTournamentDetailed = true
                    loadDataVersion = getFileVersion(FileType.AREA_51)
                }
            }
            val cacheDataVersion = tournamentDetailedData?.version ?: 0
            val localFileVersion = getFileVersion(FileType.AREA_51)
            if (cacheDataVersion < localFileVersion) {
                getNewTournamentDetailed = true
                loadDataVersion = localFileVersion
            }
            Pair(loadDataVersion, getNewTournamentDetailed)
        }.flatMap {
            if (it.second) {
                loadTournamentDetailedData(tournamentId, it.first)
            } else {
                // When no load is needed, the map already holds the entry, either from memory or
                // from the prefs parse above.
                Single.just(tournamentsDetailedData[tournamentId]!!)
            }
        }.flatMap { tournamentsDetailedData ->
            getUserTournamentsArea51Info()
                .map(FileVersionRepositoryGetArea51TournamentDetailedClosure3x1(tournamentsDetailedData))
        }
    }

    fun getUserTournamentsArea51Info(): Single<UserTournamentArea51Info> {
        // Same rule as getUserTournamentsInfo, but against the AREA_51 version and its own cached
        // info.
        val localFileVersion = getFileVersion(FileType.AREA_51)

        if (userTournamentArea51Info == null) {
            return sendUserTournamentsInfoRequestArea51(localFileVersion)
        }
        if ((userTournamentArea51Info?.version ?: 0) < localFileVersion) {
            return sendUserTournamentsInfoRequestArea51(localFileVersion)
        }

        return Single.just(userTournamentArea51Info!!)
    }

    private fun sendUserTournamentsInfoRequestArea51(version: Int): Single<UserTournamentArea51Info> {
        // Sends tour.cust.mscreen with the version, then caches the first UserTournamentArea51Info
        // from the socket bus. It has no timeout.
        return Completable.fromAction {
            with(ByteArraySerializer()) {
                addInt(version)
                val data = toByteArray()
                val base64Data = Base64.encodeToString(data, Base64.NO_WRAP)
                socket.sendCommandWithData("tour.cust.mscreen", base64Data)
            }
        }
            .andThen(socket.rxBus.observeEvents(UserTournamentArea51Info::class.java))
            .firstOrError()
            .doOnSuccess {userTournamentArea51Info = it}
    }

    fun needShowTournamentOnboarding(): Boolean {
        // Defaults to true, so onboarding shows until setTournamentOnboardingIsShown runs.
        if (needShowTournamentOnboarding == null) {
            needShowTournamentOnboarding =
                prefs.getBoolean(NEED_SHOW_TOURNAMENT_ONBOARDING_KEY, true)
        }

        return needShowTournamentOnboarding!!
    }

    fun setTournamentOnboardingIsShown() {

        if (needShowTournamentOnboarding == true) {
            prefs.edit().putBoolean(NEED_SHOW_TOURNAMENT_ONBOARDING_KEY, false).apply()
        }

        needShowTournamentOnboarding = false
    }

    fun getTournamentNotificationData(login: String): Single<List<CustomTournamentNotificationData>> {
        // The prefs hold a JSON map from login to notification list, read at call time. Gson gives
        // null for an empty string, so with no stored data or no entry for the login the result is
        // an empty list.
        val storedData = prefs.getString(TOURNAMENTS_NOTIFICATION_DATA_KEY, "") ?: ""
        val mapInData = (gson.fromJson(storedData, FileVersionRepositoryGetTournamentNotificationDataInlinedFromJsonClosure().type)
                as Map<String, List<CustomTournamentNotificationData>>?)

        val data = mapInData?.get(login) ?: return Single.just(listOf())
        return Single.just(data)
    }

    fun updateTournamentNotificationData(
        login: String,
        data: Set<CustomTournamentNotificationData>
    ): Completable {
        // Read-modify-write of the whole map, done on subscribe. The list for this login is
        // replaced and other logins stay as they were.
        return Completable.fromCallable {
            val storedData = prefs.getString(TOURNAMENTS_NOTIFICATION_DATA_KEY, "") ?: ""
            val mapInData = (gson.fromJson(storedData, FileVersionRepositoryUpdateTournamentNotificationDataLambdaInlinedFromJsonClosure22x1().type)
                    as MutableMap<String, List<CustomTournamentNotificationData>>?)
                ?: mutableMapOf()

            mapInData[login] = data.toList()
            val string = gson.toJson(mapInData)
            prefs.edit().putString(TOURNAMENTS_NOTIFICATION_DATA_KEY, string).commit()
        }
    }

    fun removeTournamentsInNotificationDataIfNeed(login: String, data: Map<Int, List<Int>>): Single<String> {
        // The map keys 0, 1 and 2 hold the announced, started and completed tournament ids. Stored
        // entries whose id is in none of the three lists are dropped, and the rest are rebuilt
        // with fresh flags. Nothing is written when the login has no stored data, and the login is
        // returned either way.
        val storedData = prefs.getString(TOURNAMENTS_NOTIFICATION_DATA_KEY, "") ?: ""
        val mapInData = (gson.fromJson(storedData, FileVersionRepositoryRemoveTournamentsInNotificationDataIfNeedInlinedFromJsonClosure().type)
                as MutableMap<String, List<CustomTournamentNotificationData>>?)
            ?: mutableMapOf()

        val localData = mapInData[login]
        if (localData != null) {
            val announcedData = data[0] ?: listOf()
            val startedData = data[1] ?: listOf()
            val completedData = data[2] ?: listOf()
            val newLocalData = localData.mapNotNull {
                val lostSoon = it.tournamentId in announcedData
                val lostInGame = it.tournamentId in startedData
                val lostCompleted = it.tournamentId in completedData

                if (!lostCompleted && !lostInGame && !lostSoon) {
                    null
                } else {
                    val isViewed = it.isViewed && (lostInGame && !it.isFromSoon ||
                        lostInGame == it.isFromInGame || lostCompleted == it.isFromSoon)
                    CustomTournamentNotificationData(it.tournamentId, lostSoon, lostCompleted, lostInGame, isViewed)
                }
            }
            mapInData[login] = newLocalData
            val json = gson.toJson(mapInData)
            prefs.edit().putString(TOURNAMENTS_NOTIFICATION_DATA_KEY, json).commit()
        }

        return Single.just(login)
    }

    fun getTournamentPopup(): Single<Optional<TournamentPopupData>> {
        // A popup is fetched from the server only when the cache already yields one. With an empty
        // cache the result is empty and no fetch is made.
        Timber.e("ASO :: ${object {}.javaClass.enclosingMethod?.name}")
        return getCachedTournamentPopup()
            .flatMap { optionalCachedTournaments ->
                if (optionalCachedTournaments.data != null) {
                    Timber.e("ASO :: name get cached tournament -> ${optionalCachedTournaments.data.nameTournament}")
                    fetchAndCacheLatestTournamentData()
                } else {
                    Timber.e("ASO :: empty list of tournament in cache (can't fetch)")
                    Single.just(Optional(null))
                }
            }
    }

    private fun getCachedTournamentPopup(): Single<Optional<TournamentPopupData>> {
        Timber.e("ASO :: ${object {}.javaClass.enclosingMethod?.name}")
        // Parses the popup cache on subscribe; an empty string gives null, and so an empty list.
        // Turning banner progress off hides every popup.
        return Single.fromCallable {
            val cacheString = prefs.getString(TOURNAMENTS_POPUPS_KEY, "") ?: ""
            val userTournaments = gson.fromJson(cacheString, UserTournamentData::class.java)

            Timber.e("ASO :: cacheString -> $cacheString")
            Timber.e("ASO :: cacheString is not empty -> ${cacheString.isNotEmpty()}")

            val tournamentsSettings = getTournamentsSettings()
            Timber.e("ASO :: tournamentsSettings -> ${Gson().toJson(tournamentsSettings)}")

            val tournamentsList = if (userTournaments == null || !tournamentsSettings.tournamentsBannerProgress) {
                listOf()
            } else {
                processCachedTournaments(userTournaments, tournamentsSettings)
            }

            if (tournamentsList.isEmpty()) {
                Timber.e("ASO :: empty list of tournament in cache")
                Optional(null)
            } else {
                val tournamentPopupsList = tournamentsList.toMutableList()
                Timber.e("ASO :: popups in cache -> ${tournamentPopupsList.size}")
                // The list goes to fetchTournamentHistory, which may call the network for a
                // completed tournament.
                fetchTournamentHistory(tournamentPopupsList)
            }
        }
    }

    private fun processCachedTournaments(
        userCachedTournaments: UserTournamentData,
        tournamentsSettings: TournamentsCacheSettings
    ): List<TournamentPopupData> {
        // Stages are advanced by date on the parsed copy, which is not saved here. When banner
        // announcements are off, ANNOUNCEMENT entries are dropped. The rest are sorted, and
        // entries already shown or not available for a popup are removed.
        Timber.e("ASO :: ${object {}.javaClass.enclosingMethod?.name}")
        updateTournamentPopupTypes(userCachedTournaments)

        val availableTournamentsList = if (!tournamentsSettings.tournamentsBannerAnnouncement) {
            userCachedTournaments.tournamentsData.filter {
                it.tournamentPopupType != TournamentPopupType.ANNOUNCEMENT
            }
        } else {
            userCachedTournaments.tournamentsData
        }

        return availableTournamentsList
            .sortedWith(
                FileVersionRepositoryProcessCachedTournamentsInlinedThenByDescendingClosure(
                    FileVersionRepositoryProcessCachedTournamentsInlinedCompareByClosure()
                )
            )
            .filter { !it.isShown }
            .filter { it.isAvailableToShowPopup() }
    }

    private fun updateTournamentPopupTypes(userCachedTournaments: UserTournamentData) {
        Timber.e("ASO :: ${object {}.javaClass.enclosingMethod?.name}")
        // Uses the device default zone. End date is checked before transition date, so an
        // ANNOUNCEMENT past both goes straight to COMPLETED. Each stage change clears isShown so
        // the new stage can show again.
        val now = LocalDateTime.now()
        userCachedTournaments.tournamentsData.forEach {
            when (it.tournamentPopupType) {
                TournamentPopupType.ANNOUNCEMENT -> {
                    when {
                        now.isAfter(it.endOfTournamentDate) -> {
                            it.tournamentPopupType = TournamentPopupType.COMPLETED
                            it.isShown = false
                        }
                        now.isAfter(it.tournamentTransitionToTheGameDate) -> {
                            it.tournamentPopupType = TournamentPopupType.IN_GAME
                            it.isShown = false
                        }
                    }
                }
                TournamentPopupType.IN_GAME -> {
                    if (now.isAfter(it.endOfTournamentDate)) {
                        it.tournamentPopupType = TournamentPopupType.COMPLETED
                        it.isShown = false
                    }
                }
                else -> Unit
            }
        }
    }

    private fun fetchTournamentHistory(tournamentPopupsList: MutableList<TournamentPopupData>): Optional<TournamentPopupData> {
        Timber.e("ASO :: ${object {}.javaClass.enclosingMethod?.name}")
        // The recursion ends when the list is empty.
        if (tournamentPopupsList.isEmpty()) return Optional(null)

        val tournamentPopupData = tournamentPopupsList.firstOrNull()
        logTournamentPopupData("SELECTED CACHED TOURNAMENTS POPUP", tournamentPopupData)
        // A popup that is not completed is returned as is. A completed one is reloaded from the
        // final history data; this blocks the thread, which is already inside fromCallable.
        return if (tournamentPopupData?.tournamentPopupType != TournamentPopupType.COMPLETED) {
            val type = tournamentPopupData?.tournamentPopupType?.type
            Timber.e("ASO :: first selected popup isn't completed (type -> $type, name -> ${tournamentPopupData?.nameTournament})")
            logTournamentPopupData("CACHED NOT COMPLETED TOURNAMENTS", tournamentPopupData)
            Optional(tournamentPopupData)
        } else {
            Timber.e("ASO :: first selected popup is completed")
            try {
                val loadData =
                    loadTournamentHistoryDetailedData(tournamentPopupData.idTournament ?: -1).blockingGet()
                updateTournamentsPopupData(loadData)
            } catch (throwable: Throwable) {
                // On failure, the entry is deleted from the stored cache and from the working
                // list, then the next candidate is tried. A null id becomes -1 for the deletion.
                deleteIrrelevantTournamentsPopupData(tournamentPopupData.idTournament ?: -1)
                tournamentPopupsList.removeIf(FileVersionRepositoryFetchTournamentHistoryClosure2(tournamentPopupData))
                fetchTournamentHistory(tournamentPopupsList)
            }
        }
    }

    /**
     * A cached popup stays shown only while it keeps the same type; a popup that moved to another
     * state counts as not shown.
     */
    private fun UserTournamentData.checkIsPopupShown(tournamentId: Int?, popupType: TournamentPopupType) =
        tournamentsData.any { it.idTournament == tournamentId && it.tournamentPopupType == popupType && it.isShown }

    private fun deleteIrrelevantTournamentsPopupData(tournamentId: Int) {
        Timber.e("ASO :: ${object {}.javaClass.enclosingMethod?.name}")
        // Parses, filters and writes back the stored popup cache; an empty cache is left
        // untouched.
        val cacheString = prefs.getString(TOURNAMENTS_POPUPS_KEY, "") ?: ""
        if (cacheString.isNotEmpty()) {
            val cachedTournamentData = gson.fromJson(cacheString, UserTournamentData::class.java)
            cachedTournamentData.tournamentsData.removeIf(
                FileVersionRepositoryDeleteIrrelevantTournamentsPopupDataClosure2(tournamentId)
            )
            val string = gson.toJson(cachedTournamentData)
            prefs.edit().putString(TOURNAMENTS_POPUPS_KEY, string).commit()
        }
    }

    private fun updateTournamentsPopupData(loadData: TournamentDetailedData): Optional<TournamentPopupData> {
        Timber.e("ASO :: ${object {}.javaClass.enclosingMethod?.name}")
        val cacheString = prefs.getString(TOURNAMENTS_POPUPS_KEY, "") ?: ""
        // Rebuilds the cached entry for the loaded tournament and saves it. It returns empty when
        // the cache is empty or has no entry with that id.
        return if (cacheString.isNotEmpty()) {
            Timber.e("ASO :: cacheStr isn't empty")
            Timber.e("ASO :: cacheStr -> $cacheString")

            val cachedTournament = gson.fromJson(cacheString, UserTournamentData::class.java)

            val oldTournament = cachedTournament.tournamentsData.firstOrNull {
                it.idTournament == loadData.id
            }

            if (oldTournament == null) {
                Optional(null)
            } else {
                val newPopupType = when {
                    // Completion wins over in-game; with neither set, the type is ANNOUNCEMENT.
                    loadData.isComplete -> TournamentPopupType.COMPLETED
                    loadData.isInGame -> TournamentPopupType.IN_GAME
                    else -> TournamentPopupType.ANNOUNCEMENT
                }

                // Entries selected by the closure built from loadData are removed before the
                // rebuilt entry is appended.
                cachedTournament.tournamentsData.removeIf(FileVersionRepositoryUpdateTournamentsPopupDataClosure3x1(loadData))

                val updatedTournament = TournamentPopupData(
                    oldTournament.idTournament,
                    loadData.name,
                    oldTournament.tournamentTransitionToTheGameDate,
                    loadData.endDate,
                    loadData.prizeFund,
                    loadData.winnersCount,
                    cachedTournament?.checkIsPopupShown(oldTournament.idTournament, newPopupType) ?: false,
                    newPopupType,
                    loadData.prizeType,
                    PopupAdditionalData(null, null, null)
                ).also {
                    cachedTournament.tournamentsData.add(it)
                }

                prefs.edit().putString(
                    TOURNAMENTS_POPUPS_KEY,
                    gson.toJson(
                        UserTournamentData(cachedTournament.tournamentsData)
                    )
                ).commit()

                logTournamentPopupData("UPDATER TOURNAMENT DATA FOR COMPLETED TOURNAMENT", updatedTournament)

                return Optional(updatedTournament)
            }
        } else {
            Timber.e("ASO :: cacheStr is empty")
            Optional(null)
        }
    }

    private fun fetchAndCacheLatestTournamentData(): Single<Optional<TournamentPopupData>> {
        Timber.e("ASO :: ${object {}.javaClass.enclosingMethod?.name}")
        // Loads tournaments and user info, saves them into the popup cache, then picks again from
        // the cache with the fresh data.
        return getTournamentsInfo()
            .flatMap {
                cashedTournamentPopupsData(it.first, it.second)
                    .andThen(getCachedTournamentPopup())
            }
    }

    fun cashedTournamentPopupsData(
        tournamentsData: TournamentsData,
        userTournamentsInfo: UserTournamentsInfo
    ): Completable {
        Timber.e("ASO :: ${object {}.javaClass.enclosingMethod?.name}")
        // On subscribe, turns registered tournaments into popup entries and merges them into the
        // stored cache. Registrations whose tournament is missing from tournamentsData are
        // skipped.
        return Completable.fromAction {
            val cacheString = prefs.getString(TOURNAMENTS_POPUPS_KEY, "") ?: ""
            val userTournaments = if (cacheString.isEmpty()) {
                null
            } else {
                gson.fromJson(cacheString, UserTournamentData::class.java)
            }

            // Only registrations with isRegistered true count.
            val newTournamentsData = userTournamentsInfo.registrations.filter {
                it.isRegistered
            }.mapNotNull {
                val registeredTournament = tournamentsData.tournaments?.firstOrNull { tournament ->
                    tournament.id == it.tournamentId
                }

                registeredTournament?.let { tournament ->
                    val popupType = when {
                        tournament.isComplete() -> {
                            TournamentPopupType.COMPLETED
                        }
                        tournament.isInGame() -> {
                            TournamentPopupType.IN_GAME
                        }
                        else -> {
                            TournamentPopupType.ANNOUNCEMENT
                        }
                    }

                    TournamentPopupData(
                        tournament.id,
                        tournament.name,
                        tournament.startDate,
                        tournament.endDate,
                        tournament.prizeFund,
                        tournament.winnersCount,
                        userTournaments?.checkIsPopupShown(tournament.id, popupType) ?: false,
                        popupType,
                        tournament.prize,
                        PopupAdditionalData(
                            tournament.additionalData.isPopupAnnounced,
                            tournament.additionalData.isPopupStart,
                            tournament.additionalData.isPopupFinish
                        )
                    )
                }
            }

            // Wrapped so it can be saved as is when there is no cache yet.
            val freshTournamentsData = UserTournamentData(newTournamentsData.toMutableList())

            if (userTournaments != null) {
                // Append fresh registrations that are not cached yet. Existing entries are updated
                // in place, which keeps their isShown flag unless their popup type changed.
                userTournaments.tournamentsData.addAll(freshTournamentsData.tournamentsData.filter { outerItem ->
                    userTournaments.tournamentsData.none { innerItem ->
                        innerItem.idTournament == outerItem.idTournament
                    }
                })
                // Entries just appended match themselves, so this pass changes only older entries.
                // Cached tournaments that are no longer registered are kept.
                userTournaments.tournamentsData.forEach { cachedData ->
                    freshTournamentsData.tournamentsData.firstOrNull {
                        it.idTournament == cachedData.idTournament
                    }?.let { freshData ->
                        if (freshData.nameTournament != cachedData.nameTournament) {
                            cachedData.nameTournament = freshData.nameTournament
                        }
                        if (freshData.prizes != cachedData.prizes) {
                            cachedData.prizes = freshData.prizes
                        }
                        if (freshData.prizeFund != cachedData.prizeFund) {
                            cachedData.prizeFund = freshData.prizeFund
                        }
                        if (freshData.tournamentPopupType != cachedData.tournamentPopupType) {
                            // A stage change clears isShown so the popup for the new stage can
                            // appear.
                            cachedData.tournamentPopupType = freshData.tournamentPopupType
                            cachedData.isShown = false
                        }
                        if (freshData.endOfTournamentDate != cachedData.endOfTournamentDate) {
                            cachedData.endOfTournamentDate = freshData.endOfTournamentDate
                        }
                    }
                }
            }

            // With no prior cache, the fresh list becomes the cache.
            val updatedUserTournaments = userTournaments ?: freshTournamentsData

            logCachedTournaments(updatedUserTournaments.tournamentsData)

            prefs.edit().putString(
                TOURNAMENTS_POPUPS_KEY, gson.toJson(updatedUserTournaments)
            ).commit()
        }
    }

    fun markAllCachedTournamentsAsShown() {
        // Marks every cached entry shown and saves; an empty cache is a no-op.
        val cacheString = prefs.getString(TOURNAMENTS_POPUPS_KEY, "") ?: ""
        if (cacheString.isNotEmpty()) {
            val userTournamentData = gson.fromJson(cacheString, UserTournamentData::class.java)
            userTournamentData.tournamentsData.forEach { it.isShown = true }
            prefs.edit().putString(TOURNAMENTS_POPUPS_KEY, gson.toJson(userTournamentData)).commit()
        }
    }

    private fun logTournamentPopupData(messagePrefix: String, tournamentPopupData: TournamentPopupData?) {
        // Every field is read null-safely, so a null popup logs "null" values.
        val idTournament = tournamentPopupData?.idTournament
        val nameTournament = tournamentPopupData?.nameTournament
        val tournamentTransitionToTheGameDate = tournamentPopupData?.tournamentTransitionToTheGameDate
        val endOfTournamentDate = tournamentPopupData?.endOfTournamentDate
        val prizeFund = tournamentPopupData?.prizeFund
        val prizes = tournamentPopupData?.prizes
        val isShown = tournamentPopupData?.isShown
        val tournamentPopupType = tournamentPopupData?.tournamentPopupType
        val prizeType = tournamentPopupData?.prizeType
        val isPopupAnnounced = tournamentPopupData?.popupAdditionalData?.isPopupAnnounced
        val isPopupStart = tournamentPopupData?.popupAdditionalData?.isPopupStart
        val isPopupFinish = tournamentPopupData?.popupAdditionalData?.isPopupFinish

        LogsUtils.log(
            """
                $messagePrefix
                
                idTournament = $idTournament
                nameTournament = $nameTournament
                tournamentTransitionToTheGameDate = $tournamentTransitionToTheGameDate
                endOfTournamentDate = $endOfTournamentDate
                prizeFund = $prizeFund
                prizes = $prizes
                isShown = $isShown
                tournamentPopupType = $tournamentPopupType
                prizeType = $prizeType
                
                isPopupAnnounced = $isPopupAnnounced
                isPopupStart = $isPopupStart
                isPopupFinish = $isPopupFinish
            """.trimIndent()
        )
    }

    private fun logCachedTournaments(tournamentsData: List<TournamentPopupData>?) {
        // One block per cached entry, each followed by a newline; a null list gives an empty body.
        val string = buildString {
            tournamentsData?.forEach {
                val idTournament = it.idTournament
                val nameTournament = it.nameTournament
                val tournamentTransitionToTheGameDate = it.tournamentTransitionToTheGameDate
                val endOfTournamentDate = it.endOfTournamentDate
                val prizeFund = it.prizeFund
                val prizes = it.prizes
                val isShown = it.isShown
                val tournamentPopupType = it.tournamentPopupType
                val prizeType = it.prizeType
                val isPopupAnnounced = it.popupAdditionalData.isPopupAnnounced
                val isPopupStart = it.popupAdditionalData.isPopupStart
                val isPopupFinish = it.popupAdditionalData.isPopupFinish

                append(
                    """
                        idTournament = $idTournament
                        nameTournament = $nameTournament
                        tournamentTransitionToTheGameDate = $tournamentTransitionToTheGameDate
                        endOfTournamentDate = $endOfTournamentDate
                        prizeFund = $prizeFund
                        prizes = $prizes
                        isShown = $isShown
                        tournamentPopupType = $tournamentPopupType
                        prizeType = $prizeType
                    
                        isPopupAnnounced = $isPopupAnnounced
                        isPopupStart = $isPopupStart
                        isPopupFinish = $isPopupFinish
                    """.trimIndent()
                )
                append('\n')
            }
        }

        LogsUtils.log(
            """
            CACHED TOURNAMENTS DATA
            
            $string
            """.trimIndent()
        )
    }

    fun isTournamentStoriesShow(tournamentId: Int): Boolean {
        // The prefs hold a JSON list of ids. The comparison goes through toInt, so it works
        // whatever Number subtype Gson produces.
        val string = prefs.getString(TOURNAMENTS_AUTO_SHOW_STORIES, "") ?: ""

        if (string.isNotEmpty()) {
            val storiesList = gson.fromJson<List<Number>>(
                string,
                FileVersionRepositoryIsTournamentStoriesShowInlinedFromJsonClosure().type
            ) ?: listOf()

            return storiesList.any { it.toInt() == tournamentId }
        }
        return false
    }

    fun setTournamentStoriesShow(tournamentId: Int) {
        val string = prefs.getString(TOURNAMENTS_AUTO_SHOW_STORIES, "") ?: ""
        // The new id goes first and the stored ids follow. Duplicates are not removed, and apply
        // saves asynchronously.
        val storiesList: MutableList<Int> = mutableListOf(tournamentId)

        if (string.isNotEmpty()) {
            storiesList.addAll(
                gson.fromJson<List<Int>>(string, FileVersionRepositorySetTournamentStoriesShowInlinedFromJsonClosure().type)
                    ?: listOf()
            )
        }

        prefs.edit().putString(TOURNAMENTS_AUTO_SHOW_STORIES, gson.toJson(storiesList)).apply()
    }

    fun listeningRewardWasReceived(): Observable<RewardWasReceived> {
        return localBus.observeEvents(RewardWasReceived::class.java)
    }

    fun sendRewardWasReceived(tournamentId: Int) {
        // Listeners of listeningRewardWasReceived get the tournament id.
        localBus.send(RewardWasReceived(tournamentId))
    }

    fun changePhoneVisibleAndDateOfChange(phoneIsVisible: Boolean, date: Int) {
        // Changes only the in-memory info, and only when it is loaded.
        userTournamentsInfo?.isPhoneVisible = phoneIsVisible
        userTournamentsInfo?.lastChangePhoneAndAvatarDate = date
    }

    fun getLastDateForChangingProgressSettings(): Long {
        // Returns 0 when the date was never saved.
        return prefs.getLong(LAST_DATE_FOR_CHANGING_PROGRESS_SETTINGS_KEY, 0L)
    }

    fun getLastDateForChangingAnnouncementSettings(): Long {
        return prefs.getLong(LAST_DATE_FOR_CHANGING_ANNOUNCEMENT_SETTINGS_KEY, 0L)
    }

    fun updateLastDateForChangingProgressSettings(): Long {
        // Same zone-as-UTC epoch seconds as in chooseAvatar; the value returned is the one stored.
        val date = LocalDateTime.now(DateTimeController.zoneId).toEpochSecond(ZoneOffset.UTC)
        prefs.edit().putLong(LAST_DATE_FOR_CHANGING_PROGRESS_SETTINGS_KEY, date).apply()
        return date
    }

    fun updateLastDateForChangingAnnouncementSettings(): Long {
        val date = LocalDateTime.now(DateTimeController.zoneId).toEpochSecond(ZoneOffset.UTC)
        prefs.edit().putLong(LAST_DATE_FOR_CHANGING_ANNOUNCEMENT_SETTINGS_KEY, date).apply()
        return date
    }

    fun addTournamentRegistrationForEuro() {
        // The flag is set first, so even when no info is loaded yet, the next tour.main reply gets
        // the entry. The entry is added only if that id is absent.
        isNeedAddEuroTournamentAfterGet1349 = true
        val tournament = userTournamentsInfo?.registrations?.firstOrNull {
            it.tournamentId == EURO_TOURNAMENT_NO_VIP_ID
        }

        if (tournament == null) {
            userTournamentsInfo?.registrations?.add(
                UserTournamentsInfo.Registration(EURO_TOURNAMENT_NO_VIP_ID, true)
            )
        }
    }

    fun clearRx(): Completable {
        // Runs clear() on subscribe.
        return Completable.fromAction {
            clear()
        }
    }

    fun clear() {
        // Resets only per-user state. The tournament data, detail map, version snapshot and
        // settings fields are kept.
        tournamentAvatars = null
        userTournamentsInfo = null
        userTournamentArea51Info = null
        isNeedAddEuroTournamentAfterGet1349 = false
    }

    companion object {
        private const val TOURNAMENTS_DATA_KEY = "TOURNAMENTS_DATA_KEY"
        /**
         * %s takes the tournament id, so each detail has its own prefs key.
         */
        private const val TOURNAMENT_DETAILED_KEY_TEMPLATE = "TOURNAMENT_DETAILED_%s_KEY"
        private const val TOURNAMENTS_PUSH_ANNOUNCEMENT_KEY = "TOURNAMENTS_PUSH_ANNOUNCEMENT_KEY"
        private const val TOURNAMENTS_PUSH_PROGRESS_KEY = "TOURNAMENTS_PUSH_PROGRESS_KEY"
        private const val TOURNAMENTS_BANNER_ANNOUNCEMENT_KEY = "TOURNAMENTS_BANNER_ANNOUNCEMENT_KEY"
        private const val TOURNAMENTS_BANNER_PROGRESS_KEY = "TOURNAMENTS_BANNER_PROGRESS_KEY"
        private const val TOURNAMENTS_POPUPS_KEY = "TOURNAMENTS_POPUPS_KEY"
        private const val TOURNAMENTS_NOTIFICATION_DATA_KEY = "TOURNAMENTS_NOTIFICATION_DATA_KEY"
        private const val TOURNAMENTS_AUTO_SHOW_STORIES = "TOURNAMENTS_AUTO_SHOW_STORIES"
        private const val NEED_SEND_FIRST_PUSH_REQUESTS_KEY =
            "FileVersionRepository.NEED_SEND_FIRST_PUSH_REQUESTS_KEY"
        private const val NEED_SHOW_TOURNAMENT_ONBOARDING_KEY =
            "FileVersionRepository.NEED_SHOW_TOURNAMENT_ONBOARDING"
        private const val UI_SETTINGS_COHORT_KEY =
            "UI_SETTINGS_COHORT_KEY"
        private const val TOURNAMENTS_URL = "https://site.example/api/static-data/ct/live/%s"
        private const val TOURNAMENT_DETAILED_URL = "https://site.example/api/static-data/ct/%s/%s"
        private const val TOURNAMENT_HISTORY_DETAILED_URL = "https://site.example/api/static-data/ct/%s/final"
        private const val TOURNAMENTS_HISTORY_ARCHIVE_URL = "https://site.example/api/static-data/ct/archive/%s/%s/%s"
        private const val TOURNAMENTS_SETTINGS_PROXY_URL = "https://push.example/auth/answ/ct/tournaments/%s/%s"
        private const val TOURNAMENTS_SETTINGS_STAGE_URL = "http://stage.example/tournaments/%s/%s"
        private const val TOURNAMENTS_SETTINGS_ANNOUNCEMENT = "announcement"
        private const val TOURNAMENTS_SETTINGS_PROGRESS = "changes"
        private const val TOURNAMENTS_SETTINGS_SUBSCRIBE = "Subscribe"
        private const val TOURNAMENTS_SETTINGS_UNSUBSCRIBE = "Unsubscribe"
        private const val TOURNAMENTS_REGISTER_PROXY_URL = "https://push.example/auth/answ/ct/tournaments/register?tournamentId=%s"
        private const val TOURNAMENT_AVATARS_URL = "https://site.example/api/static-data/crm/avatars"
        private const val LAST_DATE_FOR_CHANGING_PROGRESS_SETTINGS_KEY =
            "LAST_DATE_FOR_CHANGING_PROGRESS_SETTINGS_KEY"
        private const val LAST_DATE_FOR_CHANGING_ANNOUNCEMENT_SETTINGS_KEY =
            "LAST_DATE_FOR_CHANGING_ANNOUNCEMENT_SETTINGS_KEY"
        /**
         * Public id that addTournamentRegistrationForEuro adds as a registration.
         */
        const val EURO_TOURNAMENT_NO_VIP_ID = 198
    }

    /**
     * Event posted on the local bus by sendRewardWasReceived.
     */
    class RewardWasReceived(val tournamentId: Int)
}
