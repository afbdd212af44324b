/*
 * A singleton UiAction handler that ignores every action passed to it.
 */
package biz.cylevik.winline.presentation.profile.info

import biz.cylevik.winline.presentation.profile.info.ProfileInfoContract.UiAction

internal object ProfileInfoFragmentPreviewClosure4 : (UiAction) -> Unit {
    override fun invoke(it: UiAction) {}
}
