/*
 * Draws the toolbar's right icon inside an animated-visibility block: a 22 dp square tinted with
 * the given color resource, showing state.rightIconRes and clickable without a ripple.
 */
package biz.cylevik.base.compose.general_view.view.toolbar

import androidx.annotation.ColorRes
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import biz.cylevik.base.compose.general_view.extention.clickableNoRipple
import biz.cylevik.base.compose.general_view.view.image.IconWrapper

internal class MainToolbarMainToolbarClosure1x1x10(
    private val onClickRightIcon: () -> Unit,
    // Compose change flags captured from the enclosing composable
    private val dirty: Int,
    private val state: MainToolbarState,
    @ColorRes private val rightIconColorResource: Int,
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        val onClick = onClickRightIcon
        IconWrapper(
            Modifier
                .size(22.dp)
                .clickableNoRipple(onClick = remember(onClick) { MainToolbarMainToolbarClosure1x1x10x1x1(onClick) }),
            state.rightIconRes.value,
            rightIconColorResource
        )
    }

}
