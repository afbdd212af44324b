/*
 * Drives the panel shown after a bet is accepted, which lives in a bottom sheet inside a
 * CoordinatorLayout. show() records the per-bet inputs and turns an OrdinarState holding several
 * bets into a MultiOrdinarState. It then looks up the child views, fills them by State subtype,
 * wires the subscribe switches and the overlay, and posts the behavior setup that expands the
 * sheet. Switch taps repaint the bell and card here and forward ids to Callback, and the Callback
 * side can push status back through setSubscribeCourse, unsubscribeFromBet or the course painters.
 * hide() resets the visuals and nulls the behavior and most view references, which setupViews
 * looks up again on the next show.
 */
package biz.cylevik.winline.presentation.mainscreen

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.data.events.prematch.cutTo2Digits
import biz.cylevik.winline.data.events.prematch.isInt
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.coupon.MakeBetResult
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBottomSheetBehavior
import biz.cylevik.winline.presentation.utils.LineValueFormatter
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.PushBetAnalyticsHelper
import biz.cylevik.winline.presentation.utils.analytics.PushBetSource
import biz.cylevik.winline.presentation.utils.analytics.getBetSumIdentifier
import biz.cylevik.winline.presentation.utils.analytics.getBetTypeByState
import biz.cylevik.winline.presentation.utils.analytics.getSportId
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.math.RoundingMode
import kotlin.math.roundToInt
import kotlin.UInt

/**
 * View references are held only between show and hide. overlaysContainer supplies the context and
 * is used to post the behavior setup. callback receives every subscribe, unsubscribe, status and
 * onboarding request.
 */
