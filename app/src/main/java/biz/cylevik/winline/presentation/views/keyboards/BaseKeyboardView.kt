/*
 * Abstract keyboard view that turns clicks on subclass views into KeyboardItem callbacks, with a
 * per-view debounce and optional vibration read from the keyboard_vibration attribute, which
 * defaults to false. A click is dispatched only while isInputAvailable is true, and the vibration
 * runs just before the listener is called.
 */
package biz.cylevik.winline.presentation.views.keyboards

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import biz.cylevik.winline.R

abstract class BaseKeyboardView(
    context: Context,
    attr: AttributeSet
) : ConstraintLayout(context, attr) {

    private var listener: ((KeyboardItem) -> Unit)? = null

    var isInputAvailable: Boolean = true
    private var isVibratable: Boolean = false

    init {
        val array = context.obtainStyledAttributes(attr, R.styleable.BaseKeyboardView, 0, 0)
        isVibratable = array.getBoolean(R.styleable.BaseKeyboardView_keyboard_vibration, false)
        array.recycle()
    }

    fun setListener(listener: (KeyboardItem) -> Unit) {
        this.listener = listener
    }

    fun setVibratable(isVibratable: Boolean) {
        this.isVibratable = isVibratable
    }

    internal fun vibrateOnClick() {
        if (isVibratable.not()) return
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        if (vibrator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The second argument is the amplitude on VibrationEffect's 1 to 255 scale; the
                // older branch passes only a duration.
                vibrator.vibrate(
                    VibrationEffect.createOneShot(VIBRATION_DURATION, 2)
                )
            } else {
                vibrator.vibrate(VIBRATION_DURATION)
            }
        }

    }

    protected fun View.onKeyboardClick(
        keyboardItem: KeyboardItem,
        debounceDelayMs: Long = DEBOUNCE_DURATION
    ) {
        setOnClickListener(object : View.OnClickListener {
            // Each view gets its own listener and flag. With the default 50ms, clicks at 0ms and
            // 30ms dispatch once and a click at 60ms dispatches again; a click while input is
            // unavailable is dropped but still starts the window.
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    if (isInputAvailable) {
                        vibrateOnClick()
                        listener?.invoke(keyboardItem)
                    }
                    view.postDelayed({ notClicked = true }, debounceDelayMs)
                }
            }
        })
    }


    companion object {
        const val DEBOUNCE_DURATION = 50L
        const val VIBRATION_DURATION = 50L
    }

}
