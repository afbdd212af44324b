package biz.cylevik.winline.presentation

import android.os.Handler
import android.view.View
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.R
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.presentation.auth.AuthFragment
import biz.cylevik.winline.presentation.auth.identification.docs.additional.AdditionalDocsPhotosFragment
import biz.cylevik.winline.presentation.auth.identification.docs.passport.gos_serv_identification.GosServicesIdentificationFragment
import biz.cylevik.winline.presentation.auth.identification.docs.passport.new_passport_photos.IdentificationPassportPhotosFragment
import biz.cylevik.winline.presentation.auth.identification.docs.passport.new_passport_with_face.IdentificationPassportWithFaceFragment
import biz.cylevik.winline.presentation.auth.identification.docs.passport.passport_identification.PassportIdentificationFragment
import biz.cylevik.winline.presentation.auth.identification.docs.passport.passport_identification.selfie.IdentificationSelfieFragment
import biz.cylevik.winline.presentation.auth.identification.docs.passport.wait.IdentificationWaitFragment
import biz.cylevik.winline.presentation.auth.identification.fio.IdentifyFioFragment
import biz.cylevik.winline.presentation.auth.identification.orderingcall.OrderingCallFragment
import biz.cylevik.winline.presentation.auth.identification.orderingcall_animation.OrderingCallAnimationFragment
import biz.cylevik.winline.presentation.auth.identification.snils.new_.NewInputSnilsFragment
import biz.cylevik.winline.presentation.auth.registration.one.RegistrationStepOneFragment
import biz.cylevik.winline.presentation.auth.registration.one.fast.RegistrationFastStepOneFragment
import biz.cylevik.winline.presentation.auth.registration.passport.RegistrationInputPassportFragment
import biz.cylevik.winline.presentation.auth.registration.unavailable.UnavailableGameFragment
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.ErrorStyle
import biz.cylevik.winline.presentation.auth.registration2.main.RegistrationFragment
import biz.cylevik.winline.presentation.auth.restorepass.changepass.ChangePassFragment
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.types.special.SpecialEventsFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource2
import org.koin.core.component.KoinComponent

/**
 * Screen navigation for registration, identification, championship and event screens. Most open
 * methods return early when the same fragment type is already on top, so a repeated tap does not
 * stack a duplicate.
 */
