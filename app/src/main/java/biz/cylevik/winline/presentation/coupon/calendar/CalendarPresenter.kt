package biz.cylevik.winline.presentation.coupon.calendar

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.domain.coupon.models.HistoryBetsDate
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin
import java.util.Date

/**
 * Calendar of the bets history: marks the days of a month (and of the month after it, which the
 * server sends with it) on which the user made bets.
 */
class CalendarPresenter(
    koin: Koin,
    private val couponRepository: CouponRepository = koin.get(),
    private val view: View
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun showDates(dates: HistoryBetsDate)
        fun switchCalendarToLoading()
        fun switchCalendarToMain()
    }

    /** The month of [date], or the current month when no date is given. */
    fun loadBetsHistoryDates(date: Date? = null) {
        val month = date?.let {
            val localDate = it.toInstant().atZone(DateTimeController.zoneId).toLocalDate()
            HistoryBetsDate(localDate.year, localDate.monthValue, emptyList())
        }
        view.switchCalendarToLoading()
        disposables += couponRepository.loadHistoryBetsDates(month)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dates ->
                dates.curMonth?.let { view.showDates(it) }
                dates.next?.let { view.showDates(it) }
                view.switchCalendarToMain()
            }, {
                Timber.e(it)
                view.switchCalendarToMain()
            })
    }
}
