/*
 * Builds a callback that sends OnClickSubscribeMatchOnboarding through sendAction each time it
 * runs.
 */
package biz.cylevik.winline.presentation.profile.push_settings

internal fun PushSettingsFragmentPushSettingsScreenClosure3x1x2x1x1(sendAction: (PushSettingsContract.UiAction) -> Unit): () -> Unit = {
    sendAction(
        PushSettingsContract.UiAction.OnClickSubscribeMatchOnboarding,
    )
}
