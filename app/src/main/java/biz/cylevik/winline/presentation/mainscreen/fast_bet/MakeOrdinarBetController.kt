package biz.cylevik.winline.presentation.mainscreen.fast_bet

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.coupon.BetLimit
import biz.cylevik.winline.data.network.responses.coupon.BetLimits
import biz.cylevik.winline.data.network.responses.coupon.MakeBetResult
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.databinding.MakeOrdinarPanelBinding
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.freebet_deposit.TypeParticipation
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.coupon.coupon.pages.DefaultBetSummDelegate
import biz.cylevik.winline.presentation.mainscreen.MakeBetErrorDialogsHelper
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.LineValueFormatter
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BetAnalyticsHelper
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.Koin
import kotlin.UInt

/**
 * Quick-bet panel of the main screen: a single bet from the coupon with a sum field, a max-sum
 * button and the make-bet button; after a bet it turns into its own success state with the
 * subscription switches until it is closed.
 */
class MakeOrdinarBetController(
    di: Koin,
    private val overlaysContainer: CoordinatorLayout,
    internal val callback: Callback
) {
    private val context: Context = overlaysContainer.context

    internal val profileRepository: ProfileRepository = di.get()
    private val couponRepository: CouponRepository = di.get()
    private val menuRepository: MenuRepository = di.get()
    private val prematchRepository: PrematchRepository = di.get()
    private val liveRepository: LiveRepository = di.get()
    private val getExtendedProfile: GetExtendedProfile = di.get()
    private val makeOrdinarBetValidator: MakeOrdinarBetValidator = di.get()
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived = di.get()

    private val errorDialogsHelper = MakeBetErrorDialogsHelper(context)
    private val dialogs = arrayListOf<AlertDialog>()

    /** Subscriptions of the shown bet; cleared on every show and hide. */
    private val disposables = CompositeDisposable()

    private var binding: MakeOrdinarPanelBinding? = null
    private var vOverlay: View? = null
    private var vOverlayMakeBetPanel: View? = null
    private var behavior: BottomSheetBehavior<View>? = null
    private val defaultBetSumsAdapter = DelegationAdapter()

    private var betInCoupon: BetInCoupon? = null
    private var bet: BetInCouponViewModel? = null
    private var data: Data? = null
    private var profile: Profile? = null
    private var betLimits: BetLimits? = null
    private var isApplyKoefChangesEnabled = false
    private var savedSum = 0
    private var isMaxOn = false
    private var isFullScreenVideoDialog = false
    private var makeBetResult: MakeBetResult? = null

    private var favoriteTeamSportId: Int = 0
    private var favoriteTeamName: String = ""
    private var isPartner = false
    private var nationalTeamName: String = ""
    private var euroTourName: String = ""

    @get:JvmName("isShowingValue")
    var isShowing: Boolean = false
        private set

    @get:JvmName("isSuccessStateValue")
    var isSuccessState: Boolean = false
        private set

    @get:JvmName("isProcessMakeBetValue")
    internal var isProcessMakeBet: Boolean = false

    internal var isBetAccepted: Boolean = false

    private var isSubscribeCourse = false

    fun isShowing(): Boolean = isShowing

    fun isSuccessState(): Boolean = isSuccessState

    fun isProcessMakeBet(): Boolean = isProcessMakeBet

    /**
     * The panel stays away from screens where it would cover a running UFC video.
     */
    fun isAllowOpenOnTheScreen(fragment: BaseFragment?): Boolean =
        fragment != null && !callback.isUFCVideoOpened()

    fun isOverlayShowing(): Boolean = vOverlayMakeBetPanel?.visibility == View.VISIBLE

    fun show(
        binding: MakeOrdinarPanelBinding,
        vOverlay: View,
        vOverlayMakeBetPanel: View,
        betInCoupon: BetInCoupon,
        topFragment: BaseFragment?,
        needUpdate: Boolean,
        favoriteTeamSportId: Int,
        favoriteTeamName: String,
        isPartner: Boolean,
        isFullScreenVideoDialog: Boolean,
        nationalTeamName: String,
        euroTourName: String
    ) {
        // The same bet already on screen is kept as it is unless an update is asked for.
        if (isShowing && !isSuccessState && !needUpdate && this.betInCoupon?.eventId == betInCoupon.eventId &&
            this.betInCoupon?.lineId == betInCoupon.lineId && this.betInCoupon?.numberOutcome == betInCoupon.numberOutcome
        ) {
            return
        }
        disposables.clear()
        closeAllDialogs()

        this.binding = binding
        this.vOverlay = vOverlay
        this.vOverlayMakeBetPanel = vOverlayMakeBetPanel
        this.betInCoupon = betInCoupon
        this.favoriteTeamSportId = favoriteTeamSportId
        this.favoriteTeamName = favoriteTeamName
        this.isPartner = isPartner
        this.isFullScreenVideoDialog = isFullScreenVideoDialog
        this.nationalTeamName = nationalTeamName
        this.euroTourName = euroTourName

        isShowing = true
        isSuccessState = false
        isBetAccepted = false
        isProcessMakeBet = false
        isMaxOn = false
        makeBetResult = null
        bet = null

        setupViews(binding)
        setSubscribeCourse(false)
        callback.loadEventSubscriptionStatusForBetController(betInCoupon.eventId)
        loadData(betInCoupon)
        listeningNewLiveDataReceived()
    }

    private fun setupViews(binding: MakeOrdinarPanelBinding) {
        binding.root.visibility = View.VISIBLE
        binding.vgMakeBet.visibility = View.VISIBLE
        binding.vgSum.visibility = View.VISIBLE
        binding.vgBetAccepted.visibility = View.GONE
        binding.groupSubscribe.visibility = View.GONE
        binding.vgSubscribeOnCourse.visibility = View.GONE
        binding.tvConfirmChanges.visibility = View.GONE
        binding.tvOldKoef.visibility = View.GONE
        binding.ivKoefArrow.visibility = View.GONE
        binding.ivKoefElevatedArrow.visibility = View.GONE
        binding.vShowMaxProgress.visibility = View.GONE
        binding.vgFavTeam.visibility = View.GONE
        binding.vgVirtualFreeBet.visibility = View.GONE
        binding.tvFreeBet.visibility = View.GONE
        binding.incDefaultBetSum.root.visibility = View.GONE
        binding.switchSubscribeOnBet.isChecked = false
        binding.tvShowMaxBet.isSelected = false

        binding.incDefaultBetSum.rvDefaultBetSums.apply {
            if (adapter == null) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                defaultBetSumsAdapter.delegatesManager.addDelegate(
                    DefaultBetSummDelegate(context, object : DefaultBetSummDelegate.Callback {
                        override fun onDefaultSumClick(item: DefaultBetSummDelegate.Item) {
                            isMaxOn = false
                            this@MakeOrdinarBetController.binding?.tvShowMaxBet?.isSelected = false
                            setSum(item.sum)
                        }
                    })
                )
                adapter = defaultBetSumsAdapter
            }
        }

        // The outside overlay closes the panel; under a full-screen video dialog it is not laid.
        vOverlay?.apply {
            setBackgroundColor(Color.TRANSPARENT)
            visibility = if (isFullScreenVideoDialog) View.GONE else View.VISIBLE
            isClickable = true
            setOnClickListener(
                MakeOrdinarBetControllerSetupViewsLambdaInlinedOnClickDebounceDefaultClosure20x9(DEFAULT_DELAY_MS, this@MakeOrdinarBetController)
            )
        }
        vOverlayMakeBetPanel?.visibility = View.GONE

        binding.tvAuth.setOnClickListener(
            MakeOrdinarBetControllerSetupViewsLambdaInlinedOnClickDebounceDefaultClosure20x8(DEFAULT_DELAY_MS, this)
        )
        binding.tvRegistration.setOnClickListener { callback.openRegistration() }
        binding.tvOutcome.setOnClickListener { if (!isSuccessState) openCoupon() }
        binding.tvTeamTitles.setOnClickListener { if (!isSuccessState) openCoupon() }
        binding.tvMakeBet.setOnClickListener { onMakeBetClick() }
        binding.tvConfirmChanges.setOnClickListener { confirmKoefChanges() }
        binding.vgMaxBetSum.setOnClickListener { onMaxClick() }
        binding.vgBetAccepted.setOnClickListener { hide(false) }

        binding.etSum.removeTextChangedListener(sumWatcher)
        binding.etSum.setText("")
        binding.etSum.addTextChangedListener(sumWatcher)

        binding.switchSubscribeOnBet.setOnClickListener { onSubscribeOnBetClick() }
        binding.switchSubscribeOnCourse.setOnClickListener { onSubscribeOnCourseClick() }

        overlaysContainer.post {
            val root = this.binding?.root ?: return@post
            @Suppress("UNCHECKED_CAST")
            behavior = ((root.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<View>)?.apply {
                (this as? MakeOrdinarBottomSheetBehavior<View>)?.setupGestureDetector(overlaysContainer)
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private val sumWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            val sum = s?.toString()?.filter { it.isDigit() }?.toIntOrNull() ?: 0
            bet?.let { it.sum = (it.freeBet?.sum ?: sum.toDouble()) }
            updatePossibleWinning()
        }
    }

    private fun setSum(sum: Int) {
        val etSum = binding?.etSum ?: return
        val text = if (sum > 0) sum.toString() else ""
        etSum.setText(text)
        etSum.setSelection(text.length)
    }

    private fun loadData(betInCoupon: BetInCoupon) {
        val disposable = Single.zip(
            loadEvent(betInCoupon.eventId),
            menuRepository.loadMarkets(),
            menuRepository.loadSports(),
            menuRepository.loadCountries(),
            profileRepository.getShortProfile(),
            couponRepository.isApplyKoefChangesEnabled(),
            couponRepository.getSavedOrdinarPanelSum()
        ) { event, markets, sports, countries, profile, isApplyKoefChanges, savedSum ->
            LoadedData(Data(event, markets, sports, countries), profile, isApplyKoefChanges, savedSum)
        }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loaded ->
                data = loaded.data
                profile = loaded.profile.data
                isApplyKoefChangesEnabled = loaded.isApplyKoefChangesEnabled
                savedSum = loaded.savedSum
                val mapped = mapBet(betInCoupon, loaded.data) ?: run {
                    hide(false)
                    return@subscribe
                }
                bindBet(mapped, null)
                setSum(savedSum)
                if (betInCoupon.special != null) {
                    updateBetInCouponKoefForSpecialBets(mapped)
                }
                loadAuthState()
                loadVirtualFreeBet()
            }, {
                Timber.e(it)
                hide(false)
            })
        disposables.add(disposable)
    }

    private fun loadEvent(eventId: Int): Single<Event> =
        Single.zip(prematchRepository.loadEvent(eventId), liveRepository.loadEvent(eventId)) { prematch, live ->
            if (prematch.isFake && !live.isFake) live else prematch
        }

    private fun mapBet(betInCoupon: BetInCoupon, data: Data): BetInCouponViewModel? {
        val special = betInCoupon.special
        return if (special != null) {
            CouponHelper.mapBetInCoupon(betInCoupon, special, null, data.sports, data.countries).betInCoupon
        } else {
            val market = data.markets[betInCoupon.lineType.toInt()] ?: return null
            CouponHelper.mapBetInCoupon(betInCoupon, data.event, market, data.sports, data.countries, profile).betInCoupon
        }
    }

    /**
     * Shows the bet; with oldKoef set the koef has changed since the last draw and the arrow (or,
     * when changes are not accepted automatically, the confirm button) tells it.
     */
    private fun bindBet(newBet: BetInCouponViewModel, oldKoef: Double?) {
        val binding = binding ?: return
        newBet.sum = bet?.sum ?: 0.0
        bet = newBet
        binding.tvOutcome.text = newBet.outcomeDescription
        binding.tvOutcomeDescription.text = newBet.outcomeTitle
        binding.tvTeamTitles.text = newBet.title
        binding.tvKoef.text = LineValueFormatter.format(newBet.koef)
        ImageLoader.loadCountryOrSportIcon(
            binding.ivSport,
            newBet.betInCoupon.sport.id,
            newBet.betInCoupon.country.flagX.toInt(),
            newBet.betInCoupon.country.flagY.toInt()
        )
        binding.viewSumBlock.visibility = if (newBet.isSumBlocked()) View.VISIBLE else View.GONE
        binding.tvMakeBet.isEnabled = !newBet.isSumBlocked()

        if (oldKoef != null && oldKoef != newBet.koef) {
            binding.ivKoefArrow.visibility = if (newBet.koef < oldKoef) View.VISIBLE else View.GONE
            binding.ivKoefElevatedArrow.visibility = if (newBet.koef > oldKoef) View.VISIBLE else View.GONE
            if (!isApplyKoefChangesEnabled) {
                binding.tvOldKoef.text = LineValueFormatter.format(oldKoef)
                binding.tvOldKoef.visibility = View.VISIBLE
                binding.tvConfirmChanges.visibility = View.VISIBLE
                binding.tvMakeBet.visibility = View.GONE
            }
            callback.updateRolledUpCouponKoef()
        }
        updatePossibleWinning()
    }

    private fun updatePossibleWinning() {
        val binding = binding ?: return
        val bet = bet ?: return
        val sum = bet.freeBet?.sum ?: bet.sum
        val payout = if (bet.freeBet != null) sum * (bet.koef - 1) else sum * bet.koef
        binding.tvPayout.text = SumValueFormatter.format(payout)
        binding.tvPossibleWinning.text = SumValueFormatter.format(payout)
        binding.vgPossibleWin.visibility = if (sum > 0) View.VISIBLE else View.GONE
        binding.tvSumHint.visibility = if (sum > 0) View.GONE else View.VISIBLE
        setupFavTeamView(bet, sum)
    }

    /**
     * The favourite-team block is shown for a paid bet on a match of the user's favourite team.
     */
    private fun setupFavTeamView(bet: BetInCouponViewModel, sum: Double) {
        val binding = binding ?: return
        val isFavTeamBet = bet.freeBet == null && favoriteTeamName.isNotEmpty() &&
            bet.checkBetWithFavTeam(favoriteTeamSportId, favoriteTeamName)
        val isNationalTeamBet = bet.freeBet == null && nationalTeamName.isNotEmpty() &&
            bet.checkBetWithFavNationalTeam(nationalTeamName)
        binding.vgFavTeam.visibility = if (isFavTeamBet || isNationalTeamBet) View.VISIBLE else View.GONE
        binding.vgFavTeamDeduction.visibility = if (isFavTeamBet) View.VISIBLE else View.GONE
        binding.vgFavTeamEuro.visibility = if (isNationalTeamBet) View.VISIBLE else View.GONE
        binding.vgFavTeamExpectedBonus.visibility = View.GONE
        if (isFavTeamBet) {
            binding.tvTitleFavTeamDeduction.text = favoriteTeamName
            binding.tvFavTeamDeduction.text = SumValueFormatter.format(sum.toLong())
        }
        if (isNationalTeamBet) {
            binding.tvTitleFavTeamEuro.text = euroTourName.ifEmpty { nationalTeamName }
        }
    }

    private fun loadAuthState() {
        val disposable = profileRepository.getShortProfile()
            .map { it.data != null }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isAuth ->
                val binding = binding ?: return@subscribe
                binding.tvAuth.visibility = if (isAuth) View.GONE else View.VISIBLE
                binding.tvRegistration.visibility = if (isAuth) View.GONE else View.VISIBLE
                binding.tvMakeBet.visibility = if (isAuth && binding.tvConfirmChanges.visibility != View.VISIBLE) View.VISIBLE else View.GONE
                binding.vgMaxBetSum.visibility = if (isAuth) View.VISIBLE else View.GONE
            }, { Timber.e(it) })
        disposables.add(disposable)
    }

    private fun loadVirtualFreeBet() {
        val disposable = getExtendedProfile.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateDataAfterTakingFreeBet3000(it) }, { Timber.e(it) })
        disposables.add(disposable)
    }

    /**
     * The deposit freebet offer is shown while the user takes part in it; a tap opens its popup.
     */
    fun updateDataAfterTakingFreeBet3000(extendedProfile: ExtendedProfile) {
        val binding = binding ?: return
        val offer = extendedProfile.freebetDepositOffer
        val isOffered = !isSuccessState && offer.isActual &&
            (offer.typeParticipation == TypeParticipation.NEED_DEPOSIT || offer.typeParticipation == TypeParticipation.CAN_TAKE_FREEBET)
        binding.vgVirtualFreeBet.visibility = if (isOffered) View.VISIBLE else View.GONE
        if (isOffered) {
            binding.tvVirtualFreeBet.text = offer.freeBetAmount
            binding.vgVirtualFreeBet.setOnClickListener {
                callback.openFreeBet3000Popup(
                    offer.typeParticipation == TypeParticipation.NEED_DEPOSIT,
                    offer.minDepositAmount,
                    offer.freeBetAmount
                )
            }
        } else {
            binding.vgVirtualFreeBet.setOnClickListener(null)
        }
    }

    private fun updateBetInCouponKoefForSpecialBets(bet: BetInCouponViewModel) {
        val disposable = couponRepository.updateBetKoefForSpecialBets_2(listOf(bet))
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, MakeOrdinarBetControllerUpdateBetInCouponKoefForSpecialBetsDisposableClosure2)
        disposables.add(disposable)
    }

    /**
     * Live changes of the bet's event re-map the bet from the reloaded event, so koef and block
     * state follow the line.
     */
    private fun listeningNewLiveDataReceived() {
        val disposable = listeningNewLiveDataReceived.execute()
            .filter { endData ->
                val eventId = betInCoupon?.eventId ?: return@filter false
                val sportId = betInCoupon?.sport?.id
                !isSuccessState && !isProcessMakeBet && (
                    endData.eventsUpdates(sportId).any { it.id == eventId } ||
                        endData.linesReceived(sportId).any { it.eventId == eventId } ||
                        endData.removedEvents.contains(eventId) ||
                        endData.removedLines.any { it.line.eventId == eventId })
            }
            .flatMapSingle { loadEvent(betInCoupon!!.eventId) }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                val current = data ?: return@subscribe
                val betInCoupon = betInCoupon ?: return@subscribe
                if (betInCoupon.special != null) return@subscribe
                val newData = current.copy(event = event)
                data = newData
                mapBet(betInCoupon, newData)?.let { bindBet(it, bet?.koef) }
            }, { Timber.e(it) })
        disposables.add(disposable)
    }

    private fun confirmKoefChanges() {
        val binding = binding ?: return
        binding.tvConfirmChanges.visibility = View.GONE
        binding.tvOldKoef.visibility = View.GONE
        binding.ivKoefArrow.visibility = View.GONE
        binding.ivKoefElevatedArrow.visibility = View.GONE
        binding.tvMakeBet.visibility = View.VISIBLE
    }

    private fun openCoupon() {
        hide(false)
        callback.openCoupon()
    }

    private fun onMaxClick() {
        if (isMaxOn) {
            maxSumOffIfNeed()
            return
        }
        val bet = bet ?: return
        val binding = binding ?: return
        binding.vShowMaxProgress.visibility = View.VISIBLE
        binding.vShowMaxProgress.playAnimation()
        val disposable = Single.fromCallable { CouponHelper.mapBets(listOf(bet), BetType.ORDINAR) }
            .flatMap { couponRepository.loadBetLimits(it, BetType.ORDINAR, 0) }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ limits ->
                stopMaxProgress()
                betLimits = limits
                val maxSum = CouponHelper.getOrdinarMaxBetSum(bet, limits, profile)
                // The stake cannot go above the balance the user has.
                val balance = callback.getBalance().totalValue.toInt()
                if (maxSum < MIN_BET_SUM) {
                    showMaxSumIncorrectError(bet)
                } else {
                    isMaxOn = true
                    bet.isMaxOn = true
                    this.binding?.tvShowMaxBet?.isSelected = true
                    setSum(minOf(maxSum, balance))
                }
            }, {
                stopMaxProgress()
                Timber.e(it)
                errorDialogsHelper.showLoadMaxBetSumError(0).let { dialogs.add(it) }
            })
        disposables.add(disposable)
    }

    private fun stopMaxProgress() {
        binding?.vShowMaxProgress?.cancelAnimation()
        binding?.vShowMaxProgress?.visibility = View.GONE
    }

    /**
     * A max sum is not kept: it returns to the saved panel sum.
     */
    fun maxSumOffIfNeed() {
        if (!isMaxOn) return
        isMaxOn = false
        bet?.isMaxOn = false
        binding?.tvShowMaxBet?.isSelected = false
        setSum(savedSum)
    }

    fun onKeyboardOpen() {
        val binding = binding ?: return
        if (!isShowing || isSuccessState) return
        val balance: Balance = callback.getBalance()
        val sums = mutableListOf<Any>()
        sums.addAll(Consts.DEFAULT_BET_SUMS.map { DefaultBetSummDelegate.Item(it.toInt(), false, false) })
        if (balance.totalValue >= MIN_BET_SUM) {
            sums.add(0, DefaultBetSummDelegate.Item(balance.totalValue.toInt(), true, false))
        }
        defaultBetSumsAdapter.replaceAll(sums)
        binding.incDefaultBetSum.root.visibility = View.VISIBLE
    }

    fun onKeyboardClose() {
        val binding = binding ?: return
        binding.incDefaultBetSum.root.visibility = View.GONE
        binding.etSum.clearFocus()
    }

    private fun onMakeBetClick() {
        if (isProcessMakeBet) return
        val bet = bet ?: return
        tryToMakeBet(bet)
    }

    private fun tryToMakeBet(bet: BetInCouponViewModel) {
        if (!NetworkStateHelper.hasNetwork) return
        val tag = if (bet.event?.isLive == true) TimerHelper.Tag.MAKE_ORDINAR_BET_LIVE else TimerHelper.Tag.MAKE_ORDINAR_BET_PREMATCH
        TimerHelper.start(tag)
        isProcessMakeBet = true
        addBetOverlay()
        val disposable = makeOrdinarBetValidator.validate(bet, betLimits, profile)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { makeBet(bet, tag) },
                MakeOrdinarBetControllerTryToMakeBetDisposableClosure2(tag, this, bet)
            )
        disposables.add(disposable)
    }

    private fun makeBet(bet: BetInCouponViewModel, tag: TimerHelper.Tag) {
        val disposable = Single.fromCallable { CouponHelper.mapBets(listOf(bet), BetType.ORDINAR) }
            .flatMapObservable {
                couponRepository.makeBet(it, BetType.ORDINAR, bet.freeBet?.sum ?: bet.sum, 0, false, bet.freeBet?.id)
            }
            .firstOrError()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.isError() && !result.isControl()) {
                    TimerHelper.clear(tag)
                    processMakeBetError(bet, result)
                } else {
                    processMakeBetResult(bet, result, tag)
                }
            }, {
                TimerHelper.clear(tag)
                Timber.e(it)
                isProcessMakeBet = false
                removeAllOverlays()
                showDefaultError(0)
            })
        disposables.add(disposable)
    }

    private fun processMakeBetResult(bet: BetInCouponViewModel, result: MakeBetResult, tag: TimerHelper.Tag) {
        val profile = profile
        val updateBalance = if (profile != null && result.isNeedUpdateBalance) {
            profileRepository.loadBalance()
                .flatMapCompletable(MakeOrdinarBetControllerUpdateBalanceClosure(profile, bet, this, result))
        } else {
            Completable.complete()
        }
        val disposable = updateBalance
            .toSingle {
                CouponHelper.getBetHistory(result, listOf(bet), BetType.ORDINAR, 0, false, emptyList(), 0.0, 0, null)
            }
            .flatMap { couponRepository.addBetToInGame(listOf(it)).toSingleDefault(result) }
            .flatMap {
                // A sum typed by hand is remembered for the next bet; a max sum is not.
                if (isMaxOn || bet.freeBet != null) Single.just(it)
                else couponRepository.saveOrdinarPanelSum(bet.sum.toInt()).toSingleDefault(it)
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                TimerHelper.stop(tag)
                if (!isMaxOn && bet.freeBet == null) savedSum = bet.sum.toInt()
                isProcessMakeBet = false
                isBetAccepted = true
                removeAllOverlays()
                showSuccessState(bet, result)
                couponRepository.sendMakeOrdinarBetPanelSuccessEvent(bet.betInCoupon)
                callback.removeBetFromCoupon(bet.betInCoupon.eventId)
                if (result.isControl()) {
                    showBetInControlDialog(bet)
                }
                AnalyticsUtils.sendFirebaseEvent("app_makebetfast")
            }, {
                TimerHelper.clear(tag)
                Timber.e(it)
                isProcessMakeBet = false
                removeAllOverlays()
                // The server has accepted the bet, so the panel still shows it as made.
                isBetAccepted = true
                showSuccessState(bet, result)
                callback.removeBetFromCoupon(bet.betInCoupon.eventId)
                if (result.isControl()) {
                    showBetInControlDialog(bet)
                }
            })
        disposables.add(disposable)
    }

    private fun showSuccessState(bet: BetInCouponViewModel, result: MakeBetResult) {
        val binding = binding ?: return
        isSuccessState = true
        makeBetResult = result
        val koef = result.items.firstOrNull()?.koef ?: bet.koef
        binding.tvKoef.text = LineValueFormatter.format(koef)
        binding.tvBetSums.text = context.getString(R.string.make_bet_success_bet_sum, SumValueFormatter.format(bet.freeBet?.sum ?: bet.sum))
        binding.vgMakeBet.visibility = View.GONE
        binding.vgSum.visibility = View.GONE
        binding.vgMaxBetSum.visibility = View.GONE
        binding.vgVirtualFreeBet.visibility = View.GONE
        binding.tvConfirmChanges.visibility = View.GONE
        binding.incDefaultBetSum.root.visibility = View.GONE
        binding.vgBetAccepted.visibility = View.VISIBLE
        binding.groupSubscribe.visibility = View.VISIBLE
        binding.vgSubscribe.visibility = View.VISIBLE
        // Course subscription is offered only for a regular event.
        val isLiveOutright = bet.event?.outrightData?.isLiveOutright ?: false
        binding.vgSubscribeOnCourse.visibility =
            if (bet.specialEvent == null && !isLiveOutright) View.VISIBLE else View.GONE
        if (isSubscribeCourse) onSubscribeToCourseOfEvent()
        if (bet.specialEvent == null && !isLiveOutright) {
            binding.root.post { if (isSuccessState) callback.showOnBoarding() }
        }
    }

    private fun onSubscribeOnBetClick() {
        val binding = binding ?: return
        val result = makeBetResult ?: return
        val bet = bet ?: return
        val eventId = bet.event?.id?.toUInt()
        if (binding.switchSubscribeOnBet.isChecked) {
            binding.cvSubscribe.isSelected = true
            callback.onSubscribed(
                result.betId,
                eventId,
                mapOf(
                    "Bet_type" to "ordinar",
                    "Pushbet_source" to "make_bet_panel",
                    "Sport" to bet.betInCoupon.sport.id.toString()
                )
            )
        } else {
            binding.cvSubscribe.isSelected = false
            callback.onUnsubscribed(result.betId, eventId)
        }
    }

    /**
     * Only resets the switch; the switch has a click listener, so this sends nothing.
     */
    fun unsubscribeFromBet() {
        binding?.switchSubscribeOnBet?.isChecked = false
        binding?.cvSubscribe?.isSelected = false
    }

    private fun onSubscribeOnCourseClick() {
        val binding = binding ?: return
        val bet = bet ?: return
        val event = bet.event
        if (binding.switchSubscribeOnCourse.isChecked) {
            onSubscribeToCourseOfEvent()
            callback.onSubscribeCourse(
                eventId = event?.id,
                champId = event?.championshipId,
                sportId = event?.sportId,
                startDate = event?.startDate,
                countryFlagX = bet.betInCoupon.country.flagX.toInt(),
                countryFlagY = bet.betInCoupon.country.flagY.toInt(),
                radarId = event?.radarId,
                firstPlayer = event?.firstPlayer ?: "",
                secondPlayer = event?.secondPlayer ?: ""
            )
        } else {
            onUnsubscribeFromCourseOfEvent()
            callback.onUnsubscribeCourse(event?.id, event?.sportId)
        }
    }

    fun setSubscribeCourse(isSubscribed: Boolean) {
        isSubscribeCourse = isSubscribed
        if (isSubscribed) onSubscribeToCourseOfEvent() else onUnsubscribeFromCourseOfEvent()
    }

    fun onSubscribeToCourseOfEvent() {
        binding?.switchSubscribeOnCourse?.isChecked = true
        binding?.cvSubscribeOnCourse?.isSelected = true
    }

    fun onUnsubscribeFromCourseOfEvent() {
        binding?.switchSubscribeOnCourse?.isChecked = false
        binding?.cvSubscribeOnCourse?.isSelected = false
    }

    /**
     * Closing the panel of a bet that is still in the coupon brings the rolled-up coupon back when
     * asked for; after a made bet there is nothing left to roll up.
     */
    fun hide(isNeedOpenRolledUpPopupCoupon: Boolean = true) {
        if (!isShowing) return
        callback.closeTutorial()
        callback.hideSubscriptionOnMatchOnBoarding()
        maxSumOffIfNeed()
        val wasSuccess = isSuccessState

        isShowing = false
        isSuccessState = false
        isBetAccepted = false
        isProcessMakeBet = false
        disposables.clear()
        closeAllDialogs()

        binding?.etSum?.removeTextChangedListener(sumWatcher)
        binding?.root?.visibility = View.GONE
        vOverlay?.apply {
            setOnClickListener(null)
            isClickable = false
            visibility = View.GONE
        }
        vOverlayMakeBetPanel?.visibility = View.GONE
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
        (behavior as? MakeOrdinarBottomSheetBehavior<View>)?.clear()
        behavior = null

        bet = null
        betInCoupon = null
        data = null
        makeBetResult = null
        betLimits = null

        if (isNeedOpenRolledUpPopupCoupon && !wasSuccess) {
            callback.openRolledUpPopupCoupon()
        }
    }

    private fun addBetOverlay() {
        vOverlayMakeBetPanel?.apply {
            visibility = View.VISIBLE
            isClickable = true
        }
    }

    internal fun removeAllOverlays() {
        vOverlayMakeBetPanel?.visibility = View.GONE
    }

    private fun closeAllDialogs() {
        dialogs.forEach { it.dismiss() }
        dialogs.clear()
        errorDialogsHelper.clear()
    }

    private fun processMakeBetError(bet: BetInCouponViewModel, result: MakeBetResult) {
        isProcessMakeBet = false
        removeAllOverlays()
        when {
            // Only steps 1202 and 1315 return the limits the maximum is computed from.
            Consts.ServerErrors.SUM_MORE_THAN_MAX_ERROR.contains(result.status) -> if (result.fromStepId == 1202 || result.fromStepId == 1315) {
                val item = result.items.firstOrNull()
                val limits = BetLimits()
                val betLimit = BetLimit()
                betLimit.lineId = item?.lineId ?: 0
                betLimit.maxBet = item?.maxBet ?: 0.0
                betLimit.maxPayout = item?.maxPayout ?: 0.0
                limits.limits.add(betLimit)
                betLimits = limits
                val currentBet = bet.copy(bet.koef, item?.winKoef ?: bet.koef)
                val maxSum = CouponHelper.getOrdinarMaxBetSum(currentBet, limits, profile)
                if (maxSum < MIN_BET_SUM) showMaxSumIncorrectError(currentBet) else showSumMoreThanMaxError(currentBet, maxSum)
            } else {
                showUnknownMaxError()
            }
            Consts.ServerErrors.ERRORS_KOEFS_CHANGED.contains(result.status) -> showKoefsChangingDialog(bet)
            result.status == 25 -> showBestBlockedError(bet)
            result.status == 8 -> bet.freeBet?.let { errorDialogsHelper.showBigFreeBetCoefError(it).let { d -> dialogs.add(d) } }
            Consts.ServerErrors.ERRORS_SUM_LESS_THAN_MIN.contains(result.status) -> showSumLessThanMinError(bet)
            result.status == 9 -> showSumMoreThanBalanceError(bet)
            Consts.ServerErrors.NEED_IDENTIFY.contains(result.status) -> checkIdentifyStatus(result.status)
            result.status == 52 -> errorDialogsHelper.showCupisUserError { callback.openPayment() }?.let { dialogs.add(it) }
            else -> showDefaultError(result.status)
        }
        BetAnalyticsHelper.sendOrdinarErrorPanelAnalytics(result)
    }

    private fun checkIdentifyStatus(status: Int) {
        val disposable = getExtendedProfile.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showNotIdentifyError(MakeOrdinarBetValidator.Error.NotIdentified(it.state, it.needRequestFio))
            }, {
                Timber.e(it)
                showDefaultError(status)
            })
        disposables.add(disposable)
    }

    internal fun showDefaultError(code: Int) {
        errorDialogsHelper.showBetError(code, bet)?.let { dialogs.add(it) }
    }

    internal fun showNotAuthState() {
        val binding = binding ?: return
        binding.tvMakeBet.visibility = View.GONE
        binding.vgMaxBetSum.visibility = View.GONE
        binding.tvAuth.visibility = View.VISIBLE
        binding.tvRegistration.visibility = View.VISIBLE
    }

    /**
     * The button leads where the profile state needs: passport filling, a call request, or the
     * identification screens.
     */
    internal fun showNotIdentifyError(error: MakeOrdinarBetValidator.Error.NotIdentified) {
        dialogs.add(AlertDialog.Builder(context)
            .setTitle(R.string.make_ordinar_bet_identify_error_title)
            .setMessage(R.string.make_ordinar_bet_identify_error_text)
            .setPositiveButton(R.string.make_ordinar_bet_identify_error_btn) { _, _ ->
                when {
                    error.status == STATE_NEED_FILLING_PASSPORT -> callback.openFillingPassportScreen(error.status)
                    error.status in NEED_REQUEST_CALL_STATES -> callback.openRequestCallScreen(false)
                    else -> callback.openIdentification(error.status, error.needRequestFio)
                }
            }
            .show())
    }

    private fun showErrorDialog(title: Int, text: CharSequence, button: Int) {
        dialogs.add(AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(button, null)
            .show())
    }

    internal fun showBestBlockedError(bet: BetInCouponViewModel) {
        showErrorDialog(
            R.string.make_ordinar_bet_line_blocked_error_title,
            context.getString(R.string.make_ordinar_bet_line_blocked_error_text) + bet.getErrorDialogSubMessage(),
            R.string.make_ordinar_bet_line_blocked_error_btn
        )
    }

    internal fun showSumLessThanMinError(bet: BetInCouponViewModel) {
        showErrorDialog(
            R.string.make_ordinar_bet_sum_less_than_min_error_title,
            context.getString(R.string.make_ordinar_bet_sum_less_than_min_error_text, MIN_BET_SUM.toString()) + bet.getErrorDialogSubMessage(),
            R.string.make_ordinar_bet_sum_less_than_min_error_btn
        )
    }

    internal fun showNoWinningError(bet: BetInCouponViewModel) {
        showErrorDialog(
            R.string.make_ordinar_bet_no_winning_error_title,
            context.getString(R.string.make_ordinar_bet_no_winning_error_text) + bet.getErrorDialogSubMessage(),
            R.string.make_ordinar_bet_no_winning_error_btn
        )
    }

    internal fun showSumMoreThanBalanceError(bet: BetInCouponViewModel) {
        dialogs.add(AlertDialog.Builder(context)
            .setTitle(R.string.make_ordinar_bet_sum_more_than_balance_error_title)
            .setMessage(context.getString(R.string.make_ordinar_bet_sum_more_than_balance_error_text) + bet.getErrorDialogSubMessage())
            .setPositiveButton(R.string.make_ordinar_bet_sum_more_than_balance_error_btn) { _, _ -> callback.openPayment() }
            .setNegativeButton(R.string.make_ordinar_bet_sum_more_than_balance_error_btn_ok, null)
            .show())
    }

    internal fun showSumMoreThanMaxError(bet: BetInCouponViewModel, maxSum: Int) {
        val text = context.getString(R.string.make_ordinar_bet_sum_more_than_max_error_text_1) +
            bet.getErrorDialogSubMessage() + "\n" +
            context.getString(R.string.make_ordinar_bet_sum_more_than_max_error_text_2, SumValueFormatter.format(maxSum))
        showErrorDialog(R.string.make_ordinar_bet_sum_more_than_max_error_title, text, R.string.make_ordinar_bet_sum_more_than_max_error_btn)
    }

    private fun showUnknownMaxError() {
        dialogs.add(AlertDialog.Builder(context)
            .setTitle(R.string.make_ordinar_max_error_unknown_value_title)
            .setMessage(R.string.make_ordinar_max_error_unknown_value_text)
            .setPositiveButton(R.string.make_ordinar_max_error_unknown_value_btn, null)
            .show())
    }

    internal fun showMaxSumIncorrectError(bet: BetInCouponViewModel) {
        val text = context.getString(R.string.make_ordinar_bet_max_sum_incorrect_error_text_1) +
            bet.getErrorDialogSubMessages() + "\n" +
            context.getString(R.string.make_ordinar_bet_max_sum_incorrect_error_text_2)
        showErrorDialog(R.string.make_ordinar_bet_sum_more_than_max_error_title, text, R.string.make_ordinar_bet_max_sum_incorrect_error_btn)
    }

    private fun showKoefsChangingDialog(bet: BetInCouponViewModel) {
        dialogs.add(AlertDialog.Builder(context)
            .setTitle(R.string.coupon_make_bet_error_koefs_changed_title)
            .setMessage(context.getString(R.string.coupon_make_bet_error_koefs_changed_message) + bet.getErrorDialogSubMessage())
            .setNegativeButton(R.string.coupon_make_bet_error_koefs_changed_btn_position) { _, _ ->
                confirmKoefChanges()
                this.bet?.let { tryToMakeBet(it) }
            }
            .setPositiveButton(R.string.coupon_make_bet_error_koefs_changed_btn_negative) { _, _ ->
                setApplyKoefChangesEnabled()
                confirmKoefChanges()
                this.bet?.let { tryToMakeBet(it) }
                AnalyticsUtils.sendMyTrackerEvent("coupone_changecaf_on")
            }
            .show())
    }

    private fun setApplyKoefChangesEnabled() {
        val disposable: Disposable = couponRepository.setApplyKoefChangesEnabled(true)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isApplyKoefChangesEnabled = true }, { Timber.e(it) })
        disposables.add(disposable)
    }

    private fun showBetInControlDialog(bet: BetInCouponViewModel) {
        dialogs.add(AlertDialog.Builder(context)
            .setTitle(R.string.coupon_bet_action_bet_in_control_title)
            .setMessage(context.getString(R.string.coupon_bet_action_bet_in_control_message) + ":" + bet.getErrorDialogSubMessage())
            .setPositiveButton(android.R.string.ok, null)
            .show())
    }

    interface Callback {
        fun removeBetFromCoupon(eventId: Int)
        fun openRegistration()
        fun openAuth()
        fun openPayment()
        fun openIdentification(status: Int, needRequestFio: Boolean)
        fun openFillingPassportScreen(state: Int)
        fun openRequestCallScreen(needReloadProfile: Boolean)
        fun openCoupon()
        fun getBalance(): Balance
        fun onSubscribed(betId: UInt, eventId: UInt?, paramsForMyTracker: Map<String, String>)
        fun onUnsubscribed(betId: UInt, eventId: UInt?)
        fun closeTutorial()
        fun isUFCVideoOpened(): Boolean
        fun showOnBoarding()
        fun hideSubscriptionOnMatchOnBoarding()
        fun onSubscribeCourse(
            eventId: Int?, champId: Int?, sportId: Int?, startDate: Int?, countryFlagX: Int?,
            countryFlagY: Int?, radarId: Int?, firstPlayer: String, secondPlayer: String
        )
        fun onUnsubscribeCourse(eventId: Int?, sportId: Int?)
        fun loadEventSubscriptionStatusForBetController(eventId: Int?)
        fun openRolledUpPopupCoupon()
        fun updateRolledUpCouponKoef()
        fun openFreeBet3000Popup(isNeedToReplenishBalance: Boolean, minDepositAmount: Int, freeBetAmount: String)
    }

    private data class Data(
        val event: Event,
        val markets: Map<Int, MarketResponse>,
        val sports: Map<Int, SportResponse>,
        val countries: Map<Int, CountryResponse>
    )

    private class LoadedData(
        val data: Data,
        val profile: Optional<Profile>,
        val isApplyKoefChangesEnabled: Boolean,
        val savedSum: Int
    )

    private companion object {
        const val MIN_BET_SUM = 50
        const val STATE_NEED_FILLING_PASSPORT = 1
        /** The states of ExtendedProfile.isNeedRequestCall. */
        val NEED_REQUEST_CALL_STATES = setOf(10, 12, 71)
    }
}
