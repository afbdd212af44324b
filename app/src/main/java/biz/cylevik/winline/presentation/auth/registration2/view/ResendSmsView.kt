/*
 * Switches a resend area between a resend button, a loader and a countdown text, and runs the
 * countdown that makes the button available. state records the last mode passed to changeState and
 * starts at WAIT once the layout is inflated. startResendTimer ticks once a second on the main
 * thread and updates the text through showResendTimer until the tick equals the start time. At
 * that point it switches to READY, which also stops the timer. Button clicks are debounced and
 * passed to the callback, and detaching from the window stops the timer and drops the callback.
 */
package biz.cylevik.winline.presentation.auth.registration2.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ResendSmsViewBinding
import biz.cylevik.winline.presentation.utils.WinSchedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class ResendSmsView : LinearLayoutCompat {

    var state: State = State.WAIT
        private set

    /** BINDINGS */
    private var binding: ResendSmsViewBinding? = null

    /** CALLBACK */
    internal var callback: Callback? = null

    /**
     * Holds the running countdown subscription. clear disposes it but still accepts new additions,
     * so the timer can be restarted.
     */
    private val resendTimeDisposable = CompositeDisposable()

    /** CONSTRUCTOR */
    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate()
    }

    private fun inflate() {
        binding = ResendSmsViewBinding.inflate(LayoutInflater.from(context), this, true).also {
            // Clicks pass through the debounced listener and reach the callback only while one is
            // set.
            it.btnResendSms.onClickDebounce {
                callback?.onClick()
            }
        }
        // Starts in WAIT, so the countdown text shows instead of the button before any timer runs.
        changeState(State.WAIT)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /** LIFE CYCLE */

    private fun load() {
        binding?.apply { changeState(State.LOAD) }
    }

    fun changeState(state: State) {
        binding?.apply {
            this@ResendSmsView.state = state
            when (state) {
                // READY also cancels any running countdown; LOAD and WAIT only change which child
                // is visible.
                State.READY -> {
                    clearResendTime()
                    btnResendSms.visibility = View.VISIBLE
                    vLoader.visibility = View.GONE
                    tvWaitResend.visibility = View.GONE
                }
                State.LOAD -> {
                    btnResendSms.visibility = View.GONE
                    vLoader.visibility = View.VISIBLE
                    tvWaitResend.visibility = View.GONE
                }
                State.WAIT -> {
                    btnResendSms.visibility = View.GONE
                    vLoader.visibility = View.GONE
                    tvWaitResend.visibility = View.VISIBLE
                }
            }
        }
    }

    fun startResendTimer(startTime: Long) {
        // Clearing first means a new call replaces any countdown that is already running.
        resendTimeDisposable.clear()
        resendTimeDisposable.add(
            Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Ticks start at 0 right away. With startTime 90, tick 0 shows 01:30 and
                        // tick 89 shows 00:01; tick 90 switches to READY, which disposes the
                        // timer. A startTime of 0 goes straight to READY.
                        if (it == startTime) {
                            changeState(State.READY)
                        } else {
                            showResendTimer(startTime - it)
                        }
                    },
                    {

                    }
                )
        )
    }

    private fun showResendTimer(remainSec: Long) {
        binding?.apply {
            changeState(State.WAIT)
            // Example: 125 seconds gives minutes "02:" and seconds "05", each padded with zeros to
            // two digits, passed as the two format arguments.
            val minutes = String.format("%02d:", remainSec / 60)
            val seconds = String.format("%02d", remainSec % 60)
            tvWaitResend.text =
                resources.getString(R.string.registration_fast_resent_sms_code_remain2, minutes, seconds)
        }
    }

    private fun clearResendTime() {
        resendTimeDisposable.clear()
    }

    /**
     * Leaving the window stops the countdown, so it no longer updates a view that is off screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clear()
    }

    /**
     * Stops the timer and drops the callback but keeps the binding, so the view still works if a
     * callback and timer are set again.
     */
    fun clear() {
        clearResendTime()
        callback = null
    }

    enum class State {
        READY,
        LOAD,
        WAIT
    }

    /**
     * Notified on each debounced click of the resend button.
     */
    interface Callback {
        fun onClick()
    }
}
