/*
 * Renders the Ordinar coupon page, where each bet in the adapter has its own sum input, and turns
 * presenter results into list updates, footer state and error dialogs. onViewCreated builds the
 * adapter with a bet delegate and an actions-footer delegate, sets up the RecyclerView, then
 * creates and starts CouponOrdinarPresenter, which drives the page through the View interface.
 * User actions from the two delegate callbacks go to the presenter, to betsInCouponPresenter, to
 * the parent coupon fragment or to the router. Bets are saved in onPause, and onDestroyView stops
 * the presenter before the binding is released. Most dialogs are added to the inherited dialogs
 * list.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.coupon.BetLimits
import biz.cylevik.winline.databinding.FragmentCouponOrdinarBinding
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.CouponFragment
import biz.cylevik.winline.presentation.coupon.CouponOverlayContainer
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.coupon.CouponPresenter
import biz.cylevik.winline.presentation.coupon.coupon.pages.BaseCouponFragment
import biz.cylevik.winline.presentation.coupon.coupon.pages.BetAdapter
import biz.cylevik.winline.presentation.coupon.coupon.pages.DefaultBetSummDelegate
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.mainscreen.AfterAuthNavigator
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.LineOpentSource
import org.koin.android.ext.android.getKoin
import java.util.LinkedList

/**
 * Acts as the View for CouponOrdinarPresenter and also listens for balance and auth-status
 * changes. It shares the inherited adapter, router, couponFragment and dialogs with
 * BaseCouponFragment.
 */
class CouponOrdinarFragment : BaseCouponFragment(), CouponOrdinarPresenter.View, BalanceListener, AuthStatusListener {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws
     * IllegalStateException through checkNotNull outside that window.
     */
    private var _binding: FragmentCouponOrdinarBinding? = null
    private val binding: FragmentCouponOrdinarBinding
        get() = checkNotNull(_binding)

    /**
     * Both delegates are lateinit and are assigned in setupAdapter. Any View callback that touches
     * them must arrive after onViewCreated has run setupAdapter.
     */
    private lateinit var betDelegate: BetWithSumDelegate
    private lateinit var couponActionsFooterDelegate: CouponActionsFooterDelegate


    private lateinit var presenter: CouponOrdinarPresenter
    /**
     * Holds the size of the last list passed to showFreeBets. It is 0 until the presenter first
     * reports free bets.
     */
    var freeBetsCount = 0

    /**
     * Created lazily on the first showOrdinarBanner call. Until then, keyboardOpened and
     * keyboardClosed do nothing to the banner.
     */
    private var ordinarBannerHelper: OrdinarBannerHelper? = null

    override val needHideRolledUpPopupCoupon: Boolean
        get() = false

