/*
 * A birthday input row that opens a spinner-style date picker when its hint text is tapped, then
 * checks the chosen date against an age bound fixed when the view is created. A tap goes through a
 * debounced listener, which logs an analytics event and calls processBirthdayClick. The picker's
 * result handler stores the date, updates isCorrectDate, shows or hides the danger label, restyles
 * the row through colorStatus and notifies the Callback. Callers read the outcome through getDate
 * and isCorrectDate and reset it with setClearView. Calling clear() when the view is discarded
 * dismisses any open dialog and drops the callback and binding.
 */
package biz.cylevik.winline.presentation.auth.registration2.view

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.InputDateViewBinding
import biz.cylevik.winline.presentation.utils.LocaleProvider
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class InputDateView : LinearLayout {

    private var binding: InputDateViewBinding? = null
    private val birthdayFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("dd MMM yyyy", LocaleProvider.DEFAULT_LOCALE)


    private var datePickerDialog  : DatePickerDialog? = null
    private var currentDate: LocalDate? = null
    /**
     * This is computed once at construction as today minus 18 years minus one day, so a view kept
     * past midnight keeps the earlier bound. A birth date passes only if it falls on or before
     * this day; for example, on the 10th of a month the latest passing date is the 9th of that
     * month 18 years back.
     */
    private val minimumDateForRegistration = LocalDate.now().minusYears(18).minusDays(1)
    private var isCorrectDate = false
    private var callback: Callback? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }


    private fun init(context: Context) {
        binding = InputDateViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.vgBackground?.visibility = View.INVISIBLE
        setupInputDateListeners()
    }

    /**
     * When statusDanger is true, the background is shown and the icon is tinted grey. Otherwise
     * the background and icon turn orange, and the background's visibility is left as it was.
     */
    fun colorStatus(statusDanger: Boolean) {
        binding?.apply {
            tvDateHint.setTextColor(DrawableUtils.getColor((R.color.black), context))
            if (statusDanger) {
                vgBackground.visibility = View.VISIBLE
                vgBackground.setBackgroundColor(
                    DrawableUtils.getColor(
                        R.color.registration_danger,
                        context
                    )
                )
                image.setColorFilter(
                    ContextCompat.getColor(context, R.color.gray_656877),
                    android.graphics.PorterDuff.Mode.SRC_IN
                )

            } else {
                vgBackground.setBackgroundColor(
                    DrawableUtils.getColor(
                        R.color.orange_ff6a13,
                        context
                    )
                )
                image.setColorFilter(
                    ContextCompat.getColor(context, R.color.orange_ff6a13),
                    android.graphics.PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    /**
     * This resets validity and greys the hint, but keeps currentDate and the hint's text.
     */
    fun setClearView() {
        isCorrectDate = false
        binding?.apply {
            tvDateHint.setTextColor(DrawableUtils.getColor(R.color.grey, context))
        }
    }

    fun processBirthdayClick() {
        // The picker opens at the last picked date, or at the bound when nothing has been picked
        // yet. DatePickerDialog months are zero-based, hence the minus one.
        val selectedDate = currentDate ?: minimumDateForRegistration
        val date = selectedDate
        val selectedYear = date.year
        val selectedMonth = date.monthValue - 1
        val selectedDay = date.dayOfMonth
        // Any dialog still on screen is dismissed first, so only one picker exists at a time.
        clearDatePickerDialog()
        datePickerDialog = DatePickerDialog(
            context,
            R.style.CustomDatePickerDialogTheme,
            { _: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->

                val date = this.minimumDateForRegistration.withYear(year)
                    .withMonth(monthOfYear + 1).withDayOfMonth(dayOfMonth)
                // The date is built from the bound by replacing the year, the month (converted
                // back from zero-based) and the day in turn. withMonth may clamp the day first;
                // for example, a bound on the 31st moved to February becomes the 28th or 29th, but
                // withDayOfMonth then sets the picked day.
                isCorrectDate = date.isBefore(minimumDateForRegistration)
                        || date.isEqual(minimumDateForRegistration)
                // The listener is told on every pick, valid or not, and receives no arguments, so
                // it has to query isCorrectDate itself.
                callback?.hasCorrectDate()

                currentDate = date

                if (isCorrectDate) {
                    binding?.tvDateHint?.text = birthdayFormatter.format(date)
                    binding?.tvDangerLabel?.visibility = View.GONE
                    colorStatus(false)
                    sendAnalyticsEvent("ident_v4_date_input_success")

                } else {
                    binding?.tvDateHint?.text = birthdayFormatter.format(date)
                    binding?.tvDangerLabel?.visibility = View.VISIBLE
                    colorStatus(true)
                    sendAnalyticsEvent("ident_v4_date_input_error")
                }
                // The finish event is sent after either outcome.
                sendAnalyticsEvent("ident_v4_date_input_finish")
            },
            selectedYear,
            selectedMonth,
            selectedDay
        )

        datePickerDialog?.apply {
            // This forces the spinner layout, hides the calendar and shows no title.
            datePicker.setSpinnersShown(true)
            datePicker.calendarViewShown = false

            setTitle(null)
            show()
        }
    }

    private fun setupInputDateListeners() {
        binding?.apply {
            vgBackground.visibility = View.VISIBLE
            val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS

            // Debounced click: ignores repeated taps until the delay has passed
            tvDateHint.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        sendAnalyticsEvent("ident_v4_date_input_tap")
                        processBirthdayClick()
                        // The reset is posted on the tapped view itself, so a double tap within
                        // delayMs opens one dialog and logs one tap event.
                        view.postDelayed({
                            notClicked = true
                        }, delayMs)
                    }


                }
            })
        }
    }

    fun setDateHint(hint: String) {
        binding?.tvDateHint.let {
            it?.text = hint
        }
    }

    /**
     * This returns the picked date only while the last pick passed the age check. After
     * setClearView or an invalid pick it returns null, even though currentDate is kept and reopens
     * the picker at that date.
     */
    fun getDate(): LocalDate? {
        return if (isCorrectDate) {
            currentDate
        } else {
            null
        }
    }

    fun isCorrectDate(): Boolean {
        return isCorrectDate
    }

    fun callback(callback: Callback?) {
        this.callback = callback
    }

    private fun clearDatePickerDialog() {
        if(datePickerDialog != null && datePickerDialog!!.isShowing){
            datePickerDialog?.dismiss()
        }
        datePickerDialog = null
    }

    internal fun sendAnalyticsEvent(event: String) {
        AnalyticsUtils.sendGlobalMyTrackerEvent(event)
    }

    /**
     * The dialog is dismissed before the references are dropped. After this, all binding-based
     * calls do nothing and picks are no longer reported.
     */
    fun clear() {
        clearDatePickerDialog()
        callback = null
        binding = null
    }

    fun interface Callback {
        fun hasCorrectDate()
    }
}
