package biz.cylevik.winline.presentation.profile.push_settings

import androidx.compose.runtime.MutableState

import coil.compose.AsyncImagePainter

/**
 * On an image load error, switches the state to the alternative link so the image is requested
 * again.
 */
internal fun PushSettingsFragmentPushSettingItemClosure2x1x1(
    alternativeLink: String,
    imageUrlDelegate: MutableState<String>,
): (state: AsyncImagePainter.State.Error) -> Unit = {
    // Falls back to the alternative image link when loading fails
    imageUrlDelegate.value = alternativeLink
}