    /**
     * Holds the last row index reported by the bet delegate. Both the delegate callback and
     * keyboardOpened reuse it to bring the sum input to the top.
     */
    private var rvItemPosition = 0
    private var isCanScrollParent = true
    /**
     * Because this is an instance field and not a view field, the initial scroll in setupRV runs
     * once per fragment instance, even if the view is recreated.
     */
    private var isFirstShow = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCouponOrdinarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must be set before setupAdapter, because both delegates receive isCyberStyle in
        // their constructors. It falls back to false when the parent is not a CouponFragment.
        isCyberStyle = (parentFragment as? CouponFragment)?.cyberStyleEnabled ?: false
        setupAdapter()
        setupRV()
        // The presenter is created only after the adapter and RecyclerView exist. The View methods
        // it calls use betDelegate, couponActionsFooterDelegate and binding.
        presenter = CouponOrdinarPresenter(getKoin(), this)
        presenter.start()
    }

    /**
     * Passes false when there is no parent coupon fragment, so the footer then shows the make-bet
     * state.
     */
    override fun checkIsNeedShowConfirmChanges() {
        couponActionsFooterDelegate.showMakeBet(
            couponFragment?.isNeedShowConfirmChanges ?: false, isApplyKoefChangesEnabled)
    }

    private fun setupAdapter() {
        // The footer item goes into the adapter before any delegate is registered.
        // BetWithSumDelegate and CouponActionsFooterDelegate are then registered on the same
        // adapter.
        val footerItem = CouponActionsFooter()
        adapter.add(footerItem)
        betDelegate = BetWithSumDelegate(requireContext(), adapter, isCyberStyle,
            object : BetWithSumDelegate.Callback {
                override val profile: Profile? get() = this@CouponOrdinarFragment.profile
                // The keyboard is hidden first so that any following dialog is not covered.
                // Virtual free bets skip the per-bet validation and go to a separate presenter
                // path.
                override fun onFreeBetClick(freeBet: FreeBet, bet: BetInCouponViewModel) {
                    act?.let { DisplayUtils.hideKeyboard(it) }
                    if (freeBet.isVirtualFreeBet) {
                        presenter.processVirtualFreeBet()
                    } else {
                        presenter.validateFreeBetForBet(freeBet, bet)
                    }
                }

                // The item is looked up by adapter position and cast. A position that does not
                // hold a bet view model ends the callback without removing anything.
                override fun onDeleteClick(adapterPosition: Int, adapterCount: Int) {
                    if (isKeyboardOpen) act?.let { DisplayUtils.hideKeyboard(it) }
                    val bet = adapter.getItem(adapterPosition) as? BetInCouponViewModel ?: return
                    betsInCouponPresenter.removeBet(bet.betInCoupon, null)
                    // This reads adapter.bets after asking the presenter to remove the bet. A
                    // count of zero or one closes the whole coupon; otherwise the parent animates
                    // one removal using the bet count and total item count.
                    if (adapter.bets.isEmpty() || adapter.bets.size == 1) {
                        couponFragment?.closeCoupon()
                    } else {
                        couponFragment?.removeBet(bet, adapter.bets.size, adapterCount)
                    }
                }

                // Special events, head-to-head events and live outrights open the championship
                // list for the bet's sport, champ and country. Any other event opens the event
                // detail screen.
                override fun onEventClick(adapterPosition: Int) {
                    val betInCouponViewModel = adapter.getItem(adapterPosition) as? BetInCouponViewModel ?: return
                    if (betInCouponViewModel.specialEvent != null ||
                        betInCouponViewModel.event?.isHeadToHead() == true ||
                        betInCouponViewModel.event?.outrightData?.isLiveOutright == true) {
                        router?.showSpecialChampionshipEvents(betInCouponViewModel.betInCoupon.sport.id,
                            betInCouponViewModel.betInCoupon.champId, false, false,
                            betInCouponViewModel.betInCoupon.country.id)
                    } else {
                        // When the view model has no event, the callback returns here, so the
                        // keyboard stays open and no analytics event is sent.
                        val event = betInCouponViewModel.event ?: return
                        if (event.isHeadToHead()) {
                            router?.showSpecialChampionshipEvents(betInCouponViewModel.betInCoupon.sport.id,
                                betInCouponViewModel.betInCoupon.champId, false, false,
                                betInCouponViewModel.betInCoupon.country.id)
                        } else {
                            router?.openEventScreen(event,
                                EventDetailedFragment.NavigateFrom.COUPON_ORDINAR, false, LineOpentSource.COUPON.source)
                        }
                    }
                    activity?.let { DisplayUtils.hideKeyboard(it) }
                    sendTapToEventDetailAnalytics()
                }

                // Ignores positions that do not hold a bet. Otherwise the presenter loads or
                // applies the max sum for that bet.
                override fun loadMaxBetSum(adapterPosition: Int) {
                    val itemInfo = adapter.getItem(adapterPosition) as? BetInCouponViewModel ?: return
                    presenter.processMaxSumClick(itemInfo)
                }

                // The position is stored before scrolling, so a later keyboardOpened can scroll to
                // the same row again.
                override fun getPositionElementToTopScroll(position: Int) {
                    rvItemPosition = position
                    scrollElementToTopForInputSum()
                }

                override fun sumChanged() {}
            })
        couponActionsFooterDelegate = CouponActionsFooterDelegate(
            requireContext(), object : CouponActionsFooterDelegate.Callback {
                override fun onMakeBetClick() {
                    act?.let { DisplayUtils.hideKeyboard(it) }
                    presenter.tryToMakeBet(adapter.bets)
                }

                // Empties the local adapter and the parent coupon, records the analytics event
                // with Page Ordinar, then closes the coupon.
                override fun onClearBetClick() {
                    activity?.let { DisplayUtils.hideKeyboard(it) }
                    adapter.clear()
                    couponFragment?.clearCoupon()
                    AnalyticsUtils.sendMyTrackerEvent("coupone_delete_all",
                        mapOf("Page" to "Ordinar"))
                    couponFragment?.closeCoupon()
                }

                override fun onIdentifyClick() {
                    presenter.openIdentificationScreen()
                }

                // The focused view is captured before applyConfirmChanges and refocused
                // afterwards, so an open sum input keeps focus. The parent footer is resized only
                // while the keyboard is closed.
                override fun onConfirmChangesClick() {
                    val viewFocus = act?.currentFocus?.findFocus()
                    applyConfirmChanges()
                    viewFocus?.requestFocus()
                    if (!isKeyboardOpen) {
                        couponFragment?.updateSizeActionFooterDelegate(getBetsCount(), false)
                    }
                }
            }, isCyberStyle, adapter)
        // Registration order puts betDelegate ahead of the footer delegate in the delegates
        // manager.
        adapter.delegatesManager.apply {
            addDelegate(betDelegate)
            addDelegate(couponActionsFooterDelegate)
        }
    }

    /**
     * Runs only while the keyboard is open. An offset of 0 aligns the stored row with the top edge
     * of the list, so the sum input stays above the keyboard.
     */
    private fun scrollElementToTopForInputSum() {
        if (isKeyboardOpen) {
            val layoutManager = binding.rvItems.layoutManager
            val linearLayoutManager = layoutManager as? LinearLayoutManager
            linearLayoutManager?.scrollToPositionWithOffset(rvItemPosition, 0)
        }
    }

    private fun setupRV() {
        // The list stays hidden until showFreeBets makes it visible, so it first appears only
        // after the presenter has reported free bets.
        binding.rvItems.visibility = View.GONE
        binding.rvItems.layoutManager = object : LinearLayoutManager(requireContext()) {}
        binding.rvItems.adapter = adapter
        binding.rvItems.isNestedScrollingEnabled = true
        // Any touch hides the keyboard. Returning false leaves the event unconsumed, so the
        // RecyclerView still scrolls and handles clicks.
        binding.rvItems.setOnTouchListener { v, _ ->
            DisplayUtils.hideKeyboard(v, true)
            false
        }
        binding.rvItems.setOnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
            if (scrollY == oldScrollY && !isCanScrollParent) {
                isCanScrollParent = false
                v.isNestedScrollingEnabled = false
            } else {
                isCanScrollParent = true
                v.isNestedScrollingEnabled = true
            }
        }
        if (isFirstShow) {
            isFirstShow = false
            // Scrolls to the index equal to the bet count. For example, with 3 bets it scrolls to
            // position 3.
            binding.rvItems.scrollToPosition(adapter.bets.size)
        }
    }

    /**
     * The count is stored before the delegate redraws its free-bet choices. This call is what
     * reveals the list hidden in setupRV.
     */
    override fun showFreeBets(freeBets: List<FreeBet>) {
        freeBetsCount = freeBets.size
        betDelegate.showFreeBets(freeBets)
        binding.rvItems.visibility = View.VISIBLE
    }

    /**
     * The overlay is shown in two places, the parent overlay container and MainActivity. Each is
     * skipped when the cast fails.
     */
    override fun showBetOverlayDialog() {
        (parentFragment as? CouponOverlayContainer)?.showBetOverlayDialog()
        (act as? MainActivity)?.addBetOverlay()
    }

    override fun setInfinityLoader() {
        (act as? MainActivity)?.setInfinityLoader()
    }

    override fun hideBetOverlayDialog() {
        (parentFragment as? CouponOverlayContainer)?.hideBetOverlayDialog()
    }

    /**
     * Hides the overlay in both places and also hides MainActivity's infinity loader.
     * hideBetOverlayDialog, by contrast, touches only the parent container.
     */
    override fun hideBetOverlay() {
        (parentFragment as? CouponOverlayContainer)?.hideBetOverlay()
        (act as? MainActivity)?.hideBetOverlay()
        (act as? MainActivity)?.hideInfinityLoader()
    }

    /**
     * The base handling runs first. The parent is resized only when fewer than 5 bets remain. For
     * example, betsCount 3 calls updateSizeAfterRemove(reducedHeight, 0), while betsCount 5 leaves
     * the size unchanged.
     */
    override fun betRemoved(betInCoupon: BetInCoupon, betsCount: Int, reducedHeight : Int) {
        super.betRemoved(betInCoupon, betsCount, reducedHeight)
        if (betsCount < 5) {
            couponFragment?.updateSizeAfterRemove(reducedHeight, 0)
        }
    }

    override fun updateData(sortedData: List<CouponPresenter.CouponUpdatedData>) =
        adapter.updateData(sortedData)

    /**
     * Placed bets are removed from the adapter by event id. If none remain, the parent's input sum
     * is cleared before the coupon closes.
     */
    override fun removeSuccessBets(successEventsIds: List<Int>) {
        super.removeSuccessBets(successEventsIds)
        adapter.removeEventsByIds(successEventsIds)
        if (adapter.bets.isEmpty()) {
            couponFragment?.clearInputSum()
            couponFragment?.closeCoupon()
        }
    }

    /**
     * Routes through onKoefsChanged with false, which updates the footer and asks the presenter to
     * reapply max sums.
     */
    override fun confirmKoefsChanges() {
        onKoefsChanged(false)
    }

    /**
     * Only enabling auto-apply updates the footer, and it does so with false. Disabling it leaves
     * the footer unchanged.
     */
    override fun onApplyKoefChanges(isEnabled: Boolean) {
        if (isEnabled) {
            changedActionFooterDelegateState(false)
        }
    }

    override fun onKoefsChanged(autoApplyEnabled: Boolean) {
        changedActionFooterDelegateState(autoApplyEnabled)
        presenter.setMaxBetSumIfNeed()
    }

    /**
     * Only a blocked line changes the footer. An unblocked line needs no action here.
     */
    override fun onLineStateChanged(betInCouponViewModel: BetInCouponViewModel) {
        if (betInCouponViewModel.isLineBlocked) {
            changedActionFooterDelegateState(true)
        }
    }

    /**
     * The parent resizes its footer area only if four conditions all hold: the footer does not
     * already need confirmation, the make-bet state is requested, auto-apply is off and the
     * keyboard is closed. The footer's own showMakeBet runs on every call. For example, with the
     * keyboard open only the footer changes, not the parent size.
     */
    private fun changedActionFooterDelegateState(needSetShowMakeBet: Boolean) {
        if (!couponActionsFooterDelegate.getIsNeedConfirm() && needSetShowMakeBet &&
            !isApplyKoefChangesEnabled && !isKeyboardOpen) {
            couponFragment?.updateSizeActionFooterDelegate(getBetsCount(), true)
        }
        couponActionsFooterDelegate.showMakeBet(needSetShowMakeBet, isApplyKoefChangesEnabled)
    }

    override fun updateInputSum(betInCoupon: BetInCouponViewModel, sum: Int) =
        betDelegate.updateInputSum(betInCoupon, sum)

    override fun showMaxBetSumLoading(betInCoupon: BetInCouponViewModel, isLoading: Boolean) =
        betDelegate.showMaxBetSumLoading(betInCoupon, isLoading)

    override fun showMaxState(betInCoupon: BetInCouponViewModel, isNeedShow: Boolean) =
        betDelegate.showMaxState(betInCoupon, isNeedShow)

    /**
     * Passes the per-bet limits map, keyed by Int, together with the current profile to the
     * delegate, which decides which inputs get the max sum.
     */
    override fun setMaxBetSumIfNeed(betsLimitsMap: Map<Int, BetLimits>, currentProfile: Profile?) {
        betDelegate.setMaxBetSumIfNeed(betsLimitsMap, currentProfile)
    }

    override fun onLineRemoved() {
        changedActionFooterDelegateState(true)
    }

    /**
     * Reacts only when the event is marked blocked. An event that is null or not blocked changes
     * nothing.
     */
    override fun onEventIsBlocked(betInCouponViewModel: BetInCouponViewModel) {
        if (betInCouponViewModel.event?.isBlocked == true) {
            changedActionFooterDelegateState(true)
        }
    }

    /**
     * The chosen default sum goes into whichever bet input currently has focus, and then the
     * keyboard is hidden.
     */
    override fun onDefaultSumClick(item: DefaultBetSummDelegate.Item) {
        betDelegate.setSumForFocusPosition(item.sum)
        activity?.let { DisplayUtils.hideKeyboard(it) }
    }

    /**
     * OK hands the free bet and the bet to the presenter for the name-data check. Cancel only
     * dismisses the dialog. The dialog is tracked in dialogs.
     */
    override fun showStakeFreeBetConfirmation(betInCouponViewModel: BetInCouponViewModel, freeBet: FreeBet) {
        dialogs.add(AlertDialog.Builder(requireContext())
            .setMessage(R.string.coupon_freebet_confirm_message)
            .setPositiveButton(R.string.dialog_ok) { _, _ ->
                presenter.checkNeedRequestFio(freeBet, betInCouponViewModel)
            }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show())
    }

    /**
     * These helpers return a dialog or null. A dialog is tracked only when both the helper and its
     * result are non-null.
     */
    override fun showBigFreeBetCoefError(freeBet: FreeBet) {
        makeBetErrorDialogsHelper?.showBigFreeBetCoefError(freeBet)?.let { dialogs.add(it) }
    }

    override fun showFreeBetUnavailableError() {
        makeBetErrorDialogsHelper?.showFreeBetUnavailableError()?.let { dialogs.add(it) }
    }

    override fun showFreeBetUnavailableForProductError(products: List<Int>) {
        makeBetErrorDialogsHelper?.showFreeBetUnavailableForProductError(products)?.let { dialogs.add(it) }
    }

    override fun showLoadMaxBetSumError(errorCode: Int) {
        runAction { makeBetErrorDialogsHelper?.showLoadMaxBetSumError(errorCode)?.let { dialogs.add(it) } }
    }

    override fun restoreBets(bets: Map<Int, OrdinarBetsViewState.Bet>) {
        adapter.restoreBets(bets)
    }

    /**
     * Blank saved sums are ignored, so an empty string never overwrites the delegate's inputs.
     */
    override fun restoreSavedBetSum(sum: String) {
        if (sum.isNotBlank()) betDelegate.restoreSavedBetSum(sum)
    }

    override fun betsRestored(bets: List<BetAdapter.RestoringItem>) {
        betDelegate.restore(bets)
    }

    override fun getBetsCount(): Int = adapter.bets.size

    /**
     * The helper is created once and reused. The banner is drawn into vgCouponOrdinar from the bet
     * counts, the total value and the bonus amount.
     */
    override fun showOrdinarBanner(
        betsCount: Int, expressBetsCount: Int, betsTotalValue: Double,
        bonusValueAmount: Int,
    ) {
        if (ordinarBannerHelper == null) {
            ordinarBannerHelper = OrdinarBannerHelper()
        }
        ordinarBannerHelper?.showOrdinarBanner(
            binding.vgCouponOrdinar, betsCount, expressBetsCount,
            betsTotalValue, bonusValueAmount)
    }

    /**
     * Hides the banner to free space, then scrolls the last reported bet row to the top.
     */
    override fun keyboardOpened() {
        super.keyboardOpened()
        ordinarBannerHelper?.hideBanner()
        scrollElementToTopForInputSum()
    }

    /**
     * Calls the no-argument showOrdinarBanner, so the helper redraws from values it already holds
     * and no new counts are passed.
     */
    override fun keyboardClosed() {
        super.keyboardClosed()
        ordinarBannerHelper?.showOrdinarBanner()
    }

    /**
     * Bets are saved before super.onPause, while the adapter still holds the current items and
     * sums.
     */
    override fun onPause() {
        presenter.saveBets(adapter.bets)
        super.onPause()
    }

    /**
     * Rebuilds the default-sum choices from the new total balance.
     */
    override fun balanceChanged(newBalance: Balance) {
        initDefaultSumsAdapter(newBalance.totalValue)
    }

    /**
     * The positive button closes the coupon through MainActivity, then opens authorization with
     * COUPON as the screen to return to.
     */
    override fun showNotAuthError() {
        runAction {
            dialogs.add(AlertDialog.Builder(requireContext())
                .setTitle(R.string.make_bet_auth_error_title)
                .setMessage(R.string.make_bet_auth_error_text)
                .setPositiveButton(R.string.make_bet_auth_error_btn) { _, _ ->
                    (requireActivity() as? MainActivity)?.closeCoupon()
                    router?.openAuthScreen(AfterAuthNavigator.NavigateTo.COUPON)
                }
                .show())
        }
    }

    /**
     * Passes the identification state and the name-data flag from the presenter straight to the
     * router.
     */
    override fun showNotIdentifyError(state: Int, needRequestFio: Boolean) {
        runAction {
            dialogs.add(AlertDialog.Builder(requireContext())
                .setTitle(R.string.make_bet_identify_error_title)
                .setMessage(R.string.make_bet_identify_error_text)
                .setPositiveButton(R.string.make_bet_identify_error_btn) { _, _ ->
                    (requireActivity() as? MainActivity)?.closeCoupon()
                    router?.openIdentificationByState(state, needRequestFio)
                }
                .show())
        }
    }

    /**
     * The message is the base text followed by each bet's sub-message, in list order.
     */
    override fun showBestBlockedError(bets: List<BetInCouponViewModel>) {
        runAction {
            val text = StringBuilder(getString(R.string.make_bet_line_blocked_error_text))
            bets.forEach {
                text.append(it.getErrorDialogSubMessage())
            }
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.make_bet_sum_less_than_min_error_title)
                    .setMessage(text)
                    .setPositiveButton(R.string.make_bet_line_blocked_error_btn, null)
                    .show()
            )
        }
    }

    override fun showNoWinningError(bets: List<BetInCouponViewModel>) {
        runAction {
            val text = StringBuilder(getString(R.string.make_bet_no_winning_error_text))
            bets.forEach {
                text.append(it.getErrorDialogSubMessage())
            }
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.make_bet_no_winning_error_title)
                    .setMessage(text)
                    .setPositiveButton(R.string.make_bet_no_winning_error_btn, null)
                    .show()
            )
        }
    }


    override fun showBetSumLessThanMinError(bets: List<BetInCouponViewModel>) {
        runAction {
            // The format argument is the literal "50", not a value taken from the bets or their
            // limits.
            val text = StringBuilder(getString(R.string.make_bet_sum_less_than_min_error_text, "50"))
            bets.forEach { text.append(it.getErrorDialogSubMessage()) }
            dialogs.add(AlertDialog.Builder(requireContext())
                .setTitle(R.string.make_bet_sum_less_than_min_error_title)
                .setMessage(text)
                .setPositiveButton(R.string.make_bet_sum_less_than_min_error_btn, null)
                .show())
        }
    }

    /**
     * The positive button hides the success panel and onboarding, closes the coupon and opens the
     * payment screen with COUPON as the source. The negative button only dismisses the dialog.
     */
    override fun showSumMoreThanBalanceError(bets: List<BetInCouponViewModel>) {
        runAction {
            val text0 = StringBuilder(getString(R.string.make_bet_sum_more_than_balance_error_text))
            for (itemInfo in bets) text0.append(itemInfo.getErrorDialogSubMessage())
            dialogs.add(AlertDialog.Builder(requireContext())
                .setTitle(R.string.make_bet_sum_more_than_balance_error_title)
                .setMessage(text0)
                .setPositiveButton(R.string.make_bet_sum_more_than_balance_error_btn) { _, _ ->
                    (act as? MainActivity)?.hideMakeBetSuccessPanel()
                    (act as? MainActivity)?.hideOnBoarding()
                    couponFragment?.closeCoupon()
                    router?.openPaymentScreen(null, null, false, false, BalanceSourceScreen.COUPON)
                }
                .setNegativeButton(R.string.make_bet_sum_more_than_balance_error_btn_ok, null)
                .show())
        }
    }

    /**
     * Bets and errors are paired by index, and a missing error becomes 0. For example, two bets
     * with errors [1000] show 1000 for the first bet and 0 for the second. Max state is applied
     * both before the dialog shows and when it is dismissed.
     */
    override fun showSumMoreThanMax(bets: List<BetInCouponViewModel>, errors: List<Int>) {
        runAction {
            val text = getString(R.string.max_sum_error_ordinar_value_text_3)
            val message = StringBuilder()
            bets.forEachIndexed { index, itemInfo ->
                message.append(text)
                message.append(itemInfo.getErrorDialogSubMessages())
                message.append("\n")
                val errorText = errors.getOrElse(index) { 0 }
                val valueText = getString(R.string.max_sum_error_ordinar_value_text_2,
                    SumValueFormatter.format(errorText))
                message.append(valueText)
                message.append("\n")
                message.append("\n")
            }
            showMaxStateBeforeShowDialog(bets)
            dialogs.add(AlertDialog.Builder(requireContext())
                .setTitle(R.string.max_sum_error_ordinar_value_title)
                .setMessage(message)
                .setPositiveButton(R.string.max_sum_error_ordinar_value_btn, null)
                .setOnDismissListener { showMaxStateBeforeShowDialog(bets) }
                .show())
        }
    }

    /**
     * The view models from the presenter are matched to live adapter rows by lineId, and unmatched
     * ones are skipped. Each matched row is put in max state, and its input is set to the
     * presenter's max sum for that bet.
     */
    private fun showMaxStateBeforeShowDialog(bets: List<BetInCouponViewModel>) {
        val listToChange = LinkedList<BetInCouponViewModel>()
        bets.forEach { newBetInfo ->
            val bet = adapter.bets.find {
                it.betInCoupon.lineId == newBetInfo.betInCoupon.lineId
            }
            bet?.let { _bet -> listToChange.add(_bet) }
        }
        listToChange.forEach {
            val maxBetSum = presenter.getMaxBetSum(it)
            showMaxState(it, true)
            updateInputSum(it, maxBetSum)
        }
    }

    /**
     * Confirming the dialog lets the delegate update the error state of the listed bets. There is
     * no cancel button.
     */
    override fun showIncorrectMaxSum(bets: List<BetInCouponViewModel>) {
        runAction {
            val text = getString(R.string.max_sum_error_ordinar_value_text_3)
            val message = StringBuilder()
            bets.forEach {
                message.append(text)
                message.append(it.getErrorDialogSubMessages())
                message.append("\n")
                message.append(getString(R.string.max_sum_error_ordinar_text_2))
                message.append("\n")
                message.append("\n")
            }
            dialogs.add(AlertDialog.Builder(requireContext())
                .setTitle(R.string.max_sum_error_ordinar_value_title)
                .setMessage(message)
                .setPositiveButton(R.string.max_sum_error_ordinar_btn) { _, _ ->
                    betDelegate.updateMaxSumErrorState(bets)
                }
                .show())
        }
    }

    override fun showCouponNotAcceptWaitForBetDecision(bets: List<BetInCouponViewModel>) {
        runAction {
            val text0 = StringBuilder(getString(R.string.coupon_make_bet_error_24))
            for (itemInfo in bets) text0.append(itemInfo.getErrorDialogSubMessage())
            dialogs.add(AlertDialog.Builder(requireContext())
                .setTitle(R.string.error_title)
                .setMessage(text0)
                .setPositiveButton(android.R.string.ok, null)
                .show())
        }
    }

    /**
     * This overload takes no bets and shows fixed title and text resources, with nothing listed
     * per bet.
     */
    override fun showSumMoreThanMax() {
        runAction {
            dialogs.add(AlertDialog.Builder(requireContext())
                .setTitle(R.string.max_sum_error_unknown_value_title)
                .setMessage(R.string.max_sum_error_unknown_value_text)
                .setPositiveButton(R.string.max_sum_error_unknown_value_btn, null)
                .show())
        }
    }

    override fun showDefaultMakeBetError(errorCode: Int) {
        runAction { makeBetErrorDialogsHelper?.showBetError(errorCode, null)?.let { dialogs.add(it) } }
    }

    /**
     * This dialog is not wrapped in runAction. Both buttons close all dialogs and retry with the
     * validated list. The positive button also turns on auto-apply in the parent presenter and
     * sends the coupone_changecaf_on event.
     */
    override fun showKoefsChangingDialog(bets: List<BetInCouponViewModel>) {
        val text0 = StringBuilder(getString(R.string.coupon_make_bet_error_koefs_changed_message))
        bets.forEach { text0.append(it.getErrorDialogSubMessage()) }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.coupon_make_bet_error_koefs_changed_title)
            .setMessage(text0)
            .setNegativeButton(R.string.coupon_make_bet_error_koefs_changed_btn_position) { _, _ ->
                closeAllDialogs()
                presenter.tryToMakeBet(validateKoefsChangingBetsOnFreeBet(bets, adapter.bets))
            }
            .setPositiveButton(R.string.coupon_make_bet_error_koefs_changed_btn_negative) { _, _ ->
                couponFragment?.presenter?.setApplyKoefChangesEnabled(true)
                closeAllDialogs()
                presenter.tryToMakeBet(validateKoefsChangingBetsOnFreeBet(bets, adapter.bets))
                AnalyticsUtils.sendMyTrackerEvent("coupone_changecaf_on")
            }
            .show()
        dialogs.add(dialog)
    }

    /**
     * When an old bet carried a free bet and a current bet has the same eventId, only that bet is
     * returned, with the free bet copied onto it. For example, old [A with free bet, B] and new
     * [A', B'] give [A' with free bet]. Otherwise the current list is returned unchanged.
     */
    private fun validateKoefsChangingBetsOnFreeBet(oldBets: List<BetInCouponViewModel>, newBets: List<BetInCouponViewModel>): List<BetInCouponViewModel> {
        val betViewWithFreeBet = oldBets.firstOrNull { it.freeBet != null } ?: return newBets
        val newBetViewWithFreeBet = newBets.firstOrNull { it.betInCoupon.eventId == betViewWithFreeBet.betInCoupon.eventId }
        if (newBetViewWithFreeBet != null) {
            val betsWithFreeBet = newBetViewWithFreeBet.copy(freeBet = betViewWithFreeBet.freeBet)
            return listOf(betsWithFreeBet)
        }
        return newBets
    }

    /**
     * The positive button hides the success panel, closes the coupon and opens the payment screen
     * with COUPON as the source.
     */
    override fun showCupisUserError() {
        runAction {
            dialogs.add(AlertDialog.Builder(requireContext())
                .setTitle(R.string.coupon_make_bet_error_52_title)
                .setMessage(getString(R.string.coupon_make_bet_error_52_message))
                .setPositiveButton(R.string.coupon_make_bet_error_52_positive_btn) { _, _ ->
                    (act as? MainActivity)?.hideMakeBetSuccessPanel()
                    couponFragment?.closeCoupon()
                    router?.openPaymentScreen(null, null, false, false, BalanceSourceScreen.COUPON)
                }
                .setNegativeButton(R.string.dialog_ok, null)
                .show())
        }
    }

    /**
     * Evaluates to Unit when the parent is not a CouponFragment, so the call does nothing.
     */
    override fun showAccountAlreadyExistBottomSheet() =
        (parentFragment as? CouponFragment)?.showAccountAlreadyExistBottomSheet() ?: Unit

    override fun showBlockedBetLineError(bets: List<BetInCouponViewModel>) {
        runAction {
            val text = StringBuilder(getString(R.string.make_bet_line_blocked_text))
            bets.forEach { text.append(it.getErrorDialogSubMessage()) }
            dialogs.add(AlertDialog.Builder(requireContext())
                .setTitle(R.string.make_bet_line_blocked_title)
                .setMessage(text)
                .setPositiveButton(R.string.make_bet_line_blocked_btn, null)
                .show())
        }
    }

    /**
     * The continue action closes every tracked dialog before opening the name-entry screen.
     */
    override fun showNeedFillFioDialog() {
        makeBetErrorDialogsHelper?.showNeedFillFioDialog {
            closeAllDialogs()
            router?.openIdentifyFioScreen()
        }?.let { dialogs.add(it) }
    }

    /**
     * The dialog cannot be cancelled by back press or an outside tap, so it is dismissed only
     * through OK. It is not added to dialogs.
     */
    override fun showBetInControlDialog(bet: BetInCouponViewModel) {
        val builder = StringBuilder(requireContext()
            .getString(R.string.coupon_bet_action_bet_in_control_message))
            .append(':')
            .append(bet.getErrorDialogSubMessage())
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.coupon_bet_action_bet_in_control_title)
            .setMessage(builder)
            .setCancelable(false)
            .setPositiveButton(getString(android.R.string.ok)) { di, _ ->
                di.dismiss()
            }
            .show()
    }

    /**
     * The presenter is stopped first, so no View callback reaches the binding after it is nulled.
     * Items are cleared and the adapter is detached before the binding is dropped.
     */
    override fun onDestroyView() {
        presenter.stop()
        act?.let { DisplayUtils.hideKeyboard(it) }
        adapter.items.clear()
        binding.rvItems.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun maxBetOff() = betDelegate.maxBetOff()


    /**
     * Maps each adapter view model to its BetInCoupon, keeping the adapter order.
     */
    fun getBetsFromAdapter(): List<BetInCoupon> {
        return adapter.bets.map { it.betInCoupon }
    }

    /**
     * The listener can fire before onViewCreated creates the presenter. Those early calls are
     * dropped.
     */
    override fun authStatusChanged(isUserAuth: Boolean) {
        if (::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isUserAuth)
        }
    }


    /**
     * The view check keeps a detached fragment from closing the coupon when its adapter empties.
     */
    override fun onItemsUpdated() {
        val bets = adapter.bets
        if (view != null && bets.isEmpty()) {
            couponFragment?.closeCoupon()
        }
    }

    override fun setProfiles(profile: Profile?, extendedProfile: ExtendedProfile?) {
        couponActionsFooterDelegate.setProfiles(profile, extendedProfile)
    }

    override fun updatePossibleWinningSum() {}

    /**
     * Creates an instance with no arguments. All setup happens in onViewCreated.
     */
    companion object {
        fun newInstance(): CouponOrdinarFragment = CouponOrdinarFragment()
    }
}
