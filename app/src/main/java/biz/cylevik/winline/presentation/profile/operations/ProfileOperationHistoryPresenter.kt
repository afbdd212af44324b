package biz.cylevik.winline.presentation.profile.operations

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.profile.OperationHistoryNetworkApi
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.OperationHistory
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.helper.BalanceUpdateHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Operations history (deposits and withdrawals), page by page; withdrawals that can still be
 * confirmed or cancelled get their own rows.
 */
class ProfileOperationHistoryPresenter(
    di: Koin,
    private val operationHistoryNetworkApi: OperationHistoryNetworkApi = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val view: View,
) : DisposablesPresenter(view) {

    /** The operations shown, in list order. */
    private val operations = mutableListOf<OperationHistory>()

    override fun start() {
        super.start()
        // start() also serves as reload: earlier requests and listeners are dropped first.
        disposables.clear()
        getOperationHistory(offset = 0)
        listenHistoryUpdates()
    }

    fun getOperationHistory(offset: Int) {
        disposables += operationHistoryNetworkApi.getHistory(offset)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ page ->
                val isReload = offset == 0
                if (isReload) operations.clear()
                operations += page
                view.showOperationHistory(page.map { it.toItem() }, isReload)
            }, { view.showDefaultError(DefaultError(it)) })
    }

    private fun listenHistoryUpdates() {
        disposables += operationHistoryNetworkApi.listeningHistoryUpdates()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ getOperationHistory(offset = 0) }, { it.printStackTrace() })
    }

    fun sendCancelOperation(operationId: Int) {
        // Result 0 is a done cancel; the balance after it comes with the reply.
        disposables += operationHistoryNetworkApi.cancelCashOutOperation(operationId)
            .flatMap { BalanceUpdateHelper().updateBalance(profileRepository, it) }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.result == 0) view.removeOperation(operationId) else view.showErrorCancelOperation()
            }, { view.showErrorCancelOperation() })
    }

    fun removeOperation(operation: OperationHistory) {
        operations.remove(operation)
    }

    fun changeOperationHistoryItemToSuccess(item: OperationWithdrawFundsDelegate.Item) {
        disposables += operationHistoryNetworkApi.switchWaitingItemToSuccessState(item.data)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newOperation ->
                val index = operations.indexOf(item.data)
                if (index != -1) operations[index] = newOperation
                view.updateItemsAfterSuccessCashOut(OperationHistoryDelegate.Item(newOperation))
            }, { view.showDefaultError(DefaultError(it)) })
    }

    override fun processAuthStatusChanged(isAuth: Boolean) {
        if (isAuth) getOperationHistory(offset = 0)
    }

    private fun OperationHistory.toItem(): Any =
        if (isMayConfirm || isMayCancel) OperationWithdrawFundsDelegate.Item(this)
        else OperationHistoryDelegate.Item(this)

    interface View : DisposablesPresenter.BaseView {
        fun showOperationHistory(operationHistory: List<Any>, isReload: Boolean)
        fun removeOperation(operationId: Int)
        fun showErrorCancelOperation()
        fun updateItemsAfterSuccessCashOut(newItem: OperationHistoryDelegate.Item)
    }
}
