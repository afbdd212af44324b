package biz.cylevik.winline.presentation.mainscreen

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.drawerlayout.widget.DrawerLayout
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.browse
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityMainBinding
import biz.cylevik.winline.domain.push.SubscribeToCourseOfEventHelper
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.auth.AuthErrorPopup
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.main.WinBottomNavigationView
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetPanel
import biz.cylevik.winline.presentation.sdk_story.SdkStoriesHelper
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.analytics.PushBetAnalyticsHelper
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import ru.webim.android.sdk.FatalErrorHandler

class MainActivity :
    BaseActivity(),
    MenuRouter.Callback,
    MainPresenter.View,
    BetsInCouponPresenter.View,
    ProfileBadgeCallback,
    CashBackToastCallback,
    BottomNavigationContainer,
    ShowingMainScreen,
    ShowingNetworkDisableToast,
    MakeOrdinarBetPanel,
    ShowingFavouriteTeamScreen,
    WinBottomNavigationView.Callback,
    FatalErrorHandler,
    KeyboardCallback,
    SubscribeToCourseOfEventHelper.Callback,
    TimerHelper.Callback,
    SdkStoriesHelper.Callback {


    private var _binding: ActivityMainBinding? = null
    private var makeBetSuccessController: MakeBetSuccessController? = null
    val presenter: MainPresenter = MainPresenter(this)
    private val authErrorResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Whatever result the auth error popup returns, the auth screen is opened afterwards.
        mainRouter.openAuthScreen()
    }
    private var subscribeToCourseOfEventHelper: SubscribeToCourseOfEventHelper? = null

    override fun showFreeBetRevokedPopup() {
        val rulesLinkText = getString(R.string.free_bet_revoked_popup_text_rules)
        val text = SpannableString(getString(R.string.free_bet_revoked_popup_text, rulesLinkText))
        // Span bounds come from locating the rules link text inside the formatted message; this
        // assumes the message contains that text, otherwise indexOf yields -1 and the span start
        // is invalid.
        val end = text.indexOf(rulesLinkText) + rulesLinkText.length
        text.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the link colour from the default span drawing but drops the underline.
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                browse(getString(R.string.free_bet_rules_url))
            }
        }, text.indexOf(rulesLinkText), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        AlertDialog.Builder(this)
            .setTitle(R.string.free_bet_revoked_popup_title)
            .setMessage(text)
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
            .findViewById<TextView>(android.R.id.message)?.movementMethod =
            LinkMovementMethod.getInstance()
    }

    override fun showBetAcceptedPopup(betId: UInt) {
        AlertDialog.Builder(this)
            .setTitle(R.string.coupon_bet_accepted_title)
            .setMessage(getString(R.string.coupon_bet_accepted_message, betId.toString()))
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
    }

    override fun showBetRejectedPopup(betId: UInt) {
        AlertDialog.Builder(this)
            .setTitle(R.string.coupon_bet_rejected_title)
            .setMessage(getString(R.string.coupon_bet_rejected_message, betId.toString()))
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
    }

    override fun showMainScreen() {
        binding.winBottom.onTabClick(0)
    }

    fun onEventsFilterShow() {
        if (_binding == null) return
        // The overlay is made INVISIBLE first so it takes part in layout, then revealed and faded
        // in on the next frame through post.
        binding.vNavFilterOverlay.visibility = View.INVISIBLE
        binding.vNavFilterOverlay.post {
            // The posted block may run after the binding is released, so it re-checks before
            // touching views.
            if (_binding == null) return@post
            binding.vNavFilterOverlay.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(binding.vNavFilterOverlay, View.ALPHA, 0f, 1f)
                .apply {
                    duration = 250
                }.start()
        }
        // While the filter is shown the left menu drawer is held closed so a swipe cannot open it
        // over the overlay.
        binding.drawerLayout.setDrawerLockMode(
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
            binding.vgLeftMenuContainer
        )
    }

    /**
     * Hides the overlay at once, without the fade used by onEventsFilterHide.
     */
    fun hideEventsFilterOverlay() {
        if (_binding == null) return
        binding.vNavFilterOverlay.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    /**
     * Unlike the other overlay methods this one does not check _binding, so it must only be called
     * while the binding exists.
     */
    fun onEventsFilterHide() {
        ObjectAnimator.ofFloat(binding.vNavFilterOverlay, View.ALPHA, 1f, 0f)
            .apply {
                duration = 250
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    // The end callback reads the binding through _binding because the animation
                    // can finish after the views are gone; the collapsed coupon is shown only once
                    // the fade-out completes.
                    override fun onAnimationEnd(animation: Animator) {
                        _binding?.vNavFilterOverlay?.visibility = View.GONE
                        showRolledUpPopupCoupon()
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
            }.start()
        // The drawer is unlocked at the start of the fade-out, not when it ends.
        binding.drawerLayout.setDrawerLockMode(
            DrawerLayout.LOCK_MODE_UNLOCKED,
            binding.vgLeftMenuContainer
        )
    }

    fun setDrawerLockMode(isClosed: Boolean) {
        if (_binding == null) return
        if (isClosed) {
            binding.drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                binding.vgLeftMenuContainer
            )
        } else {
            binding.drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_UNLOCKED,
                binding.vgLeftMenuContainer
            )
        }
    }

    override fun showAuthErrorPopup() {
        val intent = AuthErrorPopup.newIntent(this)
        authErrorResultLauncher.launch(intent)
    }

    override fun navigateToAuth() {
        mainRouter.openAuthScreen()
    }

    /**
     * Creates the controller at most once; later calls keep the existing instance and its
     * callback.
     */
    private fun initMakeBetSuccessController() {
        if (makeBetSuccessController == null) {
            makeBetSuccessController = MakeBetSuccessController(
                binding.vgMainContainer, object : MakeBetSuccessController.Callback {
                    override fun onSubscribeResult(
                        betIds: List<UInt>,
                        eventIds: List<UInt>,
                        paramsForMyTracker: Map<String, String>
                    ) {
                        subscribeOnBet(betIds, eventIds, paramsForMyTracker)
                    }

                    override fun onUnsubscribeResult(betIds: List<UInt>, eventIds: List<UInt>) {
                        presenter.unsubscribeFromBet(betIds, eventIds)
                    }

                    override fun onSubscribeResult(
                        betId: UInt,
                        eventId: UInt?,
                        paramsForMyTracker: Map<String, String>
                    ) {
                        // A single bet with no event is passed on as an empty event list rather
                        // than a list holding null.
                        subscribeOnBet(
                            betIds = listOf(betId),
                            eventIds = eventId?.let { listOf(it) } ?: listOf(),
                            paramsForMyTracker = paramsForMyTracker
                        )
                    }

                    override fun onUnsubscribeResult(betId: UInt, eventId: UInt?) {
                        presenter.unsubscribeFromBet(betId, eventId)
                    }

                    override fun closeTutorial() {
                        hideSubscriptionBetOnboarding()
                    }

                    override fun showOnBoarding() {
                        presenter.isNeedToShowSubscriptionOnMatchOnBoarding()
                    }

                    override fun hideSubscriptionOnMatchOnBoarding() {
                        hideOnBoarding()
                    }

                    override fun onSubscribeCourse(
                        eventId: Int?,
                        champId: Int?,
                        sportId: Int?,
                        startDate: Int?,
                        countryFlagX: Int?,
                        countryFlagY: Int?,
                        radarId: Int?,
                        firstPlayer: String,
                        secondPlayer: String
                    ) {
                        // Course subscription needs both an event and a sport id; the request is
                        // dropped silently when either is missing.
                        if (eventId == null || sportId == null) return
                        subscribeToEvent(
                            eventId,
                            champId,
                            sportId,
                            startDate,
                            countryFlagX,
                            countryFlagY,
                            radarId,
                            firstPlayer,
                            secondPlayer,
                            true
                        )
                    }

                    override fun onUnsubscribeCourse(eventId: Int?, sportId: Int?) {
                        if (eventId == null || sportId == null) return
                        sendUnsubscribeFromCourseOfEvent(eventId, sportId)
                    }

                    // No status is requested when the event id is null.
                    override fun loadEventSubscriptionStatusForBetController(eventId: Int?) {
                        if (eventId != null) {
                            presenter.loadEventSubscriptionStatusForBetController(eventId)
                        }
                    }
                })
        }
    }

    /**
     * Set when the user is sent to the system settings screen, so the stored request below can be
     * resumed or dropped on return.
     */
    private var isPushNotificationSettingsOpenForSubscribeOnBet = false
    /**
     * These fields hold the last subscription request made while notifications were disabled; a
     * later request overwrites them.
     */
    private var subscribeOnBetIds: List<UInt>? = null
    private var subscribeOnBetEventIds: List<UInt>? = null
    private var subscribeOnBetParamsForMyTracker: Map<String, String>? = null

    fun subscribeOnBet(
        betIds: List<UInt>,
        eventIds: List<UInt>,
        paramsForMyTracker: Map<String, String>
    ) {
        // Subscribing only goes ahead when the app may post notifications; otherwise the request
        // is stored and the user is asked to enable them.
        if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
            // A single bet goes through the single-id presenter call, with at most the first event
            // id; the list overload is used for any other count, including an empty list.
            if (betIds.size == 1) {
                presenter.subscribeOnBet(
                    betIds.first(),
                    eventIds.firstOrNull(),
                    paramsForMyTracker = paramsForMyTracker,
                )
            } else {
                presenter.subscribeOnBet(
                    betIds,
                    eventIds,
                    paramsForMyTracker = paramsForMyTracker,
                )
            }
        } else {
            // Keep the request until the user decides about notification access
            subscribeOnBetIds = betIds
            subscribeOnBetEventIds = eventIds
            subscribeOnBetParamsForMyTracker = paramsForMyTracker
            showNotificationsPermissionPopUp()
        }
    }

    override fun showUnsubscribeFromBetToast() {
        subscribeToCourseOfEventHelper?.showSubscribedToast(
            R.string.make_bet_unsubscribe_from_bet_toast,
            false
        )
    }

    override fun showSubscribeOnBetToast() {
        subscribeToCourseOfEventHelper?.showSubscribedToast(
            R.string.make_bet_subscribe_on_bet_toast,
            true
        )
    }

    /**
     * Accepting opens the app's system details page, where notification access can be changed;
     * declining or cancelling the dialog both lead to unsubscribeFromBet.
     */
    private fun showNotificationsPermissionPopUp() {
        AlertDialog.Builder(this)
            .setTitle(R.string.make_bet_success_push_notification_access_title)
            .setMessage(R.string.make_bet_success_push_notification_access)
            .setPositiveButton(R.string.make_bet_success_accept) { _, _ ->
                isPushNotificationSettingsOpenForSubscribeOnBet = true
                PushBetAnalyticsHelper.sendPushBetSettings()
                val intent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // NEW_TASK opens the settings page in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The settings page is targeted at this app through a package URI.
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }.setNegativeButton(R.string.make_bet_success_decline) { _, _ ->
                unsubscribeFromBet()
            }.setOnCancelListener {
                unsubscribeFromBet()
            }.show()
    }

}
