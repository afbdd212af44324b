/*
 * Lists the signed-in user's bet history rows in a RecyclerView and acts as the View for
 * BetInGamePresenter, which loads the bets and pushes updates back through the View methods.
 * onViewCreated registers the three adapter delegates, builds the presenter, adds the load, error
 * and empty views, and then calls start, which checks the network and the login state before
 * loading. The presenter's sold-out callbacks are forwarded to the most recently added
 * MyPariFragment, which owns the bottom sheet and dialogs. Bet notification subscriptions may
 * detour through the system app settings. The pending bet and event ids, and the
 * isPushNotificationSettingsOpen flag, carry that request across to onResume.
 */
package biz.cylevik.winline.presentation.coupon.ingame

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.CustomToastSubscriptionBetBinding
import biz.cylevik.winline.databinding.FragmentBetsInGameBinding
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.presentation.coupon.ingame.delegates.BetInGameDelegate
import biz.cylevik.winline.presentation.coupon.ingame.delegates.BetSumDelegate
import biz.cylevik.winline.presentation.coupon.ingame.delegates.LineInGameDelegate
import biz.cylevik.winline.presentation.coupon.models.BetHistoryViewModel
import biz.cylevik.winline.presentation.coupon.models.BetLineViewModel
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.mainscreen.ShowingNetworkDisableToast
import biz.cylevik.winline.presentation.my_pari.MyPariFragment
import biz.cylevik.winline.presentation.share.SharePopupActivity
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.LineOpentSource
import biz.cylevik.winline.presentation.utils.analytics.PushBetAnalyticsHelper
import biz.cylevik.winline.presentation.utils.helper.TimerHelper

import org.koin.android.ext.android.getKoin

/**
 * Serves as the presenter's View and as the callback for the adapter and its delegates, so every
 * row action and every presenter result ends in this one fragment.
 */
