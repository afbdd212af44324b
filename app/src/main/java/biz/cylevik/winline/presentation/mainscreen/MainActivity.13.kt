package biz.cylevik.winline.presentation.mainscreen

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.Timber
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityMainBinding
import biz.cylevik.winline.domain.push.SubscribeToCourseOfEventHelper
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.chat_webim.WebimChatFragment
import biz.cylevik.winline.presentation.chat_webim.WebimSessionDirector
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.CouponController
import biz.cylevik.winline.presentation.detailed.header.video.VideoDialog
import biz.cylevik.winline.presentation.detailed.header.video.exo.ExoVideoFragment
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.favourite_team.onboarding.FavouriteTeamOnboardingActivity
import biz.cylevik.winline.presentation.main.MainFragment
import biz.cylevik.winline.presentation.main.WinBottomNavigationView
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetPanel
import biz.cylevik.winline.presentation.sdk_story.SdkStoriesHelper
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import biz.cylevik.winline.presentation.vip_bonus_club_2.VipBonusClubFragment2
import java.util.LinkedHashSet
import ru.webim.android.sdk.FatalErrorHandler
import ru.webim.android.sdk.Webim
import ru.webim.android.sdk.WebimError

// This file is an excerpt of the MainActivity class, covering its bottom navigation and
// window inset handling, keyboard state, webim chat callbacks, screen blocking overlays,
// system UI visibility and the check for the full screen video dialog.
// Members declared in other parts of the class that this part uses:
//   val mainRouter: MenuRouter
//   private val binding: ActivityMainBinding
//   fun onKeyboardShown()
//   fun onKeyboardHide()
//   fun isTopScreenByTag(tag: String): Boolean
//   fun updateRolledUpCouponStyle()
class MainActivity : BaseActivity(), MenuRouter.Callback, MainPresenter.View,
    BetsInCouponPresenter.View, ProfileBadgeCallback, CashBackToastCallback,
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

    companion object {
        private const val PROFILE_INDICATION_CHAT = "need_indications_chat"
        private const val PROFILE_INDICATION_VIP = "need_indications_vip"
    }

    private var _binding: ActivityMainBinding? = null

    private var couponController: CouponController? = null
    private var isKeyboardOpen = false
    private var enableBottomNavVisibilityChangeOnKeyboard = false

    lateinit var presenter: MainPresenter
    private lateinit var favouriteTeamHandler: Handler
    private lateinit var favouriteTeamOnBoardingPopup: ActivityResultLauncher<Intent>
    private lateinit var indicationCountsInProfile: LinkedHashSet<String>

    private var vProgressOverlay: View? = null

    override fun showBottomNavigation() {
        binding.winBottom.visibility = View.VISIBLE
        (binding.fragmentContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = resources.getDimension(R.dimen.bottom_navigation_height).toInt()
            binding.fragmentContainer.layoutParams = this
        }
    }

    override fun hideBottomNavigation() {
        binding.winBottom.visibility = View.GONE
        (binding.fragmentContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = 0
            binding.fragmentContainer.layoutParams = this
        }
    }


    fun openFavoriteTeam(tag: String) {
        presenter.openFavoriteTeam(false, tag)
    }


//region ----------------------------FavouriteTeamScreen--------------------


    override fun openChoiceFavouriteTeamScreen(needClearBackStack: Boolean) {
        mainRouter.openChoiceFavouriteTeamScreen(needClearBackStack)
    }

    override fun openFavouriteTeamScreen(needClearBackStack: Boolean, tab: FavouriteTeamFragment.TabSource, source: String) {
        mainRouter.openFavouriteTeamScreen(needClearBackStack, tab, source)
    }

    override fun openFavouriteTeamOnBoarding() {
        if (checkNeedShowFavouriteTeamOnboarding()) {
            // Only one delayed launch may be queued, so repeated calls within 500 ms restart the
            // wait instead of stacking several onboarding launches.
            favouriteTeamHandler.removeCallbacksAndMessages(null)
            favouriteTeamHandler.postDelayed({
                // The conditions are checked again after the delay because a pin code screen or
                // another fragment may have come on top during the 500 ms wait; a failing check
                // here also marks the popup as pending again.
                if (checkNeedShowFavouriteTeamOnboarding()) {
                    showFavouriteTeamOnboarding()
                }
            }, 500)
        }
    }


    private fun showFavouriteTeamOnboarding() {
        // The shown state is stored before the launch, so a second path that reaches this point
        // sees the onboarding as already shown.
        presenter.changeFavouriteTeamOnBoardingShownState()
        favouriteTeamOnBoardingPopup.launch(FavouriteTeamOnboardingActivity.newIntentMain(this))
    }

    private fun checkNeedShowFavouriteTeamOnboarding(): Boolean {
        // Any false check records the onboarding as still pending through
        // setNeedOpenfavouriteTeamOnBoardingPopup(true), so the caller that sees false never has
        // to defer it itself.
        return if (!presenter.isPinCodeActivityShowing() && !presenter.isNeedOpenPinCode() && isTopScreenByTag("MainFragment") && !presenter.isGameAvailableWithoutFreeBetDialogShowing()) {
            return true
        } else {
            presenter.setNeedOpenfavouriteTeamOnBoardingPopup(true)
            return false
        }
    }

    override fun showFavoritesOnBoarding() {
        (mainRouter.getTopFragment() as? MainFragment)?.showFavoritesOnBoarding()
    }


