package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.freebet_deposit.FreebetDepositRepository
import biz.cylevik.winline.data.network.responses.app.settings.NewRegPromoInfo
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.domain.auth.ListeningDeAuthError
import biz.cylevik.winline.domain.coupon.models.Badge
import biz.cylevik.winline.domain.events.live.LiveEvent
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.PrematchEvent
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.UpdateEventPlusEventsAfterUpdatePrematch
import biz.cylevik.winline.domain.freebet_deposit.TypeParticipation
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.UnauthorizedPlayerSource
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlin.Triple

class MainPresenter(
    private val view: View,
    private val authNetworkApi: AuthNetworkApi,
    private val profileRepository: ProfileRepository,
    private val couponRepository: CouponRepository,
    private val getExtendedProfile: GetExtendedProfile,
    private val updateEventPlusEventsAfterUpdatePrematch: UpdateEventPlusEventsAfterUpdatePrematch,
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived,
    private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived,
    private val listeningDeAuthError: ListeningDeAuthError,
    private val favouriteRepository: FavouriteRepository,
    private val freebetDepositRepository: FreebetDepositRepository,
    private val appRepository: AppRepository
) : DisposablesPresenter() {

    private var extendedProfile: ExtendedProfile? = null
    private var countBetsInGame: Int = 0

    private var lastLiveEventEndData: LiveEvent.EndData? = null

    private var isX50EventsCached: Boolean = false

    private fun showBottomSheetUnauthorizedPlayer() {
        disposables.plusAssign(
            appRepository
                .getAppSettings()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // If the settings carry no new-registration promo info, no bottom sheet is
                    // shown; errors are ignored.
                    val newRegPromoInfo: NewRegPromoInfo? = it.general?.settings?.newRegPromoInfo
                    newRegPromoInfo?.let {
                        view.showBottomSheetUnauthorizedPlayer(
                            source = UnauthorizedPlayerSource.AFTER_INSTALL.value,
                            data = it
                        )
                    }
                }, {})
        )
    }

    private fun listeningDeAuthError() {
        disposables.plusAssign(
            listeningDeAuthError
                .execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Types 0 and 2 end the session, types 1 and 3 try to log in again
                    if (it.type == 0 || it.type == 2) deAuth(true)
                    if (it.type == 1 || it.type == 3) tryToLoginAfterError()
                }, {})
        )
    }

    private fun deAuth(showDeAuthAlert: Boolean) {
        // The in-game bet count is reset before the badge update so the badge shows zero bets in
        // game alongside the current coupon size.
        countBetsInGame = 0
        view.updateCouponBadge(Badge(countBetsInGame, getBetsInCouponSize()))
        view.updateVipBonusIndication(isShow = false)
        view.needShowIdentificationView()
        view.hideAccountExistBottomSheet()
        view.hideDataVerificationBottomSheet()
        view.needDeAuth(showDeAuthAlert)
    }

    private fun listeningShowLoader() {
        disposables.plusAssign(
            authNetworkApi.listeningShowLoaderBeforeRelogin()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Blocks the screen while a re-login is in progress and unblocks it when the
                    // loader is hidden.
                    if (it.isShow) view.blockScreen()
                    else view.unblockScreen()
                }, {})
        )
    }

    private fun listeningExtendedProfile() {
        disposables.plusAssign(
            profileRepository.listeningExtendedProfileChanges()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // needUpdate must be computed before extendedProfile is overwritten below,
                    // since it compares the previous profile's state with the new one.
                    val needUpdate = getExtendedProfile()?.state != it.state
                    // The FreeBet3000 popup check runs only when no profile was held yet, so the
                    // first profile emission triggers it and later changes do not.
                    if (getExtendedProfile() == null) {
                        showFreeBet3000PopupIfNeed(it)
                    }
                    // From here on getExtendedProfile() returns the new profile, so the
                    // identification steps below read the fresh state.
                    extendedProfile = it

                    view.updateSdkStoriesExtendedProfileTags(it)

                    getDailyFreeBetState()

                    // Identification timer, verification sheet and identification view are
                    // refreshed only when the profile state actually changed, not on every profile
                    // emission.
                    if(needUpdate) {
                        checkIsNeedStartIdentificationTimer()
                        showVerificationBottomSheet(getExtendedProfile()?.state)
                        view.needShowIdentificationView()
                    }

                    showFreeBetScreenIfNeed()
                    checkIsNeedToShowFreeBetPopup()

                    // Which flag counts as identified depends on the registration type:
                    // isIdentified for OLD, isRealMoneyForBetsAvailable otherwise.
                    if (if (getIdentificationType() == RegistrationType.OLD) it.isIdentified
                        else it.isRealMoneyForBetsAvailable) {
                        sendIsIdentifiedAnalyticsIfNeed()
                    }
                }, {})
        )
    }

    private fun sendPromoBonusInfoIfNeed() {
        disposables.plusAssign(
            profileRepository.getExtendedProfile()
                .flatMap { optional ->
                    val extendedProfile = optional.data
                    val freebetOffer = extendedProfile?.freebetDepositOffer
                    val typeParticipation = freebetOffer?.typeParticipation

                    // Only a NEED_DEPOSIT participation sends the promo command and waits for the
                    // next offer; any other case, including a missing profile or offer, reuses the
                    // current profile.
                    if (typeParticipation == TypeParticipation.NEED_DEPOSIT) {
                        sendPromoBonusInfo()
                    } else {
                        Single.fromCallable { Optional(extendedProfile) }
                    }
                }
                .subscribeOn(WinSchedulers.io)
                .subscribe({

                    it.data?.let {
                        showFreeBet3000PopupIfNeed(it)
                    }
                }, {})
        )
    }

    /**
     * The command must complete before listening starts; firstOrError takes only the first offer
     * emission and fails if the stream ends without one.
     */
    private fun sendPromoBonusInfo(): Single<Optional<ExtendedProfile>> {
        return freebetDepositRepository.sendInfoPromoCommand()
            .andThen(
                profileRepository.listeningFreebetDepositOffer()
            )
            .firstOrError()
            .map { optional: Optional<ExtendedProfile> -> optional }
    }

    private fun showFreeBet3000PopupIfNeed(extendedProfile: ExtendedProfile) {
        disposables.plusAssign(
            profileRepository.getFreeBet3000UserStatus()
                .map { isNeedShow: Boolean ->
                    Triple(isNeedShow, extendedProfile.state, extendedProfile.phone)
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (isShow, state, phone) ->

                    if (isShow) {
                        view.openFreeBet3000Popup(false, state, phone)
                    }
                }, {})
        )
    }

    private fun listeningNewLiveDataReceived() {
        disposables.plusAssign(
            listeningNewLiveDataReceived
                .execute()
                .flatMapSingle {
                    // Stored before the async work so the subscriber can pass the latest end data
                    // to the search view after the favourites update finishes.
                    lastLiveEventEndData = it

                    favouriteRepository.updateFavCountWhenRemovedEvents(it.newEvents, it.removedEvents)

                    updateBetCouponDataForLive(it)

                    favouriteRepository.updateFavoriteEventsData(it.newEvents, it.removedEvents)
                }.map {
                    // Every item emitted by updateFavoriteEventsData is passed to loadRadarEvent;
                    // the resulting Unit is what reaches the subscriber.
                    it.forEach(::loadRadarEvent)
                }
                .subscribeOn(WinSchedulers.io)
                .subscribe({
                    // The flag makes cacheX50Events run once per presenter, on the first live data
                    // batch, not on every update.
                    if(!isX50EventsCached) {
                        isX50EventsCached = true
                        cacheX50Events()
                    }

                    // Reads the field rather than the emitted value, so if a newer batch arrived
                    // meanwhile the view gets that newer data.
                    lastLiveEventEndData?.let {
                        view.updateSearchEvents(it)
                    }
                }, ::processError)
        )
    }

    private fun listeningNewPrematchDataReceived() = disposables.plusAssign(
        listeningNewPrematchDataReceived
            .execute()
            .flatMapSingle {

                favouriteRepository.updateFavCountWhenRemovedEvents(it.newEvents, it.removedEvents)
                (if (it !is PrematchEvent.DetailedEndData)
                    updateEventPlusEventsAfterUpdatePrematch.execute(
                        UpdateEventPlusEventsAfterUpdatePrematch.Params(it.updatedEvents)
                    ) else Completable.complete())
                    .toSingleDefault(it)
            }
            .subscribeOn(WinSchedulers.io)
            .subscribe({
                updateBetCouponDataForPrematch(it)
            }, ::processError)
    )

    private fun updateBetCouponDataForLive(data: LiveEvent.EndData) {
        disposables.plusAssign(
            couponRepository.updateBet(data.removedLines)
                .subscribe({
                    // These steps run only after removed lines are applied to the coupon, so
                    // moving and reloading work on the updated bet list.
                    moveBetInCouponToLive(data)
                    reloadBetsAfterRemovingEvents(data.removedEvents)
                    // Missing new lines are treated as an empty list, so the coefficient update
                    // still runs.
                    updateBetsInCouponKoef(data.newLines?.lines(null) ?: emptyList())
                }, ::processError)
        )
    }

    private fun updateBetCouponDataForPrematch(data: PrematchEvent.EndData) {
        disposables.plusAssign(
            couponRepository.updateBet(data.removedLines)
                .subscribe({
                    reloadBetsAfterRemovingEvents(data.removedEvents)
                    updateBetsInCouponKoef(data.newLines)
                }, ::processError)
        )
    }

}
