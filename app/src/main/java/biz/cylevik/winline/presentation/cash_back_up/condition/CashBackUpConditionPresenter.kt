/*
 * Loads the cashback conditions screen in two chained requests and hands the finished list to the
 * view. getCashBackData first fetches the short profile, and only when that carries data does
 * getConditions fetch the rules. showConditions then combines the profile's cashback figures with
 * those rules into six numbered items after a leading spacer. Both requests run on the io
 * scheduler and deliver on the main thread, and their subscriptions go into the inherited
 * disposables. A failed request or missing profile data ends in the same generic error message.
 */
package biz.cylevik.winline.presentation.cash_back_up.condition

import androidx.annotation.StringRes
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.SumFormatterUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.app.settings.cashback.CashbackRulesResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.cashback.CashbackData
import biz.cylevik.winline.domain.cashback.GetCashBackConditions
import biz.cylevik.winline.presentation.cash_back_up.condition.adapter.CashBackUpCondition12Delegate
import biz.cylevik.winline.presentation.cash_back_up.condition.adapter.CashBackUpCondition3Delegate
import biz.cylevik.winline.presentation.cash_back_up.condition.adapter.CashBackUpConditionDelegate
import biz.cylevik.winline.presentation.cashback.utils.CashBackSpaceDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Dependencies default to lookups in the given Koin container; passing them explicitly replaces
 * those lookups.
 */
class CashBackUpConditionPresenter(
    di: Koin,
    private val profileRepository: ProfileRepository = di.get(),
    private val getCashBackConditions: GetCashBackConditions = di.get(),
    private val view: View,
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {

        fun getAdapterItems(): List<Any>

        fun getString(@StringRes resId: Int, vararg args: Any?): String

        fun showCondition(items: List<Any>)

        fun showError(message: String)
    }

    override fun start() {
        super.start()
        getCashBackData()
    }

    /**
     * Also called by the view's reload; each call adds a new subscription to disposables instead
     * of replacing an earlier one.
     */
    fun getCashBackData() {
        disposables += profileRepository
            .getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A profile response without data is handled like a failed request.
                if (it.data != null) {
                    getConditions(it.data.cashbackData)
                } else {
                    showError()
                }
            }, {
                showError()
            })
    }

    private fun getConditions(cashbackData: CashbackData) {
        disposables += getCashBackConditions.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // it.data may be null; showConditions then uses local strings for blocks 4 and 6.
                showConditions(it.data, cashbackData)
            }, {
                showError()
            })
    }

    /**
     * Blocks 1 to 3 come only from local resources and the profile's figures, and block 1 is
     * explicitly set expanded. For blocks 4 and 6 the title and the content fall back separately,
     * so a server title can appear with a local answer when the server sends only one of the two
     * fields.
     */
    private fun showConditions(rules: CashbackRulesResponse?, data: CashbackData) {
        //Если данные придут из апи, то предпочтение будет отдаваться им
        val items: List<Any> = listOf(
            CashBackSpaceDelegate.Item(),
            CashBackUpCondition12Delegate.Item(
                number = 1,
                imageUrl = "",
                imageRes = R.drawable.cash_back_condition_1,
                question = view.getString(R.string.cash_back_up_condition_question_1),
                answer = view.getString(
                    R.string.cash_back_up_condition_answer_1,
                    SumFormatterUtils.formatSumWithSpacesAndRuble(data.minDepositForCashback),
                    SumFormatterUtils.formatSumWithSpacesAndRuble(data.minBetForCashback)
                ),
                isExpanded = true
            ),
            CashBackUpCondition12Delegate.Item(
                number = 2,
                imageUrl = "",
                imageRes = R.drawable.cash_back_condition_2,
                question = view.getString(R.string.cash_back_up_condition_question_2),
                answer = view.getString(
                    R.string.cash_back_up_condition_answer_2,
                    data.maxPercent
                )
            ),
            CashBackUpCondition3Delegate.Item(
                cashBackData = data
            ),
            CashBackUpConditionDelegate.Item(
                number = 4,
                question = rules?.block4?.title ?: view.getString(R.string.cash_back_up_condition_question_4),
                answer = rules?.block4?.content ?: view.getString(R.string.cash_back_up_condition_answer_4),
                cashBackData = data
            ),
            CashBackUpConditionDelegate.Item(
                number = 5,
                question = view.getString(R.string.cash_back_up_condition_question_5),
                answer = "",
                cashBackData = data
            ),
            CashBackUpConditionDelegate.Item(
                number = 6,
                question = rules?.block6?.title ?: view.getString(R.string.cash_back_up_condition_question_6),
                answer = rules?.block6?.content ?: view.getString(R.string.cash_back_up_condition_answer_6),
                cashBackData = data
            )
        )
        // The list order is the display order; the view replaces everything it showed before,
        // including any expand state.
        view.showCondition(items)
    }

    /**
     * The message text is resolved through the view's getString, so it uses the view's resources.
     */
    private fun showError() {
        view.showError(view.getString(R.string.data_request_error_message))
    }
}
