/*
 * Shared singleton no-op callback; calling it has no effect.
 */
package biz.cylevik.winline.presentation.profile.push_settings

internal object PushSettingsFragmentPreviewClosure : () -> Unit {
    override fun invoke() {

    }
}
