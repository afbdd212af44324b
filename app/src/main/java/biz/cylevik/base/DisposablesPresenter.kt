package biz.cylevik.base

import android.os.Handler
import android.os.Looper
import biz.cylevik.winline.data.error.CommonErrorController
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.domain.profile.Balance
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Base of the Rx presenters: holds the subscriptions a presenter makes while it runs and drops
 * them on [stop]. Subclasses add to [disposables] with `+=` or [plusAssign], or to a
 * CompositeDisposable of their own with the two-argument [plusAssign].
 */
abstract class DisposablesPresenter(private val view: BaseView? = null) : BasePresenter {

    /** Contract of a presenter's view. */
    interface BaseView {
        /** Shows a failed request; views that report errors override it. */
        fun showDefaultError(e: DefaultError) {}
    }

    @JvmField
    protected val disposables = CompositeDisposable()

    protected fun getDisposables(): CompositeDisposable = disposables

    /** True until [start] and again once [stop] has run, also when [stopWithDelay] stopped it. */
    @get:JvmName("isStoppedState")
    var isStopped: Boolean = true
        private set

    fun isStopped(): Boolean = isStopped

    private val stopHandler = Handler(Looper.getMainLooper())
    private val delayedStop = Runnable { stop() }

    /** While started, the errors caught app-wide (CommonErrorController) go to the view. */
    override fun start() {
        isStopped = false
        view?.let { v ->
            disposables.add(CommonErrorController.listenErrors()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ v.showDefaultError(it) }, {}))
        }
    }

    override fun stop() {
        stopHandler.removeCallbacks(delayedStop)
        isStopped = true
        disposables.clear()
    }

    /**
     * Stops after [STOP_DELAY_MS] on the main thread, so a screen hidden only briefly keeps its
     * subscriptions when [preventStop] follows in time.
     */
    fun stopWithDelay() {
        stopHandler.removeCallbacks(delayedStop)
        stopHandler.postDelayed(delayedStop, STOP_DELAY_MS)
    }

    /** Cancels a stop that [stopWithDelay] scheduled and that has not run yet. */
    fun preventStop() {
        stopHandler.removeCallbacks(delayedStop)
    }

    protected fun plusAssign(disposable: Disposable) {
        disposables.add(disposable)
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    @JvmName("plusAssignTo")
    protected fun plusAssign(disposables: CompositeDisposable, disposable: Disposable) {
        disposables.add(disposable)
    }

    protected operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
        add(disposable)
    }

    /** Called by the view when the user signs in or out. */
    open fun processAuthStatusChanged(isAuth: Boolean) {}

    /** Called by the view when the user's balance changes. */
    open fun processBalanceChanged(balance: Balance) {}

    companion object {
        /** Matches the 500 ms that the screens wait around a hide before restarting. */
        const val STOP_DELAY_MS = 500L
    }
}
