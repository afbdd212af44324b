/*
 * A no-argument callback that opens identification through the activity's router, but only when
 * the waiting flag captured at construction is false.
 */
package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.winline.presentation.utils.analytics.IdentSourceScreen

internal class MainActivityShowIdentificationViewClosure2x1(
    private val isStateWaiting: Boolean,
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        if (!isStateWaiting) {
            // A missing profile or state is sent as -1, and the source screen is tagged
            // MAIN_BANNER.
            activity.mainRouter.openIdentificationByState(
                activity.presenter.extendedProfile?.state ?: -1,
                false,
                navigateFrom = IdentSourceScreen.MAIN_BANNER,
            )
        }
    }
}
