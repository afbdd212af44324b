package biz.cylevik.base

import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.domain.profile.Balance
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Base of the Rx presenters: holds the subscriptions a presenter makes while it runs and drops
 * them on [stop]. Subclasses add to [disposables] with `+=` or [plusAssign], or to a
 * CompositeDisposable of their own with the two-argument [plusAssign].
 */
abstract class DisposablesPresenter(view: BaseView? = null) : BasePresenter {

    /** Contract of a presenter's view. */
    interface BaseView {
        /** Shows a failed request; views that report errors override it. */
        fun showDefaultError(e: DefaultError) {}
    }

    @JvmField
    protected val disposables = CompositeDisposable()

    protected fun getDisposables(): CompositeDisposable = disposables

    override fun start() {}

    override fun stop() {
        disposables.clear()
    }

    protected fun plusAssign(disposable: Disposable) {
        disposables.add(disposable)
    }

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
}
