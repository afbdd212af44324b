/*
 * Shows a month calendar that marks the days having bet history, lets the user pick one of those
 * days and hands it to a callback. onViewCreated configures the view, then creates the presenter
 * and asks it for dates; the presenter answers through switchCalendarToLoading, showDates and
 * switchCalendarToMain. The day-click listener enables the select button only for marked days, and
 * scrolling to another month requests that month's dates. Selection state lives in closures inside
 * setupView, and the binding is only valid between onCreateView and onDestroyView.
 */
package biz.cylevik.winline.presentation.coupon.calendar

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.compactcalendarview.CompactCalendarView
import biz.cylevik.base.compactcalendarview.domain.Event
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.toLocalDate
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentCalendarBinding
import biz.cylevik.winline.domain.coupon.models.HistoryBetsDate
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.DateTimeController
import androidx.core.content.ContextCompat
import java.time.LocalDateTime
import java.util.Date
import org.koin.android.ext.android.getKoin

class CalendarFragment : BaseFragment(), CalendarPresenter.View {

    private var _binding: FragmentCalendarBinding? = null
    /**
     * Throws if read before inflation or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    private lateinit var presenter: CalendarPresenter


    /**
     * Looked up from the router on every access; when it is null, every callback call below
     * silently does nothing.
     */
    internal val callback: CalendarCallback?
        get() = router?.getCalendarCallbackFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentCalendarBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()

