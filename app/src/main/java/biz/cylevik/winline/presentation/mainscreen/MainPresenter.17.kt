package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.chat.ChatRepository
import biz.cylevik.winline.data.favorite_team.FavouriteTeamOnBoardingHelper
import biz.cylevik.winline.data.favorite_team.FavouriteTeamOnBoardingRepository
import biz.cylevik.winline.data.pincode.PinCodeRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.push.PushRepository
import biz.cylevik.winline.data.ufc.UfcEventsRepository
import biz.cylevik.winline.domain.app.usecases.DeleteSubscribedBetId
import biz.cylevik.winline.domain.app.usecases.SaveSubscribedBetId
import biz.cylevik.winline.domain.daily_free_bet.DailyFreeBetInteractor
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.push.SubscribeOnBet
import biz.cylevik.winline.domain.push.UnsubscribeFromBet
import biz.cylevik.winline.presentation.chat_webim.WebimSessionDirector
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.PushBetAnalyticsHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import ru.webim.android.sdk.WebimSession

class MainPresenter(
    private val ufcEventsRepository: UfcEventsRepository,
    private val subscribeOnBet: SubscribeOnBet,
    private val unsubscribeFromBet: UnsubscribeFromBet,
    private val deleteSubscribedBetId: DeleteSubscribedBetId,
    private val saveSubscribedBetId: SaveSubscribedBetId,
    private val pushRepository: PushRepository,
    private val profileRepository: ProfileRepository,
    private val pinCodeRepository: PinCodeRepository,
    private val chatRepository: ChatRepository,
    private val webimSessionDirector: WebimSessionDirector,
    private val favouriteTeamOnBoardingRepository: FavouriteTeamOnBoardingRepository,
    private val dailyFreeBetInteractor: DailyFreeBetInteractor,
    private val view: View
) : DisposablesPresenter() {

    var profile: Profile? = null
        private set

    private var isNeedOpenPinCode: Boolean = false
    private var isNeedOpenfavouriteTeamOnBoardingPopup = false
    private var isGameAvailableWithoutFreeBetDialogShowing = false
    var betsInCouponPresenter: BetsInCouponPresenter? = null

    fun subscribeOnBet(betId: UInt, eventId: UInt?, paramsForMyTracker: Map<String, String>) {
        // The switch is disabled before the request; nothing here enables it again, on success or
        // on error.
        view.disableSwitch()
        disposables += subscribeOnBet.execute(SubscribeOnBet.Params(betId, eventId))
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A false result shows no toast, sends no analytics and stores nothing
                    // locally.
                    if (it) {
                        view.showSubscribeOnBetToast()
                        PushBetAnalyticsHelper.sendMyTrackerPushBetOn(paramsForMyTracker)
                        // The bet id is saved locally only after the server confirms, so local
                        // state follows successful subscriptions only.
                        saveSubscribedBetId(listOf(betId))
                    }
                }, { it.printStackTrace() }
            )
    }

    fun unsubscribeFromBet(betId: UInt, eventId: UInt?) {
        view.disableSwitch()
        disposables += unsubscribeFromBet.execute(UnsubscribeFromBet.Params(betId, eventId))
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it) {
                        view.showUnsubscribeFromBetToast()
                        // The local id is removed only after a confirmed unsubscribe, mirroring
                        // subscribeOnBet.
                        deleteSubscribedBetId(listOf(betId))
                    }
                }, { it.printStackTrace() }
            )
    }

    fun isNeedToShowSubscriptionOnMatchOnBoarding() {
        if (pushRepository.isNeedToShowSubscribeOnMatchOnBoardingWhenMakeBet()) {
            view.showMakeBetSubscribeOnMatchOnBoarding()
            // Marked as shown right after showing, so this onboarding appears at most once per the
            // repository's flag.
            pushRepository.setSubscribeOnMatchOnBoardingWhenMakeBetIsShown()
        }
    }


    private fun saveSubscribedBetId(betIds: List<UInt>) {
        disposables += saveSubscribedBetId.execute(betIds)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {}, { it.printStackTrace() }
            )
    }

    private fun deleteSubscribedBetId(betIds: List<UInt>) {
        disposables += deleteSubscribedBetId.execute(betIds)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {}, { it.printStackTrace() }
            )
    }

    fun showFavouriteTeamOnBoardingIfNeed() {
        // Only sends true to the helper; the show decision itself is made elsewhere.
        FavouriteTeamOnBoardingHelper.send(true)
    }

    /**
     * Открытие избранной команды
     *
     * @param tag для отслеживания откуда был вызов метода
     */
    fun openFavoriteTeam(needClearBackStack: Boolean, tag: String) {
        disposables += profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A response with null data opens nothing and sends no analytics; the user's
                    // tap is silently dropped.
                    it.data?.let { profile ->
                        if (profile.favoriteTeamId == 0 ||
                            profile.favoriteTeamId == 49999999
                        ) {
                            view.openChoiceFavouriteTeamScreen(needClearBackStack)
                            sendMyTrackerFavTeamAnalytics(profile.favoriteTeamId, "Tap_menu_FT", tag)
                        } else {
                            val source = if (profile.isPartner) FavouriteTeamFragment.TabSource.FOND
                            else FavouriteTeamFragment.TabSource.MAIN
                            view.openFavouriteTeamScreen(needClearBackStack, source, tag)

                            // FT_open goes out only when a source tag is given, while Tap_menu_FT
                            // is sent on both branches regardless of the tag.
                            if (tag.isNotEmpty())
                                sendMyTrackerFavTeamAnalytics(profile.favoriteTeamId, EVENT_MY_TRACKER_FAV_TEAM_OPENING, tag)

                            sendMyTrackerFavTeamAnalytics(profile.favoriteTeamId, "Tap_menu_FT", tag)
                        }
                    }
                },
                { it.printStackTrace() }
            )
    }

    /**
     * Отправка событий избранной команды в MyTracker
     */
    private fun sendMyTrackerFavTeamAnalytics(favoriteTeamId: Int, event: String, tag: String) {
        // Any event other than the two listed ones is ignored, so a new event name must get its
        // own branch here.
        when (event) {
            EVENT_MY_TRACKER_FAV_TEAM_OPENING -> {
                // FT_open goes through the global sender and carries the source tag; Tap_menu_FT
                // below uses the plain sender and only the team id.
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    EVENT_MY_TRACKER_FAV_TEAM_OPENING,
                    mapOf(
                        MY_TRACKER_FAV_TEAM_ID to favoriteTeamId.toString(),
                        MY_TRACKER_SOURCE_KEY to tag
                    )
                )
            }

            "Tap_menu_FT" -> {
                AnalyticsUtils.sendMyTrackerEvent(
                    "Tap_menu_FT",
                    mapOf(MY_TRACKER_FAV_TEAM_ID to favoriteTeamId.toString())
                )
            }
        }
    }

    fun openFavoriteTeamEvent() {
        // Captured and changed by the flatMap lambda; it is local, so each call of this method
        // starts from true.
        var needOpenFavTeam = true
        disposables += profileRepository.getShortProfile()
            .flatMap { profile ->
                if (profile.data != null && profile.data!!.favoriteTeamId != 0 &&
                    profile.data!!.favoriteTeamId != 49999999
                ) {
                    needOpenFavTeam = false
                    profileRepository.getFavorite(true)
                        .map { favorite -> favorite == null }
                } else {
                    Single.just(true)
                }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // needOpenFavTeam is only cleared inside flatMap, which runs before this
                    // callback, so a profile with no team or a placeholder id always opens the
                    // choice screen, and a set team opens it only when getFavorite yields null.
                    if (needOpenFavTeam || it) {
                        view.openChoiceFavouriteTeamScreen(false)
                    } else {
                        view.openFavouriteTeamScreen(false, FavouriteTeamFragment.TabSource.HEADER)
                    }
                },
                { it.printStackTrace() }
            )
    }

    fun openFavoriteTeamShop() {
        disposables += profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    it.data?.let { profile ->
                        if (profile.favoriteTeamId == 0 ||
                            profile.favoriteTeamId == 49999999
                        ) {
                            view.openChoiceFavouriteTeamScreen(false)
                        } else {
                            view.openFavouriteTeamScreen(false, FavouriteTeamFragment.TabSource.SHOP, "Deeplink")
                        }
                    }
                }, { it.printStackTrace() }
            )
    }


    private fun cacheUfcMapping() {
        // Only warms the cache; both result and error are ignored and results stay on the io
        // scheduler.
        disposables += ufcEventsRepository.getUfcEventsMap(true).subscribeOn(WinSchedulers.io)
            .subscribe({}, {})
    }

    private fun openPinIntroIfNeed() {
        disposables += profileRepository.getShortProfile()
            .flatMap { pinCodeRepository.isNeedToShowPinIntro(it.data?.digitsLogin) }
            .subscribeOn(WinSchedulers.io)
            .delaySubscription(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isNeedToShowPinIntro ->
                    if (isNeedToShowPinIntro) {
                        view.openPinCodeIntro()
                    } else {
                        // When the intro is not needed, the follow-up popups run at once;
                        // otherwise the view is expected to call openPopupAfterPinIntro itself
                        // after the intro.
                        openPopupAfterPinIntro()
                    }
                }, { it.printStackTrace() }
            )
    }

    fun sendLogout() {
        disposables += profileRepository.sendLogout()
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { it.printStackTrace() })
    }

    fun openPopupAfterPinIntro() {
        // Cleared first so the pin code is not requested again once this popup chain has started.
        isNeedOpenPinCode = false
        // The favourite team onboarding waits while the free bet dialog is showing; in that case,
        // or when onboarding is not wanted, the warning message check runs instead.
        if (isNeedOpenfavouriteTeamOnBoardingPopup &&
            favouriteTeamOnBoardingRepository.isNeedShowOnBoarding() &&
            !isGameAvailableWithoutFreeBetDialogShowing
        ) {
            view.openFavouriteTeamOnBoarding()
        } else {
            checkNeedShowWarningMessage()
        }
        // Runs on both branches with the last profile seen from listeningShortProfile, which may
        // still be null.
        isNeedShowVipLevelChanged(profile)
    }

    private fun listeningShortProfile() {
        disposables += profileRepository.listeningShortProfileChanged()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Stored before the calls below, since the coupon reload, daily bonus toast and
                // VIP indication read the fresh profile.
                profile = it.profile

                betsInCouponPresenter?.reloadBets()

                showDailyBonusToastIfNeed()

                // A null profile is shown as no VIP bonus indication.
                val hasProfileVipBonusIndication: Boolean = this@MainPresenter.profile?.hasProfileVipBonusIndication ?: false
                view.updateSdkStoriesProfileTags(it.profile)
                view.updateVipBonusIndication(hasProfileVipBonusIndication)
            }, { it.printStackTrace() })
    }

    private fun getDailyFreeBetState() {
        disposables += dailyFreeBetInteractor.getDailyFreeBetState()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { dailyFreeBetState ->
                    view.updateSdkStoriesDailyFreeBetTag(dailyFreeBetState.isReadyToGame && !dailyFreeBetState.isError)
                }, {
                    // On error the stories tag is turned off, the same as a state that is not
                    // ready or has an error flag.
                    view.updateSdkStoriesDailyFreeBetTag(false)
                    Timber.e("getDailyFreeBetState error: $it")
                }
            )
    }

    private fun sendBadgeOfChatMessage(messageCount: Int) {
        chatRepository.sendUnreadByVisitorMessageCountChange(messageCount)
    }

    fun resumeChat() {
        disposables += webimSessionDirector.resumeChat()
            .subscribe({}, { it.printStackTrace() })
    }

    fun pauseChat() {
        disposables += webimSessionDirector.pauseChat()
            .subscribe({}, { it.printStackTrace() })
    }

    fun showChatIndicationIfNeed() {
        // With an active session the unread count comes from the session stream; each call adds
        // another subscription to disposables.
        if (webimSessionDirector.sessionIsActive()) {
            disposables += webimSessionDirector.getStream()
                .subscribe(
                    { view.showChatIndication(it.unreadByVisitorMessageCount) },
                    { it.printStackTrace() }
                )
        } else {
            if (chatRepository.getHasUnread()) {
                // Without an active session only a has-unread flag is known, so 1 stands for "some
                // unread" rather than a real count.
                view.showChatIndication(1) // Number should be greater than zero.
            } else {
                view.showChatIndication(0)
            }
        }
        // Recomputed here as well as on profile change, so showing the chat indication also
        // refreshes the VIP marker from the cached profile.
        val hasProfileVipBonusIndication: Boolean = profile?.hasProfileVipBonusIndication ?: false
        view.updateVipBonusIndication(hasProfileVipBonusIndication)
    }

    fun setWebimSession(session: WebimSession?) {
        disposables += webimSessionDirector.setWebimSession(session)
            .subscribe({}, { it.printStackTrace() })
    }

    fun sendFatalError() {
        webimSessionDirector.sendFatalError()
    }

    fun createNotAuthChatSession(onSessionBuilderCreatedListener: WebimSessionDirector.OnSessionBuilderCreatedListener) {
        webimSessionDirector.createSessionBuilderWithAnonymousVisitor(onSessionBuilderCreatedListener)
    }

    fun createAuthChatSession(onSessionBuilderCreatedListener: WebimSessionDirector.OnSessionBuilderCreatedListener, visitorFieldsJson: String) {
        webimSessionDirector.createSessionBuilderWithAuthVisitor(onSessionBuilderCreatedListener, visitorFieldsJson)
    }

    fun initChatCounter() {
        listeningChatCounter()
        // The counter stream is subscribed before the session listener is set, so early count
        // changes are not missed.
        webimSessionDirector.setUnreadByVisitorMessageCountChangeListener()
    }

    fun initChatStateListener() {
        disposables += webimSessionDirector.setChatStateListener()
            .subscribe(
                { Timber.e("initChatStateListener successful") },
                { it.printStackTrace() }
            )
    }

    companion object {
        private const val EVENT_MY_TRACKER_FAV_TEAM_OPENING = "FT_open"
        private const val MY_TRACKER_SOURCE_KEY = "source"
        private const val MY_TRACKER_FAV_TEAM_ID = "FT_id"
    }
}
