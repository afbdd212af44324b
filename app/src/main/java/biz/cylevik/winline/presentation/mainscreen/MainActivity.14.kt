package biz.cylevik.winline.presentation.mainscreen

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.LayoutFakeToastSubscribeOnMatchOnboardingBinding
import biz.cylevik.winline.databinding.LayoutSubscribeOnMatchGoFavOnboardingBinding
import biz.cylevik.winline.databinding.LayoutSubscribeOnMatchOnBetOnboardingBinding
import biz.cylevik.winline.domain.push.SubscribeToCourseOfEventHelper
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.captcha.CaptchaActivity
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.failed_to_connect.FailedToConnectActivity
import biz.cylevik.winline.presentation.favorites.ChangeFavoriteStatusOnView
import biz.cylevik.winline.presentation.main.WinBottomNavigationView
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetController
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetPanel
import biz.cylevik.winline.presentation.mainscreen.fast_bet.RolledUpPopupCoupon
import biz.cylevik.winline.presentation.sdk_story.SdkStoriesHelper
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.helper.TargetOnBoardingHelper
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import ru.webim.android.sdk.FatalErrorHandler

class MainActivity : BaseActivity(), MenuRouter.Callback, MainPresenter.View,
    BetsInCouponPresenter.View,
    ProfileBadgeCallback,
    CashBackToastCallback,
    BottomNavigationContainer, ShowingMainScreen, ShowingNetworkDisableToast,
    MakeOrdinarBetPanel,
    ShowingFavouriteTeamScreen,
    WinBottomNavigationView.Callback, FatalErrorHandler, KeyboardCallback,
    SubscribeToCourseOfEventHelper.Callback,
    TimerHelper.Callback,
    SdkStoriesHelper.Callback {

    private lateinit var presenter: MainPresenter

    private var _bindingFakeToastOnBoarding: LayoutFakeToastSubscribeOnMatchOnboardingBinding? = null

    private var _bindingSubscribeOnMatchGoFavOnboarding: LayoutSubscribeOnMatchGoFavOnboardingBinding? =
        null

    private var _bindingSubscribeOnMatchOnBetOnboarding: LayoutSubscribeOnMatchOnBetOnboardingBinding? =
        null

    /**
     * Компонент для создания панелей успешности ставки забега/ординара
     */
    private var makeBetSuccessController: MakeBetSuccessController? = null

    /**
     * Компонент для создания панели ставки ординара
     */
    private var makeOrdinarBetController: MakeOrdinarBetController? = null

    internal var rolledUpPopupCoupon: RolledUpPopupCoupon? = null

    private var subscribeOnMatchGoFavOnBoardingHelper: TargetOnBoardingHelper? = null
    private var subscribeOnMatchWhenMakeBetOnBoardingHelper: TargetOnBoardingHelper? = null

    private var subscribeToCourseOfEventHelper: SubscribeToCourseOfEventHelper? = null

    private val captchaLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                finish()
            }
        }

    /**
     * Подсвечивает переключатель подписки на ход события в открытой панели ставки.
     * Если верхний фрагмент не активен, показ откладывается до его возобновления.
     */
    override fun internalShowMakeBetSubscribeOnMatchOnBoarding() {
        val currentFragment = mainRouter.topFragment
        // If the top fragment is missing or not resumed, the onboarding is not drawn now; the
        // presenter is only flagged to show it later. The flag is set inside the fragment's
        // runAction, so nothing is recorded when there is no top fragment at all.
        if (currentFragment == null || currentFragment.isResumed.not()) {
            mainRouter.topFragment?.runAction { presenter.setNeedShowSubscribeOnBetOnboarding(true) }
            return
        }
        val binding = binding
        if (subscribeOnMatchWhenMakeBetOnBoardingHelper == null) {
            subscribeOnMatchWhenMakeBetOnBoardingHelper = TargetOnBoardingHelper(
                binding.root,
                bindingSubscribeOnMatchOnBetOnboarding.vgTutor,
                bindingSubscribeOnMatchOnBetOnboarding.ivBaselineArrowDown,
                {}
            )
        }
        val successController = this.makeBetSuccessController
        val ordinarController = this.makeOrdinarBetController
        // Exactly one panel must be visible for a target to be chosen. If both or neither are
        // showing, or a controller is null, both flags stay false and nothing is painted.
        val isShowingOrdinarYet = (successController?.isShowing == false && ordinarController?.isShowing == true)
        val isShowingSuccessYet = (ordinarController?.isShowing == false && successController?.isShowing == true)

        val panelContainer = when {
            isShowingOrdinarYet -> binding.incMakeBetPanel.vgSubscribeOnCourse
            isShowingSuccessYet -> binding.incMakeBetSuccessPanel.vgSubscribeOnCourse
            else -> null
        }
        val switcher = when {
            isShowingOrdinarYet -> binding.incMakeBetPanel.switchSubscribeOnCourse
            isShowingSuccessYet -> binding.incMakeBetSuccessPanel.switchSubscribeOnCourse
            else -> null
        }

        subscribeOnMatchWhenMakeBetOnBoardingHelper?.let {
            // The helper was created above, so this let block always runs. It exits early when no
            // single panel is showing, which leaves the helper built but the hint unpainted.
            val anchorView = switcher ?: return
            if (panelContainer == null) return
            it.paintOnBoarding(
                anchorView,
                panelContainer,
                binding.winBottom,
                null,
                TargetOnBoardingHelper.Params(
                    true,
                    false,
                    0f,
                    0f,
                    0f,
                    false,
                    false,
                    -1,
                    true,
                    null,
                    null,
                ),
                null,
                false,
            )
        }
    }

    /**
     * This hides only the bet-panel hint. The favourites hint is not affected.
     */
    fun hideOnBoarding() {
        subscribeOnMatchWhenMakeBetOnBoardingHelper?.onBoardingHide()
    }

    /**
     * The layout is inflated lazily on first use, before the shared drawing routine runs.
     */
    override fun showMakeBetSubscribeOnMatchOnBoarding() {
        if (_bindingSubscribeOnMatchOnBetOnboarding == null) {
            // The stub is inflated once and its binding is cached. Later calls reuse the binding,
            // because inflating the same stub again would fail.
            _bindingSubscribeOnMatchOnBetOnboarding = LayoutSubscribeOnMatchOnBetOnboardingBinding
                .bind(binding.viewStubSubscribeOnMatchOnBoarding.inflate())
        }
        internalShowMakeBetSubscribeOnMatchOnBoarding()
    }

    /**
     * Подгружает разметку подсказки и показывает подсказку перехода в избранное
     */
    fun continueAddFavOnBoarding() {
        // The stub is inflated once. The binding is kept so that repeated onboarding passes reuse
        // the same layout.
        if (_bindingSubscribeOnMatchGoFavOnboarding == null) {
            _bindingSubscribeOnMatchGoFavOnboarding =
                LayoutSubscribeOnMatchGoFavOnboardingBinding
                    .bind(binding.viewStubSubscribeGoFavOnBoarding.inflate())
        }
        internalShowGoFavOnBoarding()
    }

    /**
     * Подсвечивает вкладку избранного в нижней навигации
     */
    private fun internalShowGoFavOnBoarding() {
        val binding = binding
        if (subscribeOnMatchGoFavOnBoardingHelper == null) {
            subscribeOnMatchGoFavOnBoardingHelper = TargetOnBoardingHelper(
                binding.root,
                bindingSubscribeOnMatchGoFavOnboarding.vgTutor,
                bindingSubscribeOnMatchGoFavOnboarding.ivBaselineArrowDown,
                {
                    // Tapping the highlighted target forwards the click to the real favourites
                    // tab, then asks the presenter whether the favourites onboarding should
                    // follow.
                    binding.winBottom.getFavouritesView().performClick()
                    showFavoritesOnBoardingIfNeed()
                }
            )
        }
        val targetView = binding.winBottom.getFavouritesView()
        subscribeOnMatchGoFavOnBoardingHelper?.paintOnBoarding(
            targetView,
            null,
            null,
            null,
            TargetOnBoardingHelper.Params(
                true,
                true,
                0f,
                0f,
                24f,
                false,
                false,
                -1,
                true,
                null,
                null,
            ),
            null,
            false,
        )
    }

    fun showFavoritesOnBoardingIfNeed() {
        presenter.showFavoritesOnBoardingIfNeed()
    }

    fun hideFakeToastOnBoarding() {
        // The binding is dropped after hiding. A later showFakeToastOnBoarding then finds a
        // detached stub, so the toast is not recreated.
        _bindingFakeToastOnBoarding?.root?.visibility = View.GONE
        _bindingFakeToastOnBoarding = null
    }

    private fun internalShowFakeToastOnBoarding() {
        _bindingFakeToastOnBoarding?.apply {
            root.setOnClickListener { root.visibility = View.GONE }
        }
    }

    fun showFakeToastOnBoarding() {
        // The parent check keeps the stub from being inflated twice. After a ViewStub inflates, it
        // is detached from its parent, and a second inflate() would throw.
        if (_bindingFakeToastOnBoarding == null
            && binding.viewStubFakeToastSubscribeOnMatchOnBoarding.parent != null
        ) {
            _bindingFakeToastOnBoarding =
                LayoutFakeToastSubscribeOnMatchOnboardingBinding.bind(
                    binding.viewStubFakeToastSubscribeOnMatchOnBoarding.inflate()
                )
        }

        internalShowFakeToastOnBoarding()
    }


    /**
     * The subscribed state is pushed to both bet panels and to the event detail screen if it is on
     * top, so every visible switch stays in step.
     */
    private fun onSubscribeCourse() {
        makeBetSuccessController?.onSubscribeToCourseOfEvent()
        makeOrdinarBetController?.onSubscribeToCourseOfEvent()
        (mainRouter.topFragment as? EventDetailedFragment)?.setEventSubscriptionStatus(true)
    }

    fun subscribeToEvent(
        eventId: Int,
        champId: Int?,
        sportId: Int,
        startDate: Int?,
        countryFlagX: Int?,
        countryFlagY: Int?,
        radarId: Int?,
        firstPlayer: String, secondPlayer: String,
        sureToShowPopup: Boolean,
    ) {
        // A favourite is added only while a success panel is visible. That is either the success
        // controller, or the ordinar controller in its success state. It is skipped when champId
        // or startDate is null.
        val isMakeBetControllerShowing = (makeBetSuccessController?.isShowing ?: false)
                || ((makeOrdinarBetController?.isShowing ?: false)
                && (makeOrdinarBetController?.isSuccessState ?: false))

        if (isMakeBetControllerShowing) {
            champId?.let { safeChampId ->
                startDate?.let { safeStartDate ->
                    presenter.addToFavorite(
                        eventId,
                        safeChampId,
                        sportId,
                        safeStartDate,
                        countryFlagX,
                        countryFlagY,
                        radarId,
                        firstPlayer,
                        secondPlayer,
                    )
                }
            }
        }

        // Если у нас нет разрешения на пуши, то отображаем попап включения пушей
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            sendSubscribeFromCourseOfEvent(eventId, champId, sportId, startDate)
        } else if (sureToShowPopup || subscribeToCourseOfEventHelper?.getIsNeedShowEnablePushPopup() == true) {
            subscribeToCourseOfEventHelper?.showEnablePushPopup(
                eventId,
                champId,
                sportId,
                startDate,
                sureToShowPopup.not(),
            )
        }
    }

    fun saveDataBeforeOpenAuthScreen(
        eventId: Int,
        champId: Int?,
        sportId: Int,
        startDate: Int?,
        sureToShowPopup: Boolean
    ) {
        subscribeToCourseOfEventHelper?.saveDataBeforeOpenAuthScreen(
            eventId,
            champId,
            sportId,
            startDate,
            sureToShowPopup
        )
    }

    override fun sendSubscribeFromCourseOfEvent(
        eventId: Int?,
        champId: Int?,
        sportId: Int?, startDate: Int?
    ) {
        // Without an event or sport id the request cannot be built, so it is silently dropped.
        // Champ id and start date may stay null.
        val safeEventId = eventId ?: return
        val safeSportId = sportId ?: return

        presenter.sendSubscribeToCourseOfEvent(
            eventId = safeEventId,
            champId = champId,
            sportId = safeSportId,
            startDate = startDate
        )
    }

    override fun localSubscribeToCourseOfEvent(
        eventId: Int,
        champId: Int?,
        sportId: Int,
        startDate: Int?,
    ) {
        (mainRouter.topFragment as? EventDetailedFragment)?.setEventSubscriptionStatus(true)
        // After a local subscribe, the pending ids stored before the auth screen are cleared. This
        // stops a later pass from resending the same subscription.
        subscribeToCourseOfEventHelper?.sendSubscribeToEvent(eventId)
        subscribeToCourseOfEventHelper?.setSportIdForSubscription(null)
        subscribeToCourseOfEventHelper?.setEventIdForSubscription(null)
        subscribeToCourseOfEventHelper?.setChampIdForSubscription(null)
        subscribeToCourseOfEventHelper?.setStartDateForSubscription(null)
    }

    override fun onUnsubscribeCourse() {
        makeBetSuccessController?.onUnsubscribeFromCourseOfEvent()
        makeOrdinarBetController?.onUnsubscribeFromCourseOfEvent()
        (mainRouter.topFragment as? EventDetailedFragment)?.setEventSubscriptionStatus(false)
    }

    override fun setEventSubscritionStatus(isSubscribed: Boolean) {
        makeOrdinarBetController?.setSubscribeCourse(isSubscribed)
        makeBetSuccessController?.setSubscribeCourse(isSubscribed)
    }

    fun sendUnsubscribeFromCourseOfEvent(eventId: Int, sportId: Int) {
        presenter.sendUnsubscribeFromCourseOfEvent(eventId, sportId)
    }

    override fun localUnsubscribeFromCourseOfEvent(eventId: Int) {
        subscribeToCourseOfEventHelper?.localUnsubscribeFromEvent(eventId)
        (mainRouter.topFragment as? EventDetailedFragment)?.setEventSubscriptionStatus(false)
    }

    override fun addFavoriteStatusOnView(eventId: Int) {
        (mainRouter.topFragment as? ChangeFavoriteStatusOnView)?.addFavoriteStatusOnView(eventId)
    }

    /**
     * Не удалось отправить запрос на подписку на ход события
     */
    override fun errorSubscribeToCourseOfEvent(isSubscribed: Boolean) {
        // On a failed request, the switches are restored to the given state. The matching
        // subscribe or unsubscribe UI path is then replayed so the panels and event screen agree.
        setEventSubscritionStatus(isSubscribed)
        if (isSubscribed) onSubscribeCourse()
        else onUnsubscribeCourse()
    }

    override fun openCaptcha() {
        captchaLauncher.launch(CaptchaActivity.newIntent(this))
    }

    override fun openFailedToConnect(errorCode: Int) {
        // The activity is finished before the error screen starts, so back navigation does not
        // return to a disconnected main screen.
        finish()
        startActivity(FailedToConnectActivity.newIntent(this, errorCode))
    }

    private fun initRolledUpPopupCoupon(){
        rolledUpPopupCoupon = RolledUpPopupCoupon(this)
        // The collapsed coupon acts as a shortcut to the coupon tab in bottom navigation. The
        // debounce keeps rapid taps from firing repeated clicks.
        binding.incRolledUpPopupCoupon.root.onClickDebounce {
            binding.winBottom.getCouponView().perform(WinBottomNavigationView.Coupon.PERFORM_CLICK)
        }
    }
}
