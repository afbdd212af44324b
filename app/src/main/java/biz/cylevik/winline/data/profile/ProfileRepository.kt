/*
 * Keeps the signed-in user's profile data cached between socket events and app screens: an
 * in-memory balance, the extended and short profiles stored as Gson JSON under "KEY_PROFILE" and
 * "KEY_SHORT_PROFILE" in SharedPreferences, favourite-team settings, token timing and assorted
 * per-login flags. Server events arrive on the socket client's rxBus, are merged into the stored
 * JSON and then re-emitted to callers. Several methods also send their merged results back onto
 * that same bus, so its other listeners see them. Local changes such as balance, short profile,
 * shop notice and team-params loading are announced on a private dataBus.
 */
package biz.cylevik.winline.data.profile

import android.content.SharedPreferences
import androidx.collection.ArrayMap
import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.auth.ProfileResponse
import biz.cylevik.winline.data.network.responses.favourite_team.TeamSelectionResponse
import biz.cylevik.winline.data.network.responses.freebet.FreebetsResponse
import biz.cylevik.winline.data.network.responses.national_team.NationalTeamSelectionResponse
import biz.cylevik.winline.data.network.responses.notification.NotificationChangeStatusResponse
import biz.cylevik.winline.data.network.services.FavoriteTeamService
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.domain.freebet_deposit.TypeParticipation
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.BalanceChangedEvent
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.NeedToSendPromoBonusInfo
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.profile.ProfileChangedEvent
import biz.cylevik.winline.domain.profile.RefreshToken
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.VerificationStyle
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.VerificationStyleType
import biz.cylevik.winline.presentation.auth.registration2.main.RegistrationFragment
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx3.asFlow
import java.util.concurrent.TimeUnit

