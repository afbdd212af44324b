package biz.cylevik.winline.data.multipliers

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.multipliers.ListMultipliersResponse
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

/**
 * The last list of multipliers (step 110). rxBus is the socket bus it listens on.
 */
object MultiplierDataStore {

    lateinit var rxBus: RxBus<Any>
        private set

    @Volatile
    var data: ListMultipliersResponse? = null
        private set

    private var socketDisposable: Disposable? = null

    fun init(socketRxBus: RxBus<Any>) {
        rxBus = socketRxBus
        socketDisposable?.dispose()
        socketDisposable = socketRxBus.observeEvents(ListMultipliersResponse::class.java)
            .subscribe({ data = it }, { Timber.e(it) })
    }
}
