package biz.cylevik.base.compose.general_view.view.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import biz.cylevik.base.compose.general_view.extention.clickableNoRipple
import biz.cylevik.base.compose.general_view.view.image.IconWrapper
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.utils.SumValueFormatter

/**
 * Toolbar of a Compose screen under the status bar: the state's back icon (calls
 * [onBackPressed]), the given [title] and, while the state shows it, the balance at the end.
 * Colours come from the state as in MainToolbar (own colour, else content colour, else black).
 */
@Composable
fun MainToolbarComp(
    state: State<MainToolbarState>,
    title: String,
    onBackPressed: () -> Unit
) {
    val toolbarState = state.value
    val statusBarHeight = with(LocalDensity.current) {
        DisplayUtils.getStatusBarHeight(LocalContext.current).toDp()
    }
    val leftIconColor = toolbarState.leftIconTintRes.value ?: toolbarState.contentColorRes.value ?: R.color.black
    val titleColor = toolbarState.titleColorRes.value ?: toolbarState.contentColorRes.value ?: R.color.black
    val balanceColor = toolbarState.balanceColorRes.value ?: toolbarState.contentColorRes.value ?: R.color.black

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white))
            .padding(top = statusBarHeight)
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .clickableNoRipple { onBackPressed() },
            contentAlignment = Alignment.Center
        ) {
            IconWrapper(
                modifier = Modifier.size(24.dp),
                resId = toolbarState.leftIconRes.value,
                tintColorRes = leftIconColor
            )
        }
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = colorResource(id = titleColor),
            fontSize = 17.sp,
            fontFamily = FontFamily(Font(R.font.sf_pro_display_bold)),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        val balance = toolbarState.balance.value
        if (toolbarState.isVisibleBalance.value == true && balance != null) {
            Text(
                text = stringResource(R.string.balance_with_ruble, SumValueFormatter.format(balance)),
                modifier = Modifier.padding(start = 8.dp, end = 16.dp),
                color = colorResource(id = balanceColor),
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.sf_pro_display_semibold)),
                maxLines = 1
            )
        }
    }
}
