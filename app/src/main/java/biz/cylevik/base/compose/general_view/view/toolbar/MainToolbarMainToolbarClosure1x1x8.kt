/*
 * Renders the balance inside an animated-visibility block as one line of auto-sizing text. The
 * value is formatted with SumValueFormatter, inserted into the balance_with_ruble string resource,
 * colored by the given resource and aligned center-end.
 */
package biz.cylevik.base.compose.general_view.view.toolbar

import androidx.annotation.ColorRes
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import biz.cylevik.base.compose.general_view.view.text.AutoSizeText
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.utils.SumValueFormatter

internal class MainToolbarMainToolbarClosure1x1x8(
    private val state: MainToolbarState,
    @ColorRes private val balanceColorResource: Int,
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) = with(p1) {
        AutoSizeText(
            text = state.balance.value?.let {
                stringResource(
                    R.string.balance_with_ruble,
                    SumValueFormatter.format(it)
                )
            } ?: "",
            color = colorResource(balanceColorResource),
            maxLines = 1,
            minTextSize = 8.sp,
            maxTextSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.sf_pro_display_semibold)),
            alignment = Alignment.CenterEnd,
            overflow = TextOverflow.Ellipsis
        )
    }
}
