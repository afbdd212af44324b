package biz.cylevik.winline.presentation.mainscreen

import android.content.Intent
import android.os.Handler
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.CyberStyleEnabled
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.app.settings.StoryGame
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.databinding.ActivityMainBinding
import biz.cylevik.winline.domain.custom.MainButton
import biz.cylevik.winline.domain.custom.StoryButton
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.push.SubscribeToCourseOfEventHelper
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data_verification.DataVerificationBottomSheetDialog
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.identification.IdentificationCompleteBottomSheetDialog
import biz.cylevik.winline.presentation.battle_pass.main.BattlePassMainFragment
import biz.cylevik.winline.presentation.battle_pass.popup.BattlePassRewardReceivedPopupActivity
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.main.MainFragment
import biz.cylevik.winline.presentation.main.WinBottomNavigationView
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetPanel
import biz.cylevik.winline.presentation.profile.MenuProfileFragment
import biz.cylevik.winline.presentation.sdk_story.SdkStoriesHelper
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import biz.cylevik.winline.presentation.stories.StoriesActivity
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.analytics.IdentSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.IntentDeeplinkSource
import biz.cylevik.winline.presentation.utils.helper.BattlePassPopupsHelper
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import biz.cylevik.winline.presentation.views.toast_notification.ToastDelegateSmartEngine
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification
import com.galvevo.sdk.stories.stackfeed.IStackStoryData
import ru.webim.android.sdk.FatalErrorHandler

