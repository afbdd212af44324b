/*
 * Runs a floating panel over a video that shows up to five betting lines with coefficients, plus a
 * quick-bet view that places single ORDINAR bets. init binds the views and wires the line and
 * bet-view callbacks. It then starts one zipped load of the event, markets, sports, countries,
 * profile, the apply-changes flag and the coupon bets. Only when that load succeeds does it
 * subscribe to the bet-loading, flag, live-update and coupon-change streams. Clicks flow from a
 * line's callback through processBetClick to the coupon presenter, and every change is re-read
 * from videoLinesMapperStore into processLines. A bet goes tryToMakeBet, then makeBet, then
 * processMakeBetResult, with isBetAccepted and secondDisposable marking the timed success state
 * that later resets the panel.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import android.animation.LayoutTransition
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.data.express.ExpressRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.network.responses.coupon.BetLimit
import biz.cylevik.winline.data.network.responses.coupon.BetLimits
import biz.cylevik.winline.data.network.responses.coupon.MakeBetResult
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.network.responses.video.Preset
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.databinding.VideoLinesPanelBinding
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.reload.CheckIsReloadBonusAvailable
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.mainscreen.MakeBetErrorDialogsHelper
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetValidator
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BetAnalyticsHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.Koin
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Takes a Koin container to resolve its repositories and use cases at construction. callback
 * reaches the hosting screen for system UI, navigation, the rotate helper and padding.
 */
