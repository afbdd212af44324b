/*
 * Supplies a no-argument callback that does nothing when invoked.
 */
package biz.cylevik.winline.presentation.profile.sport_push_settings

internal object SportPushSettingsFragmentPreviewClosure : () -> Unit {
    override fun invoke() {
        //No op
    }
}
