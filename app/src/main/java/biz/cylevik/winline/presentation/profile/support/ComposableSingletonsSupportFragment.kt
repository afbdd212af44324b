/*
 * Keeps a composable RowScope lambda in a top-level val, so one instance is reused. It draws the
 * write_to_chat string in white at 16 sp, using the sf_pro_display_medium font.
 */
package biz.cylevik.winline.presentation.profile.support

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import biz.cylevik.winline.R

internal val lambda1: @Composable RowScope.() -> Unit =
    { Text(stringResource(R.string.write_to_chat), color = colorResource(R.color.white), fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.sf_pro_display_medium))) }
