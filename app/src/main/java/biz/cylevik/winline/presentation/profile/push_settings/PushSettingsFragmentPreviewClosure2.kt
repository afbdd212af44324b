/*
 * Singleton no-op UiAction handler; every action passed in is ignored.
 */
package biz.cylevik.winline.presentation.profile.push_settings

internal object PushSettingsFragmentPreviewClosure2 : (PushSettingsContract.UiAction) -> Unit {
    override fun invoke(uiAction: PushSettingsContract.UiAction) {}
}
