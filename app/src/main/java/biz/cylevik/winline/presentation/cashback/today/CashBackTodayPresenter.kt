package biz.cylevik.winline.presentation.cashback.today

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.profile.CashbackUpRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.cashback.CashbackData
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.cash_back_up.CashBackUpHelper
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * Cashback "today" tab: the user's cashback conditions with today's bets and deposits and the
 * cashback expected from them; a disabled state while cashback is off.
 */
class CashBackTodayPresenter(
    di: Koin,
    private val view: View,
    private val authRepository: AuthRepository = di.get(),
    private val cashBackRepository: CashBackRepository = di.get(),
    private val cashbackUpRepository: CashbackUpRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun showCashBackInfo(cashbackData: CashbackData, betDaily: Int, depositDaily: Int)
        fun bindExpectedCashBack(expectedCashBack: Int)
        fun setNeedIdentify(isNeedIdentify: Boolean)
        fun showMain()
        fun showDisabled()
        fun showError(message: String)
        fun getString(resId: Int): String
    }

    /** Whether the user has cashback history; the tap events are told apart by it. */
    private var hasHistory = false

    override fun start() {
        super.start()
        checkStatusAndGet()
        checkIdentification()
        checkHistory()
    }

    fun checkStatusAndGet() {
        disposables += Single.zip(
            cashBackRepository.isCashBackStatusOn(),
            authRepository.isAuth(),
            profileRepository.getShortProfile(),
            { isCashBackOn, isAuth, profile -> Triple(isCashBackOn, isAuth, profile.data) }
        )
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (isCashBackOn, isAuth, profile) ->
                // A guest gets nothing here; processAuthStatusChanged reloads after login.
                if (!isAuth) return@subscribe
                when {
                    profile == null -> view.showError(view.getString(R.string.data_request_error_message))
                    !isCashBackOn -> view.showDisabled()
                    else -> loadDaily(profile.cashbackData)
                }
            }, { view.showError(it.message ?: view.getString(R.string.data_request_error_message)) })
    }

    private fun loadDaily(cashbackData: CashbackData) {
        disposables += cashbackUpRepository.getCashbackUpData()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ daily ->
                view.showCashBackInfo(cashbackData, daily.dropDaily, daily.depositDaily)
                view.bindExpectedCashBack(
                    CashBackUpHelper.getExpectedCashBack(cashbackData, daily.dropDaily, daily.depositDaily, daily.cashOutDaily)
                )
                view.showMain()
            }, { view.showError(it.message ?: view.getString(R.string.data_request_error_message)) })
    }

    private fun checkIdentification() {
        disposables += profileRepository.getExtendedProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setNeedIdentify(it.data?.isIdentified() == false) }, { Timber.e(it) })
    }

    private fun checkHistory() {
        disposables += cashBackRepository.getHistoryFromCache()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ hasHistory = it.isNotEmpty() }, { Timber.e(it) })
    }

    fun sendTermsTapEvent() {
        AnalyticsUtils.sendFirebaseEvent(
            if (hasHistory) "CASHBACK_WITH_HISTORY_TERMS_TAP" else "CASHBACK_WITHOUT_HISTORY_TERMS_TAP"
        )
    }

    fun sendDepositCashTapEvent() {
        AnalyticsUtils.sendFirebaseEvent(
            if (hasHistory) "CASHBACK_WITH_HISTORY_CASH_IN_TAP" else "CASHBACK_WITHOUT_HISTORY_CASH_IN_TAP"
        )
    }

    override fun processBalanceChanged(balance: Balance) {
        checkStatusAndGet()
    }

    override fun processAuthStatusChanged(isAuth: Boolean) {
        if (isAuth) {
            checkStatusAndGet()
            checkIdentification()
        }
    }
}
