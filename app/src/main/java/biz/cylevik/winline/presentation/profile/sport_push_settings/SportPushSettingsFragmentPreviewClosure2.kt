/*
 * Accepts a UiAction and discards it, giving a do-nothing action sink.
 */
package biz.cylevik.winline.presentation.profile.sport_push_settings

internal object SportPushSettingsFragmentPreviewClosure2 : (SportPushSettingsContract.UiAction) -> Unit {
    override fun invoke(action: SportPushSettingsContract.UiAction) {
        //No op
    }
}
