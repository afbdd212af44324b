/*
 * Callback that, when invoked, opens the custom screen via the router with the stored id and
 * isCustomVideo, always passing "link" and true.
 */
package biz.cylevik.winline.presentation.lending

import biz.cylevik.winline.presentation.MenuRouter

internal class LendingFragmentOpenCustomScreenClosure1x1(
    private val router: MenuRouter,
    private val id: Int,
    private val isCustomVideo: Boolean,
) : () -> Unit {
    override fun invoke() {
        router.openCustomScreen(
            id,
            isCustomVideo,
            "link",
            true,
        )
    }
}
