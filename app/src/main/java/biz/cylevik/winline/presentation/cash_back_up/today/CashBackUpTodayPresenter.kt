/*
 * Drives the "cashback today" screen: it decides whether the user qualifies, loads today's
 * deposit, bet and cash-out totals, and pushes derived values to a passive View. checkStatusAndGet
 * runs three repository calls in parallel and ends silently when the user is logged out, or when
 * cashback is off or the percent is not above zero. Otherwise getBalanceInfo fetches today's
 * totals plus a per-login "already shown" flag, and prepareBinding computes every threshold once
 * and feeds the percent list, the sections and the info banner. Login and balance-change callbacks
 * re-enter this same path, and all subscriptions go into the inherited disposables.
 */
package biz.cylevik.winline.presentation.cash_back_up.today

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.SumFormatterUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.cashback.CashBackTodayRepository
import biz.cylevik.winline.data.profile.CashbackUpRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.cashback.CashbackData
import biz.cylevik.winline.domain.cashback.CashbackUpData
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.cash_back_up.CashBackUpHelper
import biz.cylevik.winline.presentation.cash_back_up.today.percent.NextPercentDelegate
import biz.cylevik.winline.presentation.cash_back_up.today.percent.PrevPercentDelegate
import biz.cylevik.winline.presentation.cash_back_up.today.percent.YourPercentDelegate
import biz.cylevik.winline.presentation.utils.LogsUtils
import biz.cylevik.winline.presentation.utils.WinSchedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import org.koin.core.Koin

