/*
 * Callback that delegates each invocation to the fragment's onBackPressed method.
 */
package biz.cylevik.winline.presentation.profile.security

class SecurityFragmentScreenContentClosure(private val fragment: SecurityFragment) : () -> Unit {
    override fun invoke() {
        fragment.onBackPressed()
    }
}
