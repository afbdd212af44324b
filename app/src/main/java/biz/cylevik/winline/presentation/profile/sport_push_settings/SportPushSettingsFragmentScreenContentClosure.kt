/*
 * Forwards a no-argument invocation to onBackPressed on the held SportPushSettingsFragment.
 */
package biz.cylevik.winline.presentation.profile.sport_push_settings

internal class SportPushSettingsFragmentScreenContentClosure(
    private val receiver: SportPushSettingsFragment
) : () -> Unit {
    override fun invoke() {
        receiver.onBackPressed()
    }
}
