/*
 * Singleton UI-action callback that ignores every action passed to it.
 */
package biz.cylevik.winline.presentation.profile.security

object SecurityFragmentPreviewClosure2 : (SecurityContract.UiAction) -> Unit {
    override fun invoke(it: SecurityContract.UiAction) {
    }
}
