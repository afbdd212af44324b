package biz.cylevik.winline.presentation.x5.header.main

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.time.LocalDateTime
import org.koin.core.Koin

/**
 * Main header of an X50 tour: its number and start date.
 */
class X50HeaderMainPresenter(
    private val di: Koin,
    private val tourId: Int,
    private val x5Repository: X5Repository = di.get(),
    private val view: View
) : DisposablesPresenter() {

    override fun start() {
        super.start()
        disposables += x5Repository.getX5ToursList()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tours ->
                tours.firstOrNull { it.id == tourId }?.let {
                    view.setHeaderTitle(it.inTypeNumeration, it.rawStartDate)
                }
            }, { Timber.e(it) })
    }

    interface View {
        fun setHeaderTitle(tourNumber: Int, startDate: LocalDateTime?)
        fun showDefaultError(e: DefaultError)
    }
}