class VideoLinesController(
    di: Koin,
    private val context: Context,
    private val betsInCouponPresenter: BetsInCouponPresenter,
    internal val callback: Callback
) {
    /**
     * Holds every subscription this class makes except secondDisposable, so the streams started by
     * the listening methods run until destroy clears it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Resolved eagerly from the Koin container when the controller is built, so each of these must
     * be registered there before construction or get() throws.
     */
    internal val profileRepository: ProfileRepository = di.get()
    private val liveRepository: LiveRepository = di.get()
    private val prematchRepository: PrematchRepository = di.get()
    private val getExtendedProfile: GetExtendedProfile = di.get()
    private val menuRepository: MenuRepository = di.get()
    private val couponRepository: CouponRepository = di.get()
    private val makeOrdinarBetValidator: MakeOrdinarBetValidator = di.get()
    private val loadEventById: LoadEventById = di.get()
    private val expressRepository: ExpressRepository = di.get()
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived = di.get()
    private val checkIsReloadBonusAvailable: CheckIsReloadBonusAvailable = di.get()

    /**
     * Filled from Data.profile after the initial load. While null, saveOrRemoveBet returns before
     * touching the coupon and updateBalance completes without reloading the balance.
     */
    internal var profile: Profile? = null
    /**
     * Filled by the initial load; live updates change its isBlocked in place. Until it is set, bet
     * clicks cannot save a bet, tryToMakeBet returns and removeBetFromCoupon does nothing.
     */
    private var event: Event? = null
    /**
     * Null until a server max-sum error with fromStepId 1202 or 1315 replaces it with a single
     * limit; the validator receives it on every later attempt.
     */
    private var betLimits: BetLimits? = null
    /**
     * Mirror of the coupon repository's apply-coefficient-changes setting, updated together with
     * the bet view by the initial load, the listener and setApplyKoefChangesEnabled.
     */
    private var isApplyChangesEnabled: Boolean = false
    /**
     * Whole result of the initial load. Sport, country and market lookups by id go through it, and
     * getTitle reads its event.
     */
    private var additionalData: Data? = null
    /**
     * Reset timer started after a successful bet. Disposing it early (new selection, repeated
     * button press, rotation, destroy) cancels the automatic return to all lines.
     */
    private var secondDisposable: Disposable? = null
    /**
     * True from the moment tryToMakeBet passes its early checks until the panel is reset or the
     * attempt fails. It gates loading overlays and confirm-state changes, and it keeps the panel
     * open when no line is selected.
     */
    private var isBetAccepted: Boolean = false

    /**
     * The five line views in display order. Index i matches lineForGroup(i+1) of LinesData and
     * airOddMarket i+1.
     */
    private val listVideoLines = arrayListOf<VideoLineWithCoefficient>()
    /**
     * Source of which line each of the five slots shows and which outcome is selected. Every
     * change to it is followed by getLinesForShowing and processLines.
     */
    private val videoLinesMapperStore = VideoLinesMapperStore()
    /**
     * Guards so each padding change runs once per layout switch. showAllLine sets the first and
     * clears the second, and hideNotSelectedLineAndShowBetPanel does the reverse.
     */
    private var isAlreadySetPaddingShowAllLine = false
    private var isAlreadySetPaddingHideAllLine = false
    /**
     * Index of the single line left visible next to the bet panel, or -1 when all lines show.
     */
    private var currentVisibleVideoLinePosition = -1
    /**
     * While true, processLines keeps only the line at currentVisibleVideoLinePosition visible,
     * even when the store has lines for other slots.
     */
    private var betPanelIsVisible = false
    /**
     * Dialogs opened by this class. closeAllDialogs dismisses them, and only the
     * coefficient-change dialog calls it.
     */
    private val dialogs = arrayListOf<AlertDialog>()
    internal val errorDialogsHelper = MakeBetErrorDialogsHelper(context)
    /**
     * Caption of the last chosen preset, sent with the success analytics. It stays empty until
     * changePresset fires.
     */
    private var airoddPreset: String = ""

    /**
     * Touch state shared across events of one gesture. The two flags lock the gesture to one axis.
     * dy is the offset between the view's y and the finger at ACTION_DOWN, and downX and downY are
     * the press point.
     */
    var isVerticalSwiping = false
    var isHorizontalSwiping = false
    var dy = 0f
    var downX = 0f
    var downY = 0f

    /**
     * Seconds the success state stays on the bet panel before setSecondsDelay resets it.
     */
    val secondsBetAcceptedTimeout = 5L

    /**
     * Upper drag limit for the panel's y, 71 dp converted to pixels.
     */
    private var minYCoordinate: Int = DimensionUtils.getDp(71f)
    /**
     * Lower drag limit, from DisplayUtils.getScreenWidth minus 88 dp. It is computed once at
     * construction and nothing here recomputes it, including changeOrientation.
     */
    private var maxYCoordinate: Int = DisplayUtils.getScreenWidth(context) - DimensionUtils.getDp(88f)
    /**
     * Horizontal x offset that hideNotSelectedLineAndShowBetPanel smooth-scrolls to when the host
     * manages padding.
     */
    private val betPanelWidth = DimensionUtils.getDp(338f)

    /**
     * When true, the host adjusts padding through callback.updatePadding and the scroll view is
     * scrolled instead. When false, this class sets and clears 50 dp side padding itself.
     */
    private var isNeedApplyPadding = true

    /**
     * 1-based slot of the last clicked line, set before processBetClick and sent as "market<n>"
     * with the ODD_OFF event. Example: a click on the third line gives 3 and "market3".
     */
    internal var airOddMarket = 0

    /**
     * Must run once before any other call, because it assigns binding, which every other method
     * reads. Markets and presets go to the store and bet view first, then setupView wires the
     * callbacks. After that the event load starts, and the drag listener is attached last.
     */
    fun init(
        vgRoot: VideoLinesPanelBinding,
        eventId: Int,
        listGroupMarket: List<VideoLinesMapperStore.Item>,
        presets: MutableMap<Int, Preset>,
        isNeedApplyPadding: Boolean
    ) {
        binding = vgRoot
        videoLinesMapperStore.setMarketsAndPresets(listGroupMarket)
        binding.betView.setPresets(presets)
        // Dialogs created through the helper re-hide the system UI on cancel, matching the dismiss
        // listeners of the dialogs built in this class.
        errorDialogsHelper.setOnCancelCallback { callback.hideSystemUI() }

        this.isNeedApplyPadding = isNeedApplyPadding
        setupView()
        loadEventData(eventId)
        setOnMoveTouchPanel()
    }

    // Vertical drag of the panel, clamped between min and max Y; horizontal swipes are left to the scroll view
    private fun setOnMoveTouchPanel() {
        // Listener on the horizontal scroll view itself, so it must give up events that are not a
        // vertical drag.
        binding.llHorizScroll.setOnTouchListener { view, event ->
            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Offset between the view's current y and the raw finger y, so the view keeps
                    // its place relative to the finger. Example: view at 200, finger at 260 gives
                    // dy = -60; the finger moving to 300 puts the view at 240.
                    dy = view.y - event.rawY
                    downX = event.rawX
                    downY = event.rawY
                    // Consuming ACTION_DOWN is what lets this listener receive the MOVE events
                    // that follow.
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Distances from the press point. This local dy shadows the field, and the
                    // field's offset is still read below as this.dy.
                    val dx = abs(event.rawX - downX)
                    val dy = abs(event.rawY - downY)
                    // Once horizontal travel passes 70 pixels, the gesture counts as horizontal
                    // for the rest of it and cannot start a drag, unless a drag is already under
                    // way.
                    if (dx > 70) {
                        isHorizontalSwiping = true
                    }
                    // A drag starts when vertical travel exceeds horizontal and no horizontal
                    // swipe is latched. After that, the vertical flag keeps it a drag even if the
                    // finger drifts sideways.
                    if ((dy > dx && !isHorizontalSwiping) || isVerticalSwiping) {
                        isVerticalSwiping = true
                        val newY = event.rawY + this.dy
                        // Clamps to [minYCoordinate, maxYCoordinate]. Example: a newY below the 71
                        // dp limit snaps to that limit, and one past the lower limit snaps there.
                        val finalY = when {
                            newY >= maxYCoordinate -> maxYCoordinate.toFloat()
                            newY <= minYCoordinate -> minYCoordinate.toFloat()
                            else -> newY
                        }
                        // A zero-duration animation moves the view at once on every move event.
                        view.animate()
                            .y(finalY)
                            .setDuration(0)
                            .start()
                        true
                    } else {
                        // Returning false leaves horizontal swipes to the scroll view's own
                        // handling.
                        false
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // Resets all gesture state so the next press starts fresh. Returning false
                    // leaves the up event unconsumed.
                    isHorizontalSwiping = false
                    isVerticalSwiping = false
                    dy = 0f
                    downX = 0f
                    downY = 0f
                    false
                }
                else -> false
            }
        }
    }

    /**
     * Assigned in init. Any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VideoLinesPanelBinding

    private fun setupView() {
        // The order fixes the slot index: vlLinePanel1 is index 0 and matches lineForGroup1.
        listVideoLines.add(binding.vlLinePanel1)
        listVideoLines.add(binding.vlLinePanel2)
        listVideoLines.add(binding.vlLinePanel3)
        listVideoLines.add(binding.vlLinePanel4)
        listVideoLines.add(binding.vlLinePanel5)

        // Animates size changes of the container's children without animating its ancestors.
        binding.llContainer.layoutTransition.setAnimateParentHierarchy(false)
        binding.llContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        // Each callback captures its slot index i, so clicks and selections report the position of
        // the line they came from.
        listVideoLines.forEachIndexed { i, line ->
            line.setCallback(object : VideoLineWithCoefficient.VideoLineCallback {
                override fun onBetClick(lineWithMarket: LineWithMarket, numberOutcome: Int, isNeedAdd: Boolean) {
                    // Set before processBetClick so the ODD_OFF event sent from saveOrRemoveBet
                    // carries this slot.
                    airOddMarket = i + 1
                    processBetClick(lineWithMarket, i, numberOutcome, isNeedAdd)
                }

                override fun findSelectedLine(lineWithMarket: LineWithMarket) {
                    hideNotSelectedLineAndShowBetPanel(lineWithMarket, i)
                }

                // Skipped while a bet is accepted, so the success or loading state on the bet view
                // is not replaced.
                override fun needChangeConfirmState() {
                    if (!isBetAccepted) {
                        binding.betView.changeConfirmState(true)
                    }
                }

                // Returns true only when the coupon is full, the current event has no bet in it
                // yet, no conflicting bet exists, and the click adds. In that case it also shows
                // the limit dialog. saveOrRemoveBet repeats the same rule.
                override fun isMaxSizeCouponExceeded(lineWithMarket: LineWithMarket, isNeedAdd: Boolean): Boolean {
                    val currentEvent = event
                    // Bets of the same championship that conflict with a bet on the current event
                    val unavailableBets = betsInCouponPresenter
                        .loadedBets
                        .filter {
                            (it.special != null && currentEvent != null && it.champId == currentEvent.championshipId) ||
                                    (it.line?.isLiveOutright == true && currentEvent != null &&
                                            it.champId == currentEvent.championshipId && it.eventId != currentEvent.id)
                        }
                    // With room left in the coupon, nothing blocks the click.
                    return if (betsInCouponPresenter.isExceedMaxBetsCount()) {
                        val eventExists =
                            betsInCouponPresenter.loadedBets.any { currentEvent != null && it.eventId == currentEvent.id }
                        // Example: coupon full, event not in it, no conflicting bets, adding gives
                        // the dialog and true. If the event already has a bet, or the click
                        // removes, false is returned and the click goes on.
                        if (!eventExists && unavailableBets.isEmpty() && isNeedAdd) {
                            maxBetsInCouponExceed()
                            true
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                }
            })
        }

        binding.betView.setCallback(object : VideoLineBetView.Callback {
            // The same button resets the panel while a bet is accepted: it cancels the timer,
            // clears the selection, restores all lines and resumes rotation. Otherwise it places a
            // bet on the selected line.
            override fun makeBet(sum: Double) {
                if (isBetAccepted) {
                    secondDisposable?.dispose()
                    binding.betView.unselectedItems()
                    isBetAccepted = false
                    showAllLine()
                    hideLoadingAndShowTextOnBetPanel()
                    callback.startRotateHelper()
                } else {
                    // With no selected line, nothing is sent and no analytics fire.
                    val market = getSelectedLine() ?: return
                    tryToMakeBet(sum, market)
                    // Sent right after tryToMakeBet returns, even if it stopped early. The sum is
                    // truncated to an integer, so 150.75 is sent as "150".
                    sendMyTrackerEvents("Airodd_bet", mapOf("preset_sum" to sum.toInt().toString()))
                }
            }

            override fun changePresset(sumAndPresset: Preset) {
                // Stored for the success analytics, while the preset sum goes straight into the
                // tracker event.
                airoddPreset = sumAndPresset.caption
                sendMyTrackerEvents("Airodd_preset", mapOf("preset_sum" to sumAndPresset.sum.toString()))
            }
        })
    }

    /**
     * Called by listeningMakeBetLoadingEvent only while a bet is accepted, with the number of
     * seconds it received.
     */
    private fun addBetLoadingOverlay(seconds: Int) {
        binding.betView.setLoading(seconds)
    }

    /**
     * Returns to the layout with every filled line visible and the bet panel hidden. The padding
     * branch runs once per switch because of the flags, but the visibility reset below always
     * runs, and lines without currentLine stay GONE.
     */
    private fun showAllLine() {
        // Runs when padding is zero or the host manages padding, and this layout has not been
        // applied already.
        if ((binding.llHorizScroll.paddingStart == 0 || isNeedApplyPadding) && !isAlreadySetPaddingShowAllLine) {
            isAlreadySetPaddingShowAllLine = true
            isAlreadySetPaddingHideAllLine = false
            if (isNeedApplyPadding) {
                callback.updatePadding()
            } else {
                // Without host padding, this sets 50 dp start and end padding and keeps top and
                // bottom as they are.
                binding.llHorizScroll
                    .setPadding(
                        DimensionUtils.getDp(50f),
                        binding.llHorizScroll.paddingTop,
                        DimensionUtils.getDp(50f),
                        binding.llHorizScroll.paddingBottom
                    )
            }
        }
        binding.llContainer.gravity = Gravity.NO_GRAVITY
        listVideoLines.forEach {
            it.visibility = if (it.currentLine != null) View.VISIBLE else View.GONE
        }
        binding.betView.visibility = View.GONE
        binding.betView.hide()
        betPanelIsVisible = false
        currentVisibleVideoLinePosition = -1
    }

    /**
     * Switches to the single-line layout: only the line at position stays visible and the bet view
     * shows that line's outcome title. The padding change runs only when start padding is non-zero
     * and this layout's flag is not yet set.
     */
    private fun hideNotSelectedLineAndShowBetPanel(lineWithMarket: LineWithMarket, position: Int) {
        if (binding.llHorizScroll.paddingStart != 0 && !isAlreadySetPaddingHideAllLine) {
            isAlreadySetPaddingShowAllLine = false
            isAlreadySetPaddingHideAllLine = true
            if (isNeedApplyPadding) {
                // Posted to the view's message queue, so the scroll runs after the visibility
                // changes made below in this call.
                binding.llHorizScroll.post {
                    binding.llHorizScroll.smoothScrollTo(betPanelWidth, 0)
                }
            } else {
                // Without host padding, side padding is dropped and the container centers the
                // remaining line and panel.
                binding.llHorizScroll
                    .setPadding(0, binding.llHorizScroll.paddingTop, 0, binding.llHorizScroll.paddingBottom)
                binding.llContainer.gravity = Gravity.CENTER
            }
        }
        // Every slot but position is hidden, including slots that hold a line.
        listVideoLines.forEachIndexed { index, _ ->
            listVideoLines[index].visibility = if (index == position) View.VISIBLE else View.GONE
        }
        currentVisibleVideoLinePosition = position
        binding.betView.show(getTitle(lineWithMarket), lineWithMarket)
        binding.betView.visibility = View.VISIBLE
        betPanelIsVisible = true
    }

    /**
     * Builds the description of the selected outcome through CouponHelper. It is empty when the
     * initial load has not finished or no outcome is selected, and an index past market.lines
     * passes an empty string to the helper.
     */
    fun getTitle(lineWithMarket: LineWithMarket): String {
        val selectedOddPosition = lineWithMarket.selectedOddPosition
        val description = if (additionalData?.event != null && selectedOddPosition != null) {
            CouponHelper.processOutcomeDescription(
                additionalData!!.event,
                lineWithMarket.line,
                lineWithMarket.market.lines.getOrNull(selectedOddPosition) ?: "",
                selectedOddPosition,
                null
            )
        } else {
            ""
        }
        return "$description"
    }

    private fun hideLoadingAndShowTextOnBetPanel() {
        isBetAccepted = false
        binding.betView.hideLoadingAndShowText()
    }

    /**
     * Blocks the lines and the bet view while a bet is in flight. Each path that ends the attempt
     * (validation error, request error, server error, success) calls removeAllOverlays.
     */
    private fun addBetOverlay() {
        listVideoLines.forEach {
            it.addOverlay()
        }
        binding.betView.addOverlay()
    }

    private fun removeAllOverlays() {
        listVideoLines.forEach {
            it.removeOverlay()
        }
        binding.betView.removeOverlay()
    }

    /**
     * Zips seven sources into one Data through the combiner, so all must succeed before anything
     * is shown. On failure the success block never runs, which leaves profile, event and all four
     * listeners unset.
     */
    private fun loadEventData(eventId: Int) {
        val loadEventDataDisposable: Disposable = Single.zip(
            loadEvent(eventId),
            menuRepository.loadMarkets(),
            menuRepository.loadSports(),
            menuRepository.loadCountries(),
            loadProfileData(),
            couponRepository.isApplyKoefChangesEnabled(),
            loadBetsInCoupon(),
            VideoLinesControllerLoadEventDataDisposableClosure
        )
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                additionalData = data
                // Profile and event are cached for click handling, bet building and analytics.
                profile = data.profile
                event = data.event
                profile?.let { binding.betView.setMaxBettingValue(it.maxBettingValue) }

                isApplyChangesEnabled = data.isApplyKoefChangesEnabled
                binding.betView.setIsApplyChangesEnabled(data.isApplyKoefChangesEnabled)

                // The store is initialised with markets, sports and the event. Coupon bets and
                // then event lines are added before the first render.
                videoLinesMapperStore.init(
                    data.markets,
                    data.sports,
                    data.event
                )

                videoLinesMapperStore.addBets(data.betsInCoupon)
                videoLinesMapperStore.addLines(data.event.lines)
                // First render of the five slots, with the event's blocked flag applied to every
                // line.
                processLines(videoLinesMapperStore.getLinesForShowing(), data.event.isBlocked)
                // The listeners start only here, after event and additionalData exist, since their
                // handlers read them.
                listeningMakeBetLoadingEvent()
                listeningKoefChangesEnabled()
                listeningNewLiveDataReceived()
                listeningBetsInCouponChange()

            }, VideoLinesControllerLoadEventDataDisposableClosure3)
        disposables.add(loadEventDataDisposable)
    }

    /**
     * Renders LinesData into the five slots. A slot is visible when it has a line and either the
     * bet panel is closed or it is the pinned slot. Exodus lines and any other type use
     * processLine with the blocked-coefficient count, while totals and both handicap kinds have
     * their own renderers.
     */
    private fun processLines(lines: LinesData, eventIsBlocked: Boolean) {
        // Blocked-coefficient count from the event's sport. It is 3 when the data is not loaded,
        // the sport is missing or it returns null.
        val blockedKoefsCount = additionalData?.let {
            it.sports[it.event.sportId]?.getBlockedKoefsCountForResult() ?: 3
        } ?: 3
        // Selection state is applied first and may reset the layout through showAllLine before the
        // visibilities below are computed.
        processSelectedLine(lines, eventIsBlocked)
        lines
            .getAllLines()
            .forEachIndexed { index, lineForCurrentGroup ->
                listVideoLines.getOrNull(index)?.let { line ->
                    line.visibility = if (lineForCurrentGroup != null && (!betPanelIsVisible || currentVisibleVideoLinePosition == index)) View.VISIBLE else View.GONE
                    if (lineForCurrentGroup?.line?.isExodus == true) {
                        line.processLine(lineForCurrentGroup, eventIsBlocked, blockedKoefsCount)
                    } else if (lineForCurrentGroup?.line?.isTotal == true) {
                        line.processTotalLine(lineForCurrentGroup, eventIsBlocked)
                    } else if (lineForCurrentGroup?.line?.isHandicap == true) {
                        line.processHandicapLine(lineForCurrentGroup, eventIsBlocked)
                    } else if (lineForCurrentGroup?.line?.isEuropeanHandicap == true) {
                        line.processHandicapLine(lineForCurrentGroup, eventIsBlocked)
                    } else {
                        // A null slot also reaches processLine, with its view already GONE.
                        line.processLine(lineForCurrentGroup, eventIsBlocked, blockedKoefsCount)
                    }
                }
            }
    }

    /**
     * First line in slot order whose selectedOddPosition is set, or null when nothing is selected.
     */
    internal fun getSelectedLine(): LineWithMarket? {
        return listVideoLines
            .mapNotNull { it.currentLine }
            .firstOrNull { it.selectedOddPosition != null }
    }

    /**
     * With no selected line and no accepted bet, the layout returns to all lines. Otherwise the
     * bet view is locked if the line is disabled or blocked, the event is blocked, or every
     * coefficient is 1.0. An unlocked selection updates the possible winnings.
     */
    private fun processSelectedLine(lines: LinesData, eventIsBlocked: Boolean) {
        val allLines = lines.getAllLines()
        val selectedLine = allLines.firstOrNull { it?.selectedOddPosition != null }
        if (selectedLine == null && !isBetAccepted) {
            showAllLine()
        } else {
            // Example: coefficients [1.0, 1.0, 1.0] lock the view. When a bet is accepted but
            // nothing is selected, lineIsBlocked is false and showPossibleWinningSum receives
            // null.
            val lineIsBlocked = selectedLine != null && (selectedLine.isDisabled || eventIsBlocked || selectedLine.isBlocked || selectedLine.lineKoefs.all { it == 1.0 })

            binding.betView.setLock(lineIsBlocked)
            if (!lineIsBlocked) {
                binding.betView.showPossibleWinningSum(currentLine = selectedLine)
            }
        }
    }

    /**
     * Loads both the prematch and the live version of the event and merges them with the combiner.
     * Both must succeed for the zip to emit.
     */
    private fun loadEvent(eventId: Int): Single<Event> {
        return Single.zip(
            prematchRepository.loadEvent(eventId),
            liveRepository.loadEvent(eventId),
            VideoLinesControllerLoadEventClosure
        )
    }

    /**
     * The short profile is turned into an Optional by the flatMap function.
     */
    private fun loadProfileData(): Single<Optional<Profile>> {
        return profileRepository.getShortProfile()
            .flatMap(VideoLinesControllerLoadProfileDataClosure)
    }

    /**
     * Uses the presenter's bets when they are already loaded. Otherwise it waits for the first
     * LoadedBetsToCoupon event on the presenter's bus, and the whole initial load waits with it.
     * If the bus completes without one, firstOrError fails with NoSuchElementException.
     */
    private fun loadBetsInCoupon(): Single<List<BetInCoupon>> {
        val presenter = betsInCouponPresenter

        return if (presenter.isBetsLoaded) {
            Single.just(presenter.loadedBets)
        } else {
            presenter.rxBus.observeEvents(BetsInCouponPresenter.LoadedBetsToCoupon::class.java)
                .firstOrError()
                .flatMap(VideoLinesControllerLoadBetsInCouponClosure(presenter))
        }
    }

    private fun setupSuccessState(koef: Double, sum: Double, startRotateCallback: () -> Unit) {
        binding.betView.setupSuccessState(koef, sum, startRotateCallback)
    }

    /**
     * Toggles the outcome: a new outcome is selected and a second click on the selected one clears
     * it. Example: selected 1, click 1 gives null and a removal; selected 1, click 2 gives 2 and
     * an add. The store is updated before the coupon call.
     */
    private fun onBetClick(line: LineWithMarket, numberOutcome: Int) {
        val oddPos = line.selectedOddPosition
        val isNeedToAdd = oddPos == null || oddPos != numberOutcome
        line.selectedOddPosition = if (isNeedToAdd) numberOutcome else null
        videoLinesMapperStore.updateLine(line)
        saveOrRemoveBet(line, numberOutcome = numberOutcome, isNeedToAdd = isNeedToAdd)
    }

    /**
     * Adds context to the params and sends one tracker event. marketId comes from the current
     * selected line and is 0 when none is selected.
     */
    private fun sendMyTrackerEvents(eventTracker: String, params: Map<String, String> = mapOf()) {
        val currentParams = params.toMutableMap()
        val selectedLine = getSelectedLine()

        val selectedMarket = selectedLine?.market
        val marketId = selectedMarket?.id ?: 0

        when(eventTracker) {
            "ODD_OFF" -> {
                currentParams["air_odd"] = true.toString()
                currentParams["air_odd_market"] = "market$airOddMarket"
                AnalyticsUtils.sendGlobalMyTrackerEvent(eventTracker, currentParams)
            }
            "Airodd_bet", "Airodd_preset" -> {
                // Falls back to the championship id as text, or the string "null" when neither
                // value is available.
                val champTitle = event?.champTitle ?: additionalData?.event?.championshipId.toString()
                currentParams["champ"] = champTitle
                val countryName = event?.let { additionalData?.countries?.get(it.countryId)?.name }
                // toString on a null name sends the text "null", as does the sport below.
                currentParams["state"] = countryName.toString()
                val sportName = event?.let { additionalData?.sports?.get(it.sportId)?.title }
                currentParams["sport"] = sportName.toString()
                currentParams["marketId"] = marketId.toString()
                AnalyticsUtils.sendGlobalMyTrackerEvent(eventTracker, currentParams)
                return
            }
            else -> {
                AnalyticsUtils.sendGlobalMyTrackerEvent(eventTracker, currentParams)
            }
        }
    }

    /**
     * isNeedAdd comes from the line view and decides the layout. Adding pins this line and shows
     * the bet panel, first cancelling any accepted-bet state, while removing restores all lines.
     */
    fun processBetClick(lineWithMarket: LineWithMarket, position: Int, numberOutcome: Int , isNeedAdd: Boolean) {
        onBetClick(lineWithMarket, numberOutcome)
        if (isNeedAdd) {
            // A new selection during the success state cancels the timer so it cannot reset the
            // panel later.
            if (isBetAccepted) {
                secondDisposable?.dispose()
                binding.betView.unselectedItems()
                hideLoadingAndShowTextOnBetPanel()
            }
            hideNotSelectedLineAndShowBetPanel(lineWithMarket, position)
        } else {
            showAllLine()
        }
    }

    /**
     * Builds a BetInCoupon from the clicked line and asks the presenter to add or remove it. It
     * returns without contacting the presenter if event, additionalData or profile is missing, or
     * when adding a first bet for this event would exceed the coupon limit with no conflicting
     * bets.
     */
    private fun saveOrRemoveBet(line: LineWithMarket, numberOutcome: Int, isNeedToAdd: Boolean) {
        val event =
            this.event ?: return
        val additionalData =
            this.additionalData ?: return

        val betInCoupon = BetInCoupon.create(
            line = line.line,
            event = event,
            lineType = line.type.toShort(),
            numberOutcome = numberOutcome.toByte(),
            sport = additionalData.sports[event.sportId]!!,
            country = additionalData.countries[event.countryId]!!,
            isPopular = false,
            profile = profile ?: return,
            marketResponse = additionalData.markets[line.type]
        )

        // Bets in the coupon that cannot be combined with the new one
        val unavailableBets = betsInCouponPresenter
            .loadedBets
            .filter {
                (it.special != null && it.champId == betInCoupon.champId) ||
                        (it.line?.isLiveOutright == true && it.champId == betInCoupon.champId && it.eventId != betInCoupon.eventId)
            }

        // Same limit rule as isMaxSizeCouponExceeded, checked again on the adding path.
        if (betsInCouponPresenter.isExceedMaxBetsCount() && isNeedToAdd) {
            val eventExists = betsInCouponPresenter.loadedBets.any { it.eventId == event.id }
            if (!eventExists && unavailableBets.isEmpty()) {
                maxBetsInCouponExceed()
                return
            }
        }
        // The store marks the selection before the presenter is called.
        videoLinesMapperStore.setSelected(betInCoupon, isNeedToAdd)

        val params = BetsInCouponPresenter.SaveOrRemoveParams(
            bet = betInCoupon,
            from = BetsInCouponPresenter.NavigationFrom.MATCHES_LIST,
            needToAdd = isNeedToAdd
        )

        if (isNeedToAdd) {
            // Conflicting bets are removed first, and the new bet is saved in the removal's end
            // callback so the save follows the removal.
            if (unavailableBets.isEmpty()) {
                betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
            } else {
                betsInCouponPresenter.removeBets(
                    eventIds = unavailableBets.map { it.eventId },
                    endCallback = { betsInCouponPresenter.saveOrRemoveBetWithDelay(params) }
                )
            }
            // Coefficient of the chosen outcome, or 1.0 when the index is out of range, for the
            // add-coefficient analytics.
            val kf = line.lineKoefs.getOrNull(numberOutcome) ?: 1.0
            sendKoefAddEvent(betInCoupon, kf)
        } else {
            betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
            sendMyTrackerEvents("ODD_OFF")
        }

        // Runs for both adding and removing and is tagged VIDEO_PANEL, while the bet itself is
        // tagged MATCHES_LIST.
        betsInCouponPresenter.saveOrRemoveKoefs(
            BetsInCouponPresenter.SaveOrRemoveKoefs(
                eventId = event.id,
                from = BetsInCouponPresenter.NavigationFrom.VIDEO_PANEL,
                needToAdd = isNeedToAdd
            )
        )
    }

    /**
     * Returns without any change when there is no network, the data is not loaded, the coupon has
     * no bet for this event, or mapping yields no bet. Otherwise the coupon bet is copied with the
     * panel's line and mapped to a view model carrying the sum. The overlay, isBetAccepted and the
     * stopped rotate helper are set before validation, and each validation failure undoes them and
     * opens the dialog for its error type.
     */
    private fun tryToMakeBet(sum: Double, lineWithMarket: LineWithMarket) {
        if (!NetworkStateHelper.hasNetwork) return
        val event = this.event ?: return
        val additionalData = this.additionalData ?: return
        val betInCoupon = betsInCouponPresenter.loadedBets
            .find { it.eventId == event.id } ?: return
        val bet = betInCoupon.copy(line = lineWithMarket.line)

        val mappedBet = CouponHelper.mapBetInCoupon(
            bet,
            event,
            additionalData.markets[bet.lineType.toInt()]!!,
            additionalData.sports,
            additionalData.countries,
            profile,
            lineWithMarket = lineWithMarket
        ).betInCoupon ?: return

        mappedBet.sum = sum
        addBetOverlay()
        isBetAccepted = true
        callback.stopRotateHelper()
        // betLimits is null until a server max-sum error fills it.
        val disposable = makeOrdinarBetValidator.validate(mappedBet, betLimits, profile)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                makeBet(mappedBet)
            },{
                callback.startRotateHelper()
                hideLoadingAndShowTextOnBetPanel()
                when (val error = it as? MakeOrdinarBetValidator.Error) {
                    // Any throwable that is not a validator error shows the generic dialog with
                    // code 0.
                    null -> showDefaultError(code = 0)
                    is MakeOrdinarBetValidator.Error.NotAuth -> showNotAuthState()
                    is MakeOrdinarBetValidator.Error.NotIdentified -> showNotIdentifyError(error)
                    is MakeOrdinarBetValidator.Error.BetBlocked -> showBestBlockedError(bet = error.bet)
                    is MakeOrdinarBetValidator.Error.SumLessThanMin -> showSumLessThanMinError(bet = error.bet)
                    is MakeOrdinarBetValidator.Error.NoWinning -> showNoWinningError(bet = error.bet)
                    is MakeOrdinarBetValidator.Error.SumMoreThanBalance -> showSumMoreThanBalanceError(error.bet)
                    is MakeOrdinarBetValidator.Error.SumMoreThanMax -> if (error.maxSum < 50.0) { showMaxSumIncorrectError(mappedBet) } else { showSumMoreThanMaxError(bet = error.bet, maxSum = error.maxSum) }
                }
                removeAllOverlays()
            })
        disposables.add(disposable)
    }

    /**
     * Maps the single bet into request form and sends it as an ORDINAR bet with no express, system
     * or free bet. The closure maps each emission before processMakeBetResult receives it. A
     * transport failure removes the overlays, resets the panel text and resumes rotation.
     */
    private fun makeBet(bet: BetInCouponViewModel) {
        val disposable = Single.fromCallable { CouponHelper.mapBets(listOf(bet), BetType.ORDINAR) }
            .flatMapObservable {
                couponRepository.makeBet(
                    bets = it,
                    betType = BetType.ORDINAR,
                    totalSum = bet.sum,
                    countOfExpressOfSystem = 0,
                    isExpressOfDay = false,
                    freeBetId = null
                )
            }
            .map(VideoLinesControllerMakeBetDisposableClosure3)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                processMakeBetResult(bet, it)
            }, {
                removeAllOverlays()
                hideLoadingAndShowTextOnBetPanel()
                callback.startRotateHelper()
                Timber.e(it)
            })
        disposables.add(disposable)
    }

    /**
     * Server-side errors go to processMakeBetError. On success the chain reloads the balance when
     * asked, builds a history record and adds it to the in-game bets. Only after that does it show
     * the success state, start the reset timer, clear this event from the coupon and send
     * analytics.
     */
    private fun processMakeBetResult(bet: BetInCouponViewModel, serverResult: MakeBetResult) {
        if (serverResult.isError()) {
            processMakeBetError(bet, serverResult)
        } else {
            val disposable = Single.just(serverResult.isNeedUpdateBalance)
                .flatMapCompletable {
                    // Called while the completable is being built, so the bonus check starts as
                    // its own subscription and is not part of this chain.
                    getReloadDailyBonus()
                    updateBalance(it, serverResult, bet, profile)
                }
                .toSingle {
                    CouponHelper.getBetHistory(
                        serverResult,
                        listOf(bet),
                        BetType.ORDINAR,
                        0,
                        false,
                        emptyList(),
                        0.0,
                        0,
                        null
                    )
                }
                .flatMap { couponRepository.addBetToInGame(listOf(it)).toSingleDefault(serverResult) }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The timer starts first, so the success state always has an end.
                    setSecondsDelay()
                    GestureBusinessStatisticsHelper.updateProperty("makeBet")
                    val item = it.items.firstOrNull()
                    // Coefficient of the first accepted item, or 1.0 when the result has no items.
                    val wincoeff = item?.koef ?: 1.0
                    val selectedLine = getSelectedLine()
                    val marketId = selectedLine?.market?.id ?: 0

                    binding.betView.showPossibleWinningSum(koef = wincoeff)
                    setupSuccessState(
                        koef = wincoeff,
                        sum = bet.sum,
                        startRotateCallback = VideoLinesControllerProcessMakeBetResultDisposableClosure4x1(this)
                    )
                    // Removes every bet of this event from the coupon after the bet is placed.
                    removeBetFromCoupon()
                    removeAllOverlays()
                    // A controlled bet adds an information dialog on top of the success state.
                    if (it.isControl()) {
                        showBetInControlDialog(bet)
                    }

                    AnalyticsUtils.sendFirebaseEvent("app_makebetfast")

                    val result = BetAnalyticsHelper.VideoPanelResult(
                        marketId = marketId.toString(),
                        betId = it.betId.toString(),
                        airodd_preset = airoddPreset
                    )
                    sendSuccessAnalytics(serverResult, listOf(bet), result)

                }, {
                    callback.startRotateHelper()
                    hideLoadingAndShowTextOnBetPanel()
                    removeAllOverlays()
                    Timber.e(it)
                })
            disposables.add(disposable)
        }
    }

    /**
     * Zips extended profile, balance, odd source and short profile on the io scheduler and hands
     * them with the result to the subscriber. There is no switch to the main thread here.
     */
    private fun sendSuccessAnalytics(makeBetResult: MakeBetResult, bet: List<BetInCouponViewModel>, panelResult: BetAnalyticsHelper.VideoPanelResult) {
        val sendSuccessAnalyticsdisposable: Disposable = Single.zip(
            getExtendedProfile.execute(),
            profileRepository.loadBalance(),
            couponRepository.getOddSourceForMyTracker(bet),
            profileRepository.getShortProfile(),
            VideoLinesControllerSendSuccessAnalyticsDisposableClosure
        )
            .subscribeOn(WinSchedulers.io)
            .subscribe(
                VideoLinesControllerSendSuccessAnalyticsDisposableClosure2(bet, makeBetResult, panelResult),
                VideoLinesControllerSendSuccessAnalyticsDisposableClosure3
            )
        disposables.add(sendSuccessAnalyticsdisposable)
    }

    /**
     * Loads the event and the minimum express bonus coefficient, then hands both, along with the
     * selected coefficient, to the subscriber on the main thread.
     */
    private fun sendKoefAddEvent(betInCoupon: BetInCoupon, selectedKoef: Double) {
        val sendKoefAddEventdisposable: Disposable = Single.zip(
            loadEventById.execute(betInCoupon.eventId),
            expressRepository.getExpressBonusMinKoef(),
            VideoLinesControllerSendKoefAddEventDisposableClosure
        )
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                VideoLinesControllerSendKoefAddEventDisposableClosure2(selectedKoef, betInCoupon, this),
                VideoLinesControllerSendKoefAddEventDisposableClosure3
            )
        disposables.add(sendKoefAddEventdisposable)
    }

    /**
     * After five seconds this clears isBetAccepted and restores all lines, then resets the bet
     * view text 300 ms later. The handle is kept in secondDisposable, outside disposables, and
     * cancelled by destroy, changeOrientation, a new selection or a repeated button press.
     */
    private fun setSecondsDelay() {
        secondDisposable = Completable.timer(secondsBetAcceptedTimeout, TimeUnit.SECONDS)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                isBetAccepted = false
                showAllLine()
                binding.root.postDelayed({ binding.betView.hideLoadingAndShowText() }, 300)
            }
    }

    /**
     * Resets the panel first, then opens one dialog chosen by the first matching branch, so a
     * status in a Consts set wins over the numeric checks after it. It ends by sending the error
     * analytics, except for status 8 without a free bet, which returns before that.
     */
    private fun processMakeBetError(bet: BetInCouponViewModel, result: MakeBetResult) {
        callback.startRotateHelper()
        hideLoadingAndShowTextOnBetPanel()
        removeAllOverlays()
        when {
            // For fromStepId 1202 or 1315, a local limit is built from the first result item and
            // the max sum is recomputed. Other step ids get the dialog without a value.
            Consts.ServerErrors.SUM_MORE_THAN_MAX_ERROR.contains(result.status) -> if (result.fromStepId == 1202 || result.fromStepId == 1315) {
                val item = result.items.firstOrNull()
                // Replaces any earlier limits, so only this line's limit is kept for the next
                // validation.
                betLimits = BetLimits()
                val betLimit = BetLimit()
                betLimit.lineId = item?.lineId ?: 0
                betLimit.maxBet = item?.maxBet ?: 0.0
                betLimit.maxPayout = item?.maxPayout ?: 0.0
                betLimits?.limits?.add(betLimit)

                // Uses the server's win coefficient when present, otherwise the bet's own.
                val kof = item?.winKoef ?: bet.koef
                val currentBet = bet.copy(bet.koef, kof)
                val maxSum = CouponHelper.getOrdinarMaxBetSum(currentBet, betLimits, profile)

                // Same 50.0 cut-off as in tryToMakeBet.
                if (maxSum < 50.0) {
                    showMaxSumIncorrectError(currentBet)
                } else {
                    showSumMoreThanMaxError(currentBet, maxSum)
                }
            } else {
                showSumMoreThanMaxError()
            }

            Consts.ServerErrors.ERRORS_KOEFS_CHANGED.contains(result.status) -> showKoefsChangingDialog(bet)
            result.status == 25 -> showBlockedBetLineError(bet)
            result.status == 8 -> {
                val freeBet = bet.freeBet ?: return
                showBigFreeBetKoefError(freeBet)
            }
            Consts.ServerErrors.ERRORS_SUM_LESS_THAN_MIN.contains(result.status) -> showSumLessThanMinError(bet)
            result.status == 9 -> showSumMoreThanBalanceError(bet)
            result.status == 24 -> showCouponNotAcceptWaitForBetDecision(bet)
            // Statuses in NEED_IDENTIFY and status 52 both re-check the extended profile before
            // any dialog appears.
            Consts.ServerErrors.NEED_IDENTIFY.contains(result.status) -> checkIdentifyStatus(result.status)
            result.status == 52 -> checkIdentifyStatus(result.status)
            else -> showDefaultError(result.status)
        }
        BetAnalyticsHelper.sendOrdinarErrorPanelAnalytics(result)
    }

    /**
     * Does nothing until event is loaded.
     */
    private fun removeBetFromCoupon() {
        event?.let {
            betsInCouponPresenter.removeBets(listOf(it.id), VideoLinesControllerRemoveBetFromCouponClosure1x1)
        }
    }

    /**
     * Loads the extended profile and passes it, along with the status and this controller, to the
     * subscriber on the main thread.
     */
    private fun checkIdentifyStatus(status: Int) {
        val checkIdentifyStatusDisposable: Disposable = getExtendedProfile.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                VideoLinesControllerCheckIdentifyStatusDisposableClosure(status, this),
                VideoLinesControllerCheckIdentifyStatusDisposableClosure2
            )
        disposables.add(checkIdentifyStatusDisposable)
    }

    /**
     * Completes at once without a profile or when the server did not ask for a balance update.
     * Otherwise the loaded balance goes to the closure with profile, bet and result.
     */
    private fun updateBalance(
        isNeedUpdateBalance: Boolean,
        makeBetResult: MakeBetResult,
        bet: BetInCouponViewModel,
        profile: Profile?
    ): Completable {
        return if (profile == null) {
            Completable.complete()
        } else {
            if (isNeedUpdateBalance) {
                profileRepository.loadBalance()
                    .flatMapCompletable(VideoLinesControllerUpdateBalanceClosure(profile, bet, this, makeBetResult))
            } else {
                Completable.complete()
            }
        }
    }

    /**
     * Mirrors coupon additions and removals into the store on the io scheduler, then renders on
     * the main thread. Results other than these two leave the store as it is but still re-render,
     * and a null event renders unblocked.
     */
    fun listeningBetsInCouponChange() {
        val betsInCouponListeningDisposable = betsInCouponPresenter.rxBus.observeEvents(BetsInCouponPresenter.Result::class.java)
            .map {
                when (it) {
                    is BetsInCouponPresenter.Result.HasBeenAdded -> {
                        videoLinesMapperStore.setSelected(it.bet, true)
                        videoLinesMapperStore.selectedLineOddChanged(it.bet, true)
                    }
                    is BetsInCouponPresenter.Result.HasBeenRemoved -> {
                        videoLinesMapperStore.setSelected(it.bet, false)
                        videoLinesMapperStore.selectedLineOddChanged(it.bet, false)
                    }
                }
                videoLinesMapperStore.getLinesForShowing()
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                processLines(it, event?.isBlocked ?: false)
            }, VideoLinesControllerListeningBetsInCouponChangeDisposableClosure3)
        disposables.add(betsInCouponListeningDisposable)
    }

    /**
     * Each emitted number of seconds becomes a loading countdown on the bet view, but only while a
     * bet is accepted here. Emissions at other times are ignored.
     */
    private fun listeningMakeBetLoadingEvent() {
        val disposable = couponRepository.listeningSendBetLoadingEvent()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isBetAccepted) {
                    addBetLoadingOverlay(it)
                }
            }, VideoLinesControllerListeningMakeBetLoadingEventDisposableClosure2)
        disposables.add(disposable)
    }

    /**
     * Narrows each live batch to this event. It applies event updates, removals, new events, line
     * updates and line removals to the store in that order, then emits the lines, the new blocked
     * flag and whether anything matched. Only batches with matching changes re-render.
     */
    fun listeningNewLiveDataReceived() {
        val disposable = listeningNewLiveDataReceived
            .execute()
            .map { data ->
                val allUpdates = arrayListOf<Any>()
                var isNewBlocked = false

                event?.let { currentEvent ->
                    val eventUpdates = data.eventsUpdates(currentEvent.sportId)
                        .filter { it.id == currentEvent.id }
                    // The last update for the event wins. Example: a blocked update followed by an
                    // unblocked one leaves isBlocked false.
                    val updatedEvent = eventUpdates.lastOrNull()
                    updatedEvent?.let {
                        allUpdates.addAll(eventUpdates)
                        currentEvent.isBlocked = it.isBlocked
                        isNewBlocked = it.isBlocked
                    }

                    val removedEvents = data.removedEvents
                        .filter { it == currentEvent.id }
                        .lastOrNull()

                    removedEvents?.let {
                        allUpdates.addAll(data.removedEvents.filter { it == currentEvent.id })
                        // A removed event is marked blocked and the store is cleared. A new event
                        // in the same batch refills the store, since that step runs afterwards.
                        currentEvent.isBlocked = true
                        videoLinesMapperStore.clear()
                    }

                    val newEvent = data.newEvents
                        .filter { it.id == currentEvent.id }
                        .lastOrNull()
                    newEvent?.let {
                        allUpdates.addAll(data.newEvents.filter { it.id == currentEvent.id })
                        currentEvent.isBlocked = it.isBlocked
                        videoLinesMapperStore.addLines(it.lines)
                    }

                    val linesUpdates = data.linesReceived(currentEvent.sportId)
                        .filter { it.eventId == currentEvent.id }

                    if (linesUpdates.isNotEmpty()) {
                        allUpdates.addAll(linesUpdates)
                        videoLinesMapperStore.addLines(linesUpdates)
                    }

                    val removedLines = data.removedLines
                        .filter { it.line.eventId == currentEvent.id }

                    if (removedLines.isNotEmpty()) {
                        allUpdates.addAll(removedLines)
                        // Passes data.removedLines as received; the filter above only decides
                        // whether to call.
                        videoLinesMapperStore.removeLines(data.removedLines)
                    }
                }

                // isNewBlocked reflects event updates only, not removals or new events.
                Triple(videoLinesMapperStore.getLinesForShowing(), isNewBlocked, allUpdates.isNotEmpty())
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (data, booleanValue, hasChanges) ->
                if (hasChanges) {
                    // A null event renders as blocked here, unlike the coupon listener, which
                    // defaults to unblocked.
                    processLines(data, event?.isBlocked ?: true)
                    // Only an event update that blocks the event changes the confirm state, and
                    // never while a bet is accepted.
                    if (booleanValue && !isBetAccepted) {
                        binding.betView.changeConfirmState(true)
                    }
                }
            }, VideoLinesControllerListeningNewLiveDataReceivedDisposableClosure3)
        disposables.add(disposable)
    }

    /**
     * The local flag and the view change only after the repository write succeeds.
     */
    private fun setApplyKoefChangesEnabled(isEnabled: Boolean) {
        val disposable = couponRepository.setApplyKoefChangesEnabled(isEnabled)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                isApplyChangesEnabled = isEnabled
                binding.betView.setIsApplyChangesEnabled(isEnabled)
            }, VideoLinesControllerSetApplyKoefChangesEnabledDisposableClosure2)
        disposables.add(disposable)
    }

    /**
     * Keeps the flag in step with the repository. Turning it on also sets the confirm state to
     * false.
     */
    private fun listeningKoefChangesEnabled() {
        val disposable = couponRepository.listeningKoefChangesEnabled()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                isApplyChangesEnabled = it
                binding.betView.setIsApplyChangesEnabled(it)
                if (it) {
                    binding.betView.changeConfirmState(false)
                }
            }, VideoLinesControllerListeningKoefChangesEnabledDisposableClosure2)
        disposables.add(disposable)
    }

    /**
     * On rotation an accepted bet leaves its success state: the timer is cancelled, the selection
     * cleared and all lines shown. Otherwise only the bet view's selected items are cleared.
     */
    fun changeOrientation() {
        if (isBetAccepted) {
            secondDisposable?.dispose()
            binding.betView.unselectedItems()
            hideLoadingAndShowTextOnBetPanel()
            isBetAccepted = false
            showAllLine()
        } else {
            binding.betView.unselectedItems()
        }
    }

    /**
     * Dismisses every tracked dialog and forgets them all.
     */
    private fun closeAllDialogs() {
        dialogs.forEach { it.dismiss() }
        dialogs.clear()
    }

    /**
     * The dialog is tracked only when the helper returns one.
     */
    internal fun showDefaultError(code: Int) {
        errorDialogsHelper.showBetError(code, null)?.let { dialogs.add(it) }
    }

    /**
     * The positive button opens identification and forgets the tracked dialogs without dismissing
     * them.
     */
    internal fun showNotIdentifyError(error: MakeOrdinarBetValidator.Error.NotIdentified) {
        dialogs.add(AlertDialog.Builder(context)
            .setTitle(R.string.make_ordinar_bet_identify_error_title)
            .setMessage(R.string.make_ordinar_bet_identify_error_text)
            .setPositiveButton(R.string.make_ordinar_bet_identify_error_btn) { _, _ ->
                callback.openIdentification(error.status, error.needRequestFio)
                dialogs.clear()
            }
            .setOnDismissListener {
                callback.hideSystemUI()
            }
            .show())
    }

    private fun showNotAuthState() {

    }

    /**
     * Like the other error dialogs, this appends the bet's sub message to the text and re-hides
     * the system UI on dismiss.
     */
    private fun showBestBlockedError(bet: BetInCouponViewModel) {
        val builder = StringBuilder(context.getString(R.string.make_ordinar_bet_line_blocked_error_text))
        builder.append(bet.getErrorDialogSubMessage())

        dialogs.add(AlertDialog.Builder(context)
            .setTitle(R.string.make_ordinar_bet_line_blocked_error_title)
            .setMessage(builder)
            .setPositiveButton(R.string.make_ordinar_bet_line_blocked_error_btn) { _, _ -> }
            .setOnDismissListener {
                callback.hideSystemUI()
            }
            .show())
    }

    private fun showSumLessThanMinError(bet: BetInCouponViewModel) {
        // The minimum is passed to the string resource as the literal "50".
        val builder = StringBuilder(context.getString(R.string.make_ordinar_bet_sum_less_than_min_error_text, "50"))
        builder.append(bet.getErrorDialogSubMessage())

        dialogs.add(AlertDialog.Builder(context)
            .setTitle(R.string.make_ordinar_bet_sum_less_than_min_error_title)
            .setMessage(builder)
            .setPositiveButton(R.string.make_ordinar_bet_sum_less_than_min_error_btn) { _, _ -> }
            .setOnDismissListener {
                callback.hideSystemUI()
            }
            .show())
    }

    private fun showNoWinningError(bet: BetInCouponViewModel) {
        val builder = StringBuilder(context.getString(R.string.make_ordinar_bet_no_winning_error_text))
        builder.append(bet.getErrorDialogSubMessage())

        dialogs.add(AlertDialog.Builder(context)
            .setTitle(R.string.make_ordinar_bet_no_winning_error_title)
            .setMessage(builder)
            .setPositiveButton(R.string.make_ordinar_bet_no_winning_error_btn) { _, _ -> }
            .setOnDismissListener {
                callback.hideSystemUI()
            }
            .show())
    }

    /**
     * The positive button opens payment, and the negative one only closes the dialog.
     */
    private fun showSumMoreThanBalanceError(bet: BetInCouponViewModel) {
        val builder = StringBuilder(context.getString(R.string.make_ordinar_bet_sum_more_than_balance_error_text))
        builder.append(bet.getErrorDialogSubMessage())

        dialogs.add(AlertDialog.Builder(context)
            .setTitle(R.string.make_ordinar_bet_sum_more_than_balance_error_title)
            .setMessage(builder)
            .setPositiveButton(R.string.make_ordinar_bet_sum_more_than_balance_error_btn) { _, _ ->
                callback.openPayment()
            }
            .setNegativeButton(R.string.make_ordinar_bet_sum_more_than_balance_error_btn_ok, null)
            .setOnDismissListener {
                callback.hideSystemUI()
            }
            .show())
    }

    private fun showCouponNotAcceptWaitForBetDecision(bet: BetInCouponViewModel) {
        val builder = StringBuilder(context.getString(R.string.coupon_make_bet_error_24))
        builder.append(bet.getErrorDialogSubMessage())
        dialogs.add(AlertDialog.Builder(context)
            .setTitle(R.string.error_title)
            .setMessage(builder)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener {
                callback.hideSystemUI()
            }
            .show())
    }

    /**
     * maxSum is formatted by SumValueFormatter and placed on its own line after the bet
     * description.
     */
    private fun showSumMoreThanMaxError(bet: BetInCouponViewModel, maxSum: Int) {
        val builder = StringBuilder(context.getString(R.string.make_ordinar_bet_sum_more_than_max_error_text_1))
        builder.append(bet.getErrorDialogSubMessage())
        builder.append("\n")

        val formatted = SumValueFormatter.format(maxSum)
        val message = context.getString(R.string.make_ordinar_bet_sum_more_than_max_error_text_2, formatted)
        builder.append(message)

        dialogs.add(AlertDialog.Builder(context)
            .setTitle(R.string.make_ordinar_bet_sum_more_than_max_error_title)
            .setMessage(builder)
            .setPositiveButton(R.string.make_ordinar_bet_sum_more_than_max_error_btn) { _, _ -> }
            .setOnDismissListener {
                callback.hideSystemUI()
            }
            .show())
    }

    /**
     * Used when the server reports a max-sum error from a step id other than the two that allow
     * computing the value.
     */
    private fun showSumMoreThanMaxError() {
        dialogs.add(AlertDialog.Builder(context)
            .setTitle(R.string.make_ordinar_max_error_unknown_value_title)
            .setMessage(R.string.make_ordinar_max_error_unknown_value_text)
            .setPositiveButton(R.string.make_ordinar_max_error_unknown_value_btn) { _, _ -> }
            .setOnDismissListener {
                callback.hideSystemUI()
            }
            .show())
    }

    /**
     * Builds its text from getErrorDialogSubMessages, unlike the other dialogs, and reuses the
     * over-max title.
     */
    private fun showMaxSumIncorrectError(bet: BetInCouponViewModel) {
        val builder = StringBuilder(context.getString(R.string.make_ordinar_bet_max_sum_incorrect_error_text_1))
        builder.append(bet.getErrorDialogSubMessages())
        builder.append("\n")
        builder.append(context.getString(R.string.make_ordinar_bet_max_sum_incorrect_error_text_2))

        dialogs.add(AlertDialog.Builder(context)
            .setTitle(R.string.make_ordinar_bet_sum_more_than_max_error_title)
            .setMessage(builder)
            .setPositiveButton(R.string.make_ordinar_bet_max_sum_incorrect_error_btn) { _, _ -> }
            .setOnDismissListener {
                callback.hideSystemUI()
            }
            .show())
    }

    /**
     * Both buttons close all dialogs and retry the same sum on the currently selected line. The
     * positive one also turns on automatic acceptance of coefficient changes and records that. The
     * retry uses the live selection, not the failed bet's line, and does nothing if the selection
     * is gone.
     */
    private fun showKoefsChangingDialog(bet: BetInCouponViewModel) {
        val builder = StringBuilder(context.getString(R.string.coupon_make_bet_error_koefs_changed_message))
        builder.append(bet.getErrorDialogSubMessage())
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.coupon_make_bet_error_koefs_changed_title)
            .setMessage(builder)
            .setNegativeButton(R.string.coupon_make_bet_error_koefs_changed_btn_position) { _, _ ->
                closeAllDialogs()
                getSelectedLine()?.let {
                    binding.betView.changeConfirmState(false)
                    tryToMakeBet(bet.sum, it)
                }
            }
            .setPositiveButton(R.string.coupon_make_bet_error_koefs_changed_btn_negative) { _, _ ->
                setApplyKoefChangesEnabled(true)
                closeAllDialogs()
                getSelectedLine()?.let {
                    binding.betView.changeConfirmState(false)
                    tryToMakeBet(bet.sum, it)
                }
                AnalyticsUtils.sendMyTrackerEvent("coupone_changecaf_on")
            }
            .setOnDismissListener {
                callback.hideSystemUI()
            }
            .show()
        dialogs.add(dialog)
    }

    private fun showBlockedBetLineError(bet: BetInCouponViewModel) {
        val builder = StringBuilder(context.getString(R.string.make_ordinar_bet_line_blocked_text))
        builder.append(bet.getErrorDialogSubMessage())

        dialogs.add(AlertDialog.Builder(context)
            .setTitle(R.string.make_ordinar_bet_line_blocked_title)
            .setMessage(builder)
            .setPositiveButton(R.string.make_ordinar_bet_line_blocked_btn) { _, _ -> }
            .setOnDismissListener {
                callback.hideSystemUI()
            }
            .show())
    }

    private fun showBigFreeBetKoefError(freeBet: FreeBet) {
        errorDialogsHelper.showBigFreeBetCoefError(freeBet)?.let {
            dialogs.add(it)
        }
    }

    /**
     * Stops limit dialogs from stacking when several clicks hit the limit; the dismiss listener
     * clears it.
     */
    private var isMaxBetsInCouponDialogShowing: Boolean = false

    private fun maxBetsInCouponExceed() {
        if (!isMaxBetsInCouponDialogShowing) {
            isMaxBetsInCouponDialogShowing = true
            dialogs.add(AlertDialog.Builder(context)
                .setMessage(R.string.coupon_add_bet_error_exceed_limit_message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener {
                    callback.hideSystemUI()
                    isMaxBetsInCouponDialogShowing = false
                }.show())
        }
    }

    /**
     * The helper's dialog offers payment as its action, and it is tracked only when the helper
     * returns one.
     */
    internal fun showCupisError() {
        errorDialogsHelper.showCupisUserError { callback.openPayment() }
            ?.let { dialogs.add(it) }
    }

    /**
     * Shown on top of the success state. Unlike the error dialogs, it does not re-hide the system
     * UI on dismiss.
     */
    private fun showBetInControlDialog(bet: BetInCouponViewModel) {
        val builder = StringBuilder(context.getString(R.string.coupon_bet_action_bet_in_control_message))
        builder.append(':')
        builder.append(bet.getErrorDialogSubMessage())

        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.coupon_bet_action_bet_in_control_title)
            .setMessage(builder)
            .setPositiveButton(android.R.string.ok, null)
            .show()
        dialogs.add(dialog)
    }

    /**
     * The result is ignored; only errors reach the handler.
     */
    private fun getReloadDailyBonus() {
        val disposable = checkIsReloadBonusAvailable.getReloadDailyBonus(false)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            }, VideoLinesControllerGetReloadDailyBonusDisposableClosure2)
        disposables.add(disposable)
    }

    /**
     * Releases the bet view, clears all subscriptions and cancels the reset timer. Tracked dialogs
     * are not dismissed here.
     */
    fun destroy() {
        binding.betView.destroy()
        disposables.clear()
        secondDisposable?.dispose()
    }

    /**
     * Hooks into the host: hideSystemUI after dialogs, navigation to identification and payment,
     * pausing and resuming the rotate helper around a bet, and padding when the host owns it.
     */
    interface Callback {
        fun hideSystemUI()

        fun openIdentification(status: Int, needRequestFio: Boolean)
        fun openPayment()

        /**
         * stopRotateHelper is called when a bet is sent, and startRotateHelper on failures and on
         * a manual reset.
         */
        fun startRotateHelper()
        fun stopRotateHelper()
        fun updatePadding()
    }

    /**
     * Combined result of the initial load, kept whole as additionalData.
     */
    internal class Data(
        val event: Event,
        val markets: Map<Int, MarketResponse>,
        val sports: Map<Int, SportResponse>,
        val countries: Map<Int, CountryResponse>,
        val profile: Profile?,
        val isApplyKoefChangesEnabled: Boolean,
        val betsInCoupon: List<BetInCoupon>
    )

    /**
     * Exactly five slots, one per line view; null means that slot shows nothing.
     */
    class LinesData(
        val lineForGroup1: LineWithMarket?,
        val lineForGroup2: LineWithMarket?,
        val lineForGroup3: LineWithMarket?,
        val lineForGroup4: LineWithMarket?,
        val lineForGroup5: LineWithMarket?
    ) {

        /**
         * Fixed order from group 1 to group 5, which is the slot index processLines and
         * processSelectedLine use.
         */
        fun getAllLines() = listOf(
            lineForGroup1,
            lineForGroup2,
            lineForGroup3,
            lineForGroup4,
            lineForGroup5
        )
    }
}
