/*
 * Presents a paged cashback history list and its empty state. On start it loads the first page
 * and, in parallel, a not-verified message that it patches into unverified rows already on screen.
 * History loads only for an authenticated user, and a later login reloads the first page. Each
 * result becomes adapter items: a leading spacer plus rows on the first page, and appended rows on
 * later pages. An empty first page instead shows an empty state built from the cashback status and
 * the short profile.
 */
package biz.cylevik.winline.presentation.cashback.history

import androidx.annotation.StringRes
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.winline.R
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.cashback.CashBackHistoryResult
import biz.cylevik.winline.domain.cashback.GetCashBackHistory
import biz.cylevik.winline.domain.cashback.GetHistoryNotVerifiedMessage
import biz.cylevik.winline.domain.cashback.HistoryNotVerifiedMessage
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.cashback.history.adapter.CashBackHistoryDelegate
import biz.cylevik.winline.presentation.cashback.utils.CashBackSpaceDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

import org.koin.core.Koin

class CashBackHistoryPresenter(
    di: Koin,
    private val getCashBackHistory: GetCashBackHistory = di.get(),
    private val getHistoryNotVerifiedMessage: GetHistoryNotVerifiedMessage = di.get(),
    private val authRepository: AuthRepository = di.get(),
    private val cashBackRepository: CashBackRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    /**
     * Set from every successful history result; while true, getMoreHistory returns without
     * requesting. It starts false, so the first paging call proceeds.
     */
    private var isLastPage = false

    override fun start() {
        super.start()
        // The two loads complete in no fixed order. The message result only updates rows already
        // in view.adapterItems, while rows added later carry the notVerifiedMessage of their own
        // history result.
        getHistory(true)
        getNotVerifiedMessage()
    }

    fun getMoreHistory() {
        if (isLastPage)
            return
        // The indicator is hidden in showHistory.
        view.showProgressIndicator()
        getHistory(false)
    }

    fun getHistory(isFirstPage: Boolean) {
        disposables +=
            authRepository.isAuth()
                .flatMap { isAuth ->
                    if(isAuth)
                        getCashBackHistory.execute(GetCashBackHistory.Params(isFirstPage))
                    else {
                        // A never-completing Single leaves the subscription pending, so a
                        // logged-out user sees neither rows nor an error. processAuthStatusChanged
                        // starts a fresh load after login.
                        Single.never<CashBackHistoryResult>()
                    }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        isLastPage = it.isLastPage
                        // Only an empty first page triggers the empty state. An empty later page
                        // is passed to showMoreHistory with no items, and isLastPage is still
                        // updated.
                        if(isFirstPage && it.histories.isEmpty()){
                            showEmptyState()
                        }else{
                            showHistory(isFirstPage,fillAdapterItems(it))
                        }
                    }, {
                        // When the throwable has no message, the generic request-error string is
                        // shown instead.
                        view.showError(
                            it.message ?: view.getString(R.string.data_request_error_message)
                        )
                    }
                )

    }

    /**
     * Builds one row per history entry, in result order, each carrying the result's
     * notVerifiedMessage.
     */
    private fun fillAdapterItems(result: CashBackHistoryResult): List<Any>{
        val items = mutableListOf<Any>()
        items.addAll(result.histories.map {
            CashBackHistoryDelegate.Item(it,notVerifiedMessage = result.notVerifiedMessage)
        })
        return items
    }

    private fun showHistory(isFirstPage: Boolean, items: List<Any>){
        view.hideProgressIndicator()
        if(isFirstPage){
            mutableListOf<Any>().let {
                // The spacer takes position 0 on the first page, so history rows start at index 1.
                it.add(CashBackSpaceDelegate.Item())
                it.addAll(items)
                view.showHistory(it)
            }
        }else{
            view.showMoreHistory(items)
        }
    }

    private fun getNotVerifiedMessage(){
        disposables +=
            getHistoryNotVerifiedMessage.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        bindNotVerifiedMessage(it)
                    },{
                        // On failure, a message built from string resources is bound instead, so
                        // unverified rows still get a title and text.
                        bindNotVerifiedMessage(
                            HistoryNotVerifiedMessage(
                                title = view.getString(R.string.cash_back_history_no_cash_back_title),
                                text = view.getString(R.string.cash_back_history_no_cash_back_text)
                            )
                        )
                    }
                )
    }

    private fun bindNotVerifiedMessage(message: HistoryNotVerifiedMessage){
        view.adapterItems.let {
            // Walks the current adapter list from the end. replaceItem keeps the same index, so
            // the list size is unchanged. Spacers and other non-row items are skipped.
            for (i in it.size - 1 downTo  0){
                val currentItem = it[i]
                if(currentItem !is CashBackHistoryDelegate.Item)
                    continue
                if(!currentItem.history.isNotVerified()) //only not verified items get the message
                    continue
                view.replaceItem(currentItem.copy(notVerifiedMessage = message),i)
            }
        }
    }

    private fun showEmptyState(){
        disposables +=
            Single.zip(
                cashBackRepository.isCashBackStatusOn(),
                profileRepository.getShortProfile(),
                BiFunction{ isOn: Boolean, profile: Optional<Profile> ->
                    EmptyStateData(isOn, profile.data)
                }
            )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if(it.isCashBackStatusOn){
                            // The percent is set only when the status is on. It falls back to 5
                            // when the profile, its cashbackData or the percent is null, so a
                            // missing profile gives setPercentEmpty(5).
                            view.setPercentEmpty(it.profile?.cashbackData?.cashbackPercent?:5)
                        }
                        // A null profile or null cashbackData compares unequal to true, so those
                        // cases get the plain empty state.
                        if(it.profile?.cashbackData?.isCashBackUp() == true) {
                            view.showEmptyStateUp()
                        }
                        else{
                            view.showEmptyState()
                        }
                    },{
                        view.showError(
                            it.message ?: view.getString(R.string.data_request_error_message)
                        )
                    }
                )
    }

    override fun processAuthStatusChanged(isAuth: Boolean) {
        // Only a change to logged in reloads the first page. A logout leaves the shown list as it
        // is.
        if(isAuth){
            getHistory(true)
        }
    }

    /**
     * Holds the two zipped values for the empty-state branch.
     */
    internal class EmptyStateData(
        val isCashBackStatusOn: Boolean,
        val profile: Profile?
    )

    /**
     * The presenter reads adapterItems when binding the message, and positions passed to
     * replaceItem index into that same list.
     */
    interface View: DisposablesPresenter.BaseView {
        val adapterItems: List<Any>
        fun getString(@StringRes resId: Int, vararg args: Any): String
        fun showProgressIndicator()
        fun hideProgressIndicator()
        fun showEmptyState()
        fun showEmptyStateUp()
        fun showError(message: String)
        fun showHistory(items: List<Any>)
        fun showMoreHistory(items: List<Any>)
        fun replaceItem(item: Any, position: Int)
        fun setPercentEmpty(cashBackPercent: Int)
    }

}