class MakeBetSuccessController(
    private val overlaysContainer: CoordinatorLayout,
    internal val callback: Callback
) {
    /**
     * The application context is taken, so the controller holds no activity. It is used only for
     * dimensions, strings and colours.
     */
    private val context: Context = overlaysContainer.context.applicationContext

    /**
     * Read once at construction. show() writes it as vgRoot's bottom padding each time, replacing
     * whatever bottom padding the layout had.
     */
    private val panelBottomPadding =
        context.resources.getDimensionPixelOffset(R.dimen.bottom_navigation_height)

    private var groupOrdinar: Group? = null
    private var vgRoot: ViewGroup? = null
    private var vgBetAccepted: ViewGroup? = null
    private var ivClose: ImageView? = null
    private var tvKoef: TextView? = null
    private var tvKoefText: TextView? = null
    private var tvOutcome: TextView? = null
    private var tvOutcomeDescription: TextView? = null
    private var ivSport: ImageView? = null
    private var tvTeamTitles: TextView? = null
    private var vgExpressBonus: ViewGroup? = null
    private var tvExpressBonus: TextView? = null
    private var tvBetSums: TextView? = null
    private var vgSubscribeOnCourse: ViewGroup? = null

    /**
     * Fetched from vgRoot in a post after each show and set to null in hide.
     * checkNeedShowOnBoarding reads its state, which stays null until that posted block has run.
     */
    private var behavior: MakeOrdinarBottomSheetBehavior<ViewGroup>? = null
    // One instance, so showing the sheet again does not add a second callback to its behavior.
    private val sheetCallback = MakeBetSuccessControllerSetupViewsClosure2x1x1(this)
    private var vSuccesOverlay: View? = null
    private var vDividerTop: View? = null
    private var vDividerBottom: View? = null
    private var vStrip: View? = null
    private var cvSubscribe: CardView? = null
    private var cvSubscribeOnCourse: CardView? = null
    private var ivSubscribeResult: ImageView? = null
    private var ivSubscribeOnCourse: ImageView? = null
    private var switchSubscribeOnResult: SwitchCompat? = null
    private var switchSubscribeOnCourse: SwitchCompat? = null

    private var vDividerBottomCourse: View? = null
    private var tvSubscribe: TextView? = null
    private var tvSubscribeOnCourse: TextView? = null
    private var clRoot: ConstraintLayout? = null

    private var result: MakeBetResult? = null
    /**
     * Set to true by show and to false by hide. hide returns at once while it is false, so a
     * second hide in a row does nothing.
     */
    var isShowing: Boolean = false
        private set
    /**
     * Only setSubscribeCourse changes this flag. show resets it to false before asking Callback
     * for the real course status of a single bet.
     */
    var isSubscribeCourse = false
        private set

    /**
     * When value is true, the course switch is also repainted as active at once. When it is false,
     * only the flag is stored and the views keep their current look.
     */
    fun setSubscribeCourse(value: Boolean) {
        isSubscribeCourse = value
        if (value) {
            setupViewSubsribeToCourseOfEvent()
        }
    }

    /**
     * Holds the state after show's Ordinar-to-MultiOrdinar conversion. The subscribe and
     * unsubscribe handlers read it to pick the Callback overload and the ids to send. It is null
     * before the first show and after hide.
     */
    private var currentState: State? = null

    /**
     * These four values are copied from show's non-null arguments each time. setupFavTeamView and
     * setupNationalTeamView return early while they are still null, which can only happen before
     * the first show.
     */
    private var favoriteTeamSportId: Int? = null
    private var favoriteTeamName: String? = null
    private var nationalTeamName: String? = null
    private var euroTourName: String? = null

    private var vgFavTeam: ViewGroup? = null
    private var vgFavTeamExpectedBonus: ViewGroup? = null
    private var vgFavTeamDeduction: ViewGroup? = null
    private var vgFavTeamEuro: ViewGroup? = null
    private var vFavDivider1: View? = null
    private var vFavDivider2: View? = null
    private var vFavDivider3: View? = null

    private var ivFavTeamExpectedBonus: ImageView? = null
    private var ivFavTeamDeduction: ImageView? = null

    private var tvTitleFavTeamExpectedBonus: TextView? = null
    private var tvFavTeamExpectedBonus: TextView? = null
    private var tvTitleFavTeamDeduction: TextView? = null
    private var tvFavTeamDeduction: TextView? = null
    private var tvTitleFavTeamEuro: TextView? = null

    /**
     * Partner flag from show. setupFavTeamView reveals the favourite-team block only when it is
     * true.
     */
    private var isPartner = false

    // для кастомизации при виде киберспортивного ставит
    private var activeSubscribeBellColor = DrawableUtils.getColor(R.color.white, context)
    private var notActiveSubscribeBellColor = DrawableUtils.getColor(R.color.gray_656877, context)
    private var activeSubscribeBg = DrawableUtils.getColor(R.color.gray_656877, context)
    private var notActiveSubscribeBg = DrawableUtils.getColor(R.color.gray_E2E6EE, context)
    private var activeColor = DrawableUtils.getColor(R.color.black, context)

    /**
     * The order of steps matters here. currentState must be set before checkNeedShowOnBoarding and
     * setupViews read it, and vgRoot must be stored before setupViews looks up its children.
     * Example: an OrdinarState with three bets becomes a MultiOrdinarState, so the panel shows a
     * title counting 3 and the single-bet fields and totalKoef are not used.
     */
    fun show(
        vgRoot: ViewGroup,
        state: State,
        source: PushBetSource,
        vSuccessOverlay: View,
        favoriteTeamSportId: Int,
        favoriteTeamName: String,
        isPartner: Boolean,
        isCyberStyle: Boolean,
        nationalTeamName: String,
        euroTourName: String
    ) {
        // Clears the course flag left by an earlier panel before the status for this bet is
        // requested below.
        setSubscribeCourse(false)

        // Course status is requested only for exactly one bet. The event id passed on is null when
        // that bet has no event.
        if (state.bets.size == 1) {
            val eventId = state.bets.first().event?.id
            callback.loadEventSubscriptionStatusForBetController(eventId)
        }

        this.favoriteTeamSportId = favoriteTeamSportId
        this.favoriteTeamName = favoriteTeamName
        this.isPartner = isPartner
        this.vSuccesOverlay = vSuccessOverlay
        this.nationalTeamName = nationalTeamName
        this.euroTourName = euroTourName

        isShowing = true
        result = state.result

        // MultiOrdinarState keeps listBetIds and listEventIds, so the later subscribe and
        // unsubscribe calls send every bet and event id rather than only the first.
        val finalState = when {
            state is State.OrdinarState && state.bets.size > 1 -> {
                State.MultiOrdinarState(
                    state.bets,
                    state.result,
                    state.listBetIds,
                    state.listEventIds
                )
            }

            else -> state
        }
        currentState = finalState

        // Reads the behavior left by an earlier setup, and hide sets it to null. After a hide this
        // call therefore finds a null state and posts nothing, so onboarding can only come from a
        // later call that passes the expanded state.
        checkNeedShowOnBoarding(behavior?.state)

        this.vgRoot = vgRoot

        // The bottom padding becomes bottom_navigation_height, while the left, top and right
        // padding keep their current values.
        vgRoot.setPadding(
            vgRoot.paddingLeft,
            vgRoot.paddingTop,
            vgRoot.paddingRight,
            panelBottomPadding
        )

        this.vgRoot?.visibility = View.VISIBLE

        // The open event is sent with finalState, so a multi-bet ordinar is reported as a
        // MultiOrdinarState.
        PushBetAnalyticsHelper.sendMyTrackerWithEvent(
            "Pushbet_view_open",
            finalState,
            source
        )

        setupViews(finalState, source, isCyberStyle)
    }

    /**
     * Onboarding is posted only when four things all hold: the state is a plain OrdinarState
     * (after show's conversion, at most one bet), the sheet is STATE_EXPANDED, the first bet has
     * no specialEvent, and it is not a live outright. The last two match the rule that shows the
     * course row in setupOrdinarState. Posting to vgRoot runs the callback later on the UI thread,
     * not inside this call.
     */
    internal fun checkNeedShowOnBoarding(behaviorState: Int?) {
        val model = currentState?.bets?.firstOrNull()
        val needCheck = currentState?.bets?.firstOrNull()
        val isLiveOutright = needCheck?.event?.outrightData?.isLiveOutright ?: false
        if (currentState is State.OrdinarState
            && behaviorState == BottomSheetBehavior.STATE_EXPANDED
            && model?.specialEvent == null && !isLiveOutright
        ) {
            vgRoot?.post { callback.showOnBoarding() }
        }
    }

    /**
     * Every child is looked up again on each show because hide's clearViews nulls these fields.
     */
    private fun setupViews(state: State, source: PushBetSource, isCyberStyle: Boolean) {
        val vgRoot = this.vgRoot
        if (vgRoot != null) {
            clRoot = vgRoot.findViewById(R.id.clRoot)
            cvSubscribe = vgRoot.findViewById(R.id.cvSubscribe)
            cvSubscribeOnCourse = vgRoot.findViewById(R.id.cvSubscribeOnCourse)
            vDividerTop = vgRoot.findViewById(R.id.vDividerTop)
            vDividerBottom = vgRoot.findViewById(R.id.vDividerBottom)
            vFavDivider1 = vgRoot.findViewById(R.id.vFavDivider1)
            vFavDivider2 = vgRoot.findViewById(R.id.vFavDivider2)
            vFavDivider3 = vgRoot.findViewById(R.id.vFavDivider3)
            vStrip = vgRoot.findViewById(R.id.vStrip)
            tvSubscribe = vgRoot.findViewById(R.id.tvSubscribe)
            tvSubscribeOnCourse = vgRoot.findViewById(R.id.tvSubscribeOnCourse)
            ivClose = vgRoot.findViewById(R.id.ivClose)
            tvKoef = vgRoot.findViewById(R.id.tvKoef)
            tvKoefText = vgRoot.findViewById(R.id.tvKoefText)
            tvOutcome = vgRoot.findViewById(R.id.tvOutcome)
            tvOutcomeDescription = vgRoot.findViewById(R.id.tvOutcomeDescription)
            ivSport = vgRoot.findViewById(R.id.ivSport)
            tvTeamTitles = vgRoot.findViewById(R.id.tvTeamTitles)
            vgExpressBonus = vgRoot.findViewById(R.id.vgExpressBonus)
            vgSubscribeOnCourse = vgRoot.findViewById(R.id.vgSubscribeOnCourse)
            tvExpressBonus = vgRoot.findViewById(R.id.tvExpressBonus)
            tvBetSums = vgRoot.findViewById(R.id.tvBetSums)
            groupOrdinar = vgRoot.findViewById(R.id.groupOrdinar)
            ivSubscribeResult = vgRoot.findViewById(R.id.ivSubscribe)
            switchSubscribeOnResult = vgRoot.findViewById(R.id.switchSubscribeOnBet)
            ivSubscribeOnCourse = vgRoot.findViewById(R.id.ivSubscribeOnCourse)
            switchSubscribeOnCourse = vgRoot.findViewById(R.id.switchSubscribeOnCourse)
            vDividerBottomCourse = vgRoot.findViewById(R.id.vDividerBottom2)
            vgBetAccepted = vgRoot.findViewById(R.id.vgBetAccepted)

            vgFavTeam = vgRoot.findViewById(R.id.vgFavTeam)
            tvFavTeamDeduction = vgRoot.findViewById(R.id.tvFavTeamDeduction)
            tvTitleFavTeamDeduction = vgRoot.findViewById(R.id.tvTitleFavTeamDeduction)
            tvFavTeamExpectedBonus = vgRoot.findViewById(R.id.tvFavTeamExpectedBonus)
            tvTitleFavTeamExpectedBonus = vgRoot.findViewById(R.id.tvTitleFavTeamExpectedBonus)
            tvTitleFavTeamEuro = vgRoot.findViewById(R.id.tvTitleFavTeamEuro)
            vgFavTeamExpectedBonus = vgRoot.findViewById(R.id.vgFavTeamExpectedBonus)
            vgFavTeamEuro = vgRoot.findViewById(R.id.vgFavTeamEuro)
            vgFavTeamDeduction = vgRoot.findViewById(R.id.vgFavTeamDeduction)

            ivFavTeamExpectedBonus = vgRoot.findViewById(R.id.ivFavTeamExpectedBonus)
            ivFavTeamDeduction = vgRoot.findViewById(R.id.ivFavTeamDeduction)

            // The four favourite-team rows start hidden, so only the fill methods below can reveal
            // them for the current bet.
            vgFavTeam?.visibility = View.GONE
            vgFavTeamExpectedBonus?.visibility = View.GONE
            vgFavTeamDeduction?.visibility = View.GONE
            vgFavTeamEuro?.visibility = View.GONE
        }

        // Exactly one fill method runs for each State subtype. The when needs no else because
        // State is sealed.
        when (state) {
            is State.OrdinarState -> setupOrdinarState(state)
            is State.MultiOrdinarState -> setupMultiOrdinarState(state)
            is State.ExpressState -> setupExpressState(state)
            is State.ExpressBonusState -> setupExpressBonusState(state)
            is State.SystemState -> setupSystemState(state)
        }
        // Deferred with post, so it runs after the rest of show has finished.
        // BottomSheetBehavior.from throws unless vgRoot's layout params carry a behavior, and the
        // as cast throws unless that behavior is a MakeOrdinarBottomSheetBehavior.
        overlaysContainer.post {
            this.vgRoot?.let { vgRoot ->
                behavior =
                    BottomSheetBehavior.from(vgRoot) as MakeOrdinarBottomSheetBehavior<ViewGroup>
                behavior?.setupGestureDetector(vgRoot)
                // With skipCollapsed, a downward drag goes straight from expanded to hidden
                // instead of stopping at the peek height.
                behavior?.setSkipCollapsed(true)
                behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                behavior?.addBottomSheetCallback(sheetCallback)
            }
        }
        // Both listeners are built from DEFAULT_DELAY_MS and this controller, and what happens on
        // a tap is decided inside those listener classes.
        ivClose?.setOnClickListener(
            MakeBetSuccessControllerSetupViewsInlinedOnClickDebounceDefaultClosure(DEFAULT_DELAY_MS, this)
        )

        vgBetAccepted?.setOnClickListener(
            MakeBetSuccessControllerSetupViewsInlinedOnClickDebounceDefaultClosure2(DEFAULT_DELAY_MS, this)
        )
        // isChecked already holds the new value when the click listener runs, so checked means the
        // user has just turned the switch on. The analytics event is sent before
        // onSubscribeResult, which itself returns early when currentState is null.
        switchSubscribeOnResult?.setOnClickListener {
            if (switchSubscribeOnResult?.isChecked == true) {

                PushBetAnalyticsHelper.sendMyTrackerWithEvent(
                    "Pushbet_switchon",
                    state,
                    source
                )

                onSubscribeResult(source)
            } else {
                PushBetAnalyticsHelper.sendMyTrackerSwitchOff()
                onUnsubscribeResult()
            }
        }
        // Only the first bet is used here, and only setupOrdinarState makes this row visible.
        // Nullable event fields reach Callback as null, the flags are converted to Int, and
        // missing player names become empty strings.
        switchSubscribeOnCourse?.setOnClickListener {
            val model = state.bets.getOrNull(0)
            if (switchSubscribeOnCourse?.isChecked == true) {
                // The switch, bell and card are repainted before Callback is told.
                // isSubscribeCourse is left unchanged here.
                onSubscribeToCourseOfEvent()
                callback.onSubscribeCourse(
                    eventId = model?.event?.id,
                    champId = model?.event?.championshipId,
                    sportId = model?.event?.sportId,
                    startDate = model?.event?.startDate,
                    countryFlagX = model?.betInCoupon?.country?.flagX?.toInt(),
                    countryFlagY = model?.betInCoupon?.country?.flagY?.toInt(),
                    radarId = model?.event?.radarId,
                    firstPlayer = model?.event?.firstPlayer ?: "",
                    secondPlayer = model?.event?.secondPlayer ?: ""
                )
            } else {
                onUnsubscribeFromCourseOfEvent()
                callback.onUnsubscribeCourse(model?.event?.id, model?.event?.sportId)
            }
        }

        // Styling runs after the views are found and filled. The course switch is repainted last,
        // so it takes the colours the chosen style has just set.
        addBetSuccessOverlay()
        setupCyberStyleIfNeed(isCyberStyle = isCyberStyle)
        if (isSubscribeCourse) {
            onSubscribeToCourseOfEvent()
        }
    }

    /**
     * Runs on every show, so colours left by an earlier cyber panel are replaced whenever the next
     * panel uses the default style.
     */
    private fun setupCyberStyleIfNeed(isCyberStyle: Boolean) {
        if (isCyberStyle) {
            setupCyberStyle()
        } else {
            setupDefaultStyle()
        }
    }

    /**
     * The colour fields are updated before setupViewSubsribeToCourseOfEvent and before any later
     * switch tap, so both subscribe cards use the cyber values until the next show restyles them.
     * Tints are applied as SRC_IN colour filters on the existing drawables, which replace the
     * colour and keep the drawable's alpha.
     */
    private fun setupCyberStyle() {
        switchSubscribeOnResult?.setTrackResource(R.drawable.subscribe_switch_custom_track_cyber)
        switchSubscribeOnCourse?.setTrackResource(R.drawable.subscribe_switch_custom_track_cyber)

        notActiveSubscribeBellColor = DrawableUtils.getColor(R.color.white_50, context)
        notActiveSubscribeBg = DrawableUtils.getColor(R.color.white_12, context)
        activeSubscribeBg = DrawableUtils.getColor(R.color.white_12, context)
        val mainSubscribeTextColor = DrawableUtils.getColor(R.color.white, context)

        tvTeamTitles?.setTextColor(DrawableUtils.getColor(R.color.white_80, context))
        tvBetSums?.setTextColor(DrawableUtils.getColor(R.color.white_80, context))

        setOf(
            tvSubscribe,
            tvOutcome,
            tvOutcomeDescription,
            tvKoef,
            tvKoefText,
            tvTitleFavTeamDeduction,
            tvTitleFavTeamExpectedBonus,
            tvTitleFavTeamEuro,
            tvFavTeamDeduction,
            tvFavTeamExpectedBonus,
            tvSubscribeOnCourse
        )
            .forEach { textView ->
                textView?.setTextColor(mainSubscribeTextColor)
            }

        val bellColor = PorterDuffColorFilter(
            notActiveSubscribeBellColor,
            PorterDuff.Mode.SRC_IN
        )
        ivSubscribeResult?.colorFilter = bellColor

        cvSubscribe?.setCardBackgroundColor(notActiveSubscribeBg)

        setupViewSubsribeToCourseOfEvent()

        activeColor = mainSubscribeTextColor

        vStrip?.background?.colorFilter =
            PorterDuffColorFilter(mainSubscribeTextColor, PorterDuff.Mode.SRC_IN)

        // clRoot's background drawable keeps this filter across shows, which is why
        // setupDefaultStyle clears it.
        clRoot?.background?.colorFilter = PorterDuffColorFilter(
            DrawableUtils.getColor(R.color.cyber_style_success_bet, context),
            PorterDuff.Mode.SRC_IN
        )

        setOf(
            vDividerBottom,
            vDividerTop,
            vFavDivider1,
            vFavDivider2,
            vFavDivider3
        ).forEach {
            it?.background?.colorFilter =
                PorterDuffColorFilter(
                    DrawableUtils.getColor(
                        R.color.white,
                        context
                    ), PorterDuff.Mode.SRC_IN
                )
        }

        vgFavTeamDeduction?.setBackgroundColor(
            DrawableUtils.getColor(
                R.color.cyber_style_success_bet,
                context
            )
        )
        vgFavTeamExpectedBonus?.setBackgroundColor(
            DrawableUtils.getColor(
                R.color.cyber_style_success_bet,
                context
            )
        )
        ivFavTeamDeduction?.colorFilter = PorterDuffColorFilter(
            DrawableUtils.getColor(
                R.color.white,
                context
            ), PorterDuff.Mode.SRC_IN
        )
        ivFavTeamExpectedBonus?.colorFilter = PorterDuffColorFilter(
            DrawableUtils.getColor(
                R.color.white,
                context
            ), PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Light-theme counterpart of setupCyberStyle. Clearing the filters on clRoot and on the two
     * favourite-team icons removes tints that an earlier cyber show left on the same drawables.
     */
    private fun setupDefaultStyle() {
        switchSubscribeOnResult?.setTrackResource(R.drawable.subscribe_switch_custom_track)
        switchSubscribeOnCourse?.setTrackResource(R.drawable.subscribe_switch_custom_track)

        notActiveSubscribeBellColor = DrawableUtils.getColor(R.color.gray_656877, context)
        notActiveSubscribeBg = DrawableUtils.getColor(R.color.gray_E2E6EE, context)
        activeSubscribeBg = DrawableUtils.getColor(R.color.gray_656877, context)
        val mainSubscribeTextColor = DrawableUtils.getColor(R.color.black, context)

        tvTeamTitles?.setTextColor(DrawableUtils.getColor(R.color.black_80, context))
        tvBetSums?.setTextColor(DrawableUtils.getColor(R.color.black_80, context))


        setOf(
            tvSubscribe,
            tvOutcome,
            tvOutcomeDescription,
            tvKoef,
            tvKoefText,
            tvTitleFavTeamDeduction,
            tvTitleFavTeamExpectedBonus,
            tvTitleFavTeamEuro,
            tvFavTeamDeduction,
            tvFavTeamExpectedBonus,
            tvSubscribeOnCourse
        )
            .forEach { textView ->
                textView?.setTextColor(mainSubscribeTextColor)
            }

        val bellColor = PorterDuffColorFilter(
            notActiveSubscribeBellColor,
            PorterDuff.Mode.SRC_IN
        )
        ivSubscribeResult?.colorFilter = bellColor

        cvSubscribe?.setCardBackgroundColor(notActiveSubscribeBg)

        setupViewSubsribeToCourseOfEvent()

        activeColor = mainSubscribeTextColor

        clRoot?.background?.clearColorFilter()

        setOf(
            vDividerBottom,
            vDividerTop,
            vFavDivider1,
            vFavDivider2,
            vFavDivider3
        ).forEach {
            it?.background?.colorFilter =
                PorterDuffColorFilter(
                    DrawableUtils.getColor(
                        R.color.black,
                        context
                    ), PorterDuff.Mode.SRC_IN
                )
        }

        ivFavTeamExpectedBonus?.clearColorFilter()
        ivFavTeamDeduction?.clearColorFilter()


        vgFavTeamDeduction?.setBackgroundColor(
            DrawableUtils.getColor(
                R.color.grey_f0f2f6,
                context
            )
        )
        vgFavTeamExpectedBonus?.setBackgroundColor(
            DrawableUtils.getColor(
                R.color.grey_f0f2f6,
                context
            )
        )

    }

    /**
     * Returns without touching any view when there are no bets. For a freebet bet, the freebet
     * label is appended to the sum line and both favourite-team checks are skipped. Otherwise
     * those checks run with a null total, so the deduction and bonus are added up bet by bet.
     */
    private fun setupOrdinarState(state: State.OrdinarState) {
        val model = state.bets.firstOrNull() ?: return
        val isFreeBet = model.freeBet != null
        tvOutcome?.text = model.outcomeDescription
        tvOutcomeDescription?.text = model.outcomeTitle
        // The country flag coordinates are converted to Int for ImageLoader.
        ivSport?.let { img ->
            ImageLoader.loadCountryOrSportIcon(
                imageView = img,
                sportId = model.betInCoupon.sport.id,
                xCountry = model.betInCoupon.country.flagX.toInt(),
                yCountry = model.betInCoupon.country.flagY.toInt()
            )
        }
        tvTeamTitles?.text = model.title

        var betSums = context.getString(
            R.string.make_bet_success_bet_sum,
            SumValueFormatter.format(model.sum)
        )
        // The odds go through LineValueFormatter.format here, whereas both express states use
        // formatExpress.
        tvKoef?.text = LineValueFormatter.format(state.totalKoef)
        if (isFreeBet) {
            betSums += " " + context.getString(R.string.coupon_in_game_is_freebet)
        } else {
            setupNationalTeamView(state.bets, null)
            setupFavTeamView(state.bets, null)
        }
        tvBetSums?.text = betSums

        groupOrdinar?.visibility = View.VISIBLE
        tvKoef?.visibility = View.VISIBLE
        tvBetSums?.visibility = View.VISIBLE
        tvKoefText?.visibility = View.VISIBLE
        vgExpressBonus?.visibility = View.GONE

        ivClose?.visibility = View.GONE

        // The course row appears only for a bet that is neither a special event nor a live
        // outright. checkNeedShowOnBoarding gates onboarding with the same test.
        val isLiveOutright = state.bets.firstOrNull()?.event?.outrightData?.isLiveOutright ?: false
        if (state.bets.firstOrNull()?.specialEvent == null && !isLiveOutright) {
            vgSubscribeOnCourse?.visibility = View.VISIBLE
        } else {
            vgSubscribeOnCourse?.visibility = View.GONE
        }
    }

    /**
     * Shows only a title with the bet count (three bets pass "3" to
     * make_bet_success_multi_ordinar_title) and hides the odds, sums and course row. The
     * favourite-team checks still run, with a null total, so they are computed bet by bet.
     */
    private fun setupMultiOrdinarState(state: State.MultiOrdinarState) {
        tvOutcome?.text =
            context.getString(
                R.string.make_bet_success_multi_ordinar_title,
                state.bets.size.toString()
            )
        tvOutcomeDescription?.visibility = View.GONE
        ivSport?.visibility = View.GONE
        tvTeamTitles?.visibility = View.GONE
        tvKoefText?.visibility = View.GONE
        tvKoef?.visibility = View.GONE
        tvBetSums?.visibility = View.GONE
        vgExpressBonus?.visibility = View.GONE
        groupOrdinar?.visibility = View.GONE
        tvBetSums?.visibility = View.GONE
        tvExpressBonus?.visibility = View.GONE
        vgSubscribeOnCourse?.visibility = View.GONE
        vDividerBottomCourse?.visibility = View.GONE

        ivClose?.visibility = View.GONE

        setupNationalTeamView(state.bets, null)
        setupFavTeamView(state.bets, null)

    }

    /**
     * The freebet test uses the state's own freeBet, not each bet's. With a freebet, the label is
     * appended and the favourite-team checks are skipped. Otherwise those checks get totalBetSum
     * and compute from the whole stake.
     */
    private fun setupExpressState(state: State.ExpressState) {
        tvOutcome?.text =
            context.getString(
                R.string.make_bet_success_express_title,
                state.bets.size.toString()
            )

        var betSums =
            context.getString(
                R.string.make_bet_success_bet_sum,
                SumValueFormatter.format(state.totalBetSum)
            )

        if (state.freeBet != null) {
            betSums += " " + context.getString(R.string.coupon_in_game_is_freebet)
        } else {
            setupNationalTeamView(state.bets, state.totalBetSum)
            setupFavTeamView(state.bets, state.totalBetSum)

        }

        tvBetSums?.text = betSums
        tvKoef?.text = LineValueFormatter.formatExpress(state.totalKoef)

        tvBetSums?.visibility = View.VISIBLE
        tvKoefText?.visibility = View.VISIBLE
        tvKoef?.visibility = View.VISIBLE

        tvOutcomeDescription?.visibility = View.GONE
        ivSport?.visibility = View.GONE
        tvTeamTitles?.visibility = View.GONE
        vgExpressBonus?.visibility = View.GONE
        groupOrdinar?.visibility = View.GONE
        tvExpressBonus?.visibility = View.GONE
        vgSubscribeOnCourse?.visibility = View.GONE
        vDividerBottomCourse?.visibility = View.GONE

        ivClose?.visibility = View.GONE
    }

    /**
     * This state has no freebet branch, so the favourite-team checks always run with totalBetSum.
     * The bonus is printed as the integer plus a percent sign, so 5 becomes "5%". vgExpressBonus
     * is made visible before those checks run, so they do not add the 8 dp top margin.
     */
    private fun setupExpressBonusState(state: State.ExpressBonusState) {
        tvOutcome?.text =
            context.getString(
                R.string.make_bet_success_express_title,
                state.bets.size.toString()
            )
        tvBetSums?.text = context.getString(
            R.string.make_bet_success_bet_sum,
            SumValueFormatter.format(state.totalBetSum)
        )
        tvKoef?.text = LineValueFormatter.formatExpress(state.totalKoef)
        tvExpressBonus?.text =
            context.getString(
                R.string.make_bet_success_express_bonus,
                "${state.bonus}%"
            )

        tvBetSums?.visibility = View.VISIBLE
        tvExpressBonus?.visibility = View.VISIBLE
        tvKoefText?.visibility = View.VISIBLE
        tvKoef?.visibility = View.VISIBLE
        vgExpressBonus?.visibility = View.VISIBLE


        tvOutcomeDescription?.visibility = View.GONE
        ivSport?.visibility = View.GONE
        tvTeamTitles?.visibility = View.GONE
        groupOrdinar?.visibility = View.GONE
        vgSubscribeOnCourse?.visibility = View.GONE
        vDividerBottomCourse?.visibility = View.GONE


        setupNationalTeamView(state.bets, state.totalBetSum)
        setupFavTeamView(state.bets, state.totalBetSum)
    }

    /**
     * The title gets countExpressOfSystem and then the bet count, for example 2 and 3. The odds
     * rows are hidden, since SystemState carries no total koef. The favourite-team checks get
     * totalBetSum.
     */
    private fun setupSystemState(state: State.SystemState) {
        tvOutcome?.text =
            context.getString(
                R.string.make_bet_success_system_title,
                state.countExpressOfSystem.toString(),
                state.bets.size.toString()
            )
        tvBetSums?.text = context.getString(
            R.string.make_bet_success_bet_sum,
            SumValueFormatter.format(state.totalBetSum)
        )

        tvBetSums?.visibility = View.VISIBLE

        tvOutcomeDescription?.visibility = View.GONE
        ivSport?.visibility = View.GONE
        tvTeamTitles?.visibility = View.GONE
        tvKoefText?.visibility = View.GONE
        tvKoef?.visibility = View.GONE
        vgExpressBonus?.visibility = View.GONE
        groupOrdinar?.visibility = View.GONE
        tvExpressBonus?.visibility = View.GONE
        vgSubscribeOnCourse?.visibility = View.GONE
        vDividerBottomCourse?.visibility = View.GONE

        ivClose?.visibility = View.GONE

        setupNationalTeamView(state.bets, state.totalBetSum)
        setupFavTeamView(state.bets, state.totalBetSum)
    }

    /**
     * условия:
     * ставка любая (ординар / экспресс / системы)
     * ставка подходит по спорту из партнерки
     * ставка подходит по команде из партнерки
     */
    private fun setupFavTeamView(bets: List<BetInCouponViewModel>, totalBetSum: Double?) {
        // Returns before any view change when the team data is missing, when no bet passes
        // checkBetWithFavTeam, or when the user is not a partner. Because it runs after
        // setupNationalTeamView, it can re-show the deduction and bonus rows that method hid.
        val sportId = favoriteTeamSportId ?: return
        val teamName = favoriteTeamName ?: return

        val fittingBets = bets.filter {
            it.checkBetWithFavTeam(sportId, teamName)
        }

        if (fittingBets.isEmpty()) return

        if (!isPartner) return

        vgFavTeam?.visibility = View.VISIBLE

        // The 8 dp top margin is added only when the express-bonus block exists and is not visible
        // at this moment.
        if (vgExpressBonus != null && vgExpressBonus?.visibility != View.VISIBLE) {
            vgFavTeam?.updateMargin(top = DimensionUtils.getDp(8f))
        }

        val deductionSum: Int
        val expectedBonusSum: Double

        // There are two ways to total. With no totalBetSum (the ordinar states), each fitting bet
        // adds its own share. Otherwise the whole stake is used once. Example per bet: fitting
        // bets of 1000 and 500 give a deduction of 20 + 10 = 30, and if only the 1000 bet has koef
        // ≥ 1.3, the bonus adds 1000 × 0.001 = 1.0 before cutTo2Digits.
        if (totalBetSum == null) {
            var tempSumDeduction = 0
            var tempSumBonus = 0.0
            fittingBets.forEach {
                // roundToInt rounds each bet's 2% separately, so the per-bet total can differ
                // slightly from 2% of the summed stakes.
                tempSumDeduction += it.sum.times(0.02).roundToInt()
                if (it.koef >= 1.3) {
                    tempSumBonus += it.sum.times(0.001).cutTo2Digits(RoundingMode.DOWN)
                }
            }

            deductionSum = tempSumDeduction
            expectedBonusSum = tempSumBonus

        } else {

            // Example with a total of 1500: the deduction is 30, and the bonus is 1500 × 0.001 =
            // 1.5 if any fitting bet has koef ≥ 1.3, else 0. Here one qualifying bet is enough for
            // the whole stake, while the per-bet branch counts only the bets that meet the
            // threshold.
            deductionSum = totalBetSum.times(0.02).roundToInt()
            val hasKoef13 = fittingBets.any {
                it.koef >= 1.3
            }
            expectedBonusSum =
                if (hasKoef13) {
                    totalBetSum.times(0.001).cutTo2Digits(RoundingMode.DOWN)
                } else {
                    0.0
                }
        }
        // A zero deduction hides its row. Otherwise the integer is formatted into
        // make_bet_success_fav_team_sum_with_ruble.
        if (deductionSum != 0) {
            vgFavTeamDeduction?.visibility = View.VISIBLE
            tvFavTeamDeduction?.text =
                context.getString(
                    R.string.make_bet_success_fav_team_sum_with_ruble,
                    deductionSum.toString()
                )
        } else {
            vgFavTeamDeduction?.visibility = View.GONE
        }

        // The bonus is cut again with RoundingMode.DOWN. A value that isInt accepts is printed
        // through toInt, so 1.0 shows as "1" while 1.5 stays "1.5".
        if (expectedBonusSum != 0.0) {
            val res = expectedBonusSum.cutTo2Digits(
                RoundingMode.DOWN
            )
            vgFavTeamExpectedBonus?.visibility = View.VISIBLE
            tvFavTeamExpectedBonus?.text = if (res.isInt()) res.toInt().toString() else res.toString()
        } else {
            vgFavTeamExpectedBonus?.visibility = View.GONE
        }

    }

    /**
     * Вид успешной ставки для ставки со сборной из прайм-листа с коэффициентом от 1.3
     */
    private fun setupNationalTeamView(bets: List<BetInCouponViewModel>, totalBetSum: Double?) {
        // Only the national team name is needed. A bet fits when checkBetWithFavNationalTeam
        // accepts it and its koef is at least 1.3, so a koef of 1.29 does not qualify. On a match
        // it shows the Euro row titled with euroTourName and hides the deduction and bonus rows.
        // totalBetSum is not read here.
        val nationalTeamName = nationalTeamName ?: return

        val fittingBets = bets.filter { model ->
            model.checkBetWithFavNationalTeam(nationalTeamName) && model.koef >= 1.3
        }
        if (fittingBets.isEmpty()) return
        vgFavTeam?.visibility = View.VISIBLE
        vgFavTeamDeduction?.visibility = View.GONE
        vgFavTeamExpectedBonus?.visibility = View.GONE
        vgFavTeamEuro?.visibility = View.VISIBLE
        tvTitleFavTeamEuro?.text =
            context.getString(R.string.make_bet_success_fav_team_euro_title, euroTourName)

        if (vgExpressBonus != null && vgExpressBonus?.visibility != View.VISIBLE) {
            vgFavTeam?.updateMargin(top = DimensionUtils.getDp(8f))
        }

    }


    /**
     * Resets the result visuals first, then picks the Callback overload by state. OrdinarState
     * sends its bet id with the first event id, MultiOrdinarState sends both id lists, and any
     * other state sends its bet id with no event. After hide nothing is sent.
     */
    private fun onUnsubscribeResult() {
        unsubscribeFromBet()
        when (val state = currentState) {
            is State.OrdinarState -> {
                callback.onUnsubscribeResult(
                    betId = state.result.betId,
                    eventId = state.listEventIds.firstOrNull()
                )
            }

            is State.MultiOrdinarState -> callback.onUnsubscribeResult(
                betIds = state.listBetIds,
                eventIds = state.listEventIds
            )

            null -> Unit
            else -> {
                callback.onUnsubscribeResult(
                    betId = state.result.betId,
                    eventId = null
                )
            }
        }
    }

    /**
     * Public, so the Callback side can put the switch back to off. Setting isChecked in code does
     * not fire the click listener, so this does not call Callback again.
     */
    fun unsubscribeFromBet() {
        switchSubscribeOnResult?.isChecked = false
        ivSubscribeResult?.colorFilter =
            PorterDuffColorFilter(notActiveSubscribeBellColor, PorterDuff.Mode.SRC_IN)
        cvSubscribe?.setCardBackgroundColor(notActiveSubscribeBg)
    }

    /**
     * Paints the bell and card as active before calling Callback. The analytics map holds bet
     * type, source, a bet-sum identifier and sport, built the same way for every state. Only the
     * id arguments differ by state, in the same split as onUnsubscribeResult.
     */
    private fun onSubscribeResult(source: PushBetSource) {
        val state = currentState ?: return
        ivSubscribeResult?.colorFilter =
            PorterDuffColorFilter(activeSubscribeBellColor, PorterDuff.Mode.SRC_IN)
        cvSubscribe?.setCardBackgroundColor(activeSubscribeBg)
        when (state) {
            is State.OrdinarState -> {
                callback.onSubscribeResult(
                    betId = state.result.betId,
                    eventId = state.listEventIds.firstOrNull(),
                    paramsForMyTracker = mapOf(
                        "Bet_type" to state.getBetTypeByState(source),
                        "Pushbet_source" to source.source,
                        "Bet_sum" to PushBetAnalyticsHelper.getSumByState(state)
                            .getBetSumIdentifier(),
                        "Sport" to state.bets.getSportId()
                    )
                )
            }

            is State.MultiOrdinarState -> callback.onSubscribeResult(
                betIds = state.listBetIds,
                eventIds = state.listEventIds,
                paramsForMyTracker = mapOf(
                    "Bet_type" to state.getBetTypeByState(source),
                    "Pushbet_source" to source.source,
                    "Bet_sum" to PushBetAnalyticsHelper.getSumByState(state)
                        .getBetSumIdentifier(),
                    "Sport" to state.bets.getSportId()
                )
            )

            else -> {
                callback.onSubscribeResult(
                    betId = state.result.betId,
                    eventId = null,
                    paramsForMyTracker = mapOf(
                        "Bet_type" to state.getBetTypeByState(source),
                        "Pushbet_source" to source.source,
                        "Bet_sum" to PushBetAnalyticsHelper.getSumByState(state)
                            .getBetSumIdentifier(),
                        "Sport" to state.bets.getSportId()
                    )
                )
            }
        }
    }

    /**
     * Blocks taps on the result switch for 1000 ms and re-enables it through the view's message
     * queue. hide also re-enables it at once.
     */
    fun disableSwitchResult() {
        switchSubscribeOnResult?.isEnabled = false
        switchSubscribeOnResult?.postDelayed({
            switchSubscribeOnResult?.isEnabled = true
        }, 1000L)
    }

    /**
     * This and onSubscribeToCourseOfEvent only repaint the course switch, bell and card. Neither
     * changes isSubscribeCourse or calls Callback.
     */
    fun onUnsubscribeFromCourseOfEvent() {
        switchSubscribeOnCourse?.isChecked = false
        ivSubscribeOnCourse?.colorFilter =
            PorterDuffColorFilter(notActiveSubscribeBellColor, PorterDuff.Mode.SRC_IN)
        cvSubscribeOnCourse?.setCardBackgroundColor(notActiveSubscribeBg)
    }

    fun onSubscribeToCourseOfEvent() {
        switchSubscribeOnCourse?.isChecked = true
        ivSubscribeOnCourse?.colorFilter =
            PorterDuffColorFilter(activeSubscribeBellColor, PorterDuff.Mode.SRC_IN)
        cvSubscribeOnCourse?.setCardBackgroundColor(activeSubscribeBg)
    }

    /**
     * Paints the course row from isSubscribeCourse alone, using whatever colour fields the current
     * style set. Both styles call it, so a restyle keeps the row in its current on or off state.
     */
    private fun setupViewSubsribeToCourseOfEvent() {
        if (isSubscribeCourse) {
            switchSubscribeOnCourse?.isChecked = true
            ivSubscribeOnCourse?.colorFilter =
                PorterDuffColorFilter(activeSubscribeBellColor, PorterDuff.Mode.SRC_IN)
            cvSubscribeOnCourse?.setCardBackgroundColor(activeSubscribeBg)
        } else {
            switchSubscribeOnCourse?.isChecked = false
            ivSubscribeOnCourse?.colorFilter =
                PorterDuffColorFilter(notActiveSubscribeBellColor, PorterDuff.Mode.SRC_IN)
            cvSubscribeOnCourse?.setCardBackgroundColor(notActiveSubscribeBg)
        }
    }

    /**
     * The visual resets come before clearViews, because once the fields are null the ?. calls
     * would do nothing. Callback is asked to close the tutorial and onboarding first. currentState
     * is set to null, so a result-switch handler that runs late sends nothing.
     */
    fun hide() {
        if (!isShowing) return

        callback.closeTutorial()
        callback.hideSubscriptionOnMatchOnBoarding()

        result = null
        currentState = null

        vgRoot?.visibility = View.GONE
        isShowing = false

        ivSubscribeResult?.colorFilter =
            PorterDuffColorFilter(notActiveSubscribeBellColor, PorterDuff.Mode.SRC_IN)
        cvSubscribe?.setCardBackgroundColor(notActiveSubscribeBg)
        switchSubscribeOnResult?.setOnCheckedChangeListener(null)
        switchSubscribeOnResult?.isChecked = false
        switchSubscribeOnResult?.isEnabled = true

        ivSubscribeOnCourse?.colorFilter =
            PorterDuffColorFilter(notActiveSubscribeBellColor, PorterDuff.Mode.SRC_IN)
        cvSubscribeOnCourse?.setCardBackgroundColor(notActiveSubscribeBg)
        setSubscribeCourse(false)
        switchSubscribeOnCourse?.setOnClickListener(null)
        switchSubscribeOnCourse?.isChecked = false
        switchSubscribeOnCourse?.isEnabled = true

        vSuccesOverlay?.visibility = View.GONE

        clearViews()
        // The sheet is hidden before the behavior is released. The next show fetches it again in
        // its posted block.
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
        behavior?.clear()
        behavior = null
    }

    /**
     * Drops most view references, and setupViews fills them again from the next vgRoot. vgRoot is
     * hidden once more before its reference is released.
     */
    private fun clearViews() {
        ivClose = null
        tvKoef = null
        tvKoefText = null
        tvOutcome = null
        tvOutcomeDescription = null
        ivSport = null
        tvTeamTitles = null
        vgExpressBonus = null
        tvExpressBonus = null
        tvBetSums = null

        groupOrdinar = null

        ivSubscribeResult = null
        switchSubscribeOnResult = null
        ivSubscribeOnCourse = null
        switchSubscribeOnCourse = null
        vgBetAccepted = null
        vgRoot?.visibility = View.GONE

        vgRoot = null

        vSuccesOverlay = null
        vDividerTop = null
        vDividerBottom = null
        vStrip = null
        cvSubscribe = null

        clRoot = null
        tvSubscribe = null
        tvSubscribeOnCourse = null

        tvFavTeamDeduction = null
        tvTitleFavTeamDeduction = null
        tvFavTeamExpectedBonus = null
        tvTitleFavTeamExpectedBonus = null
        tvTitleFavTeamEuro = null
        vgFavTeam = null
        vgFavTeamExpectedBonus = null
        vgFavTeamDeduction = null
        vgFavTeamEuro = null
        ivFavTeamExpectedBonus = null
        ivFavTeamDeduction = null

    }


    /**
     * The overlay is transparent but clickable, so it takes taps on the screen around the sheet
     * instead of passing them to views beneath it. Its listener is built from the delay, the
     * overlay itself and this controller.
     */
    private fun addBetSuccessOverlay() {
        vSuccesOverlay?.apply {
            setBackgroundColor(Color.TRANSPARENT)
            visibility = View.VISIBLE
            isClickable = true
            setOnClickListener(
                MakeBetSuccessControllerAddBetSuccessOverlayLambdaInlinedOnClickDebounceDefaultClosure2x1(
                    DEFAULT_DELAY_MS,
                    this,
                    this@MakeBetSuccessController
                )
            )
        }
    }

    /**
     * result and bets are shared by every state. Only the ordinar states fill listEventIds, while
     * the express, express-bonus and system states pass an empty list, and for those states the
     * subscribe handlers send eventId as null.
     */
    sealed class State(val result: MakeBetResult, val bets: List<BetInCouponViewModel>, val listEventIds: List<UInt>) {
        /**
         * totalKoef exists only for a single bet. show converts an OrdinarState with several bets
         * into a MultiOrdinarState, which has no totalKoef.
         */
        class OrdinarState(
            bets: List<BetInCouponViewModel>,
            result: MakeBetResult,
            val listBetIds: List<UInt>,
            listEventIds: List<UInt>,
            val totalKoef: Double
        ) :
            State(result, bets, listEventIds)

        class MultiOrdinarState(
            bets: List<BetInCouponViewModel>,
            result: MakeBetResult,
            val listBetIds: List<UInt>,
            listEventIds: List<UInt>
        ) :
            State(result, bets, listEventIds)

        class ExpressState(
            bets: List<BetInCouponViewModel>,
            val totalBetSum: Double,
            result: MakeBetResult,
            val totalKoef: Double,
            val freeBet: FreeBet?
        ) :
            State(result, bets, listOf())

        class ExpressBonusState(
            bets: List<BetInCouponViewModel>,
            val totalBetSum: Double,
            result: MakeBetResult,
            val totalKoef: Double,
            val bonus: Int
        ) :
            State(result, bets, listOf())

        class SystemState(
            bets: List<BetInCouponViewModel>,
            val totalBetSum: Double,
            result: MakeBetResult,
            val countExpressOfSystem: Int
        ) :
            State(result, bets, listOf())
    }

    /**
     * There are two overloads each for subscribe and unsubscribe of a result. The list forms are
     * used only for MultiOrdinarState and the single forms for every other state.
     */
    interface Callback {
        fun onSubscribeResult(betIds: List<UInt>, eventIds: List<UInt>, paramsForMyTracker: Map<String, String>)
        fun onSubscribeResult(betId: UInt, eventId: UInt?, paramsForMyTracker: Map<String, String>)
        fun onUnsubscribeResult(betIds: List<UInt>, eventIds: List<UInt>)
        fun onUnsubscribeResult(betId: UInt, eventId: UInt?)
        /**
         * Receives the first bet's event data. The flags arrive already converted to Int, and the
         * player names are never null.
         */
        fun onSubscribeCourse(
            eventId: Int?,
            champId: Int?,
            sportId: Int?,
            startDate: Int?,
            countryFlagX: Int?,
            countryFlagY: Int?,
            radarId: Int?,
            firstPlayer: String,
            secondPlayer: String,
        )

        fun onUnsubscribeCourse(eventId: Int?, sportId: Int?)
        fun showOnBoarding()
        fun closeTutorial()
        /**
         * show calls this only when there is exactly one bet, passing an event id that may be
         * null.
         */
        fun loadEventSubscriptionStatusForBetController(eventId: Int?)
        fun hideSubscriptionOnMatchOnBoarding()
    }
}
