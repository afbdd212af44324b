package biz.cylevik.winline.presentation.daily_free_bet

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.daily_free_bet.DailyFreeBetPromotion
import biz.cylevik.winline.data.daily_free_bet.DailyFreeBetRepository
import biz.cylevik.winline.data.daily_free_bet.DailyFreeBetState
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.daily_free_bet.DailyFreeBetInteractor
import biz.cylevik.winline.domain.daily_free_bet.DailyFreeBetStateException
import biz.cylevik.winline.domain.daily_free_bet.GetDailyFreeBetIndicatorState
import biz.cylevik.winline.presentation.daily_free_bet.view.bottom_view.DailyFreeBetBottomState
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.DailyFreeBetSourceScreen
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin
import java.time.LocalDateTime

/**
 * Daily freebet screen: picks the widget and bottom card states from the auth state, the
 * identification check, the promotion's current day and the daily task state, and takes the reward
 * once a card is confirmed.
 */
class DailyFreeBetMainPresenter(
    scope: Koin,
    private val view: View,
    private val source: String,
    private val profileRepository: ProfileRepository = scope.get(),
    private val dailyFreeBetInteractor: DailyFreeBetInteractor = scope.get(),
    private val dailyFreeBetRepository: DailyFreeBetRepository = scope.get(),
    private val getDailyFreeBetIndicatorState: GetDailyFreeBetIndicatorState = scope.get(),
) : DisposablesPresenter() {

    interface View {
        fun showWidgetState(state: DailyFreeBetWidgetButtonState)
        fun showBottomViewState(state: DailyFreeBetBottomState)
        fun setupHeader(headerColor: Int, headerImageUrl: String, textColor: Int, isLightTheme: Boolean)
        fun showLoading()
        fun showContent()
        fun showOnboarding()
        fun onRewardTaken(freeBetUrl: String)
        fun showDailyFreeBetError(errorMessage: String, needShowToast: Boolean)
    }

    /** The last daily task state shown; its reward id is what takeReward sends. */
    private var dailyFreeBetState: DailyFreeBetState? = null

    override fun start() {
        super.start()
        view.showLoading()
        loadScreenState()
    }

    private fun loadScreenState() {
        disposables += Single.zip(
            profileRepository.getShortProfile(),
            getDailyFreeBetIndicatorState.execute(),
            dailyFreeBetInteractor.getDailyFreeBetPromotion()
        ) { profile, isIdentified, promotion -> Triple(profile.data != null, isIdentified, promotion) }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (isAuth, isIdentified, promotion) ->
                val day = promotion.currentDay
                when {
                    !isAuth -> {
                        view.showWidgetState(DailyFreeBetNotAuthState(day))
                        view.showBottomViewState(bottomStateWithoutTask(promotion, day))
                        view.showContent()
                    }
                    !isIdentified -> {
                        view.showWidgetState(DailyFreeBetNeedIdentificationState(day))
                        view.showBottomViewState(bottomStateWithoutTask(promotion, day))
                        view.showContent()
                    }
                    day?.isGameDay != true -> {
                        // A day that is not a game day has no task to follow, so no state is asked.
                        view.showWidgetState(
                            DailyFreeBetGoToBetState(0, FULL_PROGRESS, isPrize = false, day = day)
                        )
                        view.showBottomViewState(bottomStateWithoutTask(promotion, day))
                        view.showContent()
                    }
                    else -> loadDailyFreeBetState(day)
                }
            }, { error ->
                Timber.e(error)
                view.showContent()
                view.showDailyFreeBetError(error.message.orEmpty(), false)
            })
    }

    private fun loadDailyFreeBetState(day: DailyFreeBetPromotion.Day) {
        val isDeeplinkSource = source == DailyFreeBetSourceScreen.DEEPLINK.source
        disposables += dailyFreeBetInteractor.getDailyFreeBetStateForScreen(isDeeplinkSource)
            .flatMap { state ->
                // The visit is stored once the state is known, which hides the game notification.
                dailyFreeBetInteractor.setScreenIsVisited()
                    .andThen(dailyFreeBetInteractor.checkNeedShowDailyFreeBetOnboarding())
                    .map { needShowOnboarding -> state to needShowOnboarding }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (state, needShowOnboarding) ->
                dailyFreeBetState = state
                showDailyFreeBetState(state, day)
                view.showContent()
                if (state.isHaveRewardError()) {
                    view.showDailyFreeBetError(state.result?.reward?.errorMessage.orEmpty(), false)
                } else if (state.error != null) {
                    view.showDailyFreeBetError(state.error.message.orEmpty(), false)
                }
                if (needShowOnboarding) {
                    dailyFreeBetInteractor.setDailyFreeBetOnboardingWasShown()
                    view.showOnboarding()
                }
            }, { error ->
                Timber.e(error)
                view.showContent()
                if (error is DailyFreeBetStateException) {
                    view.showWidgetState(
                        DailyFreeBetGoToBetState(0, FULL_PROGRESS, isPrize = false, day = day)
                    )
                    view.showBottomViewState(DailyFreeBetBottomState.InProgress(PLAYER_URLS))
                } else {
                    view.showDailyFreeBetError(error.message.orEmpty(), false)
                }
            })
    }

    private fun showDailyFreeBetState(state: DailyFreeBetState, day: DailyFreeBetPromotion.Day) {
        val progress = state.result?.progress ?: 0
        val reward = state.result?.reward
        val possibleFreeBetsImages = reward?.possibleFreeBetsImages.orEmpty()
        when {
            state.isPrizeTaken() -> {
                view.showWidgetState(
                    DailyFreeBetGoToBetState(progress, FULL_PROGRESS, isPrize = true, day = day)
                )
                view.showBottomViewState(
                    DailyFreeBetBottomState.PrizeTaken(
                        rewardFreeBetImage = reward?.rolledFreeBetImage.orEmpty(),
                        playerUrls = PLAYER_URLS,
                        possibleFreeBetsImages = possibleFreeBetsImages
                    )
                )
            }
            state.isReadyToGame() -> {
                view.showWidgetState(DailyFreeBetGoToGameState(day))
                view.showBottomViewState(
                    DailyFreeBetBottomState.GameReady(PLAYER_URLS, possibleFreeBetsImages)
                )
            }
            else -> {
                view.showWidgetState(
                    DailyFreeBetGoToBetState(progress, FULL_PROGRESS, isPrize = false, day = day)
                )
                view.showBottomViewState(DailyFreeBetBottomState.InProgress(PLAYER_URLS))
            }
        }
    }

    /**
     * Bottom state for users who have no task to follow: once the promotion period is over the
     * game has ended; otherwise the cards show whether today is a game day.
     */
    private fun bottomStateWithoutTask(
        promotion: DailyFreeBetPromotion,
        day: DailyFreeBetPromotion.Day?
    ): DailyFreeBetBottomState {
        val endDate = promotion.endDate
        return when {
            endDate != null && LocalDateTime.now().isAfter(endDate) -> DailyFreeBetBottomState.GameEnded()
            day?.isGameDay == true -> DailyFreeBetBottomState.InProgress(PLAYER_URLS)
            else -> DailyFreeBetBottomState.NonGameDay(PLAYER_URLS)
        }
    }

    /**
     * Sends the reward id of the shown state. A failed or empty answer is shown as a toast; a
     * taken reward is remembered so the next state request loads a fresh state.
     */
    fun takeReward() {
        val userRewardId = dailyFreeBetState?.result?.reward?.userRewardId
        if (userRewardId == null) {
            view.showDailyFreeBetError("", true)
            return
        }
        disposables += dailyFreeBetInteractor.takeReward(userRewardId)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val freeBetUrl = response.result?.freeBetUrl
                if (response.error != null || freeBetUrl == null) {
                    view.showDailyFreeBetError(response.error?.message.orEmpty(), true)
                } else {
                    dailyFreeBetRepository.setWasRewardTaken(true)
                    view.onRewardTaken(freeBetUrl)
                }
            }, { error ->
                Timber.e(error)
                view.showDailyFreeBetError(error.message.orEmpty(), true)
            })
    }

    companion object {
        /**
         * The task goal of the progress bar. The promotion and state answers carry only the
         * progress reached, not the goal.
         */
        private const val FULL_PROGRESS = 1000

        /** The answers carry no player images for the card faces, so the cards keep their own. */
        private val PLAYER_URLS = emptyList<String>()
    }
}