        // The listener registered in setupView reads presenter only on a month scroll, so creating
        // it after setup is enough.
        presenter = CalendarPresenter(getKoin(), view = this)
        presenter.loadBetsHistoryDates()
        (activity as? MainActivity?)?.setDrawerLockMode(true)
    }

    private fun setupView() {
        val orange = ContextCompat.getColor(requireContext(), R.color.orange_750)

        // Shared by the select handler and the listener; it changes only when a day with events is
        // clicked.
        var curSelectedDay = Date(System.currentTimeMillis())

        with(binding.incDialogCalendar.calendarView) {
            setUseThreeLetterAbbreviation(true)
            setCurrentDayTextColor(orange)
            setCurrentSelectedDayTextColor(orange)
            shouldDrawIndicatorsBelowSelectedDays(false)
            shouldSelectFirstDayOfMonthOnScroll(false)

            setCurrentDayBackgroundColor(Color.TRANSPARENT)
            setCurrentSelectedDayBackgroundColor(Color.TRANSPARENT)
        }

        binding.incDialogCalendar.calendarView.setCurrentDate(curSelectedDay)

        binding.incDialogCalendar.tvMonthYear.text = curSelectedDay.showTitle()

        binding.incDialogCalendar.ivClose.onClickDebounce {
            closeWithReset()
        }

        // Tapping the root outside the dialog content closes the same way as the close icon.
        binding.root.onClickDebounce {
            closeWithReset()
        }


        binding.incDialogCalendar.tvSelect.onClickDebounce {
            // Passes the last clicked day that had events, or the initial current time if no such
            // day was clicked.
            callback?.loadBetsForDate(curSelectedDay)
            dismiss()
        }

        // Starts disabled because no day with events has been chosen yet.
        disableCalendarSelectBtn(binding.incDialogCalendar.tvSelect)

        val calendarView = binding.incDialogCalendar.calendarView
        binding.incDialogCalendar.calendarView.setListener(object : CompactCalendarView.CompactCalendarViewListener {

            private var fakedSelectedDate: Date? = null
            // Last clicked day that had events; null until the first such click.
            private var prevSelectedDate: Date? = null

            // A day without events never becomes the selection. If it is in the same month and
            // year as prevSelectedDate, the highlight snaps back to that day: with prev on the
            // 10th, clicking an empty 12th reselects the 10th. Otherwise, including when prev is
            // null, the highlight is left transparent.
            override fun onDayClick(dateClicked: Date) {
                binding.incDialogCalendar.calendarView.setCurrentSelectedDayTextColor(Color.BLACK)
                if (binding.incDialogCalendar.calendarView.getEvents(dateClicked).isEmpty()) {
                    if (prevSelectedDate?.toLocalDate()?.month != dateClicked.toLocalDate().month
                        || prevSelectedDate?.toLocalDate()?.year != dateClicked.toLocalDate().year) {
                        fakedSelectedDate = dateClicked
                        binding.incDialogCalendar.calendarView.setCurrentSelectedDayBackgroundColor(Color.TRANSPARENT)
                    } else {
                        binding.incDialogCalendar.calendarView.setCurrentDate(prevSelectedDate)
                        binding.incDialogCalendar.calendarView.setCurrentSelectedDayBackgroundColor(orange)
                    }
                } else {
                    binding.incDialogCalendar.calendarView.setCurrentSelectedDayBackgroundColor(orange)
                    prevSelectedDate = dateClicked
                    curSelectedDay = dateClicked
                    enableCalendarSelectBtn(binding.incDialogCalendar.tvSelect)
                }
            }

            // Enables select only when curSelectedDay lies in the shown month and already has an
            // event. For example, with the 10th of one month chosen, scrolling to the next month
            // disables it, and scrolling back enables it again.
            override fun onMonthScroll(firstDayOfNewMonth: Date) {
                binding.incDialogCalendar.tvMonthYear.text = firstDayOfNewMonth.showTitle()

                presenter.loadBetsHistoryDates(firstDayOfNewMonth)

                if (firstDayOfNewMonth.toLocalDate().monthValue != curSelectedDay.toLocalDate().monthValue
                    || firstDayOfNewMonth.toLocalDate().year != curSelectedDay.toLocalDate().year
                    || calendarView.getEvents(curSelectedDay).isEmpty()
                ) {
                    disableCalendarSelectBtn(binding.incDialogCalendar.tvSelect)
                } else {
                    enableCalendarSelectBtn(binding.incDialogCalendar.tvSelect)
                }
            }
        })
    }

    internal fun dismiss() {
        callback?.hideCalendar()
    }

    /**
     * Unlike dismiss, it also asks the host to show paged bets, since nothing was chosen.
     */
    internal fun closeWithReset() {
        callback?.showPagingBets()
        dismiss()
    }

    /**
     * Blocks clicks and greys the text; the null check lets either method take a missing view.
     */
    private fun disableCalendarSelectBtn(selectBtn: TextView?) {
        selectBtn?.apply {
            isClickable = false
            setTextColor(ContextCompat.getColor(requireContext(), R.color.light_text_secondary))
        }
    }

    private fun enableCalendarSelectBtn(selectBtn: TextView?) {
        selectBtn?.apply {
            isClickable = true
            setTextColor(ContextCompat.getColor(requireContext(), R.color.orange_750))
        }
    }

    /**
     * Converts month 1–12 to a 0-based index, so March reads entry 2. This assumes R.array.months
     * lists the months from January.
     */
    fun Date.showTitle(): String {
        val month = toLocalDate().month.value - 1
        val monthStr = resources.getStringArray(R.array.months)[month]
        return "$monthStr, ${toLocalDate().year}"
    }

    /**
     * Adds one orange marker per listed day at 12:00 in DateTimeController.zoneId; for example,
     * day "15" marks the 15th of dates.month. A non-numeric day makes toInt throw.
     */
    override fun showDates(dates: HistoryBetsDate) {
        with(binding.incDialogCalendar.calendarView) {
            dates.days.forEach { day ->
                val calDate = LocalDateTime.of(dates.year, dates.month, day.toInt(), 12, 0)
                binding.incDialogCalendar.calendarView.addEvent(
                    Event(
                        ContextCompat.getColor(context, R.color.orange_700),
                        calDate.atZone(DateTimeController.zoneId).toInstant().toEpochMilli()
                    )
                )
            }
        }
        // Redraws so the new markers appear.
        binding.incDialogCalendar.calendarView.invalidate()
    }


    interface CalendarCallback {
        fun hideCalendar()
        fun showPagingBets()
        fun loadBetsForDate(date: Date)
    }

    /**
     * switchCalendarToMain does not re-enable select, so after a reload the user has to click a
     * marked day again.
     */
    override fun switchCalendarToLoading() {
        disableCalendarSelectBtn(binding.incDialogCalendar.tvSelect)
        binding.incDialogCalendar.calendarView.visibility = View.GONE
        binding.incDialogCalendar.progressBar.visibility = View.VISIBLE
    }

    override fun switchCalendarToMain() {
        binding.incDialogCalendar.calendarView.visibility = View.VISIBLE
        binding.incDialogCalendar.progressBar.visibility = View.GONE
    }

    override fun showDefaultError(e: DefaultError) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? MainActivity?)?.setDrawerLockMode(false)
        // Stops the presenter before the binding is cleared, so view callbacks after this point
        // are not expected.
        presenter.stop()
        _binding = null
    }

    companion object {
        const val TAG = "CalendarFragment"
        fun newInstance(): CalendarFragment {
            return CalendarFragment()
        }
    }
}
