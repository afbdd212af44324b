/*
 * Maps a password-restore status byte to title and message string resources. Status 0 gives the
 * success texts, 100 gives the password-changed texts, and any other status gives -1.
 */
package biz.cylevik.winline.domain.auth

import biz.cylevik.winline.R

class RestorePass(val status: Byte, val showingBirthday: Byte) {

    val titleResId: Int =
        when(status){
            0.toByte() -> R.string.restorepass_success_title
            100.toByte() -> R.string.restorepass_pass_changed_title
            else -> -1
        }

    val messageResId: Int =
        when(status){
            0.toByte() -> R.string.restorepass_success_message
            100.toByte() -> R.string.restorepass_pass_changed_message
            else -> -1
        }
}
