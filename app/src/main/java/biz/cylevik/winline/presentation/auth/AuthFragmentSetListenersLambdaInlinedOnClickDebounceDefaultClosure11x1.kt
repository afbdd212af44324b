/*
 * Debounced handler for the login button. It checks the login field, shows an error dialog when
 * the password is empty, and otherwise locks the UI, picks the login value for the selected auth
 * type and asks the presenter to log in.
 */
package biz.cylevik.winline.presentation.auth

import android.view.View
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.AuthFragmentBinding
import biz.cylevik.winline.domain.auth.AuthType
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper

class AuthFragmentSetListenersLambdaInlinedOnClickDebounceDefaultClosure11x1(
    private val delayMs: Long,
    private val fragment: AuthFragment,
    private val binding: AuthFragmentBinding
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            if (fragment.isClicksAvailable) {
                // When isCurrentLoginFieldValid is false nothing is shown here; only the debounce
                // re-arms.
                if (fragment.isCurrentLoginFieldValid()) {
                    // isNullOrEmpty, so a password made only of spaces passes and is sent as
                    // typed.
                    if (binding.vgPasswordField.text.isNullOrEmpty()) {
                        val title = fragment.getString(R.string.auth_error_incorrect_data_dialog_title_empty)
                        val message = fragment.getString(R.string.auth_error_incorrect_data_dialog_message_password)
                        fragment.showLoginError(title, message)
                    } else {
                        // The nav bar, the click gate and the loading state are all set before the
                        // presenter call, and this handler never reverts them.
                        fragment.setEnableClicksOnNavBar(false)
                        fragment.pauseClicks()
                        fragment.switchToLoad()
                        val emb = fragment.act as? MainActivity
                        // True only for a MainActivity whose selected bottom nav position is 2; a
                        // null or other activity gives false.
                        val useEmb = emb != null && emb.curSelectedBottomNavItemPosition == 2
                        // For AuthType.PHONE the entered phone from phoneNumberHelper is sent; for
                        // every other type the raw inputLogin is sent.
                        val login = if (fragment.authTypesHelper.curSelectedAuthType == AuthType.PHONE) fragment.phoneNumberHelper.enteredPhone else fragment.authTypesHelper.inputLogin
                        GestureBusinessStatisticsHelper.updateProperty("login")
                        fragment.presenter.logIn(login, binding.vgPasswordField.text.toString(), fragment.authTypesHelper.curSelectedAuthType, useEmb)
                        fragment.act?.hideKeyboard()
                    }
                }
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