class MainActivity : BaseActivity(), MenuRouter.Callback,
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

    private val presenter: MainPresenter

    private var smartEngineToast: ToastNotification? = null

    private var identificationToast: ToastNotification? = null

    private var battlePassErrorToast: ToastNotification? = null
    private var identificationCompleteBottomSheetDialog: IdentificationCompleteBottomSheetDialog? =
        null

    private val storiesResultLauncher: ActivityResultLauncher<Intent>
    private val battlePassRewardReceivedPopup: ActivityResultLauncher<Intent>

    private val mainHandler: Handler
    private val sdkStoriesHelper: SdkStoriesHelper

    fun removeBattlePassPopupData(userRewardId: Int) {
        battlePassPopupHelper?.removeBattlePassPopupData(userRewardId)
    }

    fun updateWasShownLevelUpPopup(wasShown: Boolean) {
        battlePassPopupHelper?.updateWasShownLevelUpPopup(wasShown)
    }

    override fun hideDataVerificationBottomSheet() {
        runAction {
            // Dismisses every DataVerificationBottomSheetDialog in the manager, not only the
            // tagged one, so duplicates are all closed.
            for (fragment in mainRouter.fragmentManager.fragments) {
                if (fragment is DataVerificationBottomSheetDialog) {
                    fragment.dismiss()
                }
            }
        }
    }

    override fun isVerificationBottomSheetShowing(): Boolean {
        val fragment =
            mainRouter.fragmentManager.findFragmentByTag("DataVerificationBottomSheetDialog")
        // Only a resumed dialog counts as showing; one found by tag but paused or being removed
        // returns false.
        return fragment != null && fragment.isResumed
    }

    override fun showIdentificationCompleteBottomSheet() {
        // Not shown over the profile menu screen.
        if (mainRouter.topFragment is MenuProfileFragment) return
        identificationCompleteBottomSheetDialog =
            IdentificationCompleteBottomSheetDialog.newInstance()
        identificationCompleteBottomSheetDialog?.setClickListener(object :
            IdentificationCompleteBottomSheetDialog.ClickListener {
            override fun goToTheGame() {
                identificationCompleteBottomSheetDialog?.dismiss()
            }
        })

        // Showing is posted to the main handler so it runs after the current call returns, rather
        // than committing the fragment transaction mid-callback.
        mainHandler.post {
            identificationCompleteBottomSheetDialog?.show(
                mainRouter.fragmentManager,
                "IdentificationCompleteBottomSheetDialog"
            )
        }
    }


    private var battlePassPopupHelper: BattlePassPopupsHelper? = null

    fun showRewardReceivedPopupForBattlePass(isExchangeForFreeBet: Boolean) {
        val intent = BattlePassRewardReceivedPopupActivity.createIntent(this, isExchangeForFreeBet)
        battlePassRewardReceivedPopup.launch(intent)
    }


    fun showRewardToastForBattlePassArea() {
        // Searches the activity's own fragment manager, not mainRouter's; does nothing when no
        // BattlePassMainFragment is attached there.
        supportFragmentManager.fragments.firstOrNull { it is BattlePassMainFragment }
            ?.let { it as? BattlePassMainFragment }?.showRewardToastForArea()
    }

    fun openBattlePassFaq() {
        // Opened with an empty source.
        presenter.openBattlePassFaq("")
    }

    override fun openBattlePassFaq(seasonId: Int?, currentLevel: String) {
        mainRouter.openBattlePassFaq(seasonId, currentLevel)
    }

    fun openLootBox(source: String) {
        presenter.openLootBox(source)
    }

    override fun openLootBox(levelOrder: Int, userRewardId: Int, lootBoxImageUrl: String) {
        mainRouter.openDrumRollBattlePass(levelOrder, userRewardId, lootBoxImageUrl)
    }

    fun openTaskOfBattlePassMainFragment(source: String) {
        presenter.openTaskOfBattlePassMain(source)
    }

    override fun openBattlePassMainFragment(
        orderForTask: Int,
        source: String,
        needShowArea51NotAvailablePopup: Boolean
    ) {
        mainRouter.openBattlePassMainFragment(orderForTask, source, needShowArea51NotAvailablePopup)
    }

    /**
     * -1 means no specific task to open.
     */
    fun openBattlePassMainFragmentWithCheckLanding(orderForTask: Int = -1, source: String) {
        presenter.openBattlePassMain(source, orderForTask)
    }

    override fun openSdkStory(
        storyId: String,
        isGameType: Boolean,
        isFreeBetReactivation: Boolean,
        isOnboarding: Boolean,
        isOnce: Boolean,
        placeHolders: Map<String, String>
    ) {
        // Re-entry guard: while a story is open, further requests are dropped. The flag is cleared
        // only in onCloseStory, so a story that never reports closing blocks every later story.
        if (presenter.storyIsShowing)
            return
        // The flag is set before the branch, so the game path (showStoryGame via presenter) also
        // counts as showing even though the helper is not called here.
        presenter.storyIsShowing = true
        if (isOnboarding) {
            sdkStoriesHelper.showOnboarding(storyId, this@MainActivity)
        } else {
            if (isGameType) {
                presenter.showStoryGame(storyId, isFreeBetReactivation, placeHolders)
            } else {
                if (isOnce) {
                    // The already-shown callback is empty: when the story was shown before,
                    // nothing opens and storyIsShowing stays true until onCloseStory runs.
                    sdkStoriesHelper.showSingleStoryOnce(storyId, this@MainActivity) {}
                } else {
                    sdkStoriesHelper.showSingleStory(storyId, this@MainActivity)
                }
            }
        }
    }

    override fun openStoryOnce(storyId: String, storyAlreadyShown: () -> Unit) {
        sdkStoriesHelper.showSingleStoryOnce(storyId, this) {
            storyAlreadyShown.invoke()
        }
    }

    override fun showStoryGame(
        storyId: String,
        isFreeBetReactivation: Boolean,
        storyGame: StoryGame?,
        profile: Profile?,
        extendedProfile: ExtendedProfile?,
        placeHolders: Map<String, String>
    ) {
        sdkStoriesHelper.showGame(
            storyId,
            this@MainActivity,
            isFreeBetReactivation,
            storyGame,
            profile,
            extendedProfile,
            placeHolders
        )
    }

    fun openStories(initialIndex: Int) {
        // Shares the same storyIsShowing flag as the SDK stories, so the built-in stories screen
        // and SDK stories cannot overlap.
        if (presenter.storyIsShowing)
            return
        presenter.storyIsShowing = true
        val intent = StoriesActivity.newIntent(this, initialIndex)
        storiesResultLauncher.launch(intent)
    }

    override fun openBattlePassTournamentFragment() {
        mainRouter.openBattlePassTournament51()
    }

    override fun closeBattlePassIfNeed() {
        mainRouter.closeBattlePassIfNeed()
    }

    override fun openBattlePassProfileFragment(source: String) {
        mainRouter.openBattlePassProfileFragment(source)
    }


    fun updateRolledUpCouponKoef() = presenter.updateRolledUpCouponKoef()

    fun getUserVipLevel() = presenter.vipBonusLevel

    fun processDeeplink(deeplink: DeeplinkProcessor.Deeplink) {
        presenter.processDeeplink(deeplink)
    }


    override fun showBattlePassRegistrationErrorAlert() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.error_title))
            .setMessage(getString(R.string.dialog_repeat_message))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showIdentification(extendedProfile: ExtendedProfile, isFromPush: Boolean) {
        runAction {
            // With NEW registration and a V3/V4 state the name step is skipped regardless of
            // needRequestFio; otherwise the profile decides.
            val needFio =
                if (identificationType == RegistrationType.NEW
                    && extendedProfile.isV3v4States
                ) false else extendedProfile.needRequestFio
            mainRouter.openIdentificationByState(
                extendedProfile.state,
                needFio,
                isFromPush,
                identSource = IdentSourceScreen.OTHER
            )
        }
    }

    override fun updateIdentificationToastStyle() {
        // Cyber styling follows the top fragment; a top fragment that does not implement
        // CyberStyleEnabled gives the normal style.
        identificationToast?.updateIdentificationToastStyle(
            (mainRouter.topFragment as? CyberStyleEnabled)?.isCyberStyleEnabled ?: false
        )
    }

    override fun onSuccessStoryDeeplink(deeplink: String) {
        // Closing first clears storyIsShowing before navigation, so the deeplink target may itself
        // open a story.
        onCloseStory()
        // Any http or https link counts as a web link, wherever the scheme appears in the string.
        val showProgressOnLoad = deeplink.contains("http://") || deeplink.contains("https://")
        // Web links and full-scheme deeplinks go through deeplink parsing, the rest are navigated directly
        if (!deeplink.contains(getString(R.string.deep_link_winline_scheme_full)) && !showProgressOnLoad) {
            // A plain route containing '/' is resolved by id through the presenter, with the
            // coupon check kept; a bare name goes to navigateByDeepLink.
            if (deeplink.contains('/')) {
                presenter.navigateById(deeplink, skipCheckCoupon = false)
            } else {
                navigateByDeepLink(deeplink)
            }
        } else {
            // The link is wrapped in an Intent shaped like an external one, tagged with STORIES as
            // its source, so parseDeeplink handles it as an incoming URL.
            val intent = Intent().apply {
                putExtra(
                    "biz.cylevik.winline.extras.INTENT_DEEPLINK_SOURCE",
                    IntentDeeplinkSource.STORIES
                )
                putExtra("biz.cylevik.winline.extras.EXTRA_IS_EXTERNAL_LINK", true)
                putExtra("biz.cylevik.winline.extras.URL", deeplink)
            }
            presenter.parseDeeplink(intent, applicationContext)
        }
    }

    override fun onSuccessReactivationGame() {
        onCloseStory()
        // After a reactivation game the random action is requested as an initial request.
        presenter.sendActionRandom(initialRequest = true)
    }

    override fun onCloseStory() {
        // Onboarding after a story is checked before the flag is cleared, while it still reads as
        // showing.
        presenter.showStoriesOnboardingAfterStoryIfNeed()
        presenter.storyIsShowing = false
    }

    fun closeStory() {
        sdkStoriesHelper.closeStory()
    }

    override fun updateSdkStoriesExtendedProfileTags(extendedProfile: ExtendedProfile?) {
        sdkStoriesHelper.updateExtendedProfileTags(extendedProfile)
    }

    override fun updateSdkStoriesProfileTags(profile: Profile?) {
        sdkStoriesHelper.updateProfileTags(profile)
    }

    override fun updateSdkStoriesDailyFreeBetTag(isGameAvailable: Boolean) {
        sdkStoriesHelper.updateDailyFreeBetTag(isGameAvailable)
    }

    fun setCallbackForStories(it: List<MainButton>) {
        sdkStoriesHelper.setCallbackForStories(it)
    }

    fun isNeedSetupStory(storyButton: StoryButton) = sdkStoriesHelper.isNeedSetupStory(storyButton)

    override fun updateStoriesButton(storyButton: StoryButton?, stackData: IStackStoryData) {
        // Only MainButton stacks are applied; other StoryButton kinds are ignored. The position
        // update passes true only when every story in the stack is opened; an empty stack also
        // gives true.
        if (storyButton is MainButton) {
            (mainRouter.topFragment as? MainFragment)?.updateStoriesButton(storyButton, stackData)
            presenter.updateMainButtonPosition(storyButton, stackData.stackFeedOpenedStatuses().all { it })
        }
    }

    override fun onStackFeedError(storyButton: StoryButton?) {
        presenter.onStackFeedError(storyButton)
    }

    fun openStoryFromTopLevelButton(mainButton: MainButton) {
        sdkStoriesHelper.openStoryFromTopLevelButton(mainButton, this)
    }

    fun getStackData(storyButton: StoryButton) = sdkStoriesHelper.getStackData(storyButton)

    override fun updateSdkStoriesFreeBetTag() {
        sdkStoriesHelper.updateFreeBetTag(presenter.freebets)
    }

    override fun updateSdkStoriesVipTag(vipLevel: Int) {
        sdkStoriesHelper.updateVipTag(vipLevel)
    }

    override fun showReloadDailyBonus() {
        // The reload toast is shown only while the main screen is on top.
        if (mainRouter.topFragment is MainFragment) {
            showReloadDailyBonusToast()
        }
    }

    fun showBattlePassErrorToast(errorText: String) {
        // Toast methods return early once the view binding is gone, so a late call after the view
        // is released does nothing.
        if (_binding == null) return

        val newToast = ToastNotification(this)
        newToast.setOnShowCallback {
            // The container is lifted above siblings while the error toast shows;
            // hideBattlePassErrorToast puts it back to 0.
            binding.vgToastContainer.translationZ = 1f
            // Hide timing and text are set when the toast is actually shown, so the 8 second delay
            // counts from display, not from this call.
            newToast.hideWithDelay(8000)
            newToast.setContentText(errorText)
        }
        addToastNotificationWithHelper(newToast)
        battlePassErrorToast = newToast
    }

    fun hideBattlePassErrorToast() {
        if (_binding == null) return
        binding.vgToastContainer.translationZ = 0f
        battlePassErrorToast?.let {
            removeToastNotificationWithHelper(it)
        }
        battlePassErrorToast = null
    }

    fun showSmartEngineToast(type: ToastDelegateSmartEngine.Type) {
        if (_binding == null) return
        // Only one smart-engine toast exists at a time; the previous one is removed first.
        hideSmartEngineToast()
        val newToast = ToastNotification(this)
        addToastNotification(newToast)
        newToast.showSmartEngineToast(type) { animate ->
            newToast.translationY = 8 - animate * newToast.measuredHeight
            newToast.translationZ = animate
        }
        // Hiding by timeout or gesture also clears the field, so a stale reference is not removed
        // twice.
        newToast.setOnHideListener {
            hideSmartEngineToast()
        }
        // Auto-hides after 3 seconds.
        newToast.hideWithDelay(3000)
        smartEngineToast = newToast
    }

    fun hideSmartEngineToast() {
        if (_binding == null) return

        smartEngineToast?.let {
            removeToastNotification(it)
        }
        smartEngineToast = null
    }

    override fun openBattlePassMain() {
        // An empty source and -1 order mean no specific task is requested.
        presenter.openBattlePassMain("", -1)
    }

    fun checkAuthorizationAndRedirectToMoneyStorage() {
        presenter.checkMoneyStoragePin()
    }

    fun checkDailyFreeBetAvailable(source: String) {
        presenter.checkDailyFreeBetAvailable(source)
    }

    override fun openStory(id: String) {
        // Opens as a plain, non-game, repeatable story without placeholders, subject to the same
        // storyIsShowing guard.
        openSdkStory(id, false, false, false, false, emptyMap())
    }

    override fun openStorage() {
        mainRouter.openMoneyStorage()
    }
}
