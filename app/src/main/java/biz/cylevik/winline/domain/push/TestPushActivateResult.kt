/*
 * Outcome of a push test activation: a success flag with an optional error code and message.
 */
package biz.cylevik.winline.domain.push

import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.app.MainApp

data class TestPushActivateResult(
    val isCorrect: Boolean,
    val errorCode: Int?,
    val errorMessage: String?
) {
    companion object {
        /**
         * Builds a failure with no code, and reads its text from resources through
         * MainApp.instance on every call.
         */
        fun needLoginError(): TestPushActivateResult = TestPushActivateResult(
            isCorrect = false,
            errorCode = null,
            MainApp.instance.getString(R.string.push_test_activate_error_login)
        )
    }
}