//endregion FavouriteTeamScreen--------------------


//region ----------------------------WEBIM----------------------

    override fun showFavouriteTeamScreen(tag: String) {
        presenter.openFavoriteTeam(true, tag)
    }

    override fun initChatWebim(visitorFieldsJson: String) {
        val sessionBuilderListener = object : WebimSessionDirector.OnSessionBuilderCreatedListener {
            override fun onSessionBuilderCreated(sessionBuilder: Webim.SessionBuilder) {
                presenter.setWebimSession(sessionBuilder.setErrorHandler(this@MainActivity).build())
                presenter.initChatCounter()
                presenter.initChatStateListener()
                presenter.resumeChat()
            }
        }


        when {
            visitorFieldsJson.isEmpty() -> {
                presenter.createNotAuthChatSession(sessionBuilderListener)
            }
            else -> {
                presenter.createAuthChatSession(sessionBuilderListener, visitorFieldsJson)
            }
        }
    }

    override fun onError(error: WebimError<FatalErrorHandler.FatalErrorType>) {
        // The failed session is cleared before anything else, so later chat calls never reach a
        // session that has hit a fatal error.
        presenter.setWebimSession(null)
        presenter.sendFatalError()

        Timber.e("CHAT chat error: ${error.errorType}, message: ${error.errorString}")
        when (error.errorType) {
            // Banned visitors and blocked accounts get no toast; every other fatal error type
            // shows its error string.
            FatalErrorHandler.FatalErrorType.VISITOR_BANNED, FatalErrorHandler.FatalErrorType.ACCOUNT_BLOCKED -> {

            }
            else -> {
                showError(error.errorString)
            }
        }
    }

    override fun checkNeedCloseSession() {
        // The session stays open while the chat screen is on top, because closing it there would
        // cut off the conversation being shown.
        if (mainRouter.getTopFragment() is WebimChatFragment) {
            return
        }
        presenter.closeChatSession()
    }

    override fun blockScreen() {

      // While the coupon screen is open, blocking is handed to that fragment and no overlay is
      // added here; unblockScreen takes the same branch, so each overlay is removed by the side
      // that added it.
      if (mainRouter.isCouponFragmentOpened()){
          mainRouter.findCouponFragment()?.blockScreen()
      }else{
          // Each call adds a new overlay and keeps only the newest reference, so blockScreen and
          // unblockScreen are expected to come in pairs.
          vProgressOverlay = ProgressOverlayView(binding.root.context)
          binding.root.addView(vProgressOverlay)
      }

    }

    override fun unblockScreen() {
        if (mainRouter.isCouponFragmentOpened()){
            mainRouter.findCouponFragment()?.unblockScreen()
        }else {
            vProgressOverlay?.let {
                binding.root.removeView(it)
            }
            // Cleared even when no overlay was present, so a repeated unblock call does nothing.
            vProgressOverlay = null
        }
    }

    fun closeChatIfNeed(){
        presenter.closeChatSessionIfNeed()
    }

    private fun showError(vararg errors: String) {
        // The messages are joined with no separator; with no arguments the toast shows empty text.
        var errorText = ""
        for (message in errors)
            errorText += message

        Toast.makeText(this, errorText, Toast.LENGTH_SHORT).show()
    }

    override fun updateChatCountMessage(newMessageCount: Int) {
        // Updates may arrive after the binding is gone; they are dropped instead of touching views
        // that no longer exist.
        _binding ?: return

        // While the profile tab is open the chat marker is left unchanged, so the set is neither
        // added to nor redrawn until the tab is left.
        if (!binding.winBottom.isProfileOpen()) {
            if (newMessageCount > 0){
                // The set holds each marker key at most once, so repeated updates with a positive
                // count never add a second entry.
                indicationCountsInProfile.add(PROFILE_INDICATION_CHAT)
            }else{
                indicationCountsInProfile.remove(PROFILE_INDICATION_CHAT)
            }
            binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
        }
    }

    override fun updateVipBonusIndication(hasVipBonusIndication: Boolean) {
        _binding ?: return

        // The VIP marker is removed when the VIP club screen is already on top, so the profile
        // badge does not point to the screen being shown.
        if (hasVipBonusIndication && mainRouter.getTopFragment() !is VipBonusClubFragment2) {
            indicationCountsInProfile.add(PROFILE_INDICATION_VIP)
        } else {
            indicationCountsInProfile.remove(PROFILE_INDICATION_VIP)
        }

        binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
    }


    //endregion WEBIM----------------------

    private fun setWindowInsetsSettings() {
        _binding ?: return
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // With setDecorFitsSystemWindows(false) the content draws behind the system bars, so this
        // listener moves the root up by the larger of the navigation bar and keyboard insets. For
        // example, a 48 px navigation bar with the keyboard closed gives a bottom margin of 48; an
        // open 800 px keyboard gives 800.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { view, windowInsets ->
            val statusBar = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.ime()
            )
            (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = statusBar.bottom
            // Assigning layoutParams back to itself is what makes the view request a new layout;
            // changing the margin field alone does not.
            view.layoutParams = view.layoutParams

            isKeyboardOpen = windowInsets.isVisible(WindowInsetsCompat.Type.ime())

            if (isKeyboardOpen)  {
                couponController?.onKeyboardOpen(statusBar.bottom)
                onKeyboardShown()
            } else {
                onKeyboardHide()
            }

            // Keyboard-driven hiding of the bottom bar applies only after
            // isBottomNavigationVisible(true) has turned it on; with the flag off the bar keeps
            // whatever visibility was last set.
            if (enableBottomNavVisibilityChangeOnKeyboard) {
                binding.winBottom.visibility = if (!isKeyboardOpen) View.VISIBLE else View.GONE
            }
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }

        binding.vLeftMenuStatusBar.apply {
            val params = layoutParams.also { params ->
                params.height = DisplayUtils.getStatusBarHeight(this@MainActivity)
            }
            layoutParams = params
        }
    }

    fun isBottomNavigationVisible(isVisible: Boolean){
        // The flag follows the requested visibility, so a bar hidden on purpose is not shown again
        // when the keyboard closes.
        enableBottomNavVisibilityChangeOnKeyboard = isVisible
        binding.winBottom.visibility = if (isVisible) View.VISIBLE else View.GONE
        (binding.fragmentContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = if (isVisible) {
                resources.getDimension(R.dimen.bottom_navigation_height).toInt()
            } else {
                0
            }
            binding.fragmentContainer.layoutParams = this
        }
    }


    override fun openAccountAlreadyExistScreen(lastFourNumberPhone: String) {
        mainRouter.openAccountAlreadyExistFragment(lastFourNumberPhone)
    }


    fun tryInitChat() {
        presenter.tryInitChat()
    }

    private fun setInterceptKeyboard() {
        findViewById<View>(android.R.id.content).viewTreeObserver.addOnGlobalFocusChangeListener { _, newFocus ->
            (newFocus as? EditText)?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

    fun changeBottomToCyberStyle() {
        updateRolledUpCouponStyle()
        binding.winBottom.changeToCyberStyle(WinBottomNavigationView.BottomStyle.CYBER)
    }

    override fun changeBottomToDefaultStyle() {
        updateRolledUpCouponStyle()
        binding.winBottom.changeToCyberStyle(WinBottomNavigationView.BottomStyle.DEFAULT)
    }

    override fun hasNetworkConnection(): Boolean {
        return NetworkStateHelper.hasNetwork
    }

    fun hideSystemUI(windowLoc: Window? = null) {
        // A dialog can pass its own window; when none is given the activity window is used.
        val window = windowLoc ?: window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, binding.root).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    fun showSystemUI(windowLoc: Window? = null) {
        val window = windowLoc ?: window
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, binding.root).let { controller ->
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    fun setVisibilityBlackOverlay(isVisible: Boolean) {
        binding.blackOverlay.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun isFullScreenVideoDialog(): Boolean {
        val topFragment = mainRouter.getTopFragment() ?: return false
        // A full-screen video counts only when the top fragment holds an ExoVideoFragment whose
        // children include a visible VideoDialog; any missing step yields false.
        val exoFragment = topFragment.childFragmentManager.fragments.find { it is ExoVideoFragment }
            ?: return false
        return exoFragment.childFragmentManager.fragments.any {
            it is VideoDialog && it.isVisible
        }
    }


}