class ProfileRepository(
    private val prefs: SharedPreferences,
    private val socketClient: WebSocketClient,
    private val gson: Gson,
    private val favoriteTeamService: FavoriteTeamService
) {
    /**
     * Held only in memory and never written to prefs, so it is null after a restart until
     * saveBalance runs, and null again after clearBalance.
     */
    private var balance: Balance? = null

    /**
     * This bus belongs to the socket client and is shared with it: the repository both listens to
     * server events here and sends updated profiles, offers and freebets back onto it.
     */
    private val rxBus = socketClient.rxBus
    /**
     * Private to this repository; carries BalanceChangedEvent, NeedToSendPromoBonusInfo,
     * ProfileChangedEvent, ShopNotifyChangedEvent and FavouriteTeamParamsLoaded, each with its own
     * listening method.
     */
    private val dataBus = RxBus<Any>()

    /**
     * In-memory copy of the team settings. getLocalFavoriteTeamsParams fills it lazily from prefs,
     * and loadFavoriteTeamParams sets it after each network attempt; clearFavoriteTeamParams
     * resets only this field.
     */
    internal var favoriteTeamParams: FavoriteTeamParams? = null

    /**
     * Nothing happens until the Completable is subscribed. A rise in inputsCount sends
     * NeedToSendPromoBonusInfo before the balance event; for example, an old count of 2.0 and a
     * new count of 3.0 fires it, while an equal or lower count does not.
     */
    fun saveBalance(balance: Balance): Completable {
        return Completable.fromCallable {
            val oldBalance = this.balance ?: balance // if null - get first input count
            if (oldBalance.inputsCount < balance.inputsCount) {
                dataBus.send(NeedToSendPromoBonusInfo)
            }
            this.balance = balance
            // Runs before the change event is sent, so the per-login count in prefs is already
            // updated when listeners react.
            checkAndSaveLastInputsCount(balance.inputsCount)
            dataBus.send(BalanceChangedEvent(Optional(balance)))
        }
    }

    /**
     * Single.just captures the field when this method is called, not when the Single is
     * subscribed, so a subscription made later still sees the older value.
     */
    fun loadBalance(): Single<Optional<Balance>> {
        return Single.just(Optional(balance))
    }

    /**
     * Emits one snapshot taken at call time and then completes; use listeningBalanceChangedFlow to
     * follow later changes.
     */
    fun getBalanceFlow(): Flow<Balance?> {
        return flowOf(balance)
    }

    fun clearBalance(): Completable {
        return Completable.fromAction {
            balance = null
            // An empty Optional tells balance listeners that the balance is gone rather than
            // changed.
            dataBus.send(BalanceChangedEvent(Optional(null)))
        }
    }

    fun listeningBalanceChanged(): Observable<BalanceChangedEvent> {
        return dataBus.observeEvents<BalanceChangedEvent>()
    }

    fun listeningBalanceChangedFlow(): Flow<BalanceChangedEvent> {
        return dataBus.observeEvents<BalanceChangedEvent>().asFlow()
    }

    /**
     * Whichever source emits first wins: a pushed extended profile, a notification status
     * response, or the 10-second timer. The timer emits a Long, which falls into the else branch
     * and just re-reads the cached profile, so each branch reads "KEY_PROFILE" and depends on a
     * profile already being cached there.
     */
    fun loadExtendedProfile(): Single<ExtendedProfile> {
        return Observable.merge(
            observeExtendedProfile(),
            observeNotificationChangeStatusResponse(),
            Observable.timer(10, TimeUnit.SECONDS)
        ).firstOrError().map {
            when (it) {
                is NotificationChangeStatusResponse -> {
                    // Index 1 of listFields holds the state and index 2 the call-now code.
                    updateExtendedProfileCache(
                        state = it.listFields[1],
                        callNow = it.listFields[2],
                        innString = it.innString
                    )
                }

                is ExtendedProfile -> {
                    // The pushed profile is merged into the cache, and the token timestamp is
                    // stamped as a side effect.
                    updateExtendedProfileCache(it)
                }

                else -> {
                    // All-null arguments make the overload return the cached profile without
                    // writing anything.
                    updateExtendedProfileCache(null, null, null)
                }
            }
        }
    }

    private fun observeNotificationChangeStatusResponse(): Observable<NotificationChangeStatusResponse> {
        return rxBus.observeEvents(NotificationChangeStatusResponse::class.java)
    }

    /**
     * Only non-null arguments replace cached fields. For example, state = 3 with callNow and
     * innString null changes the state and keeps the cached inn and callNow. When all three are
     * null, nothing is written. Unlike the statusOut overload, this one does not publish the
     * result on rxBus.
     */
    fun updateExtendedProfileCache(
        state: Int?, callNow: Int?, innString: String? = null
    ): ExtendedProfile {
        val json = prefs.getString("KEY_PROFILE", "") ?: ""
        val profile = gson.fromJson(json, ExtendedProfile::class.java)
        if (state == null && callNow == null && innString == null) return profile
        val newProfile = profile.copy(
            state = state ?: profile.state,
            inn = innString ?: profile.inn,
            callNow = callNow?.let { ExtendedProfile.CallNow.parse(callNow) } ?: profile.callNow
        )
        // commit() writes synchronously, so a read made right after this call sees the new JSON.
        prefs.edit()
            .putString("KEY_PROFILE", gson.toJson(newProfile))
            .commit()
        return newProfile
    }

    /**
     * Replaces only the output half of callNow from statusOut and keeps the cached callNowState.
     * The new profile is then sent on rxBus, where listeningExtendedProfile merges it again
     * through the private overload.
     */
    fun updateExtendedProfileCache(statusOut: Int?): ExtendedProfile {
        val json = prefs.getString("KEY_PROFILE", "") ?: ""
        val profile = gson.fromJson(json, ExtendedProfile::class.java)
        if (statusOut == null) return profile
        val newProfile = profile.copy(
            callNow = ExtendedProfile.CallNow(
                ExtendedProfile.CallNow.OutputState.parse(statusOut), profile.callNow.callNowState
            )
        )
        prefs.edit()
            .putString("KEY_PROFILE", gson.toJson(newProfile))
            .commit()
        rxBus.send(newProfile)
        return newProfile
    }

    /**
     * A partial response, with isFullResponse false, is laid over the cached profile, and only the
     * listed fields are taken from it; freebetDepositIsEnded always keeps the cached value. A full
     * response, or an empty cache, is stored as it arrives.
     */
    private fun updateExtendedProfileCache(profileResponse: ExtendedProfile): ExtendedProfile {
        val json = prefs.getString("KEY_PROFILE", "")
        var requestProfile = profileResponse
        val lastDepositTypeParticipation = getLastTypeParticipation()
        if (!requestProfile.isFullResponse && !json.isNullOrEmpty()) {
            val oldProfile = gson.fromJson(json, ExtendedProfile::class.java)
            requestProfile = oldProfile.copy(
                state = profileResponse.state,
                callNow = profileResponse.callNow,
                skypeCallAt = profileResponse.skypeCallAt,
                stateLimit = profileResponse.stateLimit,
                documentsCount = profileResponse.documentsCount,
                requestText = profileResponse.requestText,
                freebetDepositOffer = profileResponse.freebetDepositOffer,
                freebetDepositIsEnded = oldProfile.freebetDepositIsEnded
            )
        }
        // Every incoming profile stamps the token time, which restarts the one-day window that
        // getToken checks before it asks for a refresh.
        prefs.edit()
            .putLong(KEY_LAST_UPDATE_TOKEN, System.currentTimeMillis())
            .commit()
        prefs.edit()
            .putString("KEY_PROFILE", gson.toJson(requestProfile))
            .commit()

        return requestProfile
    }

    /**
     * The read happens at subscription time; an empty or missing key gives an empty Optional
     * instead of a parse.
     */
    fun getExtendedProfile(): Single<Optional<ExtendedProfile>> {
        return Single.fromCallable {
            val json = prefs.getString("KEY_PROFILE", "") ?: ""
            if (json.isEmpty()) Optional(null) else Optional(
                gson.fromJson(json, ExtendedProfile::class.java)
            )
        }
    }

    private fun observeExtendedProfile(): Observable<ExtendedProfile> {
        return rxBus.observeEvents(ExtendedProfile::class.java)
    }

    /**
     * Emits a Boolean for each extended profile on the socket bus that passes the first closure's
     * filter, mapped by the second closure.
     */
    fun listeningAccountAlreadyExistState(): Observable<Boolean> {
        return rxBus.observeEvents<ExtendedProfile>()
            .filter(ProfileRepositoryListeningAccountAlreadyExistStateClosure)
            .map(ProfileRepositoryListeningAccountAlreadyExistStateClosure2)
    }

    /**
     * Both sources write to the cache before emitting, so subscribers receive profiles already
     * stored in prefs.
     */
    fun listeningExtendedProfileChanges(): Observable<ExtendedProfile> {
        return Observable.merge(
            listeningExtendedProfile(),
            listeningNotificationChangeStatusResponse()
        )
    }

    /**
     * This also receives profiles the repository sends itself (statusOut updates, name edits), so
     * those pass through the merge a second time.
     */
    fun listeningExtendedProfile(): Observable<ExtendedProfile> {
        return observeExtendedProfile()
            .map {
                updateExtendedProfileCache(it)
            }
    }

    /**
     * Each response is applied in order: scoring into the short profile, the deposit offer into
     * the extended profile, the freebet forwarded, then state, call-now and inn. Because the offer
     * is committed first, the final merge reads a profile that already holds it.
     */
    private fun listeningNotificationChangeStatusResponse(): Observable<ExtendedProfile> {
        return rxBus.observeEvents(NotificationChangeStatusResponse::class.java)
            .flatMapMaybe {
                val state = it.listFields[1]
                val callNow = it.listFields[2]
                val innString = it.innString
                // Index 4 carries scoring; a null entry leaves the short profile untouched.
                val scoring = it.listFields[4]
                scoring?.let { updateProfileScoring(scoring) }
                val freebetDepositOffer = it.freebetDepositOffer
                // With no extended profile cached there is nothing to merge the offer and status
                // into, so the cache is left alone and nothing is emitted.
                val hasProfile = !prefs.getString("KEY_PROFILE", "").isNullOrEmpty()
                // Passes false, so the offer is stored but the last participation type kept in
                // prefs stays as it was.
                if (hasProfile) freebetDepositOffer?.let { updateExtendedProfileCache(it, false) }
                // An id of -1 is skipped; any other freebet is wrapped in a one-item
                // FreebetsResponse and sent on the socket bus for its listeners.
                if (it.freeBet.id != -1) {
                    rxBus.send(FreebetsResponse().apply {
                        list.add(it.freeBet)
                    })
                }
                if (hasProfile) Maybe.just(updateExtendedProfileCache(state, callNow, innString)) else Maybe.empty()
            }
    }

    /**
     * Does nothing when no short profile is stored. toByte keeps only the low 8 bits, so 300
     * becomes 44. Saving also sends ProfileChangedEvent.
     */
    private fun updateProfileScoring(scoring: Int) {
        val oldJson = prefs.getString("KEY_SHORT_PROFILE", "") ?: ""
        val oldProfile = if (oldJson.isEmpty()) null else gson.fromJson(
            oldJson, Profile::class.java
        )
        oldProfile?.copy(scoring = scoring.toByte())?.let { internalSaveShortProfile(it) }
    }

    /**
     * As with scoring, this is a no-op when no short profile is cached.
     */
    fun updateProfileRegistrationType(isNewType: Boolean) {
        val oldJson = prefs.getString("KEY_SHORT_PROFILE", "") ?: ""
        val oldProfile = if (oldJson.isEmpty()) null else gson.fromJson(
            oldJson, Profile::class.java
        )
        val fields = if (isNewType) RegistrationType.NEW else RegistrationType.OLD
        oldProfile?.copy(registrationType = fields)?.let { internalSaveShortProfile(it) }
    }

    /**
     * Runs synchronously on the caller's thread: the last digit login is stored, the profile is
     * committed, and then ProfileChangedEvent is sent, so listeners can re-read prefs right away.
     */
    fun internalSaveShortProfile(profile: Profile) {
        saveLastDigitLogin(profile.digitsLogin)

        val json = gson.toJson(profile)
        prefs.edit()
            .putString("KEY_SHORT_PROFILE", json)
            .commit()
        dataBus.send(ProfileChangedEvent(profile))
    }

    fun saveShortProfile(profile: Profile): Completable {
        return Completable.fromAction {
            internalSaveShortProfile(profile)
        }
    }

    fun listeningShortProfileChanged(): Observable<ProfileChangedEvent> {
        return dataBus.observeEvents()
    }

    fun listeningFavouriteTeamParamsLoaded(): Observable<FavouriteTeamParamsLoaded> {
        return dataBus.observeEvents()
    }

    /**
     * Only the profile key is removed; no ProfileChangedEvent is sent, and the last digit login
     * stays until clearLastDigitLogin is called.
     */
    fun clearShortProfile(): Completable {
        return Completable.fromAction {
            prefs.edit()
                .remove("KEY_SHORT_PROFILE")
                .apply()
        }
    }

    /**
     * Prefs are read and parsed when this method is called, not on subscribe. Phone and promo are
     * kept, and the middle InputData argument is replaced by an empty string. With no stored data,
     * or a parse that yields null, it completes at once.
     */
    fun clearPasswordRegistration(): Completable {
        val json = prefs.getString("RegistrationFragment.INPUT_DATA_KEY", "") ?: ""
        return if (json.isNotEmpty()) {
            val inputData = gson.fromJson<RegistrationFragment.InputData>(json,
                ProfileRepositoryClearPasswordRegistrationInlinedFromJsonClosure().type
            ) ?: return Completable.complete()

            val newInputData = RegistrationFragment.InputData(inputData.phone, "", inputData.promo)
            Completable.fromAction {
                prefs.edit()
                    .putString("RegistrationFragment.INPUT_DATA_KEY", gson.toJson(newInputData))
                    .commit()
            }
        } else Completable.complete()
    }

    /**
     * Guests get the mock at once. If nothing is cached, it waits for the first
     * FavouriteTeamParamsLoaded event or the 5-second timer, whose value goes through the closure,
     * then reads the field; whichever fires first must have filled favoriteTeamParams by then.
     */
    fun getFavoriteTeamsParams(isAuth: Boolean): Single<FavoriteTeamParams> {
        return when {
            !isAuth -> {
                Single.just(FavoriteTeamParams.mock)
            }

            // This call also fills favoriteTeamParams from prefs when memory is empty, which is
            // what makes the !! in the else branch hold.
            getLocalFavoriteTeamsParams() == null -> {
                Observable.merge(
                    listeningFavouriteTeamParamsLoaded(),
                    Observable
                        .timer(5000, TimeUnit.MILLISECONDS)
                        .flatMap {
                            Observable
                                .just(FavoriteTeamParams.mock)
                                .flatMap(ProfileRepositoryGetFavoriteTeamsParamsClosure1x1(this))
                        }
                ).firstOrError().map {
                    favoriteTeamParams!!
                }
            }

            else -> {
                Single.just(favoriteTeamParams!!)
            }
        }
    }

    /**
     * Memory is checked first, then prefs. A parsed value is kept in the field; an empty key
     * returns null and leaves the field null, so the next call reads prefs again.
     */
    private fun getLocalFavoriteTeamsParams(): FavoriteTeamParams? {
        return this.favoriteTeamParams ?: run {
            val json = prefs.getString(KEY_FAVOURITE_TEAM_PARAMS, "") ?: ""
            if (json.isEmpty()) {
                null
            } else gson.fromJson(json, FavoriteTeamParams::class.java)
                .also {
                    this.favoriteTeamParams = it
                }
        }
    }

    /**
     * The id is formatted into the URL, so id 5 ends in "/conf/5". A failure or a 20-second
     * timeout on the first host switches to the second host with another 20 seconds, so an answer
     * can take up to 40 seconds. This Single does not error: if both hosts fail, the mock is kept
     * in memory only. Every outcome sends FavouriteTeamParamsLoaded, which wakes callers waiting
     * in getFavoriteTeamsParams.
     */
    fun loadFavoriteTeamParams(id: Int): Single<FavoriteTeamParams> {
        val url = FAVORITE_TEAM_PARAMS_LINK.format(id)

        return favoriteTeamService.loadParams(url).timeout(20, TimeUnit.SECONDS)
            .onErrorResumeNext {
                // retry on the second host
                val fallbackUrl = FAVORITE_TEAM_PARAMS_LINK_NEW.format(id)
                favoriteTeamService.loadParams(fallbackUrl).timeout(20, TimeUnit.SECONDS)
            }
            .map {
                val localParams = getLocalFavoriteTeamsParams()
                // Prefs and memory are rewritten only when the hash codes differ; the local value
                // may be null, which is loaded from prefs first.
                if (localParams.hashCode() != it.hashCode()) {
                    prefs.edit()
                        .putString(KEY_FAVOURITE_TEAM_PARAMS, gson.toJson(it))
                        .apply()
                    favoriteTeamParams = it
                }
                dataBus.send(FavouriteTeamParamsLoaded())
                it
            }.onErrorReturn {
                favoriteTeamParams = FavoriteTeamParams.mock
                dataBus.send(FavouriteTeamParamsLoaded())
                favoriteTeamParams!!
            }
    }

    /**
     * Prefs are kept, so the next getLocalFavoriteTeamsParams call restores the stored params.
     */
    fun clearFavoriteTeamParams(): Completable {
        return Completable.fromAction {
            favoriteTeamParams = null
        }
    }

    /**
     * With no voting value in memory, whether because params or general are missing or voting is
     * null, the params are fetched for id from the network; otherwise the in-memory copy is
     * returned through getFavoriteTeamsParams.
     */
    fun getFavouriteTeamParamsForPopupShowing(id: Int): Single<FavoriteTeamParams> {
        val votingValue = favoriteTeamParams?.general?.voting ?: return loadFavoriteTeamParams(
            id
        )
        return getFavoriteTeamsParams(true)
    }

    fun getShortProfile(): Single<Optional<Profile>> {
        return Single.fromCallable {
            val json = prefs.getString("KEY_SHORT_PROFILE", "") ?: ""
            if (json.isEmpty()) Optional(null) else Optional(
                gson.fromJson(json, Profile::class.java)
            )
        }
    }

    /**
     * Reads prefs when the flow is collected and emits exactly one value: null for an empty key,
     * otherwise the parsed profile.
     */
    fun getShortProfileFlow(): Flow<Profile?> = flow {
        val json = prefs.getString("KEY_SHORT_PROFILE", "") ?: ""
        if (json.isEmpty()) emit(null)
        else emit(gson.fromJson(json, Profile::class.java))
    }

    /**
     * The flag is committed before the event, so a listener calling loadShopNotify sees the new
     * value.
     */
    fun saveShopNotify(notifyIsVisible: Boolean): Completable {
        return Completable.fromAction {
            prefs.edit()
                .putBoolean(KEY_MY_SHOP_NOTIFY, notifyIsVisible)
                .commit()
            dataBus.send(ShopNotifyChangedEvent(notifyIsVisible))
        }
    }

    fun loadShopNotify(): Single<Boolean> {
        return Single.fromCallable {
            // Defaults to false when the flag has never been saved.
            prefs.getBoolean(KEY_MY_SHOP_NOTIFY, false)
        }
    }

    fun listeningShopNotify(): Observable<ShopNotifyChangedEvent> {
        return dataBus.observeEvents()
    }

    fun updateProfileFromTeamResponse(teamSelectionResponse: TeamSelectionResponse): Completable {
        // The short profile is read at subscription time and handed, with the response, to the
        // closure that completes the update.
        return getShortProfile().flatMapCompletable(
            ProfileRepositoryUpdateProfileFromTeamResponseClosure(teamSelectionResponse, this)
        )
    }

    /**
     * One stored map holds a flag per login. A missing map or a missing login means the analytics
     * still need sending; for example, with {"a": false} stored, login "a" gives false and login
     * "b" gives true.
     */
    fun isNeedSendIsIdentifiedAnalytics(login: String): Single<Boolean> {
        return Single.fromCallable {
            prefs.getString(KEY_IS_IDENTIFIED_ANALYTICS, null)?.let { json ->
                val oldHash = gson.fromJson<Map<String, Boolean>>(
                    json,
                    ProfileRepositoryIsNeedSendIsIdentifiedAnalyticsLambdaInlinedFromJsonClosure12x1().type
                )
                oldHash[login] ?: true
            } ?: true
        }
    }

    /**
     * Loads the map, or starts an empty one, sets this login to false while keeping every other
     * login's entry, and commits the whole map again.
     */
    fun setIsNeedSendIsIdentifiedAnalyticsShown(login: String): Completable {
        return Completable.fromCallable {
            val json = prefs.getString(KEY_IS_IDENTIFIED_ANALYTICS, null)
            val oldHash: ArrayMap<String, Boolean> = if (json == null) ArrayMap() else gson.fromJson(
                json,
                ProfileRepositorySetIsNeedSendIsIdentifiedAnalyticsShownLambdaInlinedFromJsonClosure13x1().type
            )

            oldHash[login] = false
            val newHash = gson.toJson(oldHash)
            prefs.edit()
                .putString(KEY_IS_IDENTIFIED_ANALYTICS, newHash)
                .commit()
        }
    }

    fun listeningProfile(): Observable<ProfileResponse> {
        return rxBus.observeEvents<ProfileResponse>()
    }

    fun sendLogout(): Completable {
        return Completable.fromCallable {
            // Only sends the command; completion does not wait for any reply from the server.
            socketClient.sendOnlyCommand("client.logout")
        }
    }

    /**
     * Stored as a string, so a value that is not a number, such as "12ab", or a missing key gives
     * an empty Optional.
     */
    fun getLastDigitLogin(): Single<Optional<Int?>> {
        return Single.fromCallable {
            val json = prefs.getString(KEY_LAST_DIGIT_LOGIN, null)
            return@fromCallable Optional(json?.toIntOrNull())
        }
    }

    /**
     * SharedPreferences treats a null value in putString as removing the key, so a profile without
     * digitsLogin clears the saved value.
     */
    private fun saveLastDigitLogin(digitLogin: String?) {
        prefs.edit()
            .putString(KEY_LAST_DIGIT_LOGIN, digitLogin)
            .commit()
    }

    fun clearLastDigitLogin(): Completable {
        return Completable.fromAction {
            prefs.edit()
                .remove(KEY_LAST_DIGIT_LOGIN)
                .apply()
        }
    }

    /**
     * Does nothing without a cached profile. Setting isFullResponse to true makes the copy sent on
     * rxBus be stored whole by the private merge, instead of having only a few fields laid over
     * the old cache.
     */
    fun updateExtendedProfileFIO(
        lastName: String, firstName: String, patronymic: String
    ): Completable {
        return Completable.fromAction {
            val json = prefs.getString("KEY_PROFILE", "") ?: ""
            if (json.isEmpty()) return@fromAction
            val profile = gson.fromJson(json, ExtendedProfile::class.java).copy(
                firstName = firstName,
                surname = patronymic,
                lastName = lastName
            ).apply {
                isFullResponse = true
            }
            prefs.edit()
                .putString("KEY_PROFILE", gson.toJson(profile))
                .commit()
            rxBus.send(profile)
        }
    }

    fun isNeedShowFreebetForVerification(): Boolean {
        // Defaults to true, so the freebet offer shows until it has been turned off once.
        return prefs.getBoolean(KEY_FREEBET_FOR_VERIFICATION, true)
    }

    fun changeShowFreebetForVerificationState(state: Boolean) {
        prefs.edit()
            .putBoolean(KEY_FREEBET_FOR_VERIFICATION, state)
            .apply()
    }

    /**
     * Prefs are read and parsed when this is called; only saving, which also updates the last
     * digit login and sends ProfileChangedEvent, waits for subscription.
     */
    fun changeFreebetForVerificationInShortProfile(freebetForVerification: Int): Completable {
        val json = prefs.getString("KEY_SHORT_PROFILE", "")
        if (json.isNullOrEmpty()) return Completable.complete()
        val shortProfile = gson.fromJson(json, Profile::class.java)
        shortProfile.freebetForVerification = freebetForVerification
        return saveShortProfile(shortProfile)
    }

    /**
     * Like the freebet variant, this reads now and saves on subscribe. The scoring is cut to a
     * byte, and loginFreebet is stored in bonus24StartedAt.
     */
    fun changeScoringAndFreebetInShortProfile(
        scoring: Int, loginFreebet: Int
    ): Completable {
        val json = prefs.getString("KEY_SHORT_PROFILE", "")
        if (json.isNullOrEmpty()) return Completable.complete()
        val shortProfile = gson.fromJson(json, Profile::class.java)
        shortProfile.scoring = scoring.toByte()
        shortProfile.bonus24StartedAt = loginFreebet
        return saveShortProfile(shortProfile)
    }

    fun isNeedShowStartVotingPopup(): Boolean {
        // Defaults to true until changeShowStartVotingPopupState(false) is called.
        return prefs.getBoolean(KEY_START_VOTING_POPUP, true)
    }

    fun changeShowStartVotingPopupState(state: Boolean) {
        prefs.edit()
            .putBoolean(KEY_START_VOTING_POPUP, state)
            .apply()
    }

    /**
     * Records the newest inputsCount per login in a JSON map, but only when both the short and the
     * extended profile are cached. For example, login "123" with a count of 4.0 stores
     * {"123":"4.0"} and keeps other logins' entries. The map accepts a null login as a key.
     */
    private fun checkAndSaveLastInputsCount(newInputsCount: Double) {
        val shortProfileJson = prefs.getString("KEY_SHORT_PROFILE", "") ?: ""
        if (shortProfileJson.isEmpty()) return

        val shortProfile = gson.fromJson(shortProfileJson, Profile::class.java)
        val digitLogin = shortProfile.digitsLogin

        val profileJson = prefs.getString("KEY_PROFILE", "") ?: ""
        if (profileJson.isEmpty()) return
        val profile = gson.fromJson(profileJson, ExtendedProfile::class.java)

        var oldHash: ArrayMap<String?, String> = ArrayMap()

        prefs.getString(KEY_LAST_INPUTS_COUNT, null)?.let { json ->
            oldHash = gson.fromJson(
                json, ProfileRepositoryCheckAndSaveLastInputsCountInlinedFromJsonClosure().type
            )
        }

        val lastInputsCountValue = oldHash[digitLogin]?.toDouble()

        // save last inputs count
        oldHash[digitLogin] = newInputsCount.toString()
        val newHash = gson.toJson(oldHash)
        prefs.edit()
            .putString(KEY_LAST_INPUTS_COUNT, newHash)
            .commit()
    }

    /**
     * The offer object is changed in place before the profile is serialised, so the stored JSON
     * keeps isActual = false. Sending the offer on the socket bus makes
     * listeningFreebetDepositOffer subscribers merge it again and record its type.
     */
    fun sendNotActualExtendedProfile() {
        val profileJson = prefs.getString("KEY_PROFILE", "") ?: ""
        if (profileJson.isNotBlank()) {
            val newProfile = gson.fromJson(profileJson, ExtendedProfile::class.java)
            val depositOffer = newProfile.freebetDepositOffer
            depositOffer.isActual = false
            prefs.edit()
                .putString("KEY_PROFILE", gson.toJson(newProfile))
                .commit()
            rxBus.send(depositOffer)
        }
    }

    /**
     * Reads "KEY_PROFILE" without an empty check, so it expects a cached profile. The previous
     * type is read before KEY_LAST_STATE is overwritten: with 1 stored and an offer of type 2, the
     * profile gets lastDepositTypeParticipation parsed from 1, and with the flag set the key
     * becomes 2.
     */
    fun updateExtendedProfileCache(
        depositOffer: ExtendedProfile.FreebetDepositOffer, isNeedUpdateLastType: Boolean
    ): ExtendedProfile {
        val json = prefs.getString("KEY_PROFILE", "")
        val oldProfile = gson.fromJson(json, ExtendedProfile::class.java)
        val lastDepositTypeParticipation = getLastTypeParticipation()
        val requestProfile = oldProfile.copy(
            freebetDepositOffer = depositOffer,
            freebetDepositIsEnded = oldProfile.freebetDepositIsEnded,
        ).apply {
            this.lastDepositTypeParticipation = lastDepositTypeParticipation
        }
        if (isNeedUpdateLastType) {
            prefs.edit().putInt(KEY_LAST_STATE, depositOffer.typeParticipation.value).commit()
        }
        prefs.edit().putString("KEY_PROFILE", gson.toJson(requestProfile)).commit()
        return requestProfile
    }

    /**
     * Same order as the offer merge: the old type goes into the profile, then the new type and the
     * profile are written. apply() saves in the background, so an immediate read may still see the
     * old values.
     */
    fun updateLastDepositTypeParticipation(newProfile: ExtendedProfile): Single<ExtendedProfile> {
        return Single.fromCallable {
            newProfile.lastDepositTypeParticipation = getLastTypeParticipation()
            prefs.edit().putInt(
                KEY_LAST_STATE, newProfile.freebetDepositOffer.typeParticipation.value
            ).apply()
            prefs.edit().putString("KEY_PROFILE", gson.toJson(newProfile)).apply()

            return@fromCallable newProfile
        }
    }

    private fun getLastTypeParticipation(): TypeParticipation {
        // An unset key is parsed as 0.
        return TypeParticipation.parse(prefs.getInt(KEY_LAST_STATE, 0))
    }

    /**
     * Each offer seen on the socket bus is merged and recorded as the new last type, then the full
     * profile is emitted.
     */
    fun listeningFreebetDepositOffer(): Observable<ExtendedProfile> {
        return socketClient.rxBus
            .observeEvents<ExtendedProfile.FreebetDepositOffer>()
            .map { updateExtendedProfileCache(it, true) }
    }

    /**
     * With no cached profile this gives an empty string. An unset timestamp reads as 0, which
     * always exceeds a day and forces a refresh; a profile stamped an hour ago returns its cached
     * token instead.
     */
    fun getToken(): Single<String> {
        return Single.fromCallable {
            prefs.getLong(KEY_LAST_UPDATE_TOKEN, 0)
        }.flatMap { lastUpdate ->
            val jsonProfile = prefs.getString("KEY_PROFILE", "") ?: ""
            if (jsonProfile.isEmpty()) {
                return@flatMap Single.just("")
            }

            val profile = gson.fromJson(jsonProfile, ExtendedProfile::class.java)
            val diff = System.currentTimeMillis() - lastUpdate
            if (diff > DAY_ON_MILLISECONDS) {
                return@flatMap refreshToken()
            } else {
                return@flatMap Single.just(profile.token)
            }
        }
    }

    /**
     * The command is sent first; the first RefreshToken that arrives on the socket bus after that
     * is stored and its token returned.
     */
    fun refreshToken(): Single<String> {
        return Completable.fromAction {
            socketClient.sendOnlyCommand("refresh.token")
        }.andThen(
            socketClient.rxBus
                .observeEvents<RefreshToken>()
                .firstOrError()
                .flatMap { updateTokenExtendedProfile(it.token) }
        )
    }

    /**
     * Stores the token, marks the profile full and restarts the one-day window. With no cached
     * profile, the token is returned without storing anything or touching the timestamp.
     */
    private fun updateTokenExtendedProfile(token: String): Single<String> {
        return Single.fromCallable {
            val jsonProfile = prefs.getString("KEY_PROFILE", "") ?: ""
            if (jsonProfile.isEmpty()) return@fromCallable token
            val profile = gson.fromJson(jsonProfile, ExtendedProfile::class.java)
                .copy(token = token).apply {
                    isFullResponse = true
                }
            prefs.edit().putLong(KEY_LAST_UPDATE_TOKEN, System.currentTimeMillis()).commit()
            prefs.edit().putString("KEY_PROFILE", gson.toJson(profile)).commit()
            return@fromCallable token
        }
    }

    /**
     * Only one record is kept. It is returned only for the login it was saved for: a record for
     * "123" asked for with "456" gives null.
     */
    fun getDataVerificationTimeOut(digitsLogin: String?): DataVerificationTimeOutData? {
        val json = prefs.getString(DATA_VERIFICATION_TIME_OUT_DATA, "") ?: ""
        if (json.isEmpty()) return null
        val data = gson.fromJson<DataVerificationTimeOutData>(json,
            ProfileRepositoryGetDataVerificationTimeOutInlinedFromJsonClosure().type
        )
        return data.takeIf {
            it.digitsLogin == digitsLogin
        }
    }

    /**
     * Only the passport and data-timeout styles are saved, each replacing any earlier record; any
     * other style returns without writing, so the older record stays.
     */
    fun saveDataVerificationTimeOut(
        digitsLogin: String?, verificationStyle: VerificationStyle
    ) {
        val time = System.currentTimeMillis()
        val type = when (verificationStyle) {
            is VerificationStyle.PassportVerification -> {
                VerificationStyleType.PASSPORT_VERIFICATION
            }

            is VerificationStyle.DataVerificationTimeout -> {
                VerificationStyleType.DATA_VERIFICATION_TIME_OUT
            }

            else -> {
                return
            }
        }
        val data = DataVerificationTimeOutData(
            digitsLogin = digitsLogin, type = type, startTime = time
        )
        val json = gson.toJson(data)
        prefs.edit()
            .putString(DATA_VERIFICATION_TIME_OUT_DATA, json)
            .apply()
    }

    fun clearDataVerificationTimeOut() {
        prefs.edit()
            .remove(DATA_VERIFICATION_TIME_OUT_DATA)
            .apply()
    }

    /**
     * The enum is stored as Gson JSON and read back with the type token in
     * getLastVerificationStyleType.
     */
    fun saveLastVerificationStyleType(verificationStyleType: VerificationStyleType) {
        val json = gson.toJson(verificationStyleType)
        prefs.edit()
            .putString(DATA_VERIFICATION_TYPE, json)
            .apply()
    }

    fun getLastVerificationStyleType(): VerificationStyleType? {
        val json = prefs.getString(DATA_VERIFICATION_TYPE, "") ?: ""
        if (json.isEmpty()) return null
        return gson.fromJson<VerificationStyleType>(json,
            ProfileRepositoryGetLastVerificationStyleTypeInlinedFromJsonClosure().type
        )
    }

    fun updateProfileFromNationalResponse(nationalTeamSelectionResponse: NationalTeamSelectionResponse): Completable {
        return getShortProfile().flatMapCompletable(
            ProfileRepositoryUpdateProfileFromNationalResponseClosure(nationalTeamSelectionResponse, this)
        )
    }

    /**
     * Stored as JSON under one key; startTime is the wall-clock milliseconds at save time.
     */
    class DataVerificationTimeOutData(
        val digitsLogin: String?, val type: VerificationStyleType, val startTime: Long
    )

    class ShopNotifyChangedEvent(val isVisible: Boolean)

    /**
     * Carries no data; its arrival alone releases callers waiting in getFavoriteTeamsParams.
     */
    class FavouriteTeamParamsLoaded

    fun listeningNeedToSendPromoBonusInfo(): Observable<NeedToSendPromoBonusInfo> {
        return dataBus.observeEvents<NeedToSendPromoBonusInfo>()
    }

    fun saveFreeBet3000UserStatus(status: Int) {
        prefs.edit().putInt(FREE_BET_3000_USER_STATUS, status).apply()
    }

    fun getFreeBet3000UserStatus(): Single<Int> {
        return Single.fromCallable {
            // Defaults to 0 when no status has been saved.
            prefs.getInt(FREE_BET_3000_USER_STATUS, 0)
        }
    }

    fun clearFreeBet3000UserStatus(): Completable {
        return Completable.fromCallable {
            prefs.edit().remove(FREE_BET_3000_USER_STATUS).commit()
        }
    }

    companion object {
        const val KEY_MY_SHOP_NOTIFY = "KEY_MY_SHOP_NOTIFY"
        const val KEY_IS_IDENTIFIED_ANALYTICS = "KEY_IS_IDENTIFIED_ANALYTICS"
        const val KEY_FAVOURITE_TEAM_PARAMS = "KEY_FAVOURITE_TEAM_PARAMS"
        const val KEY_FREEBET_FOR_VERIFICATION = "KEY_FREEBET_FOR_VERIFICATION"
        const val KEY_START_VOTING_POPUP = "KEY_START_VOTING_POPUP"
        const val KEY_LAST_DIGIT_LOGIN = "KEY_LAST_DIGIT_LOGIN"
        const val KEY_LAST_STATE = "KEY_LAST_STATE"
        const val KEY_LAST_UPDATE_TOKEN = "KEY_LAST_UPDATE_TOKEN"
        private const val DATA_VERIFICATION_TIME_OUT_DATA = "DATA_VERIFICATION_TIME_OUT_DATA"
        private const val DATA_VERIFICATION_TYPE = "DATA_VERIFICATION_TYPE"
        const val KEY_LAST_INPUTS_COUNT = "KEY_LAST_INPUTS_COUNT"

        const val FREE_BET_3000_USER_STATUS = "FREE_BET_3000_USER_STATUS"

        const val FAVORITE_TEAM_PARAMS_LINK_TEST =
            "https://static.example/api/static-data/favteam-test/conf/%d"
        const val FAVORITE_TEAM_PARAMS_LINK_NEW =
            "https://mobile.static.example/api/static-data/favteam/conf/%d"
        const val FAVORITE_TEAM_PARAMS_LINK =
            "https://static.example/api/static-data/favteam/conf/%d"

        /**
         * 24 × 60 × 60 × 1000 milliseconds, the age after which getToken refreshes the token.
         */
        const val DAY_ON_MILLISECONDS = 86400000
    }
}
