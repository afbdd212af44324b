package biz.cylevik.winline.presentation.auth.identification.fio

import android.view.View
import biz.cylevik.winline.presentation.views.registration.AbsRegTextInputLayout

/**
 * Обработчик нажатия на кнопку "Очистить"
 * */
class IdentifyFioFragmentSetupClearViewInlinedOnClickDebounceDefaultClosure(
    private val delayMs: Long,
    private val editText: AbsRegTextInputLayout<*>
) : View.OnClickListener {


    /**
     * The flag is only read and written inside onClick and the posted runnable, which both run on
     * the main thread, so it needs no synchronization.
     */
    private var notClicked = true

    /**
     * Очищаем поле и прячем кнопку, повторные нажатия игнорируем до истечения задержки
     * */
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            editText.text = null
            view.visibility = View.GONE
            // The reset is posted to the view itself, so it runs only while the view is attached;
            // if it never runs, this button stays inert until a new listener is set.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }

}
