package biz.cylevik.winline.presentation.mainscreen

import android.view.View

/**
 * Обработка показа отсутствия связи
 */
interface ShowingNetworkDisableToast {
    /**
     * Shows the no-connection toast tied to the given view.
     */
    fun showNetworkDisableToast(view: View?)
}