class CashBackUpTodayPresenter(
    di: Koin,
    private val view: View,
    private val authRepository: AuthRepository = di.get(),
    private val cashBackRepository: CashBackRepository = di.get(),
    private  val cashBackTodayRepository: CashBackTodayRepository = di.get(),
    private  val cashbackUpRepository: CashbackUpRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get()
) : DisposablesPresenter(view) {

    /**
     * Loading begins as soon as the presenter starts, with no separate call from the view.
     */
    override fun start() {
        super.start()
        checkStatusAndGet()
    }


    /**
     * Each source is subscribed on the io scheduler, so the three requests run in parallel and the
     * combiner waits for all of them. If any one of them fails, the whole zip fails and only the
     * error callback runs.
     */
    fun checkStatusAndGet() {
        disposables += Single.zip(
                cashBackRepository.isCashBackStatusOn().subscribeOn(WinSchedulers.io),
                authRepository.isAuth().subscribeOn(WinSchedulers.io),
                profileRepository.getShortProfile().subscribeOn(WinSchedulers.io),
                { isCashBackOn, isAuth, profile ->
                    StatusResult(isCashBackOn, isAuth, profile.data)
                })
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The argument order differs from StatusResult's constructor: auth first, then
                    // the cashback flag.
                    proceedStatusResult(it.isAuth, it.isCashBackOn, it.profile)
                }, {
                    // A throwable with no message falls back to the generic request-error string.
                    view.showError(it.message ?: view.getString(R.string.data_request_error_message))
                })
    }

    private fun proceedStatusResult(isAuth: Boolean, isCashBackOn: Boolean, profile: Profile?) {
        // Being logged out is not an error here, so nothing is shown. processAuthStatusChanged
        // restarts the flow after login.
        if (!isAuth) return

        if (profile == null) {
            showError()
            return
        }

        // Both conditions are required: with a percent of 0 or below, or with cashback off, the
        // screen gets no bindings at all.
        if (isCashBackOn && profile.cashbackData.cashbackPercent > 0) {
            getBalanceInfo(profile)
        }
    }

    private fun getBalanceInfo(profile: Profile) {
        // The "shown today" lookup is keyed by profile.digitsLogin, so each login keeps its own
        // daily flag on a shared device.
        disposables += Single.zip(
                cashbackUpRepository.getCashbackUpData(),
                cashBackTodayRepository.wasCashBackGrantedInfoShowedToday(profile.digitsLogin),
                { cashbackUpData, wasCashBackGrantedToday ->
                    LogsUtils.log("daily outcome = $cashbackUpData, daily income = ${cashbackUpData.depositDaily}")
                    // The two results are packed into a Pair so one subscriber receives both on
                    // the main thread.
                    cashbackUpData to wasCashBackGrantedToday
                })
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val cashbackUpData = it.first
                    val wasCashBackGrantedToday = it.second
                    prepareBinding(profile, cashbackUpData, wasCashBackGrantedToday)
                }, {
                    view.showError(it.message ?: view.getString(R.string.data_request_error_message))
                })
    }

    /**
     * Holds the combined zip result, and profile is nullable because profile.data may be null.
     */
    class StatusResult(val isCashBackOn: Boolean, val isAuth: Boolean, val profile: Profile?)

    private fun updateCashbackGrantedToday(isEnoughDepositDaily: Boolean, isEnoughBetDaily: Boolean, profile: Profile) {
        /**
         * The flag stored is the conjunction of both daily conditions. Subscription is
         * fire-and-forget, so a failed write is dropped without any message to the user.
         */
        disposables += cashBackTodayRepository.setCashBackGranted(profile.digitsLogin, isEnoughDepositDaily && isEnoughBetDaily)
                .subscribeOn(WinSchedulers.io)
                .subscribe({}, {})
    }

    private fun prepareBinding(profile: Profile, cashbackUpData: CashbackUpData, wasCashBackGrantedInfoShowedToday: Boolean) {
        val cashBackData = profile.cashbackData
        val expectedCashBackSum = CashBackUpHelper.getExpectedCashBack(cashBackData, cashbackUpData.dropDaily, cashbackUpData.depositDaily, cashbackUpData.cashOutDaily)
        // The bet threshold is twice deposit plus cash-out: a deposit of 1000 and a cash-out of
        // 200 give (1000 + 200) * 2 = 2400.
        val minBetForCashback = (cashbackUpData.depositDaily + cashbackUpData.cashOutDaily) * 2
        val isEnoughDepositDaily = cashbackUpData.depositDaily >= cashBackData.minDepositForCashback
        val isEnoughBetDaily = cashbackUpData.dropDaily >= minBetForCashback
        // True only when nothing has been bet today and the current percent lies above minPercent
        // and at most maxPercent. With min 1 and max 5, a percent of 3 with zero bets gives true,
        // while a percent of 1 gives false.
        val isLoosingCashBack = cashbackUpData.dropDaily == 0
                && cashBackData.cashbackPercent > cashBackData.minPercent
                && cashBackData.cashbackPercent <= cashBackData.maxPercent

        //проценты
        val percents = getPercents(cashBackData, cashbackUpData.dropDaily, cashbackUpData.depositDaily, cashbackUpData.cashOutDaily)
        // The percent strip is bound first, and showMain runs only after every section has been
        // bound.
        view.bindPercents(percents)

        //Доход
        val depositSum  = cashbackUpData.depositDaily
        // The shortfall, isEnoughDepositDaily, is decided by the inclusive comparison above, so a
        // deposit exactly equal to the minimum counts as enough.
        view.bindDepositViewGroup(cashBackData.minDepositForCashback, depositSum, isEnoughDepositDaily)

        //Ставки
        view.bindBetsViewGroup(cashbackUpData.dropDaily, isLoosingCashBack, minBetForCashback, isEnoughDepositDaily, isEnoughBetDaily, cashbackUpData.depositDaily, cashbackUpData.cashOutDaily, expectedCashBackSum)

        //Прогноз
        view.bindExpectedCashBack(expectedCashBackSum, wasCashBackGrantedInfoShowedToday)

        //инфо-плашка
        bindInfoText(profile, cashbackUpData.dropDaily, minBetForCashback, cashbackUpData.depositDaily, isEnoughDepositDaily, isEnoughBetDaily, isLoosingCashBack, wasCashBackGrantedInfoShowedToday)

        //отображаем все
        view.showMain()

        //проверка выполнения условий для возврата. Если условия выполнены - помечаем, что кэшбек на сегодня уже заработан
        updateCashbackGrantedToday(isEnoughDepositDaily, isEnoughBetDaily, profile)
    }

    /**
     * Builds one row per percent from minPercent to maxPercent inclusive, so an inverted range
     * produces an empty list. With min 1, max 5, current 3 and a non-zero expected cashback, the
     * result is Prev(1), Prev(2), Your(3) without arrow, Next(4) active and visible, and Next(5)
     * inactive and hidden.
     */
    private fun getPercents(cashbackData: CashbackData, betDairy: Int, depositDaily: Int, outcomeDaily: Int): List<Any> {
        // Any non-zero result from the helper counts as expected cashback, whatever its sign.
        val isExpectedCashback = CashBackUpHelper.getExpectedCashBack(cashbackData, betDairy, depositDaily, outcomeDaily) != 0

        val percentsList = mutableListOf<Any>()
        // Each value matches exactly one branch of the when, since the three conditions cover less
        // than, equal and greater.
        for (sourcePercent in cashbackData.minPercent..cashbackData.maxPercent) {
            when {
                //прошедшие проценты
                sourcePercent < cashbackData.cashbackPercent -> {
                    val percent = PrevPercentDelegate.Item(sourcePercent)
                    percentsList.add(percent)
                }
                //текущий процент
                sourcePercent == cashbackData.cashbackPercent -> {
                    // The star appears at the minimum percent or once any bet is placed today. The
                    // arrow appears at the maximum percent, or below it while no cashback is
                    // expected yet.
                    val percent = YourPercentDelegate.Item(
                            sourcePercent,
                            withStarIcon = sourcePercent == cashbackData.minPercent || betDairy > 0,
                            hasArrow = (sourcePercent < cashbackData.maxPercent && !isExpectedCashback)
                                    || sourcePercent == cashbackData.maxPercent
                    )
                    percentsList.add(percent)
                }
                //будущие проценты
                sourcePercent > cashbackData.cashbackPercent -> {
                    // Only the percent directly above the current one can show the add button, and
                    // only when cashback is expected and the current percent is not already the
                    // maximum.
                    val isVisibleAddBtn = sourcePercent == cashbackData.cashbackPercent + 1
                            && cashbackData.cashbackPercent < cashbackData.maxPercent
                            && isExpectedCashback
                    val isActiveBtn = sourcePercent == cashbackData.cashbackPercent + 1
                            && isExpectedCashback

                    val percent = NextPercentDelegate.Item(sourcePercent, isActiveBtn, isVisibleAddBtn)
                    percentsList.add(percent)
                }
            }
        }
        return percentsList
    }

    /**
     * The banner choice depends on whether today's success message was already shown. Once it has
     * been, shortfalls keep the "granted today" wording instead of falling back to the deposit or
     * protect prompts.
     */
    private fun bindInfoText(profile: Profile, betDairy: Int, minBetForCashback: Int, depositDaily: Int, isEnoughDepositDaily: Boolean, isEnoughBetDaily: Boolean, isLoosingCashBack: Boolean, wasCashBackGrantedToday: Boolean) {
        val cashbackData = profile.cashbackData
        // This reduces to: deposit is short and cashback is not at risk.
        val isNeedDeposit = !((isEnoughBetDaily && isEnoughDepositDaily) || isLoosingCashBack || isEnoughDepositDaily)

        if (wasCashBackGrantedToday) {
            if (isEnoughBetDaily && isEnoughDepositDaily) {
                bindInfoTextGrantedCashback(cashbackData)
            } else {
                bindInfoTextMakeBetForGrantedToday(cashbackData, betDairy, minBetForCashback)
            }
        } else {
            if (isEnoughBetDaily && isEnoughDepositDaily) {
                bindInfoTextGrantedCashback(cashbackData)
                // Records that the success banner was shown, so the next load for this login takes
                // the wasCashBackGrantedToday branch. Write errors are ignored.
                disposables += cashBackTodayRepository.setCashBackGrantedInfoShowedToday(profile.digitsLogin)
                    .subscribeOn(WinSchedulers.io)
                    .subscribe({}, {})
            } else if (isLoosingCashBack) {
                bindInfoTextProtectCashback(cashbackData)
            } else if (isEnoughDepositDaily) {
                bindInfoTextMakeBetForNotGrantedToday(cashbackData, betDairy, minBetForCashback)
            } else if (isNeedDeposit) {
                bindInfoTextMakeDeposit(cashbackData, depositDaily)
            }
        }
    }

    /**
     * Below the maximum, the message names the next percent: a current percent of 3 shows 4.
     */
    private fun bindInfoTextGrantedCashback(cashbackData: CashbackData) {
        if (cashbackData.cashbackPercent == cashbackData.maxPercent) {
            view.bindInfoText(view.getString(R.string.cash_back_up_today_info_percent_max_ok), R.drawable.bg_cash_back_up_today_info_green)
        } else {
            view.bindInfoText(view.getString(R.string.cash_back_up_today_info_percent_min_ok, cashbackData.cashbackPercent + 1), R.drawable.bg_cash_back_up_today_info_green)
        }
    }

    /**
     * The amount still needed is minBetForCashback minus today's bets. For example, 2400 - 900 is
     * formatted with spaces and a ruble sign as 1500.
     */
    private fun bindInfoTextMakeBetForGrantedToday(cashbackData: CashbackData, betDairy: Int, minBetForCashback: Int) {
        if (cashbackData.cashbackPercent == cashbackData.maxPercent) {
            view.bindInfoText(view.getString(R.string.cash_back_up_today_info_deposit_and_outcome_increased_max, cashbackData.maxPercent, SumFormatterUtils.formatSumWithSpacesAndRuble(minBetForCashback - betDairy)), R.drawable.bg_cash_back_up_today_info_yellow)
        } else {
            view.bindInfoText(view.getString(R.string.cash_back_up_today_info_deposit_and_outcome_increased, cashbackData.cashbackPercent + 1, SumFormatterUtils.formatSumWithSpacesAndRuble(minBetForCashback - betDairy)), R.drawable.bg_cash_back_up_today_info_yellow)
        }
    }

    private fun bindInfoTextMakeBetForNotGrantedToday(cashbackData: CashbackData, betDairy: Int, minBetForCashback: Int) {
        if (cashbackData.cashbackPercent == cashbackData.maxPercent) {
            view.bindInfoText(view.getString(R.string.cash_back_up_today_info_make_bet_max, SumFormatterUtils.formatSumWithSpacesAndRuble(minBetForCashback - betDairy), cashbackData.maxPercent), R.drawable.bg_cash_back_up_today_info_yellow)
        } else {
            view.bindInfoText(view.getString(R.string.cash_back_up_today_info_make_bet, cashbackData.cashbackPercent + 1, SumFormatterUtils.formatSumWithSpacesAndRuble(minBetForCashback - betDairy)), R.drawable.bg_cash_back_up_today_info_yellow)
        }
    }

    /**
     * The shortfall is the minimum deposit minus today's deposit, formatted the same way as the
     * bet amounts.
     */
    private fun bindInfoTextMakeDeposit(cashbackData: CashbackData, depositDaily: Int) {
        if (cashbackData.cashbackPercent == cashbackData.maxPercent) {
            view.bindInfoText(view.getString(R.string.cash_back_up_today_info_make_deposit_max, SumFormatterUtils.formatSumWithSpacesAndRuble(cashbackData.minDepositForCashback - depositDaily), cashbackData.maxPercent), R.drawable.bg_cash_back_up_today_info_grey)
        } else {
            view.bindInfoText(view.getString(R.string.cash_back_up_today_info_make_deposit, cashbackData.cashbackPercent + 1, SumFormatterUtils.formatSumWithSpacesAndRuble(cashbackData.minDepositForCashback - depositDaily)), R.drawable.bg_cash_back_up_today_info_grey)
        }
    }

    /**
     * Unlike the other banners, the non-max message names the current percent, not the next one.
     */
    private fun bindInfoTextProtectCashback(cashbackData: CashbackData) {
        if (cashbackData.cashbackPercent == cashbackData.maxPercent) {
            view.bindInfoText(view.getString(R.string.cash_back_up_today_info_protect_cashback_max, cashbackData.maxPercent), R.drawable.bg_cash_back_up_today_info_light_yellow)
        } else {
            view.bindInfoText(view.getString(R.string.cash_back_up_today_info_protect_cashback, cashbackData.cashbackPercent), R.drawable.bg_cash_back_up_today_info_light_yellow)
        }
    }

    /**
     * Only a transition to logged-in triggers a reload. Logging out leaves the previously bound
     * views in place.
     */
    override fun processAuthStatusChanged(isAuth: Boolean) {
        if (isAuth) {
            checkStatusAndGet()
        }
    }

    /**
     * This path refetches only the profile and goes straight to getBalanceInfo, without rechecking
     * the cashback status or the percent as checkStatusAndGet does. Errors from the profile
     * request are swallowed.
     */
    override fun processBalanceChanged(balance: Balance) {
        disposables += profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile ->
                val mProfile = profile.data
                if (mProfile != null) {
                    getBalanceInfo(mProfile)
                } else {
                    showError()
                }
            }, {})
    }

    private fun showError() {
        view.showError(view.getString(R.string.data_request_error_message))
    }

    /**
     * Passive view contract: the presenter computes every flag and amount, and the view only
     * renders them.
     */
    interface View : DisposablesPresenter.BaseView {
        fun showError(message: String)
        /**
         * Used for both plain and formatted strings, with args filling the resource's placeholders
         * in order.
         */
        fun getString(@StringRes resId: Int, vararg args: Any): String
        fun showMain()

        /**
         * Elements are the Item types of PrevPercentDelegate, YourPercentDelegate and
         * NextPercentDelegate, hence the List<Any>.
         */
        fun bindPercents(percents: List<Any>)
        fun bindInfoText(text: String, @DrawableRes backgroundRes: Int)
        fun bindDepositViewGroup(minDepositForCashback: Int, depositDaily: Int, isEnoughDepositDaily: Boolean)
        /**
         * isRedBets receives the isLoosingCashBack value, and expectedCashBack is the same helper
         * result bound in bindExpectedCashBack.
         */
        fun bindBetsViewGroup(betDaily: Int, isRedBets: Boolean, minBetForCashback: Int, isEnoughDepositDaily: Boolean, isEnoughBetDaily: Boolean, depositDaily: Int, outcomeDaily: Int, expectedCashBack: Int)
        fun bindExpectedCashBack(expectedCashBack: Int, wasCashBackGrantedToday: Boolean)
    }

}
