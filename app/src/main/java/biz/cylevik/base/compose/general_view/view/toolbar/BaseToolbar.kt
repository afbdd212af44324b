package biz.cylevik.base.compose.general_view.view.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import biz.cylevik.base.compose.general_view.extention.clickableNoRipple
import biz.cylevik.base.compose.general_view.view.image.IconWrapper
import biz.cylevik.winline.R

/**
 * Plain screen toolbar: a back arrow that calls [onClickBack], the [title], and at the end the
 * screen's own [actions] (if any).
 */
@Composable
fun BaseToolbar(
    title: String,
    onClickBack: () -> Unit,
    actions: (@Composable RowScope.() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(Color.White),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .clickableNoRipple { onClickBack() },
            contentAlignment = Alignment.Center
        ) {
            IconWrapper(
                modifier = Modifier.size(24.dp),
                resId = R.drawable.ic_arrow_back,
                tintColorRes = R.color.yellow_900
            )
        }
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            color = colorResource(id = R.color.black),
            fontSize = 17.sp,
            fontFamily = FontFamily(Font(R.font.sf_pro_display_semibold)),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        actions?.invoke(this)
    }
}
