/*
 * Posts a progress bar refresh through the view's current callback, if one is set.
 */
package biz.cylevik.winline.presentation.auth.registration2.view

internal class UpdateProgressBarRunnable(private val phoneView: InputPhoneView) : Runnable {
    override fun run() {
        phoneView.callback?.updateProgressBar()
    }
}