class MenuRouter(
    private val callback: Callback?,
    private val openingNewScreenHandler: Handler,
): KoinComponent {

    /**
     * Back-stack tags used to find an already opened registration screen, one per registration
     * flow.
     */
    companion object {
        private const val REG_TAG = "RegistrationStepOneFragment"
        private const val REG_TAG_FAST = "RegistrationFastStepOneFragment"
        private const val REG_TAG_FLOW = "RegistrationFragmentTag"
    }

    interface Callback {
        fun onDeeperFragmentBackPressed()
        fun openInnRegBottomSheet(source: String)
        fun updateIdentificationToastStyle()
        fun openBattlePassMain()
        fun showErrorRegBottomSheet(errorStyle: ErrorStyle, source: String)
        fun openReInitRegBottomSheet(source: String)
        fun changeBottomToDefaultStyle()
        fun showAccountExistBottomSheet()

        /**
         * Null means the OLD flow. openRegistration falls back to RegistrationType.OLD, and does
         * the same when there is no callback.
         */
        fun getRegistrationType(): RegistrationType?
        fun getIdentificationType(): RegistrationType

        fun runAction(action: Runnable)
        fun openLastSelectedTab()
    }

    // Registration
    fun openRegistration(
        isRestore: Boolean,
        source: RegistrationSource,
        source2: RegistrationSource2,
        isFromLogin: Boolean
    ) {
        // With a null callback the OLD flow is always used.
        val type = callback?.getRegistrationType() ?: RegistrationType.OLD
        if (type == RegistrationType.OLD) {
            // Both step-one variants count as already open, although this flow only ever pushes
            // the fast one.
            if (topFragment is RegistrationStepOneFragment || topFragment is RegistrationFastStepOneFragment) return
            if (isFromLogin) {
                // Coming from login with a registration screen just below the current one, going
                // back to it reuses that instance instead of pushing a second registration screen.
                if (isFragmentPrevToLast(REG_TAG)
                    || isFragmentPrevToLast(REG_TAG_FAST)) {
                    popBackStack()
                } else {
                    navigateDeeper(
                        targetFragment = RegistrationFastStepOneFragment.newInstance(isRestore, source),
                        isReplace = false,
                        tag = REG_TAG_FAST
                    )
                }
            } else {
                navigateDeeper(
                    targetFragment = RegistrationFastStepOneFragment.newInstance(isRestore, source),
                    isReplace = false,
                    tag = REG_TAG_FAST
                )
            }
        } else {
            if (topFragment is RegistrationFragment) return

            // Same reuse rule as the OLD flow, checked against the new flow's tag.
            if (isFromLogin && isFragmentPrevToLast(REG_TAG_FLOW)) {
                popBackStack()
            } else {
                navigateDeeper(
                    targetFragment = RegistrationFragment.newInstance(source2),
                    isReplace = false,
                    tag = REG_TAG_FLOW
                )
            }
        }
    }

    fun openFillingPassportScreen(
        isRestore: Boolean = false,
        state:  Int? = null
    ) {
        if (topFragment is RegistrationInputPassportFragment) return
        navigateDeeper(
            targetFragment = RegistrationInputPassportFragment.newInstance(isRestore, state),
            isReplace = false,
            tag = "RegistrationInputPassportFragment",
            needHide = true
        )
    }

    fun openIdentifyFioScreen(isRestore: Boolean = false) {
        if (topFragment is IdentifyFioFragment) return
        openTargetFragment(
            targetFragment = IdentifyFioFragment.newInstance(isRestore),
            tag = "IdentifyFioFragment",
            canReplaceWithin = false,
        )
    }

    /**
     * The analytics event is sent only when the screen is actually opened, never when it is
     * already on top. The state travels as a string, for example 3 becomes "3".
     */
    private fun openUnavailableGameScreen(state: Int) {
        if (topFragment is UnavailableGameFragment) return
        openTargetFragment(
            targetFragment = UnavailableGameFragment.newInstance(),
            tag = "UnavailableGameFragment",
            canReplaceWithin = false
        )
        // Sent after navigation is requested, so the event follows the screen opening.
        AnalyticsUtils.sendGlobalMyTrackerEvent("Identy_gameover", mapOf("Identy_status" to state.toString()))
    }

    fun openOrderingCallScreen(isNeedUpdate: Boolean = false) {
        if (topFragment is OrderingCallFragment) return
        openTargetFragment(
            targetFragment = OrderingCallFragment.newInstance(OrderingCallFragment.State.ORDER_CALL, isNeedUpdate),
            tag = "OrderingCallFragment",
            canReplaceWithin = false
        )
    }

    /**
     * This shares its guard and tag with openOrderingCallScreen. If the ordering screen is on top
     * in either state, this call does nothing and the state is not switched to CALL_ORDERED.
     */
    fun openCallOrderedScreen() {
        if (topFragment is OrderingCallFragment) return
        openTargetFragment(
            targetFragment = OrderingCallFragment.newInstance(OrderingCallFragment.State.CALL_ORDERED, false),
            tag = "OrderingCallFragment",
            canReplaceWithin = false
        )
    }

    fun openGosServicesIdentification(status: Int?) {
        if (topFragment is GosServicesIdentificationFragment) return
        openTargetFragment(
            targetFragment = GosServicesIdentificationFragment.newInstance(status),
            tag = "GosServicesIdentificationFragment",
            canReplaceWithin = false,
        )
    }

    fun openNewSelfie(state: Int? = null) {
        if (topFragment is IdentificationSelfieFragment) return
        openTargetFragment(
            targetFragment = IdentificationSelfieFragment.newInstance(state),
            tag = "IdentificationSelfieFragment",
        )
    }

    /**
     * Uses the default canReplaceWithin = true, so the current screen is replaced rather than kept
     * under this one.
     */
    fun openIdentificationWait() {
        if (topFragment is IdentificationWaitFragment) return
        openTargetFragment(
            targetFragment = IdentificationWaitFragment.newInstance(),
            tag = "IdentificationWaitFragment",
        )
    }

    fun openAdditionalDocsPhotosScreen(needHide: Boolean) {
        if (topFragment is AdditionalDocsPhotosFragment) return
        openTargetFragment(
            targetFragment = AdditionalDocsPhotosFragment.newInstance(),
            tag = "AdditionalDocsPhotosFragment",
            canReplaceWithin = false,
            needHide = needHide
        )
    }

    fun openNewInputSnilsScreen(isRestore: Boolean = false) {
        if (topFragment is NewInputSnilsFragment) return
        openTargetFragment(
            targetFragment = NewInputSnilsFragment.newInstance(isRestore = isRestore),
            tag = "NewInputSnilsFragment",
            canReplaceWithin = false
        )
    }

    private fun openInputPhotoScreen(state: Int, isNeedShowGosServicesUnavailablePopup: Boolean) {
        if (topFragment is IdentificationPassportPhotosFragment) return
        openTargetFragment(
            targetFragment = IdentificationPassportPhotosFragment.newInstance(state, isNeedShowGosServicesUnavailablePopup),
            tag = "IdentificationPassportPhotosFragment"
        )
    }

    fun openInputPhotoScreenWithFace() {
        if (topFragment is IdentificationPassportWithFaceFragment) return
        openTargetFragment(
            targetFragment = IdentificationPassportWithFaceFragment.newInstance(),
            tag = "IdentificationPassportWithFaceFragment"
        )
    }

    private fun openPassportIdentificationScreen(
        state: Int,
        isNeedShowGosServicesUnavailablePopup: Boolean,
        isFromVideoCoef: Boolean
    ) {
        if (topFragment is PassportIdentificationFragment) return
        // From the video flow the screen is pushed on top and the previous one hidden, so back
        // returns to it. Otherwise the usual replace rules apply.
        if (isFromVideoCoef) {
            navigateDeeper(
                targetFragment = PassportIdentificationFragment.newInstance(state, isNeedShowGosServicesUnavailablePopup),
                isReplace = false,
                tag = "PassportIdentificationFragment",
                needHide = true
            )
        } else {
            openTargetFragment(
                targetFragment = PassportIdentificationFragment.newInstance(state, isNeedShowGosServicesUnavailablePopup),
                tag = "PassportIdentificationFragment",
                canReplaceWithin = false
            )
        }
    }

    fun openChangePassScreen(
        login: String,
        smsCode: Int,
        phone: Long,
        bdate: Double,
        isRestore: Boolean
    ) {
        if (topFragment is ChangePassFragment) return
        openTargetFragment(
            targetFragment = ChangePassFragment.newInstance(
                login, smsCode, phone, bdate, isRestore
            ),
            tag = "ChangePassFragment"
        )
    }

    /**
     * Re-opens the screen with no login data and isRestore = true. ChangePassFragment has to
     * accept null arguments for this path.
     */
    fun restoreChangePassScreen() {
        if (topFragment is ChangePassFragment) return
        openTargetFragment(
            targetFragment = ChangePassFragment.newInstance(
                null, null, null, null, true
            ),
            tag = "ChangePassFragment"
        )
    }

    /**
     * Open specific [targetFragment]; it always replaces the current screen when an [AuthFragment] is on top.
     */
    private fun openTargetFragment(
        targetFragment: BaseFragment,
        tag: String,
        canReplaceWithin: Boolean = true,
        needHide: Boolean = false
    ) {
        // An AuthFragment on top is always replaced, whatever canReplaceWithin says, so back does
        // not return to it.
        val needReplace = when {
            topFragment is AuthFragment -> true
            else -> canReplaceWithin
        }
        navigateDeeper(
            targetFragment = targetFragment,
            isReplace = needReplace,
            tag = tag,
            needHide = needHide
        )
    }

    /**
     * Always replaces the current screen, even when it is an AuthFragment.
     */
    fun openOrderingCallAnimationScreen() {
        if (topFragment is OrderingCallAnimationFragment) return
        navigateDeeper(
            targetFragment = OrderingCallAnimationFragment.newInstance(),
            isReplace = true,
            tag = "OrderingCallAnimationFragment"
        )
    }


    /**
     * These are one-second debounce flags. isOpenEventAvailable is shared by
     * showSpecialChampionshipEvents and both openEventScreen overloads, so opening one of them
     * blocks the others for that second.
     */
    private var isOpenEventAvailable = true
    private var isOpenChampionshipAvailable = true
    fun showChampionshipEvents(
        sportId: Int?,
        championshipId: Int,
        fromMainCurtain: Boolean,
        enableBackNavigation: Boolean,
        countryId: Int?,
    ) {
        // Taps arriving while the flag is false are dropped, not queued.
        if (isOpenChampionshipAvailable) {
            isOpenChampionshipAvailable = false
            val targetFragment = FilteredEventsFragment.forChamp(
                FilteredEventsFragment.Data.OfChamp(
                    sportId,
                    championshipId,
                    fromMainCurtain,
                    enableBackNavigation,
                    countryId
                )
            )
            targetFragment.run { navigateDeeper(targetFragment = this, isReplace = true, tag = "FilteredEventsFragment") }

        }
        // Every call, blocked or not, posts a reset after 1000 ms. The flag therefore becomes true
        // 1000 ms after the earliest pending post, not after the last tap. For example, taps at 0
        // ms and 600 ms leave it open again at 1000 ms.
        openingNewScreenHandler.postDelayed(
            { isOpenChampionshipAvailable = true }, 1000)
    }

    fun showSpecialChampionshipEvents(
        sportId: Int,
        championshipId: Int,
        needReplace: Boolean,
        needHide: Boolean,
        countryId: Int,
    ) {
        // If the screen just below the top already shows this sport, championship and country,
        // nothing is opened, which avoids stacking the same list twice.
        val prev = preLastFragment
        if (prev is SpecialEventsFragment
            && prev.sportId == sportId
            && prev.champId == championshipId
            && prev.countryId == countryId) {
            return
        }
        if (isOpenEventAvailable) {
            isOpenEventAvailable = false
            SpecialEventsFragment
                .newInstance(sportId, championshipId, countryId)
                .run {
                    // The coupon is closed before navigating so the new screen is not opened
                    // underneath it. The close happens only when the coupon container view exists
                    // and the activity is a MainActivity.
                    if (isCouponFragmentOpened()) {
                        this@MenuRouter.topFragment?.activity?.findViewById<View?>(R.id.couponContainer)?.let {
                            (this@MenuRouter.topFragment?.activity as? MainActivity)?.closeCoupon()
                        }
                    }
                    navigateDeeper(
                        targetFragment = this,
                        isReplace = needReplace,
                        tag = "SpecialEventsFragmentTAG",
                        needHide = needHide
                    )
                }

        }
        openingNewScreenHandler.postDelayed(
            { isOpenEventAvailable = true }, 1000)
    }

    /**
     * Navigation runs through topFragment.runAction. With no top fragment nothing opens, but the
     * debounce flag still drops further taps until the reset fires.
     */
    fun openEventScreen(
        event: SportEvent,
        navigateFrom: EventDetailedFragment.NavigateFrom,
        source: String,
    ) {
        if (isOpenEventAvailable) {
            isOpenEventAvailable = false

            GestureBusinessStatisticsHelper.updateProperty("event")

            topFragment?.runAction(
                Runnable {
                    // An EventDetailedFragment already in the stack is popped, together with
                    // everything above it, before the new one is pushed. This keeps a single event
                    // detail screen in the stack.
                    popBackStackToEventDetailedInclusive()
                    EventDetailedFragment.navigate(
                        eventId = event.id,
                        eventSourceType = event.sourceType,
                        sportId = event.sport.id,
                        props = event.props,
                        isLive =  event.isLive,
                        champId =  event.championshipId,
                        navigateFrom = navigateFrom,
                        isNeedOpenXgStats = false,
                        countryId = event.country.id,
                        tbScreenTag = source
                    ).run {
                        navigateDeeper(
                            targetFragment = this,
                            isReplace = false,
                            tag = "EventDetailedFragment",
                            needHide = true,
                            fromLogTag = "EventDetailedFragment"
                        )
                    }
                }
            )

        }
        // Posted on every call, including blocked ones, just like the championship reset.
        openingNewScreenHandler.postDelayed(
            { isOpenEventAvailable = true }, 1000)

    }

    /**
     * Unlike the other overload, this one builds the fragment before runAction and lets the caller
     * choose needHide, xG stats and landing navigation.
     */
    fun openEventScreen(
        eventId: Int,
        sourceType: Int,
        sportId: Int,
        props: Int,
        isLive: Boolean,
        champId: Int,
        countryId: Int,
        navigateFrom: EventDetailedFragment.NavigateFrom,
        isNeedOpenXgStats: Boolean,
        isFromLanding: Boolean,
        needHide: Boolean,
        source: String,
    ) {
        if (isOpenEventAvailable) {
            isOpenEventAvailable = false
            // The reset is scheduled when the flag is taken, before navigation, so it fires even
            // if runAction never runs the action.
            openingNewScreenHandler.postDelayed(
                { isOpenEventAvailable = true }, 1000)
            GestureBusinessStatisticsHelper.updateProperty("event")
            val fragment =  EventDetailedFragment.navigate(
                eventId = eventId,
                eventSourceType = sourceType,
                sportId = sportId,
                props = props,
                isLive =  isLive,
                champId =  champId,
                navigateFrom = navigateFrom,
                isNeedOpenXgStats = isNeedOpenXgStats,
                countryId = countryId,
                tbScreenTag = source
            )
            topFragment?.runAction(
                Runnable {
                    popBackStackToEventDetailedInclusive()
                    // Landing entries go through navigateDeeperFromLanding. All other paths use
                    // navigateDeeper with identical arguments.
                    if (isFromLanding) {
                        navigateDeeperFromLanding(
                            targetFragment = fragment,
                            isReplace = false,
                            tag = "EventDetailedFragment",
                            needHide = needHide,
                            fromLogTag = "EventDetailedFragment"
                        )
                    } else {
                        navigateDeeper(
                            targetFragment = fragment,
                            isReplace = false,
                            tag = "EventDetailedFragment",
                            needHide = needHide,
                            fromLogTag = "EventDetailedFragment"
                        )
                    }
                }
            )

        } else {
            // A blocked call still schedules a reset, mirroring the other debounced methods.
            openingNewScreenHandler.postDelayed(
                { isOpenEventAvailable = true }, 1000)
        }
    }

}
