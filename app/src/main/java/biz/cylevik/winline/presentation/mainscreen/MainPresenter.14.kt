package biz.cylevik.winline.presentation.mainscreen

import androidx.annotation.StringRes
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.R
import biz.cylevik.winline.data.fields_state.EventDetailsScreenData
import biz.cylevik.winline.data.fields_state.ScreenStateRepository
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.push.PushRepository
import biz.cylevik.winline.domain.cashback.IsNeedShowCashBackNewAccrualsPopup
import biz.cylevik.winline.domain.cashback.IsNeedShowCashbackNewPercentPopup
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.usecases.GetChampionshipByChampId
import biz.cylevik.winline.domain.events.usecases.LoadAllChampionships
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.push.TestPushActivateResult
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.navigationview.delegates.NavX5Delegate
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import java.time.LocalDateTime
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class MainPresenter(
    private val view: View,
    private val loadAllChampionships: LoadAllChampionships,
    private val getChampionshipByChampId: GetChampionshipByChampId,
    private val loadEventById: LoadEventById,
    private val isNeedShowCashBackNewAccrualsPopup: IsNeedShowCashBackNewAccrualsPopup,
    private val isNeedShowCashBackNewPercentPopup: IsNeedShowCashbackNewPercentPopup,
    private val pushRepository: PushRepository,
    private val profileRepository: ProfileRepository,
    private val screenStateRepository: ScreenStateRepository
) : DisposablesPresenter() {
    private var profile: Profile? = null

    /**
     * Carries the existence check across the asynchronous steps of openChampScreenIfHasChamps.
     */
    private var isChampAvailable: Boolean = false
    /**
     * Must be assigned before openEventIfAvailable runs; onSelectedMenuItemChange checks it
     * explicitly.
     */
    private lateinit var additionalData: AdditionalData
    /**
     * Holds pending popup actions in the order they were queued by the cashback checks.
     */
    private val popupsQueue = LinkedBlockingQueue<Runnable>()


    /**
     * Reopens the saved event screen only if its event still loads and is not fake; missing saved
     * data or a null event id does nothing.
     */
    fun restoreEventScreen() {
        (screenStateRepository.restoreFields("EventDetailedFragment.Data") as? EventDetailsScreenData)?.let { data ->
            val eventId = data.eventId ?: return
            +loadEventById.execute(eventId)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { event ->
                        if (!event.isFake) {
                            // The saved live flag may be stale, so it is replaced by the freshly
                            // loaded one.
                            view.openEventScreen(data.copy(isLive = event.isLive))
                        }
                    },
                    { it.printStackTrace() }
                )
        }
    }

    /**
     * Opens the championship screen only when champId is among all loaded championships; the
     * country id comes from a second lookup and may be null.
     */
    fun openChampScreenIfHasChamps(champId: Int) {
        +loadAllChampionships.execute(LoadAllChampionships.Params())
            .subscribeOn(WinSchedulers.io)
            .map {
                // Проверяем, существует ли лига
                isChampAvailable = it
                    .find { it.id == champId } != null
            }
            .flatMapSingle { getChampionshipByChampId.execute(champId) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Получаем championship, чтобы знать идентификатор страны
                    val countryId = it.data?.countryId
                    // isChampAvailable is written inside map and read here; the field links the
                    // two steps, so the championship lookup runs even for an unknown id and only
                    // the screen opening is skipped.
                    if (isChampAvailable) {
                        view.openChampScreen(
                            null, champId, countryId
                        )
                    }
                }, { it.printStackTrace() }
            )
    }

    /**
     * Открываем экран [EventDetailedFragment], если событие доступно для просмотра
     * @param deeplink [DeeplinkProcessor.Deeplink.EventDetailed] Результат обработки диплинка
     */
    fun openEventIfAvailable(deeplink: DeeplinkProcessor.Deeplink.EventDetailed) {
        +loadEventById.execute(deeplink.eventId)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { fullEventModel ->
                    if (!fullEventModel.isFake) {
                        // Reads additionalData without an initialization check, so a deeplink
                        // handled before additionalData is assigned throws
                        // UninitializedPropertyAccessException.
                        val sports = additionalData.sports[fullEventModel.sportId]
                        view.openEventScreen(
                            deeplink, fullEventModel, sports
                        )
                    } else {
                        // A fake event means the deeplink target is unavailable, so the screen
                        // stays closed and the push origin flag is cleared.
                        AnalyticsUtils.setFromPush(false)
                    }
                }, { it.printStackTrace() }
            )
    }

    /**
     * Проверяем доступность кэшбека и если доступен переходим к экрану с кэшбеком
     * (или с повышенным кэшбеком)
     * @param openHistory Надо ли открыть сразу историю кэшбека
     */
    fun openCashBack(openHistory: Boolean) {
        +profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { profileModel ->
                    val profile = profileModel.data ?: return@subscribe
                    // A zero or negative percent means cashback is unavailable and no screen
                    // opens.
                    if (profile.cashbackData.cashbackPercent > 0) {
                        // A raised cashback opens its own screen instead of the regular one.
                        if (profile.cashbackData.isCashBackUp) {
                            view.openCashBackUp(openHistory)
                        } else {
                            view.openCashBack(openHistory)
                        }
                    }
                }, { it.printStackTrace() }
            )
    }

    /**
     * Активируем тестовый пуш.
     */
    fun activatePushTest(url: String) {
        +profileRepository.getShortProfile()
            .flatMap { profileModel ->
                val userId = profileModel.data?.digitsLogin?.toIntOrNull()
                val result = if (userId != null) {
                    pushRepository.addLoginForPushTest(url, userId)
                } else {
                    null
                }

                // A missing user id turns into the need login result instead of an error, so it
                // goes through the same error display path.
                result ?: Single.just(TestPushActivateResult.needLoginError())
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    if (!result.isCorrect) {
                        // A missing error code is shown as -1 and a missing message as empty text.
                        val message = view.getString(
                            R.string.push_test_activate_error,
                            result.errorCode ?: -1,
                            result.errorMessage.orEmpty()
                        )

                        view.showTestPushActivateError(message)
                    }
                }, { it.printStackTrace() }
            )
    }

    fun onSelectedMenuItemChange(selectedX5TourId: Int) {
        // The menu item is built only once additionalData is set and contains tours; otherwise the
        // selection is ignored.
        if (::additionalData.isInitialized && additionalData.x5Tours.isNotEmpty()) {
            val item = NavX5Delegate.Item(
                additionalData.x5Tours,
                additionalData.maxMenuCompletedToursX50Count,
                null
            )
            view.setSelectedX5TourInLeftNav(selectedX5TourId, item)
        }
    }

    /**
     * First step of the popup chain: after a 500 ms delay it may queue the accruals popup, then
     * always hands off to the new percent check so popups are queued in a fixed order.
     */
    private fun showCashBackNewAccrualsPopupIfNeed() {
        +isNeedShowCashBackNewAccrualsPopup.execute()
            .subscribeOn(WinSchedulers.io)
            .delaySubscription(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    if (result.isNeedShow) {
                        // Если возвращается нулевое время, то заменяем его на null, чтобы не показывать
                        val cashBackDate = result.beforeDate.takeIf {
                            // A beforeDate equal to the parsed zero timestamp is treated as no
                            // date, so the popup gets null instead of the epoch.
                            it != DateTimeController.parseLocal(0)
                        }

                        val runnable = Runnable {
                            view.showCashBackNewAccrualsPopup(
                                result.percent,
                                cashBackDate,
                                result.newAccruals,
                                result.isCashBackUp,
                                result.isNotAccrued
                            )
                        }
                        // Popups are queued rather than shown, so the accruals popup runs before
                        // the percent popup.
                        popupsQueue.add(runnable)
                    }
                    // Runs even when nothing was queued, so the chain continues; on error the
                    // chain stops at processError.
                    showCashBackNewPercentPopupIfNeed()
                }, { error -> processError(error) }
            )
    }

    /**
     * Second step: queues the percent popup only when a beforeDate exists, because the view
     * requires a non-null date.
     */
    private fun showCashBackNewPercentPopupIfNeed() {
        +isNeedShowCashBackNewPercentPopup.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    if (result.isNeedShow && result.beforeDate != null) {
                        val runnable =
                            Runnable { view.showCashbackNewPercentPopup(result.percent, result.beforeDate) }
                        popupsQueue.add(runnable)
                    }
                    // Called once both checks have queued their popups, so ordering is decided by
                    // queue position.
                    showNextPopup()
                    showProfileIndicationIfNeed()
                }, { error -> processError(error) }
            )
    }

    interface View : DisposablesPresenter.BaseView {
        fun setAccrualsEnable(isAvailable: Boolean)
        fun applyString(string: String)
        fun getString(@StringRes resId: Int, vararg args: Any): String
        fun openEventScreen(event: Event, sport: SportResponse?)
        fun openEventScreen(screenData: EventDetailsScreenData)
        fun openEventScreen(
            deeplinkResult: DeeplinkProcessor.Deeplink.EventDetailed,
            event: Event,
            sport: SportResponse?
        )

        fun openChampScreen(champ: Championship)
        fun openChampScreen(
            eventId: Int?,
            champId: Int,
            countryId: Int?,
            sportId: Int?,
            isPush: Boolean
        )

        fun openChampScreen(eventId: Int?, champId: Int, countryId: Int?)
        fun openSportScreen(sportId: Int)
        fun resetNavigationViewMenu()
        fun showTestPushActivateError(errorMessage: String)
        fun openSearchPopUp()

        /**
         * Открываем экран кэшбека
         * @param isShowHistory надо ли сразу перейти на историю кэшбэка
         */
        fun openCashBack(isShowHistory: Boolean)

        /**
         * Показ онбординга кешбека
         * @param isShowHistory надо ли сразу перейти на историю кэшбэка
         */
        fun openCashBackIntro(isShowHistory: Boolean)

        fun openCashBackUp(isShowHistory: Boolean)

        /**
         * показать попап о новых начислениях.
         * @param percent - процент кэшбека
         * @param cashbackBeforeDate до какого числа включительно используется новое начисление
         * @param newAccruals сумма новых начислений
         * @param isCashbackUp - повышен ли кэшбек
         * @param isReadyForAccrual Ожидается ли ещё начисление
         */
        fun showCashBackNewAccrualsPopup(
            percent: Int,
            cashbackBeforeDate: LocalDateTime?,
            newAccruals: Double,
            isCashbackUp: Boolean,
            isReadyForAccrual: Boolean,
        )

        fun updateProfile(isEnableCupon: Boolean)
        fun setProfileContainerVisibility(isVisible: Boolean)
        fun showBannerTooltip()
        fun showNavigationView()
        fun closeNavigationView()
        fun showCashBackWasNotVisitedIndicatorInProfile()
        fun openChatForCallback()
        fun setForecastsIndicatorVisible(isVisible: Boolean)
        fun showCashBackWasNotCheckedIndicatorInProfile(isHighlighting: Boolean)
        fun setCashbackHighlightingState(isHighlighting: Boolean)
        fun setNeedShowBottomSheetAutoF5(isNeed: Boolean)
        fun setCheckedAutoF5ReasonView(isChecked: Boolean)
        fun openRouteScreen()
        fun closeSearch()
        fun cleanBackStack()
        fun showCashbackNewPercentPopup(percent: Int, beforeDate: LocalDateTime)
        fun showNumberIndicatorOnProfileIcon(messageNumber: Int)
        fun showWinlineDotIndicatorOnProfileIcon()
        fun updatesAutoF5Time(endTime: LocalDateTime)
        fun disableAutoF5Time()
        fun openAteWebsite()
        fun setProfileIndicationVisibility(isHighlighting: Boolean)
        fun closeAnsCleanBackstackExceptMain()
        fun showAuthPopup()
        fun openEventFilter(sportId: Int)
        fun cleanBTMBack()
        fun openJava()
        fun openX5AteResults()
        fun setSelectedX5TourInLeftNav(tourId: Int, item: NavX5Delegate.Item?)
        fun replaceBanner(bannerId: Int)
        fun setHandlerCanCloseSearch(isHandlerCanCloseSearch: Boolean)
        fun openVideoScreenFromDeeplink(videoId: String)
        fun showChoiceLanguageFields()
        fun openSearchFragment(textForSearch: String)
        fun openLandingPage(page: String, param: String?, sportId: Int)
        fun showCreativeModeFieldsInProfile()
        fun openCreativeApp()
    }

    /**
     * Menu data used for sport lookup by id and for building the X5 navigation item.
     */
    class AdditionalData(
        val sports: Map<Int, SportResponse>,
        val maxMenuCompletedToursX50Count: Int,
        val x5Tours: List<X5Tour>,
    )

    companion object
}
