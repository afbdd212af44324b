/*
 * Counts down from millisInFuture in one-second ticks, writing the widget-formatted remaining time
 * into tvTimer, then calls the widget's callback onFinish when a callback is set.
 */
package biz.cylevik.winline.presentation.daily_free_bet.view.widget

import android.os.CountDownTimer

import biz.cylevik.winline.databinding.DailyFreeBetWidgetViewBinding

class DailyFreeBetWidgetViewSetupTimerClosure1x1 internal constructor(
    millisInFuture: Long,
    private val widget: DailyFreeBetWidgetView,
    private val binding: DailyFreeBetWidgetViewBinding
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        binding.tvTimer.text = widget.formatMilliseconds(millisUntilFinished)
    }

    override fun onFinish() {
        widget.callback?.onFinish()
    }
}