class BetInGameFragment : BaseFragment(), BetInGamePresenter.View,
    BetSumDelegate.Callback, BetAdapter.Callback, ScreenState,
    LineInGameDelegate.Callback {

    /**
     * Holds null before onCreateView and after onDestroyView. Callbacks that can arrive late check
     * it for null, because reading binding at those times throws.
     */
    private var _binding: FragmentBetsInGameBinding? = null

    /**
     * Holds the bet whose subscription waits for the user to return from notification settings.
     * onResume consumes it and then clears it.
     */
    var betIdForSubscription: UInt? = null

    /**
     * Event id that goes with betIdForSubscription. It is passed to the presenter unchanged and
     * may be null.
     */
    var eventIdForSubscription: UInt? = null

    private val binding get() = _binding!!

    /**
     * This is the content view that the ScreenState helpers show when switchToMain is called.
     */
    override val mainView: View
        get() = binding.rvItems

    /**
     * These two bell icons are used only in the subscription toast. icUnSubscribeNotifications is
     * instead applied to a row's bell when a subscription is rolled back locally.
     */
    private val icBellUnSubscribe = R.drawable.ic_bell_unsubscribe

    private val icBellSubscribe = R.drawable.ic_bell

    private val icUnSubscribeNotifications = R.drawable.ic_unsubscribed_notifications

    /**
     * Set to true only by the positive button of the notification permission dialog. This lets
     * onResume tell a return from system settings apart from any other resume.
     */
    var isPushNotificationSettingsOpen = false

    /**
     * Searches the router's fragments from the last added backwards and returns the first
     * MyPariFragment. If the router, its fragment manager or such a fragment is missing, it
     * returns null and every sold-out UI call below does nothing.
     */
    private fun getMyPariFragment(): MyPariFragment? {
        val fragments = router?.fragmentManager?.fragments ?: return null
        return fragments.asReversed().find { it is MyPariFragment } as? MyPariFragment
    }

    /**
     * The adapter is created with the fragment, not with the view, so rows survive a view rebuild
     * until start clears them.
     */
    private val adapter = BetAdapter(this)

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override var tvErrorMessage: TextView? = null

    /**
     * The presenter is assigned in onViewCreated. onDestroyView calls presenter.stop and therefore
     * assumes onViewCreated has already run.
     */
    private lateinit var presenter: BetInGamePresenter

    private var unLoggedDialog: AlertDialog? = null

    /**
     * The deferred runnable that shows the login dialog. It is kept so that a later successful
     * start can cancel it if it has not yet run.
     */
    private var unLoggedAction: Runnable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBetsInGameBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * The delegates must be registered before the adapter is attached. The state views and the
     * recycler must exist before start, because start immediately switches to load, error or
     * empty.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDelegates()
        presenter = BetInGamePresenter(
            getKoin(),
            betsInCouponPresenter = betsInCouponPresenter,
            view = this
        )
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        addEmptyView(getString(R.string.coupon_in_game_empty), R.color.gray_656877)
        setupRecyclerView()
        start(false)
        AnalyticsUtils.sendMyTrackerEvent("Coupon_ingame")
    }

    /**
     * Each delegate dereferences drawableHelper with !!, so this throws if the base fragment has
     * not provided it yet.
     */
    private fun initDelegates() {
        val context = requireContext()
        adapter.delegatesManager
            .addDelegate(BetInGameDelegate(drawableHelper!!, context))
            .addDelegate(LineInGameDelegate(drawableHelper!!, adapter, context, this))
            .addDelegate(
                BetSumDelegate(
                    drawableHelper!!,
                    context,
                    this
                )
            )
    }

    /**
     * Acts only on a return from the settings screen. If notifications are still off, the row's
     * bell is reset locally and the presenter is not called; otherwise the saved bet is
     * subscribed. The pending ids are cleared afterwards so that a later resume does not repeat
     * the request.
     */
    override fun onResume() {
        super.onResume()
        if (!isPushNotificationSettingsOpen) return

        isPushNotificationSettingsOpen = false
        if (checkIfNotificationsAreDisabled()) {
            betIdForSubscription?.let { unsubscribe(it) }
        } else {
            betIdForSubscription?.let { betId ->
                presenter.subscribeOnBet(betId, eventIdForSubscription)
            }
        }
        betIdForSubscription = null
        eventIdForSubscription = null
    }

    override fun reloadAction() {
        start(true)
    }

    /**
     * Does nothing without a view. Without network it shows the error instead of loading. When
     * logged in, the adapter is cleared so that the next showBets takes the addBets path, and a
     * reload stops the presenter before restarting it. When logged out, the empty state is shown
     * and the login prompt is queued.
     */
    private fun start(isReload: Boolean) {
        if (_binding == null) return
        if (!NetworkStateHelper.hasNetwork) {
            showNoNetworkError()
            return
        }

        if (isNowLoggedIn) {
            switchToLoad()
            adapter.clear()
            if (isReload) {
                presenter.stop()
                presenter.start()
            } else {
                presenter.start()
            }
            // After a successful login, the prompt is dismissed and its pending runnable is
            // removed so that it cannot appear over the loaded list.
            unLoggedDialog?.dismiss()
            unLoggedDialog = null
            unLoggedAction?.let { removeAction(it) }
        } else {
            switchToMain()
            switchToEmpty()
            showUnLoggedDialog()
        }
    }

    /**
     * With no rows loaded, the full-screen error replaces the list. With rows already shown, they
     * stay visible, and the activity shows its network toast only if it implements
     * ShowingNetworkDisableToast.
     */
    private fun showNoNetworkError() {
        if (context == null) return
        if (_binding == null) return
        if (adapter.isEmpty()) {
            tvErrorMessage?.text = getString(R.string.data_request_error_message)
            switchToError()
        } else {
            (activity as? ShowingNetworkDisableToast)?.showNetworkDisableToast(null)
            switchToMain(false)
        }
    }

    /**
     * The dialog is built inside a runnable handed to runAction, so it can run later. The context
     * check stops it from building once the fragment is detached.
     */
    private fun showUnLoggedDialog() {
        unLoggedAction = Runnable {
            if (context == null) return@Runnable
            unLoggedDialog = AlertDialog.Builder(requireContext())
                .setMessage(R.string.coupon_history_need_auth)
                .setCancelable(true)
                .setPositiveButton(R.string.my_pari_fragment_un_logged_dialog_login) { _, _ ->
                    router?.openAuthScreen()
                }
                .setNegativeButton(R.string.my_pari_fragment_un_logged_dialog_registration) { _, _ ->
                    router?.openRegistration()
                }
                .setNeutralButton(R.string.my_pari_fragment_un_logged_dialog_cancel, null)
                .show()
        }
        runAction(unLoggedAction ?: return)
    }

    private fun setupRecyclerView() {
        binding.rvItems.layoutManager = LinearLayoutManager(context)
        binding.rvItems.adapter = adapter
        // With no item animator, the frequent updateBets and updateKoefs refreshes redraw rows
        // without change animations.
        binding.rvItems.itemAnimator = null
    }

    /**
     * The presenter is stopped, and any back-press block or navigation overlay left by a sold-out
     * load is undone, before the binding is released. _binding is set to null last because the
     * preceding lines still read it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        unblockBottomBarClicks()
        binding.rvItems.adapter = null
        unLoggedDialog?.dismiss()
        _binding = null
    }

    override fun getBets(): List<BetHistoryViewModel> {
        return adapter.getBets()
    }

    override fun setFavoriteTeamData(
        favoriteTeamSportId: Int,
        favoriteTeamName: String,
        nationalTeamSportId: Int,
        nationalTeamName: String,
        euroTourName: String,
        dateSelectionFavTeam: Int,
        isPartner: Boolean
    ) {
        adapter.setFavoriteTeamSportId(favoriteTeamSportId)
        adapter.setFavoriteTeamName(favoriteTeamName)
        adapter.setDateSelectionFavTeam(dateSelectionFavTeam)
        adapter.setNationalTeamName(nationalTeamName)
        adapter.setNationalTeamSportId(nationalTeamSportId)
        adapter.isPartner = isPartner
        adapter.setEuroTourName(euroTourName)
    }

    /**
     * The first batch is added to an empty adapter; later batches are merged through updateBets.
     * For example, an empty adapter with an empty list stays empty and switches to the empty
     * state. Any non-empty side shows the list.
     */
    override fun showBets(bets: List<BetHistoryViewModel>) {
        if (adapter.isEmpty()) {
            adapter.addBets(bets)
        } else {
            adapter.updateBets(bets)
        }

        if (adapter.isEmpty() && bets.isEmpty()) {
            switchToEmpty()
        } else {
            switchToMain()
        }
        // Ends the OPEN_MY_BET timer once bets are displayed.
        TimerHelper.stop(TimerHelper.Tag.OPEN_MY_BET)
    }

    override fun onShareClick(data: BetHistoryViewModel) {
        AnalyticsUtils.sendFirebaseEvent("app_share")
        // The when is an expression inside the map, so every BetType needs a label here or the
        // code will not compile.
        AnalyticsUtils.sendMyTrackerEvent(
            "Coupone_in",
            mapOf(
                "bet_type" to when (data.betType) {
                    BetType.ORDINAR -> "Ordinar"
                    BetType.EXPRESS -> "Express"
                    BetType.SYSTEM -> "System"
                    BetType.FAST_GAMES -> "FastGame"
                }
            )
        )
        startActivity(SharePopupActivity.newIntent(requireContext(), data))
    }

    override fun onSoldOutClick(data: BetHistoryViewModel) {
        presenter.tryToSoldOutBet(data)
    }

    /**
     * Blocks back presses and lays an invisible overlay over the bottom navigation while a
     * sold-out request runs. unblockBottomBarClicks undoes both.
     */
    override fun showLoadingSoldOut() {
        (act as? MainActivity)?.let { mainActivity ->
            mainActivity.blockBackPressed(true)
            mainActivity.showNavBetOverlay(R.color.invisible)
        }

        getMyPariFragment()?.showLoadingSoldOut()
    }

    override fun unblockBottomBarClicks() {
        (act as? MainActivity)?.let { mainActivity ->
            mainActivity.blockBackPressed(false)
            mainActivity.hideNavBetOverlay()
        }
    }

    /**
     * Proceeds only when the sold-out option is Available, and captures that value for the confirm
     * action. The bottom sheet is created at once, while showing the dialog is posted to the
     * view's queue so that it runs afterwards. The post is dropped if the view has been destroyed
     * by then.
     */
    override fun showConfirmSoldOutDialog(data: BetHistoryViewModel) {
        val (option, _) = data.soldOutData
        val available = option as? SoldBetOption.Available ?: return
        getMyPariFragment()?.createSoldOutBottomSheet()
        val params = SoldOutParams(soldOutSum = available.value)
        val confirm: () -> Unit = {
            presenter.soldOut(data, available.value)
            GestureBusinessStatisticsHelper.updateProperty("soldout")
            presenter.sendAnalitycsVikup("Vikup_in", data)
        }

        view?.post {
            if (_binding == null) return@post
            getMyPariFragment()?.showConfirmSoldOutDialog(params, confirm)
        }
    }

    /**
     * The error's details are not used. It falls back to the same network error handling, which
     * depends on whether rows are loaded.
     */
    override fun showDefaultError(e: DefaultError) {
        dismissLoadingDialog()
        showNoNetworkError()
    }

    override fun soldOutSuccess(betId: UInt, value: Int) {
        val params = SoldOutParams(soldOutSum = value)
        getMyPariFragment()?.soldOutSuccess(params)
    }

    /**
     * Uses the same create-then-post order as showConfirmSoldOutDialog, so that the timeout
     * reaches a bottom sheet that already exists.
     */
    override fun soldOutTimeout(timeout: Int) {
        getMyPariFragment()?.createSoldOutBottomSheet()
        val params = SoldOutParams(timeout = timeout)
        view?.post {
            if (_binding == null) return@post
            getMyPariFragment()?.soldOutTimeout(params)
        }
    }

    override fun soldOutBlocked(betHistoryViewModel: BetHistoryViewModel) {
        adapter.changeSoldOutStateOrBlocked(betHistoryViewModel, true)
        getMyPariFragment()?.soldOutBlocked()
    }

    /**
     * A new value below 1 is treated as blocked. Otherwise the option is replaced with
     * Available(newValue), keeping the pair's second element, and the row is unblocked. For
     * example, a change from 500 to 0 blocks the row, while a change from 500 to 420 asks the user
     * to confirm 420.
     */
    override fun soldBetSumChanged(oldValue: Int, newValue: Int, data: BetHistoryViewModel) {
        if (newValue < 1) {
            soldOutBlocked(data)
            return
        }

        data.soldOutData = SoldBetOption.Available(newValue) to data.soldOutData.second
        adapter.changeSoldOutStateOrBlocked(data, false)
        val params = SoldOutParams(
            oldValue = oldValue.toString(),
            newValue = newValue.toString()
        )
        val confirm = {
            presenter.soldOut(data, newValue)
            presenter.sendAnalyticsVikupChange(oldValue, newValue, data)
        }
        // Cancelling resets the presenter's acceptCount to 0.
        val cancel = {
            presenter.acceptCount = 0
        }
        getMyPariFragment()?.soldBetSumChanged(params, confirm, cancel)
    }

    override fun soldOutError(status: UInt) {
        val params = SoldOutParams(status = status.toString())
        getMyPariFragment()?.soldOutError(params)
    }

    override fun showLoadBetsError() {
        dismissLoadingDialog()
        tvErrorMessage?.text = getString(R.string.data_request_error_message)
        switchToError()
    }

    /**
     * Only line rows react. Special lines open their championship list only when the presenter
     * finds a non-zero champ id. Head-to-head events and live outrights also open the championship
     * list; all other events open the event screen.
     */
    override fun onEventClick(position: Int) {
        val line = adapter.getItem(position) as? BetLineViewModel ?: return
        if (line.isSpecial()) {
            val champId = presenter.getChampIdByEventId(line.eventId)
            if (champId == 0) return
            router?.showSpecialChampionshipEvents(
                sportId = line.sport.id,
                championshipId = champId,
                needReplace = true,
                needHide = false,
                countryId = line.country.id
            )
        } else {
            val event = line.event ?: return
            if (!event.isHeadToHead() && !event.outrightData.isLiveOutright) {
                router?.openEventScreen(
                    event,
                    EventDetailedFragment.NavigateFrom.BET_IN_GAME,
                    false,
                    LineOpentSource.COUPON.source
                )
            } else {
                router?.showSpecialChampionshipEvents(
                    event.sportId,
                    event.championshipId,
                    true,
                    false,
                    line.country.id
                )
            }
        }
    }

    override fun onRepeatCouponClick(data: BetHistoryViewModel) {
        presenter.repeatBets(data)
    }

    /**
     * Returns true when notifications are switched off for the whole app.
     */
    private fun checkIfNotificationsAreDisabled(): Boolean {
        return !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
    }

    /**
     * Accepting saves the pending ids, sets the settings flag and opens this package's system
     * details page as a new task; onResume completes the subscription. Declining, or cancelling
     * the dialog, rolls the row's bell back locally.
     */
    private fun showNotificationsPermissionPopUp(betId: Int, eventId: UInt?) {
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.make_bet_success_push_notification_access_title)
                .setMessage(R.string.make_bet_success_push_notification_access)
                .setPositiveButton(R.string.make_bet_success_accept) { _, _ ->
                    isPushNotificationSettingsOpen = true
                    betIdForSubscription = betId.toUInt()
                    eventIdForSubscription = eventId
                    PushBetAnalyticsHelper.sendPushBetSettings()
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        data = Uri.fromParts("package", requireContext().packageName, null)
                    }
                    startActivity(intent)
                }
                .setNegativeButton(R.string.make_bet_success_decline) { _, _ ->
                    unsubscribe(betId.toUInt())
                }
                .setOnCancelListener {
                    unsubscribe(betId.toUInt())
                }
                .show()
        )
    }

    /**
     * Changes only local state and makes no presenter call. It finds the bet's sum row, updates
     * the bell icon if that row's view holder is currently bound, and stores isSubscribed false so
     * that a later bind shows the same state. If the bet is not in the list, nothing changes.
     */
    private fun unsubscribe(betId: UInt) {
        val i = adapter.items.indexOfFirst { it is BetSumDelegate.Item && it.data.id == betId }
        if (i != -1) {
            val vh = binding.rvItems.findViewHolderForAdapterPosition(i)
            vh?.itemView?.findViewById<ImageView?>(R.id.ivSubscribe)?.let { imageview ->
                drawableHelper?.setImageDrawable(icUnSubscribeNotifications, imageview)
            }
            (adapter.items[i] as? BetSumDelegate.Item)?.isSubscribed = false
        }
    }

    /**
     * With notifications disabled, subscribing is deferred behind the permission dialog; otherwise
     * the presenter subscribes right away.
     */
    override fun onSubscribed(betId: Int, eventId: UInt?) {
        PushBetAnalyticsHelper.sendlLocalInCouponePushBet(true)
        if (checkIfNotificationsAreDisabled()) {
            showNotificationsPermissionPopUp(betId, eventId)
        } else {
            presenter.subscribeOnBet(betId.toUInt(), eventId)
        }
    }

    override fun onUnsubscribed(betId: Int, eventId: UInt?) {
        PushBetAnalyticsHelper.sendlLocalInCouponePushBet(false)
        presenter.unsubscribeFromBet(betId.toUInt(), eventId)
    }

    /**
     * Passes the presenter's updated odds data into the existing rows.
     */
    override fun receivedNewBetsData(data: BetInGamePresenter.UpdatedData) {
        adapter.updateKoefs(data)
    }

    /**
     * The coupon is flagged as repeated before the main screen is shown.
     */
    override fun navigateToCoupon() {
        (act as? MainActivity)?.setIsCouponRepeated(true)
        (act as? MainActivity)?.showMainScreen()
    }

    /**
     * The flag stops a second limit dialog from stacking while one is open. It is reset on
     * dismiss, so the next overflow can show the dialog again.
     */
    override fun maxBetsInCouponExceed() {
        runAction {
            if (!isMaxBetsInCouponDialogShowing) {
                isMaxBetsInCouponDialogShowing = true
                dialogs.add(AlertDialog.Builder(requireContext())
                    .setMessage(R.string.coupon_add_bet_error_exceed_limit_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener { isMaxBetsInCouponDialogShowing = false }.show())
            }
        }
    }

    /**
     * Builds a short toast with a custom layout, raised 80dp from the bottom. The text and bell
     * icon depend on whether the bet is now subscribed.
     */
    override fun viewShowSubscriptionToast(isSubscribed: Boolean) {
        val binding = CustomToastSubscriptionBetBinding.inflate(
            LayoutInflater.from(context), null, false
        )
        if (isSubscribed) {
            binding.tvCustomText.text =
                getString(R.string.bet_in_game_custom_toast_subscribed)
            drawableHelper?.setImageDrawable(icBellSubscribe, binding.ivBell)
        } else {
            binding.tvCustomText.text =
                getString(R.string.bet_in_game_custom_toast_unsubscribed)
            drawableHelper?.setImageDrawable(icBellUnSubscribe, binding.ivBell)
        }

        val toast = Toast(context)
        toast.view = binding.root
        toast.setGravity(Gravity.BOTTOM, 0, DimensionUtils.getDp(80f))
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }

    override fun showUnknownErrorDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(R.string.sold_out_unknown_error)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Shows the server's result text next to the second element of the local pair. A null pair or
     * element prints as null.
     */
    override fun showSoldOutTestResult(data: Pair<SoldBetOption?, String?>?, result: String) {
        AlertDialog.Builder(requireContext())
            .setMessage("from server:\n" + result + "\n\nlocal:\n" + data?.second)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun setSoldOutIdAdapter(id: Int) {
        adapter.setSoldOutId(id)
    }

    /**
     * Only while MyPari's sold-out bottom sheet is showing and the presenter has marked a sum
     * change does the item drive the flow: an Available option re-opens the confirmation, and any
     * other option closes the sold-out. In every other case the adapter's sold-out id is reset to
     * 0.
     */
    override fun itemSoldOutUpdated(betHistory: BetHistoryViewModel) {
        if (getMyPariFragment()?.isShowSoldOutBottom() == true) {
            if (presenter.soldOutChangeSum) {
                if (betHistory.soldOutData.first is SoldBetOption.Available) {
                    showConfirmSoldOutDialog(betHistory)
                } else {
                    presenter.closeSoldOutBet(betHistory)
                }
            } else {
                setSoldOutIdAdapter(0)
            }
        } else {
            setSoldOutIdAdapter(0)
        }
    }

    /**
     * Asks MyPariFragment to hide its sold-out UI. Nothing happens if no MyPariFragment is found.
     */
    override fun closeSoldOut() {
        getMyPariFragment()?.soldOutHide()
    }

    companion object {

        const val TAG = "BetInGameFragmentTAG"

        fun newInstance(): BetInGameFragment {
            return BetInGameFragment()
        }
    }
}
