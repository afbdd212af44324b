/*
 * Fills an animated-visibility block with FreeBetCounterWithDropdown, handing it the shared
 * toolbar state, the free-bet icon color resource and the how-to-make-a-bet callback unchanged.
 */
package biz.cylevik.base.compose.general_view.view.toolbar

import androidx.annotation.ColorRes
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal class MainToolbarMainToolbarClosure1x1x12(
    private val state: MainToolbarState,
    @ColorRes private val freebetIconColorResource: Int,
    private val onClickHowMakeBet: () -> Unit,
    // Compose change flags captured from the enclosing composable
    private val dirty: Int,
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        FreeBetCounterWithDropdown(state, freebetIconColorResource, onClickHowMakeBet)
    }

}
