package biz.cylevik.winline.presentation.auth.identification.fio

import android.view.View

/**
 * Обработчик нажатия на кнопку "Далее"
 * */
class IdentifyFioFragmentSetupViewsLambdaInlinedOnClickDebounceDefaultClosure6x1(
    private val delayMs   : Long,
    private val fragment  : IdentifyFioFragment
) : View.OnClickListener {


    private var notClicked = true

    /**
     * Обрабатываем нажатие, повторные нажатия игнорируем до истечения задержки
     * */
    override fun onClick(view: View) {
        if (notClicked) {
            // The flag is set before proceedContinueClick runs, so a second tap during that call
            // is ignored too.
            notClicked = false
            fragment.proceedContinueClick()
            // If proceedContinueClick throws, this reset is never posted and further taps stay
            // ignored.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }

}
