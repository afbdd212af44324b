/*
 * Unchecked exception that turns a byte status into a title and message resource pair, both chosen
 * once at construction.
 */
package biz.cylevik.winline.data.network.responses

import androidx.annotation.StringRes
import biz.cylevik.winline.R

class RestorePassException(val status: Byte) : RuntimeException() {

    // 3 - user not found, 4 - wrong SMS code
    @StringRes
    val titleResId = when (status.toInt()) {
        3 -> R.string.restorepass_error_user_not_found_title
        4 -> R.string.restorepass_error_wrong_sms_code_title
        else -> R.string.restorepass_error_other_title
    }

    @StringRes
    val messageResId = when (status.toInt()) {
        3 -> R.string.restorepass_error_user_not_found_message
        4 -> R.string.restorepass_error_wrong_sms_code_message
        else -> R.string.restorepass_error_other_message
    }
}
