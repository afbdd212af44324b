package biz.cylevik.winline.presentation.auth.registration.passport.validators

/**
 * Validators call correctStatusChanged after edits, blur or deletions so the owner can recheck its
 * state.
 */
interface CorrectStatusCallback {
    fun correctStatusChanged()
    fun dataIncorrect()
}
