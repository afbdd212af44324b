/*
 * Turns each screen side effect into a navigation step. NavigateBack runs the supplied back
 * callback, and the two open-screen effects go through the fragment's router. Router calls use a
 * safe call, so they are skipped when the router is null.
 */
package biz.cylevik.winline.presentation.profile.info

import android.content.Context

import biz.cylevik.winline.presentation.profile.info.ProfileInfoContract.SideEffect

internal class ProfileInfoFragmentProfileInfoScreenClosure(
    private val onBackPressed: () -> Unit,
    private val context: Context,
    private val fragment: ProfileInfoFragment
) : suspend (SideEffect) -> Unit {

    override suspend fun invoke(effect: SideEffect) {
        // CopyTokenInfo is matched but takes no action here. OpenAdditionalDocsPhotosScreen always
        // passes true.
        when (effect) {
            is SideEffect.NavigateBack -> onBackPressed()
            is SideEffect.CopyTokenInfo -> {}
            is SideEffect.OpenAdditionalDocsPhotosScreen -> fragment.router?.openAdditionalDocsPhotosScreen(true)
            is SideEffect.OpenIdentificationByState -> {
                // Passes the effect's profile state and needRequestFio flag to the router
                // unchanged.
                fragment.router?.openIdentificationByState(effect.profileState, effect.needRequestFio)
            }
        }
    }
}
